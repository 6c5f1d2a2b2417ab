/*
 * Binds view_card_sport_frequency, a LinearLayout root with one ImageView and two TextViews.
 * inflate creates the tree, and bind finds the three views, failing on the first one missing.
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
 * Holds the views of view_card_sport_frequency, found once in bind.
 */
public final class ViewCardSportFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsFrequencyAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgFrequencyValue;

  @NonNull
  public final TextView tvSportStatisticsMaxFrequencyValue;

  /**
   * Keeps the three views and the root given by bind.
   */
  private ViewCardSportFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsFrequencyAbout,
      @NonNull TextView tvSportStatisticsAvgFrequencyValue,
      @NonNull TextView tvSportStatisticsMaxFrequencyValue) {
    this.rootView = rootView;
    this.ivSportStatisticsFrequencyAbout = ivSportStatisticsFrequencyAbout;
    this.tvSportStatisticsAvgFrequencyValue = tvSportStatisticsAvgFrequencyValue;
    this.tvSportStatisticsMaxFrequencyValue = tvSportStatisticsMaxFrequencyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller attaches getRoot().
   */
  @NonNull
  public static ViewCardSportFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent decides that below.
    View root = inflater.inflate(R.layout.view_card_sport_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups in order: the ImageView, then the average and maximum value TextViews.
   */
  @NonNull
  public static ViewCardSportFrequencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_frequency_about;
      ImageView ivSportStatisticsFrequencyAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsFrequencyAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_frequency_value;
      TextView tvSportStatisticsAvgFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_frequency_value;
      TextView tvSportStatisticsMaxFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxFrequencyValue == null) {
        break missingId;
      }

      return new ViewCardSportFrequencyBinding((LinearLayout) rootView, ivSportStatisticsFrequencyAbout, tvSportStatisticsAvgFrequencyValue, tvSportStatisticsMaxFrequencyValue);
    }
    // Only reached after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
