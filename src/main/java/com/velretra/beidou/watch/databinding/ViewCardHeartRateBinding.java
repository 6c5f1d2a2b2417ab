/*
 * Wraps an inflated heart-rate card whose root is a ConstraintLayout and exposes its chart and
 * value bar as typed, non-null fields. Callers either use an inflate overload, which always ends
 * in bind, or pass an already inflated root straight to bind. bind resolves both children by id
 * and either builds the holder or throws, naming the first view it could not find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.HeartRateProgressBarWidthNumber;

public final class ViewCardHeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart hearRateLineChart;

  @NonNull
  public final HeartRateProgressBarWidthNumber heartRateValueBar;

  private ViewCardHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChart hearRateLineChart, @NonNull HeartRateProgressBarWidthNumber heartRateValueBar) {
    this.rootView = rootView;
    this.hearRateLineChart = hearRateLineChart;
    this.heartRateValueBar = heartRateValueBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, but attachment is always
    // false here; the explicit addView below does the attaching, so a true flag with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.view_card_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardHeartRateBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hearRateLineChart;
      LineChart hearRateLineChart = ViewBindings.findChildViewById(rootView, id);
      if (hearRateLineChart == null) {
        break missingId;
      }

      id = R.id.heartRateValueBar;
      HeartRateProgressBarWidthNumber heartRateValueBar = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValueBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type fails with a
      // ClassCastException.
      return new ViewCardHeartRateBinding((ConstraintLayout) rootView, hearRateLineChart,
          heartRateValueBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
