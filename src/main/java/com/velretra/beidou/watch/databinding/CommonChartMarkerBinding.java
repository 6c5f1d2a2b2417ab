/*
 * Binds the chart marker layout, a ConstraintLayout root holding a left, a right and an x-axis
 * text view. Inflation always goes through bind, which looks up each text view by id under the
 * root and fails with the name of the first one missing. The constructor only stores what bind
 * found, so every field is non-null once an instance exists.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class CommonChartMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftDataTextView;

  /**
   * This refers to the root itself, not a child; bind casts rootView into it.
   */
  @NonNull
  @SuppressWarnings("NullableProblems")
  public final ConstraintLayout markerRootView;

  @NonNull
  public final TextView rightDataTextView;

  @NonNull
  public final TextView xAxisDataTextView;

  private CommonChartMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftDataTextView, @NonNull ConstraintLayout markerRootView,
      @NonNull TextView rightDataTextView, @NonNull TextView xAxisDataTextView) {
    this.rootView = rootView;
    this.leftDataTextView = leftDataTextView;
    this.markerRootView = markerRootView;
    this.rightDataTextView = rightDataTextView;
    this.xAxisDataTextView = xAxisDataTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, so bind
    // receives the marker layout itself. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.common_chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonChartMarkerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break out of this block it still holds the id
    // whose view was not found.
    missingId: {
      id = R.id.leftDataTextView;
      TextView leftDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftDataTextView == null) {
        break missingId;
      }

      ConstraintLayout markerRootView = (ConstraintLayout) rootView;

      id = R.id.rightDataTextView;
      TextView rightDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightDataTextView == null) {
        break missingId;
      }

      id = R.id.xAxisDataTextView;
      TextView xAxisDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (xAxisDataTextView == null) {
        break missingId;
      }

      return new CommonChartMarkerBinding((ConstraintLayout) rootView, leftDataTextView,
          markerRootView, rightDataTextView, xAxisDataTextView);
    }
    // Turns the failing id into its resource name for the message. For example, a missing x-axis
    // view is reported by the resource name of R.id.xAxisDataTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
