/*
 * Binds PreviewActivity's views for Butterknife. bind looks up the image view by id and assigns it
 * to the activity's field, then finds the back and album views and gives them click listeners that
 * call the activity's back and album methods. It returns an InnerUnbinder that keeps those two
 * views, so unbinding can detach the listeners and clear the field.
 */
package com.welbebex.ui.controllers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the binding it belongs to, for Butterknife's error message if
    // the lookup fails.
    view = (View) finder.findRequiredView(source, R.id.preview_imageview, "field 'previewImageView'");
    target.previewImageView = (ImageView) finder.castView(view, R.id.preview_imageview, "field 'previewImageView'");
    view = (View) finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    // Kept on the unbinder so unbind can remove this listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.preview_album_textview, "method 'album'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.album();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreviewActivity> implements Unbinder {
    private T target;

    View backView;

    View albumView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.previewImageView = null;

      backView.setOnClickListener(null);
      albumView.setOnClickListener(null);
    }
  }
}
