/*
 * Binds R.layout.activity_sport_triathlon_detail, which has no views referenced by ID, so the
 * binding holds only its ConstraintLayout root. bind checks for null and casts the root.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velretra.beidou.watch.R;

public final class ActivitySportTriathlonDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySportTriathlonDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportTriathlonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTriathlonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_triathlon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no child lookups; it only rejects a null root and requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActivitySportTriathlonDetailBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly with a NullPointerException named rootView, rather than
    // leaving the cast to pass null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySportTriathlonDetailBinding((ConstraintLayout) rootView);
  }
}
