/*
 * Gives typed, non-null references to every view of a scatter-chart layout, so callers read fields
 * instead of searching by ID. Both inflate overloads inflate the layout and pass its root to bind.
 * bind can also be called on its own for a view inflated elsewhere. It looks up twelve children by
 * ID in a fixed order, stops at the first one not found, and throws with that ID's resource name.
 * Otherwise it builds one immutable instance. The root must be a SportDetailScatterChartComponent,
 * because bind casts it to that type and stores it in two fields.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.chart.SportDetailScatterChartComponent;

/**
 * 运动详情，散点图视图。
 */
public final class ViewSportDetailScatterChartBinding implements ViewBinding {
  /**
   * This is the same object as sportDetailCommonChartComponent; both come from the single root
   * passed to bind, and getRoot returns it.
   */
  @NonNull
  private final SportDetailScatterChartComponent rootView;

  @NonNull
  public final TextView averageTextView;

  @NonNull
  public final TextView averageValueTextView;

  @NonNull
  public final ConstraintLayout constraintSportScatterValue;

  @NonNull
  public final ScatterChart contentScatterChartView;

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
   * The root view is exposed again as a public field, whereas rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final SportDetailScatterChartComponent sportDetailCommonChartComponent;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ViewSportDetailScatterChartBinding(@NonNull SportDetailScatterChartComponent rootView,
      @NonNull TextView averageTextView, @NonNull TextView averageValueTextView,
      @NonNull ConstraintLayout constraintSportScatterValue,
      @NonNull ScatterChart contentScatterChartView, @NonNull ImageView ivClick,
      @NonNull LinearLayout linearSportAvgValue, @NonNull LinearLayout linearSportMaxValue,
      @NonNull TextView maxTextView, @NonNull TextView maxValueTextView,
      @NonNull ImageView sportDetailChartTitleDescImageView,
      @NonNull TextView sportDetailChartTitleTextView,
      @NonNull TextView sportDetailChartTitleUnitTextView,
      @NonNull SportDetailScatterChartComponent sportDetailCommonChartComponent) {
    this.rootView = rootView;
    this.averageTextView = averageTextView;
    this.averageValueTextView = averageValueTextView;
    this.constraintSportScatterValue = constraintSportScatterValue;
    this.contentScatterChartView = contentScatterChartView;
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
  public SportDetailScatterChartComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailScatterChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's XML layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailScatterChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it never attaches the view itself. A non-null parent
    // still supplies layout params for the root, and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.view_sport_detail_scatter_chart, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a child is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailScatterChartBinding bind(@NonNull View rootView) {
    // This is set before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return. Only a run in which
    // all twelve lookups succeed reaches the constructor.
    missingId: {
      id = R.id.averageTextView;
      // Only the first missing ID in this order is reported. For example, if averageTextView and
      // maxTextView are both absent, the message names averageTextView's resource.
      TextView averageTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageTextView == null) {
        break missingId;
      }

      id = R.id.averageValueTextView;
      TextView averageValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageValueTextView == null) {
        break missingId;
      }

      id = R.id.constraint_sport_scatter_value;
      ConstraintLayout constraintSportScatterValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportScatterValue == null) {
        break missingId;
      }

      id = R.id.contentScatterChartView;
      ScatterChart contentScatterChartView = ViewBindings.findChildViewById(rootView, id);
      if (contentScatterChartView == null) {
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

      // The root is cast rather than looked up. A root of any other type throws ClassCastException
      // here, after all child lookups have succeeded.
      SportDetailScatterChartComponent sportDetailCommonChartComponent = (SportDetailScatterChartComponent) rootView;

      // The same root object is passed twice: once as the private rootView and once as the public
      // component field.
      return new ViewSportDetailScatterChartBinding((SportDetailScatterChartComponent) rootView,
          averageTextView, averageValueTextView, constraintSportScatterValue,
          contentScatterChartView, ivClick, linearSportAvgValue, linearSportMaxValue, maxTextView,
          maxValueTextView, sportDetailChartTitleDescImageView, sportDetailChartTitleTextView,
          sportDetailChartTitleUnitTextView, sportDetailCommonChartComponent);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means that no field of a returned instance
    // is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
