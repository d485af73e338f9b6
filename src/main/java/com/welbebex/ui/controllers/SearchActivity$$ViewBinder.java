/*
 * Binds SearchActivity's views for Butterknife. bind assigns the radar view and the tip text view
 * to the activity's fields and gives the back view a click listener that calls back(). The
 * returned InnerUnbinder keeps the back view. Its unbind clears both fields and removes that
 * listener, and it may be called only once.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;
import com.welbebex.ui.views.RadarView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.search_radar_view, "field 'radarView'");
    target.radarView = (RadarView) finder.castView(view, R.id.search_radar_view, "field 'radarView'");
    view = (View) finder.findRequiredView(source, R.id.search_tip_tv, "field 'searchtip'");
    target.searchtip = (TextView) finder.castView(view, R.id.search_tip_tv, "field 'searchtip'");
    view = (View) finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    // Held so unbind can later detach the listener.
    unbinder.backView = view;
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

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that does the actual clearing; the public unbind guards it against a repeat
     * call.
     */
    protected void unbind(T target) {
      target.radarView = null;
      target.searchtip = null;

      backView.setOnClickListener(null);
    }
  }
}
