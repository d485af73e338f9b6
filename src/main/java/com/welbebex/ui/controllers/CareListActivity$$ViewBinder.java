/*
 * Connects a CareListActivity to its layout. bind casts the required list view into mListView and
 * makes the back button call target.back() through a debouncing listener. The returned
 * InnerUnbinder keeps that button and later nulls mListView and clears the listener.
 */
package com.welbebex.ui.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class CareListActivity$$ViewBinder<T extends com.welbebex.ui.controllers.CareListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    final com.welbebex.ui.controllers.CareListActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, naming mListView in the error.
    view = (View) finder.findRequiredView(source, R.id.carelist_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.carelist_listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    // Kept so unbind can remove this listener and free the target.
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

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.CareListActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      backView.setOnClickListener(null);
    }
  }
}
