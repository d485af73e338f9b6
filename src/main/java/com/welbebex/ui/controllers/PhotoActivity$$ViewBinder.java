/*
 * Connects PhotoActivity to its layout. bind finds four required views, stores the Bluetooth text
 * view in the activity and routes each view's click to one activity handler. Every clicked view is
 * remembered in the returned InnerUnbinder, whose unbind removes the four listeners and nulls the
 * single field. The content view must be set before bind, since each lookup has to succeed.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the guide click, so the description names both for the
    // failure message.
    view = finder.findRequiredView(source, R.id.photo_bluetooth_tv, "field 'blutoothTextView' and method 'guide'");
    target.blutoothTextView = finder.castView(view, R.id.photo_bluetooth_tv, "field 'blutoothTextView'");
    unbinder.view2131558580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
      }
    });
    view = finder.findRequiredView(source, R.id.photo_iv, "method 'photo'");
    unbinder.view2131558578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    // back_ibt is the same id that LanguageActivity's binder uses; here it resolves within this
    // activity's source.
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.view2131558512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.share_ib, "method 'share'");
    unbinder.view2131558530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * target is nulled after the first unbind, which makes a repeat call throw.
   */
  protected static class InnerUnbinder<T extends PhotoActivity> implements Unbinder {
    private T target;

    View view2131558580;

    View view2131558578;

    View view2131558512;

    View view2131558530;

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
      // The Bluetooth text view is reached through its stored slot, so clearing the field next
      // does not stop its listener from being removed.
      view2131558580.setOnClickListener(null);
      target.blutoothTextView = null;
      view2131558578.setOnClickListener(null);
      view2131558512.setOnClickListener(null);
      view2131558530.setOnClickListener(null);
    }
  }
}
