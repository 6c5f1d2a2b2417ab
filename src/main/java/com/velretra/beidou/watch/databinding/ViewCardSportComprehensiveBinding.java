/*
 * Wraps the inflated view_card_sport_comprehensive layout. inflate builds the view tree from the
 * layout resource, and bind then looks up seven required descendants by id and stores them in
 * final public fields; the root LinearLayout stays private behind getRoot. Both inflate overloads
 * end in bind, so every instance comes out of bind with all fields set. bind can also be called on
 * its own for a tree inflated elsewhere. Instances keep no other state, and the fields point at
 * the live views, so text set through them shows on screen.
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
 * Holds the views of view_card_sport_comprehensive, found once in bind.
 */
public final class ViewCardSportComprehensiveBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of any other
   * type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearSportStatisticsDistance;

  @NonNull
  public final TextView tvSportStatisticsDistanceTitle;

  @NonNull
  public final TextView tvSportStatisticsDistanceValue;

  @NonNull
  public final TextView tvSportStatisticsDistanceUnit;

  @NonNull
  public final TextView tvSportStatisticsDurationValue;

  @NonNull
  public final LinearLayout linearSportStatisticsRestDuration;

  @NonNull
  public final TextView tvSportStatisticsRestDurationValue;

  /**
   * Private, so the only way to get an instance is through bind, which passes only views it has
   * already checked for null.
   */
  private ViewCardSportComprehensiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearSportStatisticsDistance,
      @NonNull TextView tvSportStatisticsDistanceTitle,
      @NonNull TextView tvSportStatisticsDistanceValue,
      @NonNull TextView tvSportStatisticsDistanceUnit,
      @NonNull TextView tvSportStatisticsDurationValue,
      @NonNull LinearLayout linearSportStatisticsRestDuration,
      @NonNull TextView tvSportStatisticsRestDurationValue) {
    this.rootView = rootView;
    this.linearSportStatisticsDistance = linearSportStatisticsDistance;
    this.tvSportStatisticsDistanceTitle = tvSportStatisticsDistanceTitle;
    this.tvSportStatisticsDistanceValue = tvSportStatisticsDistanceValue;
    this.tvSportStatisticsDistanceUnit = tvSportStatisticsDistanceUnit;
    this.tvSportStatisticsDurationValue = tvSportStatisticsDurationValue;
    this.linearSportStatisticsRestDuration = linearSportStatisticsRestDuration;
    this.tvSportStatisticsRestDurationValue = tvSportStatisticsRestDurationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout attributes on the layout's own root are not turned into
   * layout params, and the caller has to add getRoot() to a container itself.
   */
  @NonNull
  public static ViewCardSportComprehensiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards; parent still lets the
   * inflater build matching layout params for the root. With attachToParent true, parent must not
   * be null, because addView is then called on it directly.
   */
  @NonNull
  public static ViewCardSportComprehensiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_sport_comprehensive, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the exception is thrown after
      // the root has already joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and builds the binding once all seven are found.
   * If several are missing, only the first in that order is named in the error.
   */
  @NonNull
  public static ViewCardSportComprehensiveBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.linear_sport_statistics_distance;
      LinearLayout linearSportStatisticsDistance = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsDistance == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_distance_title;
      TextView tvSportStatisticsDistanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDistanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_distance_value;
      TextView tvSportStatisticsDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_distance_unit;
      TextView tvSportStatisticsDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_duration_value;
      TextView tvSportStatisticsDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDurationValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_rest_duration;
      LinearLayout linearSportStatisticsRestDuration = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsRestDuration == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_rest_duration_value;
      TextView tvSportStatisticsRestDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsRestDurationValue == null) {
        break missingId;
      }

      return new ViewCardSportComprehensiveBinding((LinearLayout) rootView, linearSportStatisticsDistance, tvSportStatisticsDistanceTitle, tvSportStatisticsDistanceValue, tvSportStatisticsDistanceUnit, tvSportStatisticsDurationValue, linearSportStatisticsRestDuration, tvSportStatisticsRestDurationValue);
    }
    // getResourceName gives the full package:type/entry name rather than the bare integer, so a
    // missing distance unit view is reported under its tv_sport_statistics_distance_unit entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
