/*
 * Connects FeedbackActivity's submit label, its two input fields and the back button to views
 * found in a source. The submit view is bound twice: it is cast into mOk and also gets a debounced
 * click listener calling ok(), so it is stored both in the field and in the unbinder. unbind may
 * run only once; it clears the three fields and removes both click listeners.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both bindings, and the description reflects that by naming the field and
    // the method.
    view = finder.findRequiredView(source, R.id.feedback_ok_tv, "field 'mOk' and method 'ok'");
    target.mOk = finder.castView(view, R.id.feedback_ok_tv, "field 'mOk'");
    unbinder.view2131558543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_content_editText, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.feedback_content_editText, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.feedback_tel_editText, "field 'mTel'");
    target.mTel = finder.castView(view, R.id.feedback_tel_editText, "field 'mTel'");
    // The back button is not kept as a field, only in the unbinder so its listener can be removed.
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.view2131558512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    View view2131558543;

    View view2131558512;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is set to null after the first call, so a repeated call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes listeners before and after nulling the fields. Each listener holds the activity, so
     * both must go for the views to let it go.
     */
    protected void unbind(T target) {
      view2131558543.setOnClickListener(null);
      target.mOk = null;
      target.mContent = null;
      target.mTel = null;
      view2131558512.setOnClickListener(null);
    }
  }
}
