/*
 * Gives typed access to the views of the activity_caffeine layout. Its LinearLayout root holds a
 * caffeine intake line chart, a LineProgressBar, start and end time texts, intake value, unit,
 * date, advice and surplus texts, two inner layouts and an included page header. inflate creates
 * the tree and passes its root to bind. bind resolves twelve children by ID, wraps the header in
 * its own binding and calls the private constructor. If any child is missing, bind throws naming
 * the first absent ID, and no partly filled binding is made.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

public final class ActivityCaffeineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout boStaticView;

  @NonNull
  public final LineChart chartCaffeineIntake;

  /**
   * A nested binding over the included header view, not the header View itself.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearIntakeValue;

  /**
   * Declared with the custom LineProgressBar type, so the view at progress_card_intake must be
   * that class or a subclass.
   */
  @NonNull
  public final LineProgressBar progressCardIntake;

  @NonNull
  public final TextView tvCaffeineEndtime;

  @NonNull
  public final TextView tvCaffeineStarttime;

  @NonNull
  public final TextView tvIntakeAdvice;

  @NonNull
  public final TextView tvIntakeDate;

  @NonNull
  public final TextView tvIntakeUnit;

  @NonNull
  public final TextView tvIntakeValue;

  @NonNull
  public final TextView tvSurplusValue;

  /**
   * Parameter order must match the call in bind. Eight parameters are TextViews, so swapping two
   * would compile yet wire the wrong text field.
   */
  private ActivityCaffeineBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boStaticView, @NonNull LineChart chartCaffeineIntake,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout linearIntakeValue,
      @NonNull LineProgressBar progressCardIntake, @NonNull TextView tvCaffeineEndtime,
      @NonNull TextView tvCaffeineStarttime, @NonNull TextView tvIntakeAdvice,
      @NonNull TextView tvIntakeDate, @NonNull TextView tvIntakeUnit, @NonNull TextView tvIntakeValue,
      @NonNull TextView tvSurplusValue) {
    this.rootView = rootView;
    this.boStaticView = boStaticView;
    this.chartCaffeineIntake = chartCaffeineIntake;
    this.header = header;
    this.linearIntakeValue = linearIntakeValue;
    this.progressCardIntake = progressCardIntake;
    this.tvCaffeineEndtime = tvCaffeineEndtime;
    this.tvCaffeineStarttime = tvCaffeineStarttime;
    this.tvIntakeAdvice = tvIntakeAdvice;
    this.tvIntakeDate = tvIntakeDate;
    this.tvIntakeUnit = tvIntakeUnit;
    this.tvIntakeValue = tvIntakeValue;
    this.tvSurplusValue = tvSurplusValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaffeineBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaffeineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated root for bind. Parent, when given, supplies
    // only the root's layout params.
    View root = inflater.inflate(R.layout.activity_caffeine, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, since addView is called without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaffeineBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Every lookup stores its ID before searching, so a break from any point leaves id naming the
    // view that was not found.
    missingId: {
      id = R.id.boStaticView;
      LinearLayout boStaticView = ViewBindings.findChildViewById(rootView, id);
      if (boStaticView == null) {
        break missingId;
      }

      id = R.id.chart_caffeine_intake;
      LineChart chartCaffeineIntake = ViewBindings.findChildViewById(rootView, id);
      if (chartCaffeineIntake == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and null-checked before the header binding is built from it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_intake_value;
      LinearLayout linearIntakeValue = ViewBindings.findChildViewById(rootView, id);
      if (linearIntakeValue == null) {
        break missingId;
      }

      id = R.id.progress_card_intake;
      // The generic lookup casts to LineProgressBar at this assignment; a view of another class
      // under this ID throws ClassCastException, not a missing-view error.
      LineProgressBar progressCardIntake = ViewBindings.findChildViewById(rootView, id);
      if (progressCardIntake == null) {
        break missingId;
      }

      // Snake-case resource names map to camel-case fields, so R.id.tv_caffeine_endtime feeds
      // tvCaffeineEndtime.
      id = R.id.tv_caffeine_endtime;
      TextView tvCaffeineEndtime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaffeineEndtime == null) {
        break missingId;
      }

      id = R.id.tv_caffeine_starttime;
      TextView tvCaffeineStarttime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaffeineStarttime == null) {
        break missingId;
      }

      id = R.id.tv_intake_advice;
      TextView tvIntakeAdvice = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeAdvice == null) {
        break missingId;
      }

      id = R.id.tv_intake_date;
      TextView tvIntakeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeDate == null) {
        break missingId;
      }

      id = R.id.tv_intake_unit;
      TextView tvIntakeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeUnit == null) {
        break missingId;
      }

      id = R.id.tv_intake_value;
      TextView tvIntakeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeValue == null) {
        break missingId;
      }

      id = R.id.tv_surplus_value;
      TextView tvSurplusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurplusValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityCaffeineBinding((LinearLayout) rootView, boStaticView, chartCaffeineIntake,
          binding_header, linearIntakeValue, progressCardIntake, tvCaffeineEndtime,
          tvCaffeineStarttime, tvIntakeAdvice, tvIntakeDate, tvIntakeUnit, tvIntakeValue,
          tvSurplusValue);
    }
    // For example, if tv_surplus_value is missing, id is R.id.tv_surplus_value and the message
    // names it in package:id/tv_surplus_value form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
