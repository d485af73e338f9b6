/*
 * Connects a CareTipFragment to its view tree. bind casts the content text view into mContent. One
 * more view fills moreTextView and, through a debouncing listener, calls target.more(). The
 * returned InnerUnbinder keeps that view and later clears the listener and nulls both fields; a
 * second unbind throws.
 */
package com.welbebex.ui.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class CareTipFragment$$ViewBinder<T extends com.welbebex.ui.controllers.CareTipFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    final com.welbebex.ui.controllers.CareTipFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.caretip_content_tv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.caretip_content_tv, "field 'mContent'");
    // One view backs both a field and a click method, so it is found once and used for both.
    view = (View) finder.findRequiredView(source, R.id.caretip_more_tv, "field 'moreTextView' and method 'more'");
    target.moreTextView = finder.castView(view, R.id.caretip_more_tv, "field 'moreTextView'");
    // Kept so unbind can detach the click listener from this view.
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.CareTipFragment> implements Unbinder {
    private T target;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mContent = null;
      // The listener is cleared through the stored view, which stays set even after the target
      // field is nulled.
      moreView.setOnClickListener(null);
      target.moreTextView = null;
    }
  }
}
