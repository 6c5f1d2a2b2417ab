/*
 * Turns the view_card_sport_speed layout into a holder of its LinearLayout root and six child
 * views: one ImageView, four TextViews and a nested LinearLayout. Its shape matches
 * ViewCardSportPaceBinding's: inflate builds the tree and bind resolves the six ids in order. The
 * first missing id ends binding with a NullPointerException naming it.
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
 * Holds the views of view_card_sport_speed, found once in bind.
 */
public final class ViewCardSportSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsSpeedAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgMovingSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsAvgSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsMaxSpeedValue;

  /**
   * Nested LinearLayout, looked up like the TextViews. The assignment in bind casts to
   * LinearLayout, so a different view type under its id throws ClassCastException.
   */
  @NonNull
  public final LinearLayout linearSportStatisticsMaxSpeedKm;

  @NonNull
  public final TextView tvSportStatisticsMaxSpeedKmValue;

  private ViewCardSportSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsSpeedAbout,
      @NonNull TextView tvSportStatisticsAvgMovingSpeedValue,
      @NonNull TextView tvSportStatisticsAvgSpeedValue,
      @NonNull TextView tvSportStatisticsMaxSpeedValue,
      @NonNull LinearLayout linearSportStatisticsMaxSpeedKm,
      @NonNull TextView tvSportStatisticsMaxSpeedKmValue) {
    this.rootView = rootView;
    this.ivSportStatisticsSpeedAbout = ivSportStatisticsSpeedAbout;
    this.tvSportStatisticsAvgMovingSpeedValue = tvSportStatisticsAvgMovingSpeedValue;
    this.tvSportStatisticsAvgSpeedValue = tvSportStatisticsAvgSpeedValue;
    this.tvSportStatisticsMaxSpeedValue = tvSportStatisticsMaxSpeedValue;
    this.linearSportStatisticsMaxSpeedKm = linearSportStatisticsMaxSpeedKm;
    this.tvSportStatisticsMaxSpeedKmValue = tvSportStatisticsMaxSpeedKmValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and attachToParent false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot false makes the call return the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view_card_sport_speed, parent, false);
    if (attachToParent) {
      // Only attachToParent true reaches this, and then parent must be non-null; the root is added
      // as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportSpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ImageView comes first in lookup order, so a layout lacking both it and the value views
      // reports iv_sport_statistics_speed_about.
      id = R.id.iv_sport_statistics_speed_about;
      ImageView ivSportStatisticsSpeedAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsSpeedAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_moving_speed_value;
      TextView tvSportStatisticsAvgMovingSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgMovingSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_speed_value;
      TextView tvSportStatisticsAvgSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_speed_value;
      TextView tvSportStatisticsMaxSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxSpeedValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_max_speed_km;
      // If the views before this exist but this one does not, id is
      // linear_sport_statistics_max_speed_km when the break leaves the block.
      LinearLayout linearSportStatisticsMaxSpeedKm = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsMaxSpeedKm == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_speed_km_value;
      TextView tvSportStatisticsMaxSpeedKmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxSpeedKmValue == null) {
        break missingId;
      }

      // Four TextView arguments in a row are matched by position only, so their order must stay in
      // step with the constructor's parameters.
      return new ViewCardSportSpeedBinding((LinearLayout) rootView, ivSportStatisticsSpeedAbout, tvSportStatisticsAvgMovingSpeedValue, tvSportStatisticsAvgSpeedValue, tvSportStatisticsMaxSpeedValue, linearSportStatisticsMaxSpeedKm, tvSportStatisticsMaxSpeedKmValue);
    }
    // The block ends in a return, so this runs only after a break; the numeric id becomes its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
