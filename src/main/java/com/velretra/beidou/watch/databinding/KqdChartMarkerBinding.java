/*
 * Binds the kqd_chart_marker layout: a LinearLayout root holding the unit, value and x-axis text
 * views. inflate creates the tree without attaching, adds it to the parent if asked, then calls
 * bind. bind takes the root itself as markerRootView and looks up the three texts by id. It builds
 * the binding only when each text exists, so rootView and markerRootView end up as the same
 * LinearLayout.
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

public final class KqdChartMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView: bind takes it from the root rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout markerRootView;

  @NonNull
  public final TextView markerUnitTextView;

  @NonNull
  public final TextView markerValueTextView;

  @NonNull
  public final TextView xAxisDataTextView;

  private KqdChartMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout markerRootView, @NonNull TextView markerUnitTextView,
      @NonNull TextView markerValueTextView, @NonNull TextView xAxisDataTextView) {
    this.rootView = rootView;
    this.markerRootView = markerRootView;
    this.markerUnitTextView = markerUnitTextView;
    this.markerValueTextView = markerValueTextView;
    this.xAxisDataTextView = xAxisDataTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KqdChartMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KqdChartMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the marker's own LinearLayout, which bind casts and
    // searches. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.kqd_chart_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KqdChartMarkerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The root's own id is never looked up, so it can never be the id reported as missing. This
      // cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once.
      LinearLayout markerRootView = (LinearLayout) rootView;

      // The texts are resolved in the order unit, value, x-axis, and the first absent one is
      // reported.
      id = R.id.markerUnitTextView;
      TextView markerUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerUnitTextView == null) {
        break missingId;
      }

      id = R.id.markerValueTextView;
      TextView markerValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (markerValueTextView == null) {
        break missingId;
      }

      id = R.id.xAxisDataTextView;
      TextView xAxisDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (xAxisDataTextView == null) {
        break missingId;
      }

      // The same root is passed twice, once as the binding's root and once as markerRootView.
      return new KqdChartMarkerBinding((LinearLayout) rootView, markerRootView, markerUnitTextView,
          markerValueTextView, xAxisDataTextView);
    }
    // With only xAxisDataTextView absent, for example, id equals R.id.xAxisDataTextView and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
