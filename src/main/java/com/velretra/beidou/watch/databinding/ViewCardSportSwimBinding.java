/*
 * Gives typed access to the view_card_sport_swim layout: a LinearLayout root and six TextViews,
 * with no ImageView in this layout. The inflate overloads create the view tree from the layout
 * resource and delegate to bind. bind can also be used on an existing view. It resolves the six
 * ids one after another and builds the binding only when all resolve. Otherwise it throws
 * NullPointerException naming the first id it could not find, so a binding never holds a null
 * view.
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
 * Holds the views of view_card_sport_swim, found once in bind.
 */
public final class ViewCardSportSwimBinding implements ViewBinding {
  /**
   * Private, exposed only by getRoot with the narrower LinearLayout return type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsSwimAvgHrValue;

  @NonNull
  public final TextView tvSportStatisticsSwimAvgSwimPaceValue;

  @NonNull
  public final TextView tvSportStatisticsSwimDistanceValue;

  @NonNull
  public final TextView tvSportStatisticsSwimMaxBmpValue;

  @NonNull
  public final TextView tvSportStatisticsSwimMaxSwimPaceValue;

  @NonNull
  public final TextView tvSportStatisticsSwimMinBmpValue;

  /**
   * Private, so only bind builds a binding, and only after all six lookups succeed; the
   * constructor just stores the references.
   */
  private ViewCardSportSwimBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsSwimAvgHrValue,
      @NonNull TextView tvSportStatisticsSwimAvgSwimPaceValue,
      @NonNull TextView tvSportStatisticsSwimDistanceValue,
      @NonNull TextView tvSportStatisticsSwimMaxBmpValue,
      @NonNull TextView tvSportStatisticsSwimMaxSwimPaceValue,
      @NonNull TextView tvSportStatisticsSwimMinBmpValue) {
    this.rootView = rootView;
    this.tvSportStatisticsSwimAvgHrValue = tvSportStatisticsSwimAvgHrValue;
    this.tvSportStatisticsSwimAvgSwimPaceValue = tvSportStatisticsSwimAvgSwimPaceValue;
    this.tvSportStatisticsSwimDistanceValue = tvSportStatisticsSwimDistanceValue;
    this.tvSportStatisticsSwimMaxBmpValue = tvSportStatisticsSwimMaxBmpValue;
    this.tvSportStatisticsSwimMaxSwimPaceValue = tvSportStatisticsSwimMaxSwimPaceValue;
    this.tvSportStatisticsSwimMinBmpValue = tvSportStatisticsSwimMinBmpValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportSwimBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached, and its layout_
    // attributes have no parent to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportSwimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false, so the inflater returns the layout root rather than parent, and bind
    // gets the view it expects. parent still supplies layout params, and addView attaches only on
    // request. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_card_sport_swim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportSwimBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_sport_statistics_swim_avg_hr_value;
      TextView tvSportStatisticsSwimAvgHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimAvgHrValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_swim_avg_swim_pace_value;
      TextView tvSportStatisticsSwimAvgSwimPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimAvgSwimPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_swim_distance_value;
      TextView tvSportStatisticsSwimDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimDistanceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_swim_max_bmp_value;
      TextView tvSportStatisticsSwimMaxBmpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimMaxBmpValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_swim_max_swim_pace_value;
      TextView tvSportStatisticsSwimMaxSwimPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimMaxSwimPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_swim_min_bmp_value;
      TextView tvSportStatisticsSwimMinBmpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSwimMinBmpValue == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // after every lookup passed.
      return new ViewCardSportSwimBinding((LinearLayout) rootView, tvSportStatisticsSwimAvgHrValue, tvSportStatisticsSwimAvgSwimPaceValue, tvSportStatisticsSwimDistanceValue, tvSportStatisticsSwimMaxBmpValue, tvSportStatisticsSwimMaxSwimPaceValue, tvSportStatisticsSwimMinBmpValue);
    }
    // id holds the lookup that broke out. If the fourth find fails, id is
    // R.id.tv_sport_statistics_swim_max_bmp_value, and the message ends with that resource's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
