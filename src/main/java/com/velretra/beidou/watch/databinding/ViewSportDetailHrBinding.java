/*
 * Binds the view_sport_detail_hr layout, whose root is a SportDetailHrChartComponent, to typed
 * fields for a chart title row, average and maximum value rows, a LineChart, a click icon, a
 * LinearLayout and five HorizontalProgressBarWithText bars. inflate creates the layout and passes
 * its root to bind. bind resolves each child by id in a fixed order, stops at the first one
 * absent, and otherwise returns an instance holding only final references. The root is exposed
 * twice, through getRoot and through the sportDetailHrChartComponent field, so callers reach the
 * same chart component either way.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.chart.SportDetailHrChartComponent;
import com.velretra.beidou.watch.widgets.progress.HorizontalProgressBarWithText;

public final class ViewSportDetailHrBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the very object also stored in
   * sportDetailHrChartComponent.
   */
  @NonNull
  private final SportDetailHrChartComponent rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final TextView averageValueTextView;

  @NonNull
  public final ConstraintLayout constraintSportCardValue;

  /**
   * Chart view from the MPAndroidChart library. It is found by id like the plain views, and any
   * type mismatch with the layout only shows when it is used.
   */
  @NonNull
  public final LineChart contentLineChartView;

  @NonNull
  public final ImageView ivClick;

  @NonNull
  public final LinearLayout linearSportAvgValue;

  @NonNull
  public final LinearLayout linearSportMaxValue;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final TextView maxValueTextView;

  @NonNull
  public final HorizontalProgressBarWithText progress1;

  @NonNull
  public final HorizontalProgressBarWithText progress2;

  @NonNull
  public final HorizontalProgressBarWithText progress3;

  @NonNull
  public final HorizontalProgressBarWithText progress4;

  @NonNull
  public final HorizontalProgressBarWithText progress5;

  @NonNull
  public final ImageView sportDetailChartTitleDescImageView;

  @NonNull
  public final TextView sportDetailChartTitleTextView;

  @NonNull
  public final TextView sportDetailChartTitleUnitTextView;

  /**
   * The same object as rootView. bind obtains it by casting the root rather than by an id lookup,
   * so it can never be reported as missing.
   */
  @NonNull
  public final SportDetailHrChartComponent sportDetailHrChartComponent;

  @NonNull
  public final LinearLayout viewHrRange;

  private ViewSportDetailHrBinding(@NonNull SportDetailHrChartComponent rootView,
      @NonNull TextView averageTextView, @NonNull TextView averageValueTextView,
      @NonNull ConstraintLayout constraintSportCardValue,
      @NonNull LineChart contentLineChartView, @NonNull ImageView ivClick,
      @NonNull LinearLayout linearSportAvgValue, @NonNull LinearLayout linearSportMaxValue,
      @NonNull TextView maxTextView, @NonNull TextView maxValueTextView,
      @NonNull HorizontalProgressBarWithText progress1,
      @NonNull HorizontalProgressBarWithText progress2,
      @NonNull HorizontalProgressBarWithText progress3,
      @NonNull HorizontalProgressBarWithText progress4,
      @NonNull HorizontalProgressBarWithText progress5,
      @NonNull ImageView sportDetailChartTitleDescImageView,
      @NonNull TextView sportDetailChartTitleTextView,
      @NonNull TextView sportDetailChartTitleUnitTextView,
      @NonNull SportDetailHrChartComponent sportDetailHrChartComponent,
      @NonNull LinearLayout viewHrRange) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.averageValueTextView = averageValueTextView;
    this.constraintSportCardValue = constraintSportCardValue;
    this.contentLineChartView = contentLineChartView;
    this.ivClick = ivClick;
    this.linearSportAvgValue = linearSportAvgValue;
    this.linearSportMaxValue = linearSportMaxValue;
    this.maxTextView = maxTextView;
    this.maxValueTextView = maxValueTextView;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.progress5 = progress5;
    this.sportDetailChartTitleDescImageView = sportDetailChartTitleDescImageView;
    this.sportDetailChartTitleTextView = sportDetailChartTitleTextView;
    this.sportDetailChartTitleUnitTextView = sportDetailChartTitleUnitTextView;
    this.sportDetailHrChartComponent = sportDetailHrChartComponent;
    this.viewHrRange = viewHrRange;
  }

  /**
   * The return type is narrowed to SportDetailHrChartComponent, so callers need no cast to use
   * chart component methods on the root.
   */
  @Override
  @NonNull
  public SportDetailHrChartComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailHrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that inflate returns the layout root itself. When
    // attaching is asked for, addView does it afterwards, and bind always sees the root of this
    // layout, never the parent.
    View root = inflater.inflate(R.layout.view_sport_detail_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailHrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step first stores the id it is about to search. A break therefore leaves id naming
      // the first view that could not be found, and the views after it are not checked at all.
      id = R.id.averageTextView;
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.averageValueTextView;
      TextView averageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageValueTextView == null) {
        break missingId;
      }

      // Lookups run in this fixed order whatever the position of the views in the layout. If both
      // constraint_sport_card_value and progress1 were absent, only constraint_sport_card_value
      // would be reported, because the break comes first.
      id = R.id.constraint_sport_card_value;
      ConstraintLayout constraintSportCardValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportCardValue == null) {
        break missingId;
      }

      id = R.id.contentLineChartView;
      LineChart contentLineChartView = ViewBindings.findChildViewById(rootView, id);
      if (contentLineChartView == null) {
        break missingId;
      }

      id = R.id.iv_click;
      ImageView ivClick = ViewBindings.findChildViewById(rootView, id);
      if (ivClick == null) {
        break missingId;
      }

      id = R.id.linear_sport_avg_value;
      LinearLayout linearSportAvgValue = ViewBindings.findChildViewById(rootView, id);
      if (linearSportAvgValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_max_value;
      LinearLayout linearSportMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (linearSportMaxValue == null) {
        break missingId;
      }

      id = R.id.maxTextView;
      TextView maxTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxTextView == null) {
        break missingId;
      }

      id = R.id.maxValueTextView;
      TextView maxValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxValueTextView == null) {
        break missingId;
      }

      // The five bars use the plain ids progress1 to progress5. The same ids are searched by the
      // heart rate range binding, each search only within its own root.
      id = R.id.progress1;
      HorizontalProgressBarWithText progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      HorizontalProgressBarWithText progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      HorizontalProgressBarWithText progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.progress4;
      HorizontalProgressBarWithText progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
        break missingId;
      }

      id = R.id.progress5;
      HorizontalProgressBarWithText progress5 = ViewBindings.findChildViewById(rootView, id);
      if (progress5 == null) {
        break missingId;
      }

      id = R.id.sportDetailChartTitleDescImageView;
      ImageView sportDetailChartTitleDescImageView = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailChartTitleDescImageView == null) {
        break missingId;
      }

      id = R.id.sportDetailChartTitleTextView;
      TextView sportDetailChartTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailChartTitleTextView == null) {
        break missingId;
      }

      id = R.id.sportDetailChartTitleUnitTextView;
      TextView sportDetailChartTitleUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (sportDetailChartTitleUnitTextView == null) {
        break missingId;
      }

      // The cast sits between two lookups. If the root is not a SportDetailHrChartComponent,
      // ClassCastException is thrown here before view_hr_range is checked, so in that case a
      // missing view_hr_range goes unreported.
      SportDetailHrChartComponent sportDetailHrChartComponent = (SportDetailHrChartComponent) rootView;

      id = R.id.view_hr_range;
      LinearLayout viewHrRange = ViewBindings.findChildViewById(rootView, id);
      if (viewHrRange == null) {
        break missingId;
      }

      // Reached only when all eighteen id lookups succeed. The root is passed twice, once as
      // rootView and once as sportDetailHrChartComponent, and the cast here repeats the earlier
      // one.
      return new ViewSportDetailHrBinding((SportDetailHrChartComponent) rootView, averageTextView,
          averageValueTextView, constraintSportCardValue, contentLineChartView, ivClick,
          linearSportAvgValue, linearSportMaxValue, maxTextView, maxValueTextView, progress1,
          progress2, progress3, progress4, progress5, sportDetailChartTitleDescImageView,
          sportDetailChartTitleTextView, sportDetailChartTitleUnitTextView,
          sportDetailHrChartComponent, viewHrRange);
    }
    // Runs only after a break. id still holds the failed lookup, and getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
