/*
 * Wires the settings screen's layout to SettingActivity. bind looks up each required view in the
 * source, stores four of them in the activity's fields, and attaches click handlers that call the
 * matching activity methods. Every view that gets a click handler is also kept in an
 * InnerUnbinder, which bind returns. Calling unbind on it clears the four fields and removes each
 * handler, and it may succeed only once; a second call throws.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

/**
 * Generic over T so the same binder serves SettingActivity and any subclass; the bound on T
 * decides which fields and methods it may touch.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each click view can be recorded in it as soon as its
        // listener is set; createUnbinder is the hook a subclass overrides to supply its own
        // InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws, naming the description string, if the id is absent, so a layout
        // missing any of these ids makes bind fail instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.setting_power_tv, "field 'powerTextView'");
        target.powerTextView = finder.castView(view, R.id.setting_power_tv, "field 'powerTextView'");
        view = finder.findRequiredView(source, R.id.setting_add_tv, "field 'settingTextView'");
        target.settingTextView = finder.castView(view, R.id.setting_add_tv, "field 'settingTextView'");
        view = finder.findRequiredView(source, R.id.setting_powervalue_iv, "field 'powervalueImageView'");
        target.powervalueImageView = finder.castView(view, R.id.setting_powervalue_iv, "field 'powervalueImageView'");
        // This view is both a field and a click target, so its description names both, and it is
        // the only field view that is also kept in the unbinder.
        view = finder.findRequiredView(source, R.id.setting_photo_tv, "field 'photoCheckedTextView' and method 'photo'");
        target.photoCheckedTextView = finder.castView(view, R.id.setting_photo_tv, "field 'photoCheckedTextView'");
        unbinder.photoView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a fast double tap reaches photo only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.photo();
            }
        });
        view = finder.findRequiredView(source, R.id.share_ib, "method 'share'");
        unbinder.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
        view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_add_umbrella, "method 'connect'");
        unbinder.connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connect();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_power_ll, "method 'power'");
        unbinder.powerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.power();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_language_tv, "method 'language'");
        unbinder.languageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.language();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_wisdom_tv, "method 'wisdom'");
        unbinder.wisdomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wisdom();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_feedback_tv, "method 'feedback'");
        unbinder.feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.feedback();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_update_tv, "method 'update'");
        unbinder.updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.update();
            }
        });
        view = finder.findRequiredView(source, R.id.setting_about_tv, "method 'about'");
        unbinder.aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
        // The guide handler is tied to the setting_quite_tv id, so renaming either the layout id
        // or the method means changing this pair together.
        view = finder.findRequiredView(source, R.id.setting_quite_tv, "method 'guide'");
        unbinder.guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.guide();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
        /**
         * Held until the first unbind and then set to null, which is how a repeated unbind is
         * detected.
         */
        private T target;

        /**
         * Each View field below keeps one click target so unbind can remove its listener; bind
         * fills them in and only unbind(T) reads them.
         */
        View photoView;

        View shareView;

        View backView;

        View connectView;

        View powerLayoutView;

        View languageView;

        View wisdomView;

        View feedbackView;

        View updateView;

        View aboutView;

        View guideView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Cleared only after unbind(T) returns, so if that throws the target stays set.
            target = null;
        }

        /**
         * Nulls the activity's four bound fields and detaches every click listener so the views no
         * longer reach the activity through the anonymous listeners; it relies on bind having run
         * to completion, since each stored view is used without a null check.
         */
        protected void unbind(T target) {
            target.powerTextView = null;
            target.settingTextView = null;
            target.powervalueImageView = null;
            photoView.setOnClickListener(null);
            target.photoCheckedTextView = null;
            shareView.setOnClickListener(null);
            backView.setOnClickListener(null);
            connectView.setOnClickListener(null);
            powerLayoutView.setOnClickListener(null);
            languageView.setOnClickListener(null);
            wisdomView.setOnClickListener(null);
            feedbackView.setOnClickListener(null);
            updateView.setOnClickListener(null);
            aboutView.setOnClickListener(null);
            guideView.setOnClickListener(null);

        }
    }
}
