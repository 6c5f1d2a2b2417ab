/*
 * Gives typed access to the views of the view_card_sport_altitude layout: the root LinearLayout
 * plus the average, maximum and minimum altitude rows and the value TextViews. Callers either call
 * inflate, which inflates the layout, optionally adds it to a parent and then binds it, or call
 * bind on a view they already have. bind looks up each required child by id in a fixed order. It
 * builds an instance only when all of them are found, and otherwise throws with the name of the
 * first id it could not find.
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

import com.velretra.beidou.watch.R;

/**
 * Holds the views of view_card_sport_altitude, found once in bind.
 */
public final class ViewCardSportAltitudeBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot; bind casts the passed view to LinearLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearSportStatisticsAvgAltitude;

  @NonNull
  public final TextView tvSportStatisticsAvgAltitudeValue;

  @NonNull
  public final TextView tvSportStatisticsCumulativeClimbValue;

  @NonNull
  public final TextView tvSportStatisticsCumulativeDeclineValue;

  @NonNull
  public final LinearLayout linearSportStatisticsMaxAltitude;

  @NonNull
  public final TextView tvSportStatisticsMaxAltitudeValue;

  @NonNull
  public final LinearLayout linearSportStatisticsMinAltitude;

  @NonNull
  public final TextView tvSportStatisticsMinAltitudeValue;

  /**
   * This constructor is private, so instances come only from bind, after every view has been
   * checked as non-null.
   */
  private ViewCardSportAltitudeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearSportStatisticsAvgAltitude,
      @NonNull TextView tvSportStatisticsAvgAltitudeValue,
      @NonNull TextView tvSportStatisticsCumulativeClimbValue,
      @NonNull TextView tvSportStatisticsCumulativeDeclineValue,
      @NonNull LinearLayout linearSportStatisticsMaxAltitude,
      @NonNull TextView tvSportStatisticsMaxAltitudeValue,
      @NonNull LinearLayout linearSportStatisticsMinAltitude,
      @NonNull TextView tvSportStatisticsMinAltitudeValue) {
    this.rootView = rootView;
    this.linearSportStatisticsAvgAltitude = linearSportStatisticsAvgAltitude;
    this.tvSportStatisticsAvgAltitudeValue = tvSportStatisticsAvgAltitudeValue;
    this.tvSportStatisticsCumulativeClimbValue = tvSportStatisticsCumulativeClimbValue;
    this.tvSportStatisticsCumulativeDeclineValue = tvSportStatisticsCumulativeDeclineValue;
    this.linearSportStatisticsMaxAltitude = linearSportStatisticsMaxAltitude;
    this.tvSportStatisticsMaxAltitudeValue = tvSportStatisticsMaxAltitudeValue;
    this.linearSportStatisticsMinAltitude = linearSportStatisticsMinAltitude;
    this.tvSportStatisticsMinAltitudeValue = tvSportStatisticsMinAltitudeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportAltitudeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportAltitudeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; with attachToRoot true the
    // inflater would return the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_card_sport_altitude, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportAltitudeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it names the view that was missing; for
      // example, a missing average value TextView leaves id equal to
      // R.id.tv_sport_statistics_avg_altitude_value.
      id = R.id.linear_sport_statistics_avg_altitude;
      // The lookup searches the descendants of rootView and returns null when none has the id; the
      // result is cast to the declared type, so a view of another class with this id throws
      // ClassCastException.
      LinearLayout linearSportStatisticsAvgAltitude = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsAvgAltitude == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_altitude_value;
      TextView tvSportStatisticsAvgAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgAltitudeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cumulative_climb_value;
      TextView tvSportStatisticsCumulativeClimbValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCumulativeClimbValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_cumulative_decline_value;
      TextView tvSportStatisticsCumulativeDeclineValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsCumulativeDeclineValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_max_altitude;
      LinearLayout linearSportStatisticsMaxAltitude = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsMaxAltitude == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_altitude_value;
      TextView tvSportStatisticsMaxAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxAltitudeValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_min_altitude;
      LinearLayout linearSportStatisticsMinAltitude = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsMinAltitude == null) {
        break missingId;
      }

      // This is the last lookup; passing this check means all eight child views exist.
      id = R.id.tv_sport_statistics_min_altitude_value;
      TextView tvSportStatisticsMinAltitudeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMinAltitudeValue == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout.
      return new ViewCardSportAltitudeBinding((LinearLayout) rootView, linearSportStatisticsAvgAltitude, tvSportStatisticsAvgAltitudeValue, tvSportStatisticsCumulativeClimbValue, tvSportStatisticsCumulativeDeclineValue, linearSportStatisticsMaxAltitude, tvSportStatisticsMaxAltitudeValue, linearSportStatisticsMinAltitude, tvSportStatisticsMinAltitudeValue);
    }
    // Turns the numeric id into its full resource name, so the message reads as a readable
    // identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
