/*
 * Turns the view_card_sport_hr layout into a holder of its LinearLayout root and six child views:
 * four TextViews, one ImageView and a nested LinearLayout. Both inflate overloads end in bind.
 * bind looks up each id under the root in a fixed order, then either builds the holder or throws,
 * naming the first id it could not find. The constructor is private, so every instance comes from
 * bind, and its seven fields are non-null and never reassigned.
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
 * Holds the views of view_card_sport_hr, found once in bind.
 */
public final class ViewCardSportHrBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so binding a root of another type fails with
   * ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsAvgHrValue;

  @NonNull
  public final LinearLayout linearSportStatisticsHrRecovery;

  @NonNull
  public final ImageView ivSportStatisticsHrRecoveryAbout;

  @NonNull
  public final TextView tvSportStatisticsHrRecoveryValue;

  @NonNull
  public final TextView tvSportStatisticsMaxHrValue;

  @NonNull
  public final TextView tvSportStatisticsMinHrValue;

  private ViewCardSportHrBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsAvgHrValue,
      @NonNull LinearLayout linearSportStatisticsHrRecovery,
      @NonNull ImageView ivSportStatisticsHrRecoveryAbout,
      @NonNull TextView tvSportStatisticsHrRecoveryValue,
      @NonNull TextView tvSportStatisticsMaxHrValue,
      @NonNull TextView tvSportStatisticsMinHrValue) {
    this.rootView = rootView;
    this.tvSportStatisticsAvgHrValue = tvSportStatisticsAvgHrValue;
    this.linearSportStatisticsHrRecovery = linearSportStatisticsHrRecovery;
    this.ivSportStatisticsHrRecoveryAbout = ivSportStatisticsHrRecoveryAbout;
    this.tvSportStatisticsHrRecoveryValue = tvSportStatisticsHrRecoveryValue;
    this.tvSportStatisticsMaxHrValue = tvSportStatisticsMaxHrValue;
    this.tvSportStatisticsMinHrValue = tvSportStatisticsMinHrValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportHrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs; a
    // non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.view_card_sport_hr, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportHrBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break carries the failing one. If the first two
      // views exist but the icon does not, the message names
      // iv_sport_statistics_hr_recovery_about.
      id = R.id.tv_sport_statistics_avg_hr_value;
      TextView tvSportStatisticsAvgHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgHrValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_hr_recovery;
      LinearLayout linearSportStatisticsHrRecovery = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsHrRecovery == null) {
        break missingId;
      }

      id = R.id.iv_sport_statistics_hr_recovery_about;
      ImageView ivSportStatisticsHrRecoveryAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsHrRecoveryAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_hr_recovery_value;
      TextView tvSportStatisticsHrRecoveryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsHrRecoveryValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_hr_value;
      TextView tvSportStatisticsMaxHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxHrValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_min_hr_value;
      TextView tvSportStatisticsMinHrValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMinHrValue == null) {
        break missingId;
      }

      return new ViewCardSportHrBinding((LinearLayout) rootView, tvSportStatisticsAvgHrValue, linearSportStatisticsHrRecovery, ivSportStatisticsHrRecoveryAbout, tvSportStatisticsHrRecoveryValue, tvSportStatisticsMaxHrValue, tvSportStatisticsMinHrValue);
    }
    // Only a break reaches this line, since the block ends in a return; getResourceName gives the
    // package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
