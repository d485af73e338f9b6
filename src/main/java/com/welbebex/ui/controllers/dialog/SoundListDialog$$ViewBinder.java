/*
 * Binds four views from the dialog's inflated content, found by id, into the dialog's title, list,
 * confirm and cancel fields, and returns an unbinder that later sets those same fields back to
 * null.
 */
package com.welbebex.ui.controllers.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class SoundListDialog$$ViewBinder<T extends com.welbebex.ui.controllers.dialog.SoundListDialog> implements ViewBinder<T> {
  /**
   * Each view is looked up in source by its id and then cast to the field's type. The quoted field
   * name only labels the error raised when a required view is absent.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dialog_title_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.dialog_title_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.dialog_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.dialog_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.dialog_sure_bt, "field 'sureTextView'");
    target.sureTextView = finder.castView(view, R.id.dialog_sure_bt, "field 'sureTextView'");
    view = finder.findRequiredView(source, R.id.dialog_cancel_bt, "field 'cancelTextView'");
    target.cancelTextView = finder.castView(view, R.id.dialog_cancel_bt, "field 'cancelTextView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.dialog.SoundListDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Unbinding works once: target is nulled after clearing, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mListView = null;
      target.sureTextView = null;
      target.cancelTextView = null;
    }
  }
}
