/*
 * Connects an AboutActivity to its layout. bind finds each required view in source by id, casts it
 * into the matching target field, and hooks the back button to target.back(). The returned
 * InnerUnbinder keeps the target and the back view, and undoes the work by nulling those fields
 * and removing the listener. createUnbinder is the protected hook that picks the unbinder type.
 */
package com.welbebex.ui.controllers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class AboutActivity$$ViewBinder<T extends com.welbebex.ui.controllers.AboutActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the back view can be stored on it while binding.
    final com.welbebex.ui.controllers.AboutActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id rather than returning null, and the quoted text names
    // the field in that error.
    view = (View) finder.findRequiredView(source, R.id.web_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.web_title, "field 'mTitle'");
    view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.web_progressBar_layout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.web_progressBar_layout, "field 'progressBarLayout'");
    view = (View) finder.findRequiredView(source, R.id.web_progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.web_progressBar, "field 'progressBar'");
    view = (View) finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    // The debouncing listener drops a repeat click in the same frame, so a double tap calls back()
    // once.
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

  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.AboutActivity> implements Unbinder {
    private T target;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so each binding is released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mWebView = null;
      target.progressBarLayout = null;
      target.progressBar = null;
      // Removing the listener drops the anonymous listener's reference to the target.
      backView.setOnClickListener(null);
    }
  }
}
