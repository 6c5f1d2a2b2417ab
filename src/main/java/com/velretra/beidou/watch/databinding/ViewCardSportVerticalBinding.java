/*
 * Wraps the view_card_sport_vertical layout: a LinearLayout root with one ImageView and two
 * TextViews. Both inflate overloads pass the inflated root to bind. bind resolves the three ids in
 * order and builds the binding only when all are present. Otherwise it throws NullPointerException
 * naming the first missing id.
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
 * Holds the views of view_card_sport_vertical, found once in bind.
 */
public final class ViewCardSportVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsVerticalAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgVerticalValue;

  @NonNull
  public final TextView tvSportStatisticsMaxVerticalValue;

  /**
   * Private, so only bind creates instances, each with all three views present.
   */
  private ViewCardSportVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsVerticalAbout,
      @NonNull TextView tvSportStatisticsAvgVerticalValue,
      @NonNull TextView tvSportStatisticsMaxVerticalValue) {
    this.rootView = rootView;
    this.ivSportStatisticsVerticalAbout = ivSportStatisticsVerticalAbout;
    this.tvSportStatisticsAvgVerticalValue = tvSportStatisticsAvgVerticalValue;
    this.tvSportStatisticsMaxVerticalValue = tvSportStatisticsMaxVerticalValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back detached, and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is the layout root, not parent. parent only
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.view_card_sport_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportVerticalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_vertical_about;
      ImageView ivSportStatisticsVerticalAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsVerticalAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_vertical_value;
      TextView tvSportStatisticsAvgVerticalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgVerticalValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_vertical_value;
      TextView tvSportStatisticsMaxVerticalValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxVerticalValue == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ViewCardSportVerticalBinding((LinearLayout) rootView, ivSportStatisticsVerticalAbout, tvSportStatisticsAvgVerticalValue, tvSportStatisticsMaxVerticalValue);
    }
    // id is the lookup that broke out. If the third find fails, the message names
    // R.id.tv_sport_statistics_max_vertical_value in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
