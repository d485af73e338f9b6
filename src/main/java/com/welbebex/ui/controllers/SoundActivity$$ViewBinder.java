/*
 * Connects SoundActivity to its layout. bind looks up the sound list and stores it in the
 * activity's mListView, then attaches debounced click listeners that forward the back and ok
 * buttons to back() and ok(). The returned InnerUnbinder keeps the two button views so that unbind
 * can null the list field and detach both listeners. Unbinding works once; a second call throws.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class SoundActivity$$ViewBinder<T extends com.welbebex.ui.controllers.SoundActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a layout
    // without these ids stops binding here.
    view = finder.findRequiredView(source, R.id.sound_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sound_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ok_ibt, "method 'ok'");
    unbinder.okView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ok();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.SoundActivity> implements butterknife.Unbinder {
    private T target;

    View backView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reached only through unbind(), which checks target first. The button views saved during bind
     * are needed here because the activity holds no field for them.
     */
    protected void unbind(T target) {
      target.mListView = null;

      backView.setOnClickListener(null);

      okView.setOnClickListener(null);
    }
  }
}
