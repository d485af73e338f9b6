/*
 * Connects TipActivity to its layout. bind stores the info text view in infoTextView and sends
 * debounced clicks on the confirm view to sure(). InnerUnbinder keeps that view so unbind can
 * detach its listener and null the field. The first unbind clears target, and a second one throws
 * IllegalStateException.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class TipActivity$$ViewBinder<T extends com.welbebex.ui.controllers.TipActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both the info text
    // and the confirm view.
    view = finder.findRequiredView(source, R.id.tip_info_textView, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.tip_info_textView, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.tip_sure, "method 'sure'");
    unbinder.sureView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.TipActivity> implements butterknife.Unbinder {
    private T target;

    View sureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.infoTextView = null;

      sureView.setOnClickListener(null);
    }
  }
}
