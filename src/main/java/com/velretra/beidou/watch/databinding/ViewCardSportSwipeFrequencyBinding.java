/*
 * Gives typed access to the view_card_sport_swipe_frequency layout: a LinearLayout root with one
 * ImageView and two TextViews. The inflate overloads build the view tree and pass its root to
 * bind, which can also take a view inflated elsewhere. bind resolves the three ids in order and
 * only then calls the private constructor. The first id it cannot find ends the lookups with a
 * NullPointerException naming it.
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
 * Holds the views of view_card_sport_swipe_frequency, found once in bind.
 */
public final class ViewCardSportSwipeFrequencyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsStrokeFrequencyAbout;

  @NonNull
  public final TextView tvSportStatisticsAvgStrokeFrequencyValue;

  @NonNull
  public final TextView tvSportStatisticsMaxStrokeFrequencyValue;

  /**
   * Private, so bind is the only caller, and it calls only once every view is found.
   */
  private ViewCardSportSwipeFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsStrokeFrequencyAbout,
      @NonNull TextView tvSportStatisticsAvgStrokeFrequencyValue,
      @NonNull TextView tvSportStatisticsMaxStrokeFrequencyValue) {
    this.rootView = rootView;
    this.ivSportStatisticsStrokeFrequencyAbout = ivSportStatisticsStrokeFrequencyAbout;
    this.tvSportStatisticsAvgStrokeFrequencyValue = tvSportStatisticsAvgStrokeFrequencyValue;
    this.tvSportStatisticsMaxStrokeFrequencyValue = tvSportStatisticsMaxStrokeFrequencyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportSwipeFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached, and its layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportSwipeFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the inflater returns the layout root, not parent. Attaching is
    // done by addView only when asked, and then parent must be non-null or a NullPointerException
    // follows.
    View root = inflater.inflate(R.layout.view_card_sport_swipe_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportSwipeFrequencyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.iv_sport_statistics_stroke_frequency_about;
      ImageView ivSportStatisticsStrokeFrequencyAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsStrokeFrequencyAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_avg_stroke_frequency_value;
      TextView tvSportStatisticsAvgStrokeFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsAvgStrokeFrequencyValue == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_max_stroke_frequency_value;
      TextView tvSportStatisticsMaxStrokeFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsMaxStrokeFrequencyValue == null) {
        break missingId;
      }

      // Casts to LinearLayout; a layout with another root type throws ClassCastException.
      return new ViewCardSportSwipeFrequencyBinding((LinearLayout) rootView, ivSportStatisticsStrokeFrequencyAbout, tvSportStatisticsAvgStrokeFrequencyValue, tvSportStatisticsMaxStrokeFrequencyValue);
    }
    // id holds the lookup that failed. If the third find fails, the message names
    // R.id.tv_sport_statistics_max_stroke_frequency_value in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
