/*
 * Wraps the view_card_sport_max_vo layout in a holder for its LinearLayout root, one ImageView and
 * one TextView. Each inflate overload delegates to bind, which resolves both ids under the root
 * and throws naming the first one missing. Otherwise bind returns an instance whose three fields
 * are set once.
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
 * Holds the views of view_card_sport_max_vo, found once in bind.
 */
public final class ViewCardSportMaxVoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStatisticsVoMaxAbout;

  @NonNull
  public final TextView tvSportStatisticsVoMaxValue;

  private ViewCardSportMaxVoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSportStatisticsVoMaxAbout,
      @NonNull TextView tvSportStatisticsVoMaxValue) {
    this.rootView = rootView;
    this.ivSportStatisticsVoMaxAbout = ivSportStatisticsVoMaxAbout;
    this.tvSportStatisticsVoMaxValue = tvSportStatisticsVoMaxValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardSportMaxVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardSportMaxVoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; it is attached below when attachToParent
    // is true, and must then be non-null.
    View root = inflater.inflate(R.layout.view_card_sport_max_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardSportMaxVoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The ImageView is checked first, so when both views are absent the exception names
      // iv_sport_statistics_vo_max_about.
      id = R.id.iv_sport_statistics_vo_max_about;
      ImageView ivSportStatisticsVoMaxAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStatisticsVoMaxAbout == null) {
        break missingId;
      }

      id = R.id.tv_sport_statistics_vo_max_value;
      TextView tvSportStatisticsVoMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStatisticsVoMaxValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ViewCardSportMaxVoBinding((LinearLayout) rootView, ivSportStatisticsVoMaxAbout, tvSportStatisticsVoMaxValue);
    }
    // When a break lands here, id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
