/*
 * Builds a holder for the view_card_sport_power layout: its LinearLayout root, one ImageView and
 * two TextViews. Both inflate overloads inflate without attaching, optionally add the root to a
 * parent, then call bind. bind resolves the three ids in order and throws on the first one
 * missing.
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
 * Holds the views of view_card_sport_power, found once in bind.
 */
public final class ViewCardSportPowerBinding implements ViewBinding {
  /**
   * Same object the caller passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsPowerAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgPowerValue;

  @NonNull
  public final TextView tvSportStatisticsMaxPowerValue;

  private ViewCardSportPowerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsPowerAbout,
      @NonNull TextView tvSportStatisticsAvgPowerValue,
      @NonNull TextView tvSportStatisticsMaxPowerValue) {
    this.rootView = rootView;
    this.ivSportStatisticsPowerAbout = ivSportStatisticsPowerAbout;
    this.tvSportStatisticsAvgPowerValue = tvSportStatisticsAvgPowerValue;
    this.tvSportStatisticsMaxPowerValue = tvSportStatisticsMaxPowerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportPowerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the attach branch is never taken, so this overload cannot hit a null
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root element must be a LinearLayout, since bind casts to it when building the
    // holder.
    View root = inflater.inflate(R.layout.view_card_sport_power, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportPowerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing:
      // iv_sport_statistics_power_about first, then the avg and max value ids.
      id = R.id.iv_sport_statistics_power_about;
      ImageView ivSportStatisticsPowerAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsPowerAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_power_value;
      TextView tvSportStatisticsAvgPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgPowerValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_power_value;
      TextView tvSportStatisticsMaxPowerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxPowerValue == null) {
        break missingId;
      }

      return new ViewCardSportPowerBinding((LinearLayout) rootView, ivSportStatisticsPowerAbout, tvSportStatisticsAvgPowerValue, tvSportStatisticsMaxPowerValue);
    }
    // Reached only by a break; the message gets the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
