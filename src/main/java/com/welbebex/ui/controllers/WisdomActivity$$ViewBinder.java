/*
 * Binds WisdomActivity's banner image and content grid to its fields and wires the back button to
 * its back() method through a debouncing click listener. bind() returns an InnerUnbinder holding
 * the target and the back button, so that unbind() can clear both fields and detach the listener.
 * unbind() works once; a second call throws because the target has already been cleared.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class WisdomActivity$$ViewBinder<T extends WisdomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first because it must keep the back view so unbind can remove the
    // click listener later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the member in the error that is raised when the layout lacks
    // this view.
    view = finder.findRequiredView(source, R.id.wisdom_banner_iv, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.wisdom_banner_iv, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.wisdom_content_gv, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.wisdom_content_gv, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener drops rapid repeat taps, so back() is not called twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WisdomActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after its fields are released, which arms the guard above for
      // any later call.
      target = null;
    }

    protected void unbind(T target) {
      target.mBanner = null;
      target.mContent = null;

      backView.setOnClickListener(null);
    }
  }
}
