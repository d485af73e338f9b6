/*
 * bind walks eleven required views of the source in one pass. The tip view is both a field and a
 * click target, the background is a field only, and the rest are click targets only. Every click
 * target is recorded in the returned InnerUnbinder, so its listener can be removed later without
 * searching the source again. bind must follow setContentView, since any missing id makes its
 * lookup fail.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

/**
 * Binds tipTextView and bgImageView and the ten click handlers of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The tip view has two roles, so its description names both the field and the method for the
    // failure message. It is looked up once and reused for both the cast and the listener.
    view = finder.findRequiredView(source, R.id.main_tip_tv, "field 'tipTextView' and method 'clickTip'");
    target.tipTextView = finder.castView(view, R.id.main_tip_tv, "field 'tipTextView'");
    unbinder.view2131558569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTip();
      }
    });
    // The background gets no listener and so has no slot in the unbinder; it is released only by
    // nulling the activity field.
    view = finder.findRequiredView(source, R.id.main_bg, "field 'bgImageView'");
    target.bgImageView = finder.castView(view, R.id.main_bg, "field 'bgImageView'");
    // From here on each view is click-only. It is found, stored in its unbinder slot, and then
    // given a listener that calls the matching handler on target.
    view = finder.findRequiredView(source, R.id.main_share_iv, "method 'share'");
    unbinder.view2131558568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.main_mall, "method 'mall'");
    unbinder.view2131558574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mall();
      }
    });
    view = finder.findRequiredView(source, R.id.main_uv, "method 'uv'");
    unbinder.view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uv();
      }
    });
    view = finder.findRequiredView(source, R.id.main_tem, "method 'tem'");
    unbinder.view2131558576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tem();
      }
    });
    view = finder.findRequiredView(source, R.id.main_drop, "method 'drop'");
    unbinder.view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drop();
      }
    });
    view = finder.findRequiredView(source, R.id.main_photo, "method 'photo'");
    unbinder.view2131558572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    view = finder.findRequiredView(source, R.id.main_weather, "method 'weather'");
    unbinder.view2131558573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weather();
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting, "method 'setting'");
    unbinder.view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = finder.findRequiredView(source, R.id.main_skin_iv, "method 'skin'");
    unbinder.view2131558567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skin();
      }
    });
    return unbinder;
  }

  /**
   * Because this factory method is protected and overridable, a subclass binder can return its own
   * unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the activity plus the ten clicked views. unbind nulls the target reference, and that
   * null marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View view2131558569;

    View view2131558568;

    View view2131558574;

    View view2131558571;

    View view2131558576;

    View view2131558570;

    View view2131558572;

    View view2131558573;

    View view2131558575;

    View view2131558567;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of touching the views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Afterwards both fields are null and none of the ten views calls into the activity.
     */
    protected void unbind(T target) {
      // The tip view is reached through its own slot, not through tipTextView, so nulling that
      // field next does not affect removing its listener.
      view2131558569.setOnClickListener(null);
      target.tipTextView = null;
      target.bgImageView = null;
      // The other nine click targets lose their listeners in the order they were bound.
      view2131558568.setOnClickListener(null);
      view2131558574.setOnClickListener(null);
      view2131558571.setOnClickListener(null);
      view2131558576.setOnClickListener(null);
      view2131558570.setOnClickListener(null);
      view2131558572.setOnClickListener(null);
      view2131558573.setOnClickListener(null);
      view2131558575.setOnClickListener(null);
      view2131558567.setOnClickListener(null);
    }
  }
}
