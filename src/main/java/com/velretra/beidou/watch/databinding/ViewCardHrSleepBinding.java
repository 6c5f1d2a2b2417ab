/*
 * Wraps an inflated card layout rooted at a LinearLayout, exposing twenty-three child views as
 * final, non-null public fields alongside the private root. Both inflate overloads inflate the
 * layout and end in bind, and bind can also be called directly on a root inflated elsewhere. bind
 * looks up each required child in a fixed order, stops at the first absent one and throws with its
 * resource name. A holder therefore only exists with every field filled, and it stays tied to the
 * views it was built from.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.SegmentedProgressBar;

public final class ViewCardHrSleepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is set once from bind's lookups and is never null, because bind throws
   * rather than building a holder with a missing view.
   */
  @NonNull
  public final ConstraintLayout constraintCardHr;

  @NonNull
  public final ConstraintLayout constraintCardHrNoValue;

  @NonNull
  public final ConstraintLayout constraintCardHrValue;

  @NonNull
  public final ConstraintLayout constraintCardSleep;

  @NonNull
  public final ConstraintLayout constraintCardSleepNoValue;

  @NonNull
  public final ConstraintLayout constraintCardSleepValue;

  @NonNull
  public final CardView cvSleepProgress;

  @NonNull
  public final ImageView ivHrNoValueMain;

  /**
   * A chart view from the MPAndroidChart library; this class only locates it and does not
   * configure it.
   */
  @NonNull
  public final LineChart lineChartHrMain;

  @NonNull
  public final LinearLayout linearCardHrValue;

  @NonNull
  public final LinearLayout linearCardSleepTime;

  @NonNull
  public final SegmentedProgressBar progressCardSleep;

  @NonNull
  public final TextView tvCardHeartRate;

  @NonNull
  public final TextView tvCardHeartRateDate;

  @NonNull
  public final TextView tvCardHrNoValue;

  @NonNull
  public final TextView tvCardNewestHr;

  @NonNull
  public final TextView tvCardSleep;

  @NonNull
  public final TextView tvCardSleepDate;

  @NonNull
  public final TextView tvCardSleepEndTime;

  @NonNull
  public final TextView tvCardSleepHour;

  @NonNull
  public final TextView tvCardSleepMinute;

  @NonNull
  public final TextView tvCardSleepNoValue;

  @NonNull
  public final TextView tvCardSleepStartTime;

  /**
   * Private, so holders come only from bind, which supplies every argument already checked for
   * null. Many parameters share a type (six ConstraintLayouts, eleven TextViews), so a swapped
   * argument order at bind's return would still compile but would wire fields to the wrong views.
   */
  private ViewCardHrSleepBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintCardHr,
      @NonNull ConstraintLayout constraintCardHrNoValue,
      @NonNull ConstraintLayout constraintCardHrValue,
      @NonNull ConstraintLayout constraintCardSleep,
      @NonNull ConstraintLayout constraintCardSleepNoValue,
      @NonNull ConstraintLayout constraintCardSleepValue, @NonNull CardView cvSleepProgress,
      @NonNull ImageView ivHrNoValueMain, @NonNull LineChart lineChartHrMain,
      @NonNull LinearLayout linearCardHrValue, @NonNull LinearLayout linearCardSleepTime,
      @NonNull SegmentedProgressBar progressCardSleep, @NonNull TextView tvCardHeartRate,
      @NonNull TextView tvCardHeartRateDate, @NonNull TextView tvCardHrNoValue,
      @NonNull TextView tvCardNewestHr, @NonNull TextView tvCardSleep,
      @NonNull TextView tvCardSleepDate, @NonNull TextView tvCardSleepEndTime,
      @NonNull TextView tvCardSleepHour, @NonNull TextView tvCardSleepMinute,
      @NonNull TextView tvCardSleepNoValue, @NonNull TextView tvCardSleepStartTime) {
    this.rootView = rootView;
    this.constraintCardHr = constraintCardHr;
    this.constraintCardHrNoValue = constraintCardHrNoValue;
    this.constraintCardHrValue = constraintCardHrValue;
    this.constraintCardSleep = constraintCardSleep;
    this.constraintCardSleepNoValue = constraintCardSleepNoValue;
    this.constraintCardSleepValue = constraintCardSleepValue;
    this.cvSleepProgress = cvSleepProgress;
    this.ivHrNoValueMain = ivHrNoValueMain;
    this.lineChartHrMain = lineChartHrMain;
    this.linearCardHrValue = linearCardHrValue;
    this.linearCardSleepTime = linearCardSleepTime;
    this.progressCardSleep = progressCardSleep;
    this.tvCardHeartRate = tvCardHeartRate;
    this.tvCardHeartRateDate = tvCardHeartRateDate;
    this.tvCardHrNoValue = tvCardHrNoValue;
    this.tvCardNewestHr = tvCardNewestHr;
    this.tvCardSleep = tvCardSleep;
    this.tvCardSleepDate = tvCardSleepDate;
    this.tvCardSleepEndTime = tvCardSleepEndTime;
    this.tvCardSleepHour = tvCardSleepHour;
    this.tvCardSleepMinute = tvCardSleepMinute;
    this.tvCardSleepNoValue = tvCardSleepNoValue;
    this.tvCardSleepStartTime = tvCardSleepStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type rather than plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewCardHrSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root layout attributes get no params to apply to
    // and the view is left detached; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardHrSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the inflated root, not the parent, comes back and can be
    // handed to bind; the parent still supplies layout params. A true flag therefore requires a
    // non-null parent, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_card_hr_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardHrSleepBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit for every failed lookup: a break jumps past the
    // constructor call to the throw, with id still holding the last id tried.
    missingId: {
      id = R.id.constraint_card_hr;
      ConstraintLayout constraintCardHr = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHr == null) {
        break missingId;
      }

      id = R.id.constraint_card_hr_no_value;
      ConstraintLayout constraintCardHrNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHrNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_hr_value;
      ConstraintLayout constraintCardHrValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardHrValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_sleep;
      ConstraintLayout constraintCardSleep = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardSleep == null) {
        break missingId;
      }

      id = R.id.constraint_card_sleep_no_value;
      ConstraintLayout constraintCardSleepNoValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardSleepNoValue == null) {
        break missingId;
      }

      id = R.id.constraint_card_sleep_value;
      ConstraintLayout constraintCardSleepValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintCardSleepValue == null) {
        break missingId;
      }

      id = R.id.cv_sleep_progress;
      CardView cvSleepProgress = ViewBindings.findChildViewById(rootView, id);
      if (cvSleepProgress == null) {
        break missingId;
      }

      id = R.id.iv_hr_no_value_main;
      ImageView ivHrNoValueMain = ViewBindings.findChildViewById(rootView, id);
      if (ivHrNoValueMain == null) {
        break missingId;
      }

      id = R.id.line_chart_hr_main;
      LineChart lineChartHrMain = ViewBindings.findChildViewById(rootView, id);
      if (lineChartHrMain == null) {
        break missingId;
      }

      id = R.id.linear_card_hr_value;
      LinearLayout linearCardHrValue = ViewBindings.findChildViewById(rootView, id);
      if (linearCardHrValue == null) {
        break missingId;
      }

      id = R.id.linear_card_sleep_time;
      LinearLayout linearCardSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (linearCardSleepTime == null) {
        break missingId;
      }

      id = R.id.progress_card_sleep;
      // findChildViewById returns whatever type the assignment asks for, so if the layout declares
      // a different widget under this id, the assignment fails with a ClassCastException rather
      // than returning null.
      SegmentedProgressBar progressCardSleep = ViewBindings.findChildViewById(rootView, id);
      if (progressCardSleep == null) {
        break missingId;
      }

      id = R.id.tv_card_heart_rate;
      TextView tvCardHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_card_heart_rate_date;
      TextView tvCardHeartRateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHeartRateDate == null) {
        break missingId;
      }

      id = R.id.tv_card_hr_no_value;
      TextView tvCardHrNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHrNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_newest_hr;
      TextView tvCardNewestHr = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNewestHr == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; for example, if both tv_card_sleep and tv_card_sleep_date are missing, the
      // message names tv_card_sleep.
      id = R.id.tv_card_sleep;
      TextView tvCardSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleep == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_date;
      TextView tvCardSleepDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepDate == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_end_time;
      TextView tvCardSleepEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepEndTime == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_hour;
      TextView tvCardSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_minute;
      TextView tvCardSleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepMinute == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_no_value;
      TextView tvCardSleepNoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepNoValue == null) {
        break missingId;
      }

      id = R.id.tv_card_sleep_start_time;
      TextView tvCardSleepStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSleepStartTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a root of another type makes bind fail
      // with a ClassCastException even after every lookup has succeeded.
      return new ViewCardHrSleepBinding((LinearLayout) rootView, constraintCardHr,
          constraintCardHrNoValue, constraintCardHrValue, constraintCardSleep,
          constraintCardSleepNoValue, constraintCardSleepValue, cvSleepProgress, ivHrNoValueMain,
          lineChartHrMain, linearCardHrValue, linearCardSleepTime, progressCardSleep, tvCardHeartRate,
          tvCardHeartRateDate, tvCardHrNoValue, tvCardNewestHr, tvCardSleep, tvCardSleepDate,
          tvCardSleepEndTime, tvCardSleepHour, tvCardSleepMinute, tvCardSleepNoValue,
          tvCardSleepStartTime);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry, such as one ending in id/tv_card_sleep_start_time. The local named
    // missingId does not clash with the label because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not an inflation error, for a layout lacking any
    // required id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
