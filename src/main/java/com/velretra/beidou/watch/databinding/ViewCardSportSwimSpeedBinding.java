/*
 * Wraps the view_card_sport_swim_speed layout: a LinearLayout root holding one ImageView and two
 * TextViews. Both inflate overloads hand the inflated root to bind. bind finds the three children
 * by id in order and builds the binding only if none is missing. Otherwise it throws
 * NullPointerException naming the first missing id.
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
 * Holds the views of view_card_sport_swim_speed, found once in bind.
 */
public final class ViewCardSportSwimSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsSwimPaceAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgSwimPaceValue;

  @NonNull
  public final TextView tvSportStatisticsMaxSwimPaceValue;

  /**
   * Private, so instances exist only through bind, with all three views found.
   */
  private ViewCardSportSwimSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsSwimPaceAbout,
      @NonNull TextView tvSportStatisticsAvgSwimPaceValue,
      @NonNull TextView tvSportStatisticsMaxSwimPaceValue) {
    this.rootView = rootView;
    this.ivSportStatisticsSwimPaceAbout = ivSportStatisticsSwimPaceAbout;
    this.tvSportStatisticsAvgSwimPaceValue = tvSportStatisticsAvgSwimPaceValue;
    this.tvSportStatisticsMaxSwimPaceValue = tvSportStatisticsMaxSwimPaceValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportSwimSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and gets no layout params from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportSwimSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root and not parent. parent
    // only shapes layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_card_sport_swim_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportSwimSpeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_swim_pace_about;
      ImageView ivSportStatisticsSwimPaceAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsSwimPaceAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_swim_pace_value;
      TextView tvSportStatisticsAvgSwimPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgSwimPaceValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_swim_pace_value;
      TextView tvSportStatisticsMaxSwimPaceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxSwimPaceValue == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException here.
      return new ViewCardSportSwimSpeedBinding((LinearLayout) rootView, ivSportStatisticsSwimPaceAbout, tvSportStatisticsAvgSwimPaceValue, tvSportStatisticsMaxSwimPaceValue);
    }
    // id is the failed lookup. If the second find returns null, the message names
    // R.id.tv_sport_statistics_avg_swim_pace_value in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
