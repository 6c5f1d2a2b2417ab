/*
 * Binds view_card_sport_comprehensive_training. After inflation, bind fetches six required views
 * under the root, one LinearLayout and five TextViews, and the private constructor keeps them as
 * final public fields alongside the root. Instances come only from the static inflate or bind
 * methods, and getRoot supplies the view to place on screen.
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
 * Holds the views of view_card_sport_comprehensive_training, found once in bind.
 */
public final class ViewCardSportComprehensiveTrainingBinding implements ViewBinding {
  /**
   * The same object bind received, after its cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSportStatisticsDurationValue;

  @NonNull
  public final LinearLayout linearSportStatisticsGroupCount;

  @NonNull
  public final TextView tvSportStatisticsGroupCountTitle;

  @NonNull
  public final TextView tvSportStatisticsGroupCountValue;

  @NonNull
  public final TextView tvSportStatisticsGroupNumValue;

  @NonNull
  public final TextView tvSportStatisticsRestTimeValue;

  /**
   * Stores references only; the views remain part of the tree under rootView.
   */
  private ViewCardSportComprehensiveTrainingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSportStatisticsDurationValue,
      @NonNull LinearLayout linearSportStatisticsGroupCount,
      @NonNull TextView tvSportStatisticsGroupCountTitle,
      @NonNull TextView tvSportStatisticsGroupCountValue,
      @NonNull TextView tvSportStatisticsGroupNumValue,
      @NonNull TextView tvSportStatisticsRestTimeValue) {
    this.rootView = rootView;
    this.tvSportStatisticsDurationValue = tvSportStatisticsDurationValue;
    this.linearSportStatisticsGroupCount = linearSportStatisticsGroupCount;
    this.tvSportStatisticsGroupCountTitle = tvSportStatisticsGroupCountTitle;
    this.tvSportStatisticsGroupCountValue = tvSportStatisticsGroupCountValue;
    this.tvSportStatisticsGroupNumValue = tvSportStatisticsGroupNumValue;
    this.tvSportStatisticsRestTimeValue = tvSportStatisticsRestTimeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a detached card; the caller adds getRoot() to a parent itself.
   */
  @NonNull
  public static ViewCardSportComprehensiveTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportComprehensiveTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_card_sport_comprehensive_training, parent, false);
    // Attaching happens after inflation and before bind, so if bind throws, the root stays in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is the duration value, then the group count container with its title and value,
   * then group num and rest time. The first of these missing from the layout is the one reported.
   */
  @NonNull
  public static ViewCardSportComprehensiveTrainingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tv_sport_statistics_duration_value;
      TextView tvSportStatisticsDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsDurationValue == null) {
        break missingId;
      }

      id = R.id.linear_sport_statistics_group_count;
      LinearLayout linearSportStatisticsGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (linearSportStatisticsGroupCount == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_group_count_title;
      TextView tvSportStatisticsGroupCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsGroupCountTitle == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_group_count_value;
      TextView tvSportStatisticsGroupCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsGroupCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_group_num_value;
      TextView tvSportStatisticsGroupNumValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsGroupNumValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_rest_time_value;
      TextView tvSportStatisticsRestTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsRestTimeValue == null) {
        break missingId;
      }

      return new ViewCardSportComprehensiveTrainingBinding((LinearLayout) rootView, tvSportStatisticsDurationValue, linearSportStatisticsGroupCount, tvSportStatisticsGroupCountTitle, tvSportStatisticsGroupCountValue, tvSportStatisticsGroupNumValue, tvSportStatisticsRestTimeValue);
    }
    // Reached only by a break from the labeled block, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
