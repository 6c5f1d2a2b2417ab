/*
 * Wraps the heart-rate marker layout, whose root ConstraintLayout is also its only bound view.
 * Both inflate paths create the view tree and hand it to bind, which checks the root for null and
 * casts it. The resulting object holds that same root under two fields.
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

/**
 * 心率曲线marker
 */
public final class CommonChartHrMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. The layout's root carries this id, so bind casts the root
   * into it instead of looking it up.
   */
  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ConstraintLayout markerRootView;

  private CommonChartHrMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout markerRootView) {
    this.rootView = rootView;
    this.markerRootView = markerRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChartHrMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChartHrMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_chart_hr_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChartHrMarkerBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what turns a null root into an exception that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout markerRootView = (ConstraintLayout) rootView;

    return new CommonChartHrMarkerBinding((ConstraintLayout) rootView, markerRootView);
  }
}
