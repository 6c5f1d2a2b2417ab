/*
 * Binds the view_sport_detail_hr_recovery layout, whose root is a
 * SportDetailProgressChartComponent. Its typed fields cover a chart title row, average, maximum
 * and minimum value rows, a LineChart, two ConstraintLayout blocks, a LineProgressBar and two
 * recovery text views. inflate creates the layout and hands its root to bind, which searches each
 * id in a fixed order and stops at the first view it cannot find. On success every reference is
 * stored once in a final field. The root reappears as the sportChartHrRecovery field, so getRoot
 * and that field return the same object.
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
import com.velretra.beidou.watch.widgets.chart.SportDetailProgressChartComponent;
import com.velretra.beidou.watch.widgets.progress.LineProgressBar;

public final class ViewSportDetailHrRecoveryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind also passes it as sportChartHrRecovery.
   */
  @NonNull
  private final SportDetailProgressChartComponent rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final TextView averageValueTextView;

  /**
   * Two separate ConstraintLayout children. bind checks constraint_hr_recovery before
   * constraint_sport_card_value, so if both are absent only the first is reported.
   */
  @NonNull
  public final ConstraintLayout constraintHrRecovery;

  @NonNull
  public final ConstraintLayout constraintSportCardValue;

  @NonNull
  public final LineChart contentLineChartView;

  @NonNull
  public final LinearLayout linearSportAvgValue;

  @NonNull
  public final LinearLayout linearSportMaxValue;

  /**
   * The minimum row has no counterpart in the heart rate chart binding. The layout must provide
   * linear_sport_min_value, minTextView and minValueTextView, or bind fails.
   */
  @NonNull
  public final LinearLayout linearSportMinValue;

  @NonNull
  public final TextView maxTextView;

  @NonNull
  public final TextView maxValueTextView;

  @NonNull
  public final TextView minTextView;

  @NonNull
  public final TextView minValueTextView;

  /**
   * A LineProgressBar rather than the HorizontalProgressBarWithText bars used by the other
   * bindings here. It is found through progress_hr_recovery_level.
   */
  @NonNull
  public final LineProgressBar progressHrRecoveryLevel;

  /**
   * Not found by id: bind fills it with the root view cast to SportDetailProgressChartComponent,
   * so it always equals rootView.
   */
  @NonNull
  public final SportDetailProgressChartComponent sportChartHrRecovery;

  @NonNull
  public final ImageView sportDetailChartTitleDescImageView;

  @NonNull
  public final TextView sportDetailChartTitleTextView;

  @NonNull
  public final TextView sportDetailChartTitleUnitTextView;

  @NonNull
  public final TextView tvHrRecoveryLevel;

  @NonNull
  public final TextView tvHrRecoveryTitle;

  private ViewSportDetailHrRecoveryBinding(@NonNull SportDetailProgressChartComponent rootView,
      @NonNull TextView averageTextView, @NonNull TextView averageValueTextView,
      @NonNull ConstraintLayout constraintHrRecovery,
      @NonNull ConstraintLayout constraintSportCardValue,
      @NonNull LineChart contentLineChartView, @NonNull LinearLayout linearSportAvgValue,
      @NonNull LinearLayout linearSportMaxValue, @NonNull LinearLayout linearSportMinValue,
      @NonNull TextView maxTextView, @NonNull TextView maxValueTextView,
      @NonNull TextView minTextView, @NonNull TextView minValueTextView,
      @NonNull LineProgressBar progressHrRecoveryLevel,
      @NonNull SportDetailProgressChartComponent sportChartHrRecovery,
      @NonNull ImageView sportDetailChartTitleDescImageView,
      @NonNull TextView sportDetailChartTitleTextView,
      @NonNull TextView sportDetailChartTitleUnitTextView,
      @NonNull TextView tvHrRecoveryLevel,
      @NonNull TextView tvHrRecoveryTitle) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.averageValueTextView = averageValueTextView;
    this.constraintHrRecovery = constraintHrRecovery;
    this.constraintSportCardValue = constraintSportCardValue;
    this.contentLineChartView = contentLineChartView;
    this.linearSportAvgValue = linearSportAvgValue;
    this.linearSportMaxValue = linearSportMaxValue;
    this.linearSportMinValue = linearSportMinValue;
    this.maxTextView = maxTextView;
    this.maxValueTextView = maxValueTextView;
    this.minTextView = minTextView;
    this.minValueTextView = minValueTextView;
    this.progressHrRecoveryLevel = progressHrRecoveryLevel;
    this.sportChartHrRecovery = sportChartHrRecovery;
    this.sportDetailChartTitleDescImageView = sportDetailChartTitleDescImageView;
    this.sportDetailChartTitleTextView = sportDetailChartTitleTextView;
    this.sportDetailChartTitleUnitTextView = sportDetailChartTitleUnitTextView;
    this.tvHrRecoveryLevel = tvHrRecoveryLevel;
    this.tvHrRecoveryTitle = tvHrRecoveryTitle;
  }

  /**
   * The narrowed return type lets callers use SportDetailProgressChartComponent methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public SportDetailProgressChartComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailHrRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params are applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailHrRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root instead of
    // the parent. The explicit addView then attaches it when asked, and bind always works on this
    // layout's root.
    View root = inflater.inflate(R.layout.view_sport_detail_hr_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailHrRecoveryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each search so that, after a break, it still names the view that was
      // not found. The first failure ends the block and no later id is checked.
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

      // The lookup order is fixed by this sequence, not by where the views sit in the layout. For
      // example, with constraint_hr_recovery absent the error names it even if
      // contentLineChartView is also missing.
      id = R.id.constraint_hr_recovery;
      ConstraintLayout constraintHrRecovery = ViewBindings.findChildViewById(rootView, id);
      if (constraintHrRecovery == null) {
        break missingId;
      }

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

      id = R.id.linear_sport_min_value;
      LinearLayout linearSportMinValue = ViewBindings.findChildViewById(rootView, id);
      if (linearSportMinValue == null) {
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

      id = R.id.minTextView;
      TextView minTextView = ViewBindings.findChildViewById(rootView, id);
      if (minTextView == null) {
        break missingId;
      }

      id = R.id.minValueTextView;
      TextView minValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minValueTextView == null) {
        break missingId;
      }

      // The last lookup before the root cast. Up to here a wrong root type cannot cause an error,
      // only missing ids can.
      id = R.id.progress_hr_recovery_level;
      LineProgressBar progressHrRecoveryLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressHrRecoveryLevel == null) {
        break missingId;
      }

      // The cast sits in the middle of the lookups. If the root is not a
      // SportDetailProgressChartComponent, ClassCastException is thrown here, and the five ids
      // searched after it are never checked.
      SportDetailProgressChartComponent sportChartComponent = (SportDetailProgressChartComponent) rootView;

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

      // The two recovery text views use snake_case ids, which become tvHrRecoveryLevel and
      // tvHrRecoveryTitle.
      id = R.id.tv_hr_recovery_level;
      TextView tvHrRecoveryLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvHrRecoveryLevel == null) {
        break missingId;
      }

      id = R.id.tv_hr_recovery_title;
      TextView tvHrRecoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHrRecoveryTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The local sportChartComponent fills the
      // sportChartHrRecovery parameter, so the root is stored twice.
      return new ViewSportDetailHrRecoveryBinding((SportDetailProgressChartComponent) rootView,
          averageTextView, averageValueTextView, constraintHrRecovery, constraintSportCardValue,
          contentLineChartView, linearSportAvgValue, linearSportMaxValue, linearSportMinValue,
          maxTextView, maxValueTextView, minTextView, minValueTextView, progressHrRecoveryLevel,
          sportChartComponent, sportDetailChartTitleDescImageView, sportDetailChartTitleTextView,
          sportDetailChartTitleUnitTextView, tvHrRecoveryLevel, tvHrRecoveryTitle);
    }
    // Reached only by a break. getResourceName turns the leftover id into its full
    // package:type/entry name, and the NullPointerException carries it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
