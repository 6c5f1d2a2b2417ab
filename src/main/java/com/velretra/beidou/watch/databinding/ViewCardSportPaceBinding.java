/*
 * Turns the view_card_sport_pace layout into a holder of its LinearLayout root and six child
 * views: one ImageView, four TextViews and a nested LinearLayout. inflate creates the view tree
 * and hands it to bind. bind can also be called directly on a tree inflated elsewhere, as long as
 * every required id exists beneath it. Lookups happen once, in a fixed order, and the first
 * missing id stops binding with a NullPointerException that names it. The fields are public, final
 * and non-null, so callers reach the views through them without further lookups.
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
 * Holds the views of view_card_sport_pace, found once in bind.
 */
public final class ViewCardSportPaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsPaceAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgMovingPaceValue;

  @NonNull
  public final TextView tvSportStatisticsAvgPaceValue;

  @NonNull
  public final TextView tvSportStatisticsMaxPaceValue;

  @NonNull
  public final LinearLayout linearSportStatisticsMaxPaceKm;

  @NonNull
  public final TextView tvSportStatisticsMaxPaceKmValue;

  private ViewCardSportPaceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsPaceAbout,
      @NonNull TextView tvSportStatisticsAvgMovingPaceValue,
      @NonNull TextView tvSportStatisticsAvgPaceValue,
      @NonNull TextView tvSportStatisticsMaxPaceValue,
      @NonNull LinearLayout linearSportStatisticsMaxPaceKm,
      @NonNull TextView tvSportStatisticsMaxPaceKmValue) {
    this.rootView = rootView;
    this.ivSportStatisticsPaceAbout = ivSportStatisticsPaceAbout;
    this.tvSportStatisticsAvgMovingPaceValue = tvSportStatisticsAvgMovingPaceValue;
    this.tvSportStatisticsAvgPaceValue = tvSportStatisticsAvgPaceValue;
    this.tvSportStatisticsMaxPaceValue = tvSportStatisticsMaxPaceValue;
    this.linearSportStatisticsMaxPaceKm = linearSportStatisticsMaxPaceKm;
    this.tvSportStatisticsMaxPaceKmValue = tvSportStatisticsMaxPaceKmValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportPaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent and no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportPaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_sport_pace, parent, false);
    if (attachToParent) {
      // Attaching after inflating, rather than through attachToRoot, keeps root pointing at the
      // layout itself instead of the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportPaceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_pace_about;
      ImageView ivSportStatisticsPaceAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsPaceAbout == null) {
        break missingId;
      }

      // Each lookup runs only if all earlier ones succeeded; with the icon present and this view
      // absent, the exception names tv_sport_statistics_avg_moving_pace_value.
      id = R.id.tv_sport_statistics_avg_moving_pace_value;
      TextView tvSportStatisticsAvgMovingPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgMovingPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_pace_value;
      TextView tvSportStatisticsAvgPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_pace_value;
      TextView tvSportStatisticsMaxPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxPaceValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_max_pace_km;
      // findChildViewById is generic, so the assignment casts. A view of another type under this
      // id fails here with ClassCastException, not with the missing-view message.
      LinearLayout linearSportStatisticsMaxPaceKm = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsMaxPaceKm == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_pace_km_value;
      TextView tvSportStatisticsMaxPaceKmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxPaceKmValue == null) {
        break missingId;
      }

      // Arguments are positional and four of them share the TextView type, so their order must
      // match the constructor's parameters or values land in the wrong fields.
      return new ViewCardSportPaceBinding((LinearLayout) rootView, ivSportStatisticsPaceAbout, tvSportStatisticsAvgMovingPaceValue, tvSportStatisticsAvgPaceValue, tvSportStatisticsMaxPaceValue, linearSportStatisticsMaxPaceKm, tvSportStatisticsMaxPaceKmValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
