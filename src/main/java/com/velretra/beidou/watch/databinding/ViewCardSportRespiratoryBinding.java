/*
 * Turns the view_card_sport_respiratory layout into a holder of its LinearLayout root, one
 * ImageView and three TextViews. inflate produces the tree and passes it to bind, which finds each
 * required id beneath the root in declaration order. If every lookup succeeds, bind returns a new
 * holder through the private constructor; otherwise it throws a NullPointerException naming the
 * first missing id. The holder keeps no state beyond its five final view references.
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
 * Holds the views of view_card_sport_respiratory, found once in bind.
 */
public final class ViewCardSportRespiratoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor and never null, so callers can use it without checks.
   */
  @NonNull
  public final ImageView ivSportStatisticsRespiratoryRateAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgRespiratoryRateValue;

  @NonNull
  public final TextView tvSportStatisticsMaxRespiratoryRateValue;

  @NonNull
  public final TextView tvSportStatisticsMinRespiratoryRateValue;

  private ViewCardSportRespiratoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsRespiratoryRateAbout,
      @NonNull TextView tvSportStatisticsAvgRespiratoryRateValue,
      @NonNull TextView tvSportStatisticsMaxRespiratoryRateValue,
      @NonNull TextView tvSportStatisticsMinRespiratoryRateValue) {
    this.rootView = rootView;
    this.ivSportStatisticsRespiratoryRateAbout = ivSportStatisticsRespiratoryRateAbout;
    this.tvSportStatisticsAvgRespiratoryRateValue = tvSportStatisticsAvgRespiratoryRateValue;
    this.tvSportStatisticsMaxRespiratoryRateValue = tvSportStatisticsMaxRespiratoryRateValue;
    this.tvSportStatisticsMinRespiratoryRateValue = tvSportStatisticsMinRespiratoryRateValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportRespiratoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportRespiratoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.view_card_sport_respiratory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportRespiratoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups stop at the first null. With the icon and avg view present but the max view
      // absent, id ends as tv_sport_statistics_max_respiratory_rate_value.
      id = R.id.iv_sport_statistics_respiratory_rate_about;
      ImageView ivSportStatisticsRespiratoryRateAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsRespiratoryRateAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_respiratory_rate_value;
      TextView tvSportStatisticsAvgRespiratoryRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgRespiratoryRateValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_respiratory_rate_value;
      TextView tvSportStatisticsMaxRespiratoryRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxRespiratoryRateValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_min_respiratory_rate_value;
      TextView tvSportStatisticsMinRespiratoryRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMinRespiratoryRateValue == null) {
        break missingId;
      }

      // Only reached when all four lookups returned non-null, which is what lets every constructor
      // parameter be non-null.
      return new ViewCardSportRespiratoryBinding((LinearLayout) rootView, ivSportStatisticsRespiratoryRateAbout, tvSportStatisticsAvgRespiratoryRateValue, tvSportStatisticsMaxRespiratoryRateValue, tvSportStatisticsMinRespiratoryRateValue);
    }
    // Only a break gets here; the message carries the resource name of the missing id, not its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
