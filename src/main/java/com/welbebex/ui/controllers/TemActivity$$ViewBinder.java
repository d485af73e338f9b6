/*
 * Connects TemActivity to its layout. bind stores the outside, inside and difference text views,
 * the guide text, the title and the chart into the activity's fields. It then wires debounced
 * click listeners from the guide text, the share and back buttons, and the outside and inside rows
 * to guide(), share(), back(), outSideTem() and inSideTem(). Each clickable view is kept in
 * InnerUnbinder, since four of the five have no activity field. unbind uses these views to remove
 * the listeners and nulls every bound field; a second unbind throws IllegalStateException.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;
import com.welbebex.ui.views.ChartView;

public class TemActivity$$ViewBinder<T extends com.welbebex.ui.controllers.TemActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tem_outside_tv, "field 'outSideTextView'");
    target.outSideTextView = finder.castView(view, R.id.tem_outside_tv, "field 'outSideTextView'");
    view = finder.findRequiredView(source, R.id.tem_inside_tv, "field 'inSideTextView'");
    target.inSideTextView = finder.castView(view, R.id.tem_inside_tv, "field 'inSideTextView'");
    view = finder.findRequiredView(source, R.id.tem_dif_tv, "field 'difTextView'");
    target.difTextView = finder.castView(view, R.id.tem_dif_tv, "field 'difTextView'");
    // The guide text is both a bound field and a click target, so one lookup serves both, and the
    // view is also kept for unbinding.
    view = finder.findRequiredView(source, R.id.tem_guide_tv, "field 'guideTextView' and method 'guide'");
    target.guideTextView = finder.castView(view, R.id.tem_guide_tv, "field 'guideTextView'");
    unbinder.guideView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // double tap from triggering the action twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.guide();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.detail_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tem_chartview, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.tem_chartview, "field 'chartView'");
    view = finder.findRequiredView(source, R.id.share_ib, "method 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tem_outside_ll, "method 'outSideTem'");
    unbinder.outSideLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.outSideTem();
      }
    });
    view = finder.findRequiredView(source, R.id.tem_inside_ll, "method 'inSideTem'");
    unbinder.inSideLayoutView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.inSideTem();
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass can supply its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.TemActivity> implements butterknife.Unbinder {
    private T target;

    View guideView;

    View shareView;

    View backView;

    View outSideLayoutView;

    View inSideLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears target after the first call so a repeated unbind fails fast instead of touching the
     * views again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the saved views rather than from the activity's fields, so this
     * also covers the views the activity never stores.
     */
    protected void unbind(T target) {
      target.outSideTextView = null;

      target.inSideTextView = null;

      target.difTextView = null;

      guideView.setOnClickListener(null);
      target.guideTextView = null;

      target.mTitle = null;

      target.chartView = null;

      shareView.setOnClickListener(null);

      backView.setOnClickListener(null);

      outSideLayoutView.setOnClickListener(null);

      inSideLayoutView.setOnClickListener(null);
    }
  }
}
