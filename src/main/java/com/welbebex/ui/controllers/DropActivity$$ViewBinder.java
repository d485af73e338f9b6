/*
 * Connects DropActivity's four view fields and five click handlers to the views found in a source
 * through a Finder. bind looks up each required view by id and either casts it into the activity
 * field or attaches a DebouncingOnClickListener that calls the matching activity method. It
 * returns an InnerUnbinder that keeps the five clickable views, so the one unbind call can later
 * null the fields and detach those listeners.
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

public class DropActivity$$ViewBinder<T extends DropActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each id must exist in the source. The quoted
   * description names the field or method that needs the view and goes to Finder along with the
   * id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.setting_connect_tv, "field 'mConnectTextView'");
    target.mConnectTextView = finder.castView(view, R.id.setting_connect_tv, "field 'mConnectTextView'");
    view = finder.findRequiredView(source, R.id.drop_add_tv, "field 'dropTextView'");
    target.dropTextView = finder.castView(view, R.id.drop_add_tv, "field 'dropTextView'");
    view = finder.findRequiredView(source, R.id.drop_powervalue_iv, "field 'powerImageView'");
    target.powerImageView = finder.castView(view, R.id.drop_powervalue_iv, "field 'powerImageView'");
    view = finder.findRequiredView(source, R.id.drop_location_tv, "field 'dropLocationTextView'");
    target.dropLocationTextView = finder.castView(view, R.id.drop_location_tv, "field 'dropLocationTextView'");
    view = finder.findRequiredView(source, R.id.drop_location_ll, "method 'location'");
    // The clickable view is stored in the unbinder and not in the activity, because unbind needs
    // it to remove the listener.
    unbinder.view2131558536 = view;
    // Each listener captures target, so the activity stays reachable from this view until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.location();
      }
    });
    view = finder.findRequiredView(source, R.id.drop_add_umbrella, "method 'addUmbrella'");
    unbinder.view2131558531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addUmbrella();
      }
    });
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.view2131558512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.share_ib, "method 'share'");
    unbinder.view2131558530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.drop_connect_ll, "method 'connect'");
    unbinder.view2131558534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.connect();
      }
    });
    return unbinder;
  }

  /**
   * This is protected so a subclass can supply its own InnerUnbinder and still reuse bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the five views that received click listeners.
   */
  protected static class InnerUnbinder<T extends DropActivity> implements Unbinder {
    private T target;

    View view2131558536;

    View view2131558531;

    View view2131558512;

    View view2131558530;

    View view2131558534;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks bindings that are already cleared, so a second call throws instead of
     * running unbind(T) again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the four cast fields and removes all five click listeners, which drops each anonymous
     * listener's hold on the activity.
     */
    protected void unbind(T target) {
      target.mConnectTextView = null;
      target.dropTextView = null;
      target.powerImageView = null;
      target.dropLocationTextView = null;
      view2131558536.setOnClickListener(null);
      view2131558531.setOnClickListener(null);
      view2131558512.setOnClickListener(null);
      view2131558530.setOnClickListener(null);
      view2131558534.setOnClickListener(null);
    }
  }
}
