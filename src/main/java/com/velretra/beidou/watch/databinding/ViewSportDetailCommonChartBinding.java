/*
 * Binds the children of the view_sport_detail_common_chart layout, whose root is a
 * SportDetailCommonChartComponent, to typed fields. inflate builds the tree and calls bind. bind
 * looks up twelve children by id in a fixed order and throws a NullPointerException naming the
 * first missing id; otherwise it casts the root and passes everything to the private constructor.
 * The root ends up in two fields, the private rootView and the public
 * sportDetailCommonChartComponent, which hold the same object. Among the children are a LineChart
 * from the MPAndroidChart library and the title, average and maximum views around it.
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
import com.velretra.beidou.watch.widgets.chart.SportDetailCommonChartComponent;

public final class ViewSportDetailCommonChartBinding implements ViewBinding {
  /**
   * getRoot returns this typed as the custom component, so callers can reach its own methods
   * without a cast.
   */
  @NonNull
  private final SportDetailCommonChartComponent rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final TextView averageValueTextView;

  @NonNull
  public final ConstraintLayout constraintSportCardValue;

  /**
   * Found by id like the other children; the generic lookup casts on assignment, so the element
   * with this id must be a LineChart or a ClassCastException is thrown.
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
  public final ImageView sportDetailChartTitleDescImageView;

  @NonNull
  public final TextView sportDetailChartTitleTextView;

  @NonNull
  public final TextView sportDetailChartTitleUnitTextView;

  /**
   * The same object as rootView; bind fills it from a cast of the root, not from an id lookup.
   */
  @NonNull
  public final SportDetailCommonChartComponent sportDetailCommonChartComponent;

  /**
   * Called only from bind once all twelve lookups have succeeded. Several parameters share the
   * TextView or ImageView type, so swapping two arguments in that call still compiles but binds
   * the wrong views.
   */
  private ViewSportDetailCommonChartBinding(@NonNull SportDetailCommonChartComponent rootView,
      @NonNull TextView averageTextView, @NonNull TextView averageValueTextView,
      @NonNull ConstraintLayout constraintSportCardValue, @NonNull LineChart contentLineChartView,
      @NonNull ImageView ivClick, @NonNull LinearLayout linearSportAvgValue,
      @NonNull LinearLayout linearSportMaxValue, @NonNull TextView maxTextView,
      @NonNull TextView maxValueTextView, @NonNull ImageView sportDetailChartTitleDescImageView,
      @NonNull TextView sportDetailChartTitleTextView,
      @NonNull TextView sportDetailChartTitleUnitTextView,
      @NonNull SportDetailCommonChartComponent sportDetailCommonChartComponent) {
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
    this.sportDetailChartTitleDescImageView = sportDetailChartTitleDescImageView;
    this.sportDetailChartTitleTextView = sportDetailChartTitleTextView;
    this.sportDetailChartTitleUnitTextView = sportDetailChartTitleUnitTextView;
    this.sportDetailCommonChartComponent = sportDetailCommonChartComponent;
  }

  @Override
  @NonNull
  public SportDetailCommonChartComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailCommonChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailCommonChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater create LayoutParams from it,
    // and keeps the returned view as this layout's root; with attachment done by the inflater, it
    // would return the parent instead, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.view_sport_detail_common_chart, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailCommonChartBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // All lookups run before the root is cast, so a layout missing a child is reported by that
      // child's id even if the root also has the wrong type.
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

      // The cast runs only after all twelve lookups pass; a root that is not a
      // SportDetailCommonChartComponent then fails here with a ClassCastException rather than the
      // missing-view message.
      SportDetailCommonChartComponent sportDetailCommonChartComponent = (SportDetailCommonChartComponent) rootView;

      return new ViewSportDetailCommonChartBinding((SportDetailCommonChartComponent) rootView,
          averageTextView, averageValueTextView, constraintSportCardValue, contentLineChartView,
          ivClick, linearSportAvgValue, linearSportMaxValue, maxTextView, maxValueTextView,
          sportDetailChartTitleDescImageView, sportDetailChartTitleTextView,
          sportDetailChartTitleUnitTextView, sportDetailCommonChartComponent);
    }
    // Reached only through a break, with id still holding the value set just before the failed
    // lookup. If iv_click is absent, for example, the five earlier lookups succeed, id is
    // R.id.iv_click, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
