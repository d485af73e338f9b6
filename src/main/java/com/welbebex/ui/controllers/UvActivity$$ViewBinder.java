/*
 * Binds UvActivity's views and click handlers through the butterknife library. bind looks up each
 * view by id in the source, casts and stores the four text views on the target, and gives five
 * views debouncing click listeners that call guide, share, back, outSideUv and inSideUv. The
 * returned InnerUnbinder keeps those five clicked views so unbinding can null the target's fields
 * and remove their listeners. Unbinding works once; a second call throws IllegalStateException.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class UvActivity$$ViewBinder<T extends UvActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clicked view can be recorded on it as soon
    // as its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.uv_outside_tv, "field 'outSideTextView'");
    target.outSideTextView = finder.castView(view, R.id.uv_outside_tv, "field 'outSideTextView'");
    view = finder.findRequiredView(source, R.id.uv_inside_tv, "field 'inSideTextView'");
    target.inSideTextView = finder.castView(view, R.id.uv_inside_tv, "field 'inSideTextView'");
    // The same view serves as the guideTextView field and as the click source for guide, so one
    // lookup covers both.
    view = finder.findRequiredView(source, R.id.uv_guide_tv, "field 'guideTextView' and method 'guide'");
    target.guideTextView = finder.castView(view, R.id.uv_guide_tv, "field 'guideTextView'");
    // Kept here because unbind must clear this listener later, after the target's fields are gone.
    unbinder.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
      }
    });
    view = finder.findRequiredView(source, R.id.uv_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.uv_title_tv, "field 'mTitle'");
    // The share, back and two layout views are looked up only for clicks and have no field on the
    // target, so the unbinder's reference is the only way to reach them again.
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
    view = finder.findRequiredView(source, R.id.uv_outside_ll, "method 'outSideUv'");
    unbinder.outSideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outSideUv();
      }
    });
    view = finder.findRequiredView(source, R.id.uv_inside_ll, "method 'inSideUv'");
    unbinder.inSideLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inSideUv();
      }
    });
    return unbinder;
  }

  /**
   * A protected hook, so a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UvActivity> implements Unbinder {
    private T target;

    View guideView;

    View shareView;

    View backView;

    View outSideLayoutView;

    View inSideLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after the first unbind, so a repeated call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four bound fields and removes all five click listeners through the stored views.
     */
    protected void unbind(T target) {
      target.outSideTextView = null;
      target.inSideTextView = null;
      guideView.setOnClickListener(null);
      target.guideTextView = null;
      target.mTitle = null;
      shareView.setOnClickListener(null);
      backView.setOnClickListener(null);
      outSideLayoutView.setOnClickListener(null);
      inSideLayoutView.setOnClickListener(null);
    }
  }
}
