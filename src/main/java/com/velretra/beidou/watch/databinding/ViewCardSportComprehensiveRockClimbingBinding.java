/*
 * Binds view_card_sport_comprehensive_rock_climbing. inflate creates the view tree, bind finds
 * seven required descendants by id, and the constructor stores them in final public fields next to
 * the private root. Callers reach the views through these fields and the root through getRoot;
 * getRoot is what goes into a container when inflate was not asked to attach it. A missing view
 * stops construction with an exception, so no instance exists with a null field.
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
 * Holds the views of view_card_sport_comprehensive_rock_climbing, found once in bind.
 */
public final class ViewCardSportComprehensiveRockClimbingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as LinearLayout because bind casts
   * the given root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsLineCountTitle;

  @NonNull
  public final TextView tvSportStatisticsLineCountValue;

  @NonNull
  public final TextView tvSportStatisticsMaxDifficultyValue;

  @NonNull
  public final TextView tvSportStatisticsRockClimbingDurationValue;

  @NonNull
  public final TextView tvSportStatisticsRockClimbingRestDurationValue;

  /**
   * The only container among the public fields; every other one refers to a TextView.
   */
  @NonNull
  public final LinearLayout linearSportStatisticsTotalFall;

  @NonNull
  public final TextView tvSportStatisticsTotalFallValue;

  /**
   * Receives views that bind has already null-checked; no check is repeated here.
   */
  private ViewCardSportComprehensiveRockClimbingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsLineCountTitle,
      @NonNull TextView tvSportStatisticsLineCountValue,
      @NonNull TextView tvSportStatisticsMaxDifficultyValue,
      @NonNull TextView tvSportStatisticsRockClimbingDurationValue,
      @NonNull TextView tvSportStatisticsRockClimbingRestDurationValue,
      @NonNull LinearLayout linearSportStatisticsTotalFall,
      @NonNull TextView tvSportStatisticsTotalFallValue) {
    this.rootView = rootView;
    this.tvSportStatisticsLineCountTitle = tvSportStatisticsLineCountTitle;
    this.tvSportStatisticsLineCountValue = tvSportStatisticsLineCountValue;
    this.tvSportStatisticsMaxDifficultyValue = tvSportStatisticsMaxDifficultyValue;
    this.tvSportStatisticsRockClimbingDurationValue = tvSportStatisticsRockClimbingDurationValue;
    this.tvSportStatisticsRockClimbingRestDurationValue = tvSportStatisticsRockClimbingRestDurationValue;
    this.linearSportStatisticsTotalFall = linearSportStatisticsTotalFall;
    this.tvSportStatisticsTotalFallValue = tvSportStatisticsTotalFallValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). It returns a detached root with no parent layout
   * params, and the caller attaches getRoot() later.
   */
  @NonNull
  public static ViewCardSportComprehensiveRockClimbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportComprehensiveRockClimbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. The inflater then returns
    // the layout's own root rather than parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.view_card_sport_comprehensive_rock_climbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before searching, so at a break id holds the id that failed. For
   * example, if only tv_sport_statistics_max_difficulty_value is absent, the first two lookups
   * succeed, the third breaks out, and the message names that entry.
   */
  @NonNull
  public static ViewCardSportComprehensiveRockClimbingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_sport_statistics_line_count_title;
      TextView tvSportStatisticsLineCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsLineCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_line_count_value;
      TextView tvSportStatisticsLineCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsLineCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_difficulty_value;
      TextView tvSportStatisticsMaxDifficultyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxDifficultyValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_rock_climbing_duration_value;
      TextView tvSportStatisticsRockClimbingDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsRockClimbingDurationValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_rock_climbing_rest_duration_value;
      TextView tvSportStatisticsRockClimbingRestDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsRockClimbingRestDurationValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_total_fall;
      LinearLayout linearSportStatisticsTotalFall = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsTotalFall == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_total_fall_value;
      TextView tvSportStatisticsTotalFallValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsTotalFallValue == null) {
        break missingId;
      }

      // The cast is not checked earlier, so a root that is not a LinearLayout passes every lookup
      // and fails only here.
      return new ViewCardSportComprehensiveRockClimbingBinding((LinearLayout) rootView, tvSportStatisticsLineCountTitle, tvSportStatisticsLineCountValue, tvSportStatisticsMaxDifficultyValue, tvSportStatisticsRockClimbingDurationValue, tvSportStatisticsRockClimbingRestDurationValue, linearSportStatisticsTotalFall, tvSportStatisticsTotalFallValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
