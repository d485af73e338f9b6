/*
 * Connects SkinActivity's layout to its fields and click handlers through ButterKnife. bind looks
 * up each required view by id in source, casts it into the matching field of the target, and on
 * clickable views sets a listener that calls the target's handler. Views given listeners are
 * recorded in an InnerUnbinder made before any lookup, and that object is returned. Calling its
 * unbind once nulls the fields and detaches the listeners, then drops the target, so a second call
 * throws.
 */
package com.welbebex.ui.controllers.skin;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welbebex.R;

public class SkinActivity$$ViewBinder<T extends com.welbebex.ui.controllers.skin.SkinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every view listed here must exist in the layout; castView then converts it to the field's
    // ImageView type.
    view = finder.findRequiredView(source, R.id.skin_select1_iv, "field 'select1ImageView'");
    target.select1ImageView = finder.castView(view, R.id.skin_select1_iv, "field 'select1ImageView'");
    view = finder.findRequiredView(source, R.id.skin_select2_iv, "field 'select2ImageView'");
    target.select2ImageView = finder.castView(view, R.id.skin_select2_iv, "field 'select2ImageView'");
    view = finder.findRequiredView(source, R.id.skin_select3_iv, "field 'select3ImageView'");
    target.select3ImageView = finder.castView(view, R.id.skin_select3_iv, "field 'select3ImageView'");
    view = finder.findRequiredView(source, R.id.skin_select4_iv, "field 'select4ImageView'");
    target.select4ImageView = finder.castView(view, R.id.skin_select4_iv, "field 'select4ImageView'");
    view = finder.findRequiredView(source, R.id.skin_select5_iv, "field 'select5ImageView'");
    target.select5ImageView = finder.castView(view, R.id.skin_select5_iv, "field 'select5ImageView'");
    view = finder.findRequiredView(source, R.id.skin_select6_iv, "field 'select6ImageView'");
    target.select6ImageView = finder.castView(view, R.id.skin_select6_iv, "field 'select6ImageView'");
    // The same view both fills a field and gets a listener, so the description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.skin_pink_iv, "field 'bg1Imageview' and method 'pinkTheme'");
    target.bg1Imageview = finder.castView(view, R.id.skin_pink_iv, "field 'bg1Imageview'");
    // Keeping the view in the unbinder lets unbind detach the listener after the target's field
    // has been nulled.
    unbinder.pinkView = view;
    // The debouncing listener wraps the call so that a burst of taps does not run the handler
    // several times in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pinkTheme();
      }
    });
    view = finder.findRequiredView(source, R.id.skin_blue_iv, "field 'bg2Imageview' and method 'blueTheme'");
    target.bg2Imageview = finder.castView(view, R.id.skin_blue_iv, "field 'bg2Imageview'");
    unbinder.blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blueTheme();
      }
    });
    // The gray view calls greenTheme, which stores Theme.Color3.
    view = finder.findRequiredView(source, R.id.skin_gray_iv, "field 'bg3Imageview' and method 'greenTheme'");
    target.bg3Imageview = finder.castView(view, R.id.skin_gray_iv, "field 'bg3Imageview'");
    unbinder.grayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greenTheme();
      }
    });
    view = finder.findRequiredView(source, R.id.skin4_iv, "field 'bg4Imageview' and method 'color4Theme'");
    target.bg4Imageview = finder.castView(view, R.id.skin4_iv, "field 'bg4Imageview'");
    unbinder.skin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color4Theme();
      }
    });
    view = finder.findRequiredView(source, R.id.skin5_iv, "field 'bg5Imageview' and method 'color5Theme'");
    target.bg5Imageview = finder.castView(view, R.id.skin5_iv, "field 'bg5Imageview'");
    unbinder.skin5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color5Theme();
      }
    });
    view = finder.findRequiredView(source, R.id.skin6_iv, "field 'bg6Imageview' and method 'color6Theme'");
    target.bg6Imageview = finder.castView(view, R.id.skin6_iv, "field 'bg6Imageview'");
    unbinder.skin6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.color6Theme();
      }
    });
    // Back, camera and photo are only click targets, so they fill no field and are held only by
    // the unbinder.
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.skin_camera, "method 'camera'");
    unbinder.cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camera();
      }
    });
    view = finder.findRequiredView(source, R.id.skin_photo, "method 'photo'");
    unbinder.photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo();
      }
    });
    // The caller keeps this object and must call unbind on it once to release the views.
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that got a listener, so unbinding can undo both the fields and
   * the listeners.
   */
  protected static class InnerUnbinder<T extends com.welbebex.ui.controllers.skin.SkinActivity> implements Unbinder {
    /**
     * Nulled after the first unbind and used as the marker that bindings are already cleared.
     */
    private T target;

    /**
     * Set only during bind; unbind calls methods on these, so it must run only after bind has
     * returned.
     */
    View pinkView;

    View blueView;

    View grayView;

    View skin4View;

    View skin5View;

    View skin6View;

    View backView;

    View cameraView;

    View photoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The select views had no listeners, so they are only nulled; each clickable view loses its
     * listener next to its field.
     */
    protected void unbind(T target) {
      target.select1ImageView = null;
      target.select2ImageView = null;
      target.select3ImageView = null;
      target.select4ImageView = null;
      target.select5ImageView = null;
      target.select6ImageView = null;
      pinkView.setOnClickListener(null);
      target.bg1Imageview = null;
      blueView.setOnClickListener(null);
      target.bg2Imageview = null;
      grayView.setOnClickListener(null);
      target.bg3Imageview = null;
      skin4View.setOnClickListener(null);
      target.bg4Imageview = null;
      skin5View.setOnClickListener(null);
      target.bg5Imageview = null;
      skin6View.setOnClickListener(null);
      target.bg6Imageview = null;
      backView.setOnClickListener(null);
      cameraView.setOnClickListener(null);
      photoView.setOnClickListener(null);
    }
  }
}
