/*
 * Binds the weather screen's views to fields of a WeatherActivity and attaches its four click
 * handlers, then returns an Unbinder that reverses all of it. bind looks up each view id in source
 * through the Finder, casts it into the matching target field, and for each clickable view also
 * stores the view in InnerUnbinder so its listener can be removed later. The two must run in
 * order: bind once after the layout is set, then unbind at most once per returned unbinder,
 * because a second unbind throws.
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

/**
 * Implements ButterKnife's ViewBinder for WeatherActivity and its subclasses, so every field it
 * writes must be non-private on the activity.
 */
public class WeatherActivity$$ViewBinder<T extends WeatherActivity>
    implements ViewBinder<T> {
  /**
   * Views are bound in a fixed order, and the first id missing from source stops the whole bind,
   * because findRequiredView throws with the given description in its message. Any fields assigned
   * before that point stay set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the click method, because this one view serves both
    // and a lookup failure should point at both.
    view = finder.findRequiredView(source, R.id.weather_location_tv, "field 'mLocation' and method 'location'");
    target.mLocation = finder.castView(view, R.id.weather_location_tv, "field 'mLocation'");
    // The view itself is kept because unbind nulls target.mLocation but still needs the view to
    // detach the listener.
    unbinder.locationView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a fast double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the activity through the final target, and so keeps a reference to
        // it until unbind clears the listener.
        target.location();
      }
    });
    // Display-only views get a field and no listener, so they are not tracked by the unbinder.
    view = finder.findRequiredView(source, R.id.weather_wendu_tv, "field 'mTodayWendu'");
    target.mTodayWendu = finder.castView(view, R.id.weather_wendu_tv, "field 'mTodayWendu'");
    view = finder.findRequiredView(source, R.id.weather_status_tv, "field 'mTodayStatus'");
    target.mTodayStatus = finder.castView(view, R.id.weather_status_tv, "field 'mTodayStatus'");
    view = finder.findRequiredView(source, R.id.weather_day_iv, "field 'mTodayImageView'");
    target.mTodayImageView = finder.castView(view, R.id.weather_day_iv, "field 'mTodayImageView'");
    view = finder.findRequiredView(source, R.id.weather_week1_tv, "field 'mWeek1'");
    target.mWeek1 = finder.castView(view, R.id.weather_week1_tv, "field 'mWeek1'");
    view = finder.findRequiredView(source, R.id.weather_time1_tv, "field 'mTime1'");
    target.mTime1 = finder.castView(view, R.id.weather_time1_tv, "field 'mTime1'");
    view = finder.findRequiredView(source, R.id.weather_status1_tv, "field 'mStatus1'");
    target.mStatus1 = finder.castView(view, R.id.weather_status1_tv, "field 'mStatus1'");
    view = finder.findRequiredView(source, R.id.weather_wendu1_high_tv, "field 'mHigh1'");
    target.mHigh1 = finder.castView(view, R.id.weather_wendu1_high_tv, "field 'mHigh1'");
    view = finder.findRequiredView(source, R.id.weather_wendu1_low_tv, "field 'mLow1'");
    target.mLow1 = finder.castView(view, R.id.weather_wendu1_low_tv, "field 'mLow1'");
    view = finder.findRequiredView(source, R.id.weather_logo1_iv, "field 'logo1'");
    target.logo1 = finder.castView(view, R.id.weather_logo1_iv, "field 'logo1'");
    view = finder.findRequiredView(source, R.id.weather_week2_tv, "field 'mWeek2'");
    target.mWeek2 = finder.castView(view, R.id.weather_week2_tv, "field 'mWeek2'");
    view = finder.findRequiredView(source, R.id.weather_time2_tv, "field 'mTime2'");
    target.mTime2 = finder.castView(view, R.id.weather_time2_tv, "field 'mTime2'");
    view = finder.findRequiredView(source, R.id.weather_status2_tv, "field 'mStatus2'");
    target.mStatus2 = finder.castView(view, R.id.weather_status2_tv, "field 'mStatus2'");
    view = finder.findRequiredView(source, R.id.weather_wendu2_high_tv, "field 'mHigh2'");
    target.mHigh2 = finder.castView(view, R.id.weather_wendu2_high_tv, "field 'mHigh2'");
    view = finder.findRequiredView(source, R.id.weather_wendu2_low_tv, "field 'mLow2'");
    target.mLow2 = finder.castView(view, R.id.weather_wendu2_low_tv, "field 'mLow2'");
    view = finder.findRequiredView(source, R.id.weather_logo2_iv, "field 'logo2'");
    target.logo2 = finder.castView(view, R.id.weather_logo2_iv, "field 'logo2'");
    view = finder.findRequiredView(source, R.id.weather_week3_tv, "field 'mWeek3'");
    target.mWeek3 = finder.castView(view, R.id.weather_week3_tv, "field 'mWeek3'");
    view = finder.findRequiredView(source, R.id.weather_time3_tv, "field 'mTime3'");
    target.mTime3 = finder.castView(view, R.id.weather_time3_tv, "field 'mTime3'");
    view = finder.findRequiredView(source, R.id.weather_status3_tv, "field 'mStatus3'");
    target.mStatus3 = finder.castView(view, R.id.weather_status3_tv, "field 'mStatus3'");
    view = finder.findRequiredView(source, R.id.weather_wendu3_high_tv, "field 'mHigh3'");
    target.mHigh3 = finder.castView(view, R.id.weather_wendu3_high_tv, "field 'mHigh3'");
    view = finder.findRequiredView(source, R.id.weather_wendu3_low_tv, "field 'mLow3'");
    target.mLow3 = finder.castView(view, R.id.weather_wendu3_low_tv, "field 'mLow3'");
    view = finder.findRequiredView(source, R.id.weather_logo3_iv, "field 'logo3'");
    target.logo3 = finder.castView(view, R.id.weather_logo3_iv, "field 'logo3'");
    view = finder.findRequiredView(source, R.id.weather_week4_tv, "field 'mWeek4'");
    target.mWeek4 = finder.castView(view, R.id.weather_week4_tv, "field 'mWeek4'");
    view = finder.findRequiredView(source, R.id.weather_time4_tv, "field 'mTime4'");
    target.mTime4 = finder.castView(view, R.id.weather_time4_tv, "field 'mTime4'");
    view = finder.findRequiredView(source, R.id.weather_status4_tv, "field 'mStatus4'");
    target.mStatus4 = finder.castView(view, R.id.weather_status4_tv, "field 'mStatus4'");
    view = finder.findRequiredView(source, R.id.weather_wendu4_high_tv, "field 'mHigh4'");
    target.mHigh4 = finder.castView(view, R.id.weather_wendu4_high_tv, "field 'mHigh4'");
    view = finder.findRequiredView(source, R.id.weather_wendu4_low_tv, "field 'mLow4'");
    target.mLow4 = finder.castView(view, R.id.weather_wendu4_low_tv, "field 'mLow4'");
    view = finder.findRequiredView(source, R.id.weather_logo4_iv, "field 'logo4'");
    target.logo4 = finder.castView(view, R.id.weather_logo4_iv, "field 'logo4'");
    view = finder.findRequiredView(source, R.id.weather_week5_tv, "field 'mWeek5'");
    target.mWeek5 = finder.castView(view, R.id.weather_week5_tv, "field 'mWeek5'");
    view = finder.findRequiredView(source, R.id.weather_time5_tv, "field 'mTime5'");
    target.mTime5 = finder.castView(view, R.id.weather_time5_tv, "field 'mTime5'");
    view = finder.findRequiredView(source, R.id.weather_status5_tv, "field 'mStatus5'");
    target.mStatus5 = finder.castView(view, R.id.weather_status5_tv, "field 'mStatus5'");
    view = finder.findRequiredView(source, R.id.weather_wendu5_high_tv, "field 'mHigh5'");
    target.mHigh5 = finder.castView(view, R.id.weather_wendu5_high_tv, "field 'mHigh5'");
    view = finder.findRequiredView(source, R.id.weather_wendu5_low_tv, "field 'mLow5'");
    target.mLow5 = finder.castView(view, R.id.weather_wendu5_low_tv, "field 'mLow5'");
    view = finder.findRequiredView(source, R.id.weather_logo5_iv, "field 'logo5'");
    target.logo5 = finder.castView(view, R.id.weather_logo5_iv, "field 'logo5'");
    // Follows the same pattern as the location view: it gets a field, is recorded in the unbinder,
    // and has a click handler.
    view = finder.findRequiredView(source, R.id.weather_tip_tv, "field 'weatherTip' and method 'tip'");
    target.weatherTip = finder.castView(view, R.id.weather_tip_tv, "field 'weatherTip'");
    unbinder.tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tip();
      }
    });
    // timeTextView shows the time of the first forecast entry, which the activity's network
    // callback writes into it.
    view = finder.findRequiredView(source, R.id.weather_time_tv, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.weather_time_tv, "field 'timeTextView'");
    // The back and share buttons have a click method but no field, so the view is only stored in
    // the unbinder.
    view = finder.findRequiredView(source, R.id.back_ibt, "method 'back'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.share_ib, "method 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // The caller must keep this unbinder and call unbind on it to release the views and listeners.
    return unbinder;
  }

  /**
   * Kept as a protected hook so a binder for a subclass can return an extended InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity and the four clickable views that need cleanup, so unbinding does not
   * depend on the target's fields still being set.
   */
  protected static class InnerUnbinder<T extends WeatherActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks this unbinder as already used.
     */
    private T target;

    View locationView;

    View tipView;

    View backView;

    View shareView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws instead of silently doing nothing. If unbind(target) throws partway
     * through, target stays set and a later call runs the cleanup again.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the four listeners and nulls every bound field, in the same order as bind. The back
     * and share views only need their listeners removed because they have no field.
     */
    protected void unbind(T target) {
      locationView.setOnClickListener(null);
      target.mLocation = null;
      target.mTodayWendu = null;
      target.mTodayStatus = null;
      target.mTodayImageView = null;
      target.mWeek1 = null;
      target.mTime1 = null;
      target.mStatus1 = null;
      target.mHigh1 = null;
      target.mLow1 = null;
      target.logo1 = null;
      target.mWeek2 = null;
      target.mTime2 = null;
      target.mStatus2 = null;
      target.mHigh2 = null;
      target.mLow2 = null;
      target.logo2 = null;
      target.mWeek3 = null;
      target.mTime3 = null;
      target.mStatus3 = null;
      target.mHigh3 = null;
      target.mLow3 = null;
      target.logo3 = null;
      target.mWeek4 = null;
      target.mTime4 = null;
      target.mStatus4 = null;
      target.mHigh4 = null;
      target.mLow4 = null;
      target.logo4 = null;
      target.mWeek5 = null;
      target.mTime5 = null;
      target.mStatus5 = null;
      target.mHigh5 = null;
      target.mLow5 = null;
      target.logo5 = null;
      // This listener is removed through the stored view, because the target's weatherTip field is
      // nulled on the next line.
      tipView.setOnClickListener(null);
      target.weatherTip = null;
      target.timeTextView = null;
      backView.setOnClickListener(null);
      shareView.setOnClickListener(null);
    }
  }
}
