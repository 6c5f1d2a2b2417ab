/*
 * Binds view_card_sport_comprehensive_triathlon, a card with four required TextViews under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which finds the four
 * views by id and builds the instance; if one is missing, bind throws instead of returning.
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
 * Holds the views of view_card_sport_comprehensive_triathlon, found once in bind.
 */
public final class ViewCardSportComprehensiveTriathlonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsDurationValue;

  @NonNull
  public final TextView tvSportStatisticsFirstSwitchTimeValue;

  @NonNull
  public final TextView tvSportStatisticsSecondSwitchTimeValue;

  @NonNull
  public final TextView tvSportStatisticsTotalDistanceValue;

  /**
   * Private, so every instance passes through bind's lookups first.
   */
  private ViewCardSportComprehensiveTriathlonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsDurationValue,
      @NonNull TextView tvSportStatisticsFirstSwitchTimeValue,
      @NonNull TextView tvSportStatisticsSecondSwitchTimeValue,
      @NonNull TextView tvSportStatisticsTotalDistanceValue) {
    this.rootView = rootView;
    this.tvSportStatisticsDurationValue = tvSportStatisticsDurationValue;
    this.tvSportStatisticsFirstSwitchTimeValue = tvSportStatisticsFirstSwitchTimeValue;
    this.tvSportStatisticsSecondSwitchTimeValue = tvSportStatisticsSecondSwitchTimeValue;
    this.tvSportStatisticsTotalDistanceValue = tvSportStatisticsTotalDistanceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns an unattached root.
   */
  @NonNull
  public static ViewCardSportComprehensiveTriathlonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, since parent.addView is then called
   * directly.
   */
  @NonNull
  public static ViewCardSportComprehensiveTriathlonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_sport_comprehensive_triathlon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both switch time views are absent, id is left at
   * tv_sport_statistics_first_switch_time_value: the break happens at the second lookup, and the
   * third never runs.
   */
  @NonNull
  public static ViewCardSportComprehensiveTriathlonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_sport_statistics_duration_value;
      TextView tvSportStatisticsDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_first_switch_time_value;
      TextView tvSportStatisticsFirstSwitchTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsFirstSwitchTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_second_switch_time_value;
      TextView tvSportStatisticsSecondSwitchTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsSecondSwitchTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_total_distance_value;
      TextView tvSportStatisticsTotalDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsTotalDistanceValue == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewCardSportComprehensiveTriathlonBinding((LinearLayout) rootView, tvSportStatisticsDurationValue, tvSportStatisticsFirstSwitchTimeValue, tvSportStatisticsSecondSwitchTimeValue, tvSportStatisticsTotalDistanceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
