/*
 * Wires LanguageActivity to its layout. bind looks up three image views and five clickable views
 * in the source. It stores the images in the activity's fields and hooks each clickable view to
 * one activity method. The returned InnerUnbinder keeps every clicked view, so its unbind can
 * later detach those listeners and null the image fields. bind must run after the activity's
 * content view is set, because every lookup here is required to succeed.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class LanguageActivity$$ViewBinder<T extends LanguageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the source. castView then casts the found view to the field's ImageView type.
    view = finder.findRequiredView(source, R.id.language_chinese_iv, "field 'mChinese'");
    target.mChinese = finder.castView(view, R.id.language_chinese_iv, "field 'mChinese'");
    view = finder.findRequiredView(source, R.id.language_english_iv, "field 'mEnglish'");
    target.mEnglish = finder.castView(view, R.id.language_english_iv, "field 'mEnglish'");
    view = finder.findRequiredView(source, R.id.language_traditional_iv, "field 'mTraditional'");
    target.mTraditional = finder.castView(view, R.id.language_traditional_iv, "field 'mTraditional'");
    // The click target is a different view from the image above, so it is remembered in the
    // unbinder and can be released later.
    view = finder.findRequiredView(source, R.id.language_chinese_ll, "method 'chinese'");
    unbinder.view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chinese();
      }
    });
    view = finder.findRequiredView(source, R.id.language_english_ll, "method 'english'");
    unbinder.view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.english();
      }
    });
    view = finder.findRequiredView(source, R.id.language_traditional_ll, "method 'traditional'");
    unbinder.view2131558555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.traditional();
      }
    });
    // The ok view is where the choice gets saved; the three clicks above only change which image
    // is showing.
    view = finder.findRequiredView(source, R.id.ok_ibt, "method 'ok'");
    unbinder.view2131558540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.view2131558512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and the five clicked views until unbind runs. The target reference also
   * works as the flag that says whether bindings are already cleared.
   */
  protected static class InnerUnbinder<T extends LanguageActivity> implements Unbinder {
    private T target;

    View view2131558553;

    View view2131558557;

    View view2131558555;

    View view2131558540;

    View view2131558512;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails fast, because the first call nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three image fields are cleared on the activity. The clicked views are not activity
     * fields, so they are reached through the references stored during bind.
     */
    protected void unbind(T target) {
      target.mChinese = null;
      target.mEnglish = null;
      target.mTraditional = null;
      view2131558553.setOnClickListener(null);
      view2131558557.setOnClickListener(null);
      view2131558555.setOnClickListener(null);
      view2131558540.setOnClickListener(null);
      view2131558512.setOnClickListener(null);
    }
  }
}
