/*
 * Binds the view_card_sport_step layout: a LinearLayout root with one ImageView and four
 * TextViews, exposed as final fields. Either inflate overload builds the views from the layout
 * resource and hands the root to bind. bind finds each child by id in a fixed order, then calls
 * the private constructor. Lookups stop at the first id that is not found, with a
 * NullPointerException naming it, so every binding carries all five views.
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
 * Holds the views of view_card_sport_step, found once in bind.
 */
public final class ViewCardSportStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsStepAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgStepSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsAvgStepWidthValue;

  @NonNull
  public final TextView tvSportStatisticsMaxStepSpeedValue;

  @NonNull
  public final TextView tvSportStatisticsStepsValue;

  /**
   * Private, so bind is the only caller and each field is non-null by the time it is stored.
   */
  private ViewCardSportStepBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsStepAbout,
      @NonNull TextView tvSportStatisticsAvgStepSpeedValue,
      @NonNull TextView tvSportStatisticsAvgStepWidthValue,
      @NonNull TextView tvSportStatisticsMaxStepSpeedValue,
      @NonNull TextView tvSportStatisticsStepsValue) {
    this.rootView = rootView;
    this.ivSportStatisticsStepAbout = ivSportStatisticsStepAbout;
    this.tvSportStatisticsAvgStepSpeedValue = tvSportStatisticsAvgStepSpeedValue;
    this.tvSportStatisticsAvgStepWidthValue = tvSportStatisticsAvgStepWidthValue;
    this.tvSportStatisticsMaxStepSpeedValue = tvSportStatisticsMaxStepSpeedValue;
    this.tvSportStatisticsStepsValue = tvSportStatisticsStepsValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is returned detached, and its layout_ attributes
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root itself, which bind
    // expects. parent is used only for layout params, and addView attaches afterwards. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_card_sport_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportStepBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_step_about;
      ImageView ivSportStatisticsStepAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsStepAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_step_speed_value;
      TextView tvSportStatisticsAvgStepSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgStepSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_step_width_value;
      TextView tvSportStatisticsAvgStepWidthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgStepWidthValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_step_speed_value;
      TextView tvSportStatisticsMaxStepSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxStepSpeedValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_steps_value;
      TextView tvSportStatisticsStepsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsStepsValue == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose root is another type throws
      // ClassCastException here.
      return new ViewCardSportStepBinding((LinearLayout) rootView, ivSportStatisticsStepAbout, tvSportStatisticsAvgStepSpeedValue, tvSportStatisticsAvgStepWidthValue, tvSportStatisticsMaxStepSpeedValue, tvSportStatisticsStepsValue);
    }
    // id is the last lookup tried. For example, if only the fifth find fails, id is
    // R.id.tv_sport_statistics_steps_value, and its resource name in package:id/entry form ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
