/*
 * Binds view_card_sport_comprehensive_swim, the largest of these cards with ten required views,
 * including one ImageView and three LinearLayout containers. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind finds each view under that root, stops at the
 * first one missing, and otherwise passes all ten to the private constructor. The resulting object
 * keeps only references, so anything set through its fields changes the displayed views directly.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Holds the views of view_card_sport_comprehensive_swim, found once in bind.
 */
public final class ViewCardSportComprehensiveSwimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one ImageView here. bind looks it up first, so a layout lacking it is reported under this
   * id even when other views are missing too.
   */
  @NonNull
  public final ImageView ivSportStatisticsComprehensiveSwimAbout;

  @NonNull
  public final LinearLayout linearSportStatisticsAvgSwolf;

  @NonNull
  public final TextView tvSportStatisticsAvgSwolfValue;

  /**
   * Found with the same tv_sport_statistics_distance_value id the comprehensive card uses. bind
   * searches only under this layout's root, so it gets the swim card's own view and the two cards
   * do not clash.
   */
  @NonNull
  public final TextView tvSportStatisticsDistanceValue;

  @NonNull
  public final TextView tvSportStatisticsDurationValue;

  @NonNull
  public final LinearLayout linearSportStatisticsNumberOfTrips;

  @NonNull
  public final TextView tvSportStatisticsNumberOfTripsValue;

  @NonNull
  public final LinearLayout linearSportStatisticsPoolLength;

  @NonNull
  public final TextView tvSportStatisticsPoolLengthValue;

  @NonNull
  public final TextView tvSportStatisticsTotalStrokeValue;

  /**
   * Parameter order matches the order of the lookups in bind and the arguments passed at its end.
   * Reordering the same-typed TextView parameters would still compile but would wire fields to the
   * wrong views.
   */
  private ViewCardSportComprehensiveSwimBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsComprehensiveSwimAbout,
      @NonNull LinearLayout linearSportStatisticsAvgSwolf,
      @NonNull TextView tvSportStatisticsAvgSwolfValue,
      @NonNull TextView tvSportStatisticsDistanceValue,
      @NonNull TextView tvSportStatisticsDurationValue,
      @NonNull LinearLayout linearSportStatisticsNumberOfTrips,
      @NonNull TextView tvSportStatisticsNumberOfTripsValue,
      @NonNull LinearLayout linearSportStatisticsPoolLength,
      @NonNull TextView tvSportStatisticsPoolLengthValue,
      @NonNull TextView tvSportStatisticsTotalStrokeValue) {
    this.rootView = rootView;
    this.ivSportStatisticsComprehensiveSwimAbout = ivSportStatisticsComprehensiveSwimAbout;
    this.linearSportStatisticsAvgSwolf = linearSportStatisticsAvgSwolf;
    this.tvSportStatisticsAvgSwolfValue = tvSportStatisticsAvgSwolfValue;
    this.tvSportStatisticsDistanceValue = tvSportStatisticsDistanceValue;
    this.tvSportStatisticsDurationValue = tvSportStatisticsDurationValue;
    this.linearSportStatisticsNumberOfTrips = linearSportStatisticsNumberOfTrips;
    this.tvSportStatisticsNumberOfTripsValue = tvSportStatisticsNumberOfTripsValue;
    this.linearSportStatisticsPoolLength = linearSportStatisticsPoolLength;
    this.tvSportStatisticsPoolLengthValue = tvSportStatisticsPoolLengthValue;
    this.tvSportStatisticsTotalStrokeValue = tvSportStatisticsTotalStrokeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument inflate with no parent and no attaching.
   */
  @NonNull
  public static ViewCardSportComprehensiveSwimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false.
   */
  @NonNull
  public static ViewCardSportComprehensiveSwimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the root's layout attributes be read into params of
    // the parent's type without attaching it yet.
    View root = inflater.inflate(R.layout.view_card_sport_comprehensive_swim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ten lookups, each either setting a local or breaking out of the labeled block. Reaching the
   * constructor call means all ten locals are non-null.
   */
  @NonNull
  public static ViewCardSportComprehensiveSwimBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_comprehensive_swim_about;
      ImageView ivSportStatisticsComprehensiveSwimAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsComprehensiveSwimAbout == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_avg_swolf;
      LinearLayout linearSportStatisticsAvgSwolf = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsAvgSwolf == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_swolf_value;
      TextView tvSportStatisticsAvgSwolfValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgSwolfValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_distance_value;
      TextView tvSportStatisticsDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_duration_value;
      TextView tvSportStatisticsDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDurationValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_number_of_trips;
      LinearLayout linearSportStatisticsNumberOfTrips = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsNumberOfTrips == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_number_of_trips_value;
      TextView tvSportStatisticsNumberOfTripsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsNumberOfTripsValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_pool_length;
      LinearLayout linearSportStatisticsPoolLength = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsPoolLength == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_pool_length_value;
      TextView tvSportStatisticsPoolLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsPoolLengthValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_total_stroke_value;
      TextView tvSportStatisticsTotalStrokeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsTotalStrokeValue == null) {
        break missingId;
      }

      return new ViewCardSportComprehensiveSwimBinding((LinearLayout) rootView, ivSportStatisticsComprehensiveSwimAbout, linearSportStatisticsAvgSwolf, tvSportStatisticsAvgSwolfValue, tvSportStatisticsDistanceValue, tvSportStatisticsDurationValue, linearSportStatisticsNumberOfTrips, tvSportStatisticsNumberOfTripsValue, linearSportStatisticsPoolLength, tvSportStatisticsPoolLengthValue, tvSportStatisticsTotalStrokeValue);
    }
    // Runs only after a break, when id still holds the failed lookup's id; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
