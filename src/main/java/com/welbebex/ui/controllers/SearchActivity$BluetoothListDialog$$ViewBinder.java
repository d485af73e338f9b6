/*
 * Binds the list dialog's views for Butterknife. bind looks up the title text view, the list view
 * and the bottom layout by id and assigns them to the dialog's fields, with no click handlers. The
 * returned InnerUnbinder holds the dialog and, on its one permitted unbind call, sets those three
 * fields back to null.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class SearchActivity$BluetoothListDialog$$ViewBinder<T extends SearchActivity.BluetoothListDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The dialog calls ButterKnife.bind on itself after setContentView, so these ids must come
    // from its dialog_list layout.
    view = (View) finder.findRequiredView(source, R.id.dialog_title_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.dialog_title_tv, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.dialog_listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.dialog_listview, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.dialog_bottom_ll, "field 'bottomLinearLayout'");
    target.bottomLinearLayout = (LinearLayout) finder.castView(view, R.id.dialog_bottom_ll, "field 'bottomLinearLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity.BluetoothListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target below makes any later call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mListView = null;
      target.bottomLinearLayout = null;
    }
  }
}
