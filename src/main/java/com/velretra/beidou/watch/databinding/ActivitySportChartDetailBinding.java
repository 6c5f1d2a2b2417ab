/*
 * Binds the views of the activity_sport_chart_detail layout to typed fields, so callers can reach
 * the chart, header and text views without repeated lookups. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each child by id in a fixed order, and either
 * builds the binding or throws on the first view it cannot find. The header child is wrapped in
 * its own ViewPageHeaderBinding, so its inner views are reached through that nested binding.
 * getRoot returns the ConstraintLayout that bind received.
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

import com.github.mikephil.charting.charts.LineChart;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySportChartDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageFirstTextView;

  @NonNull
  public final TextView averageSecondTextView;

  @NonNull
  public final TextView bestFirstTextView;

  @NonNull
  public final TextView bestSecondTextView;

  /**
   * Nested binding for the included header layout, built in bind from the child view whose id is
   * header.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LineChart lineChartDetailView;

  @NonNull
  public final TextView subUnitTextView;

  @NonNull
  public final TextView unitTextView;

  private ActivitySportChartDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageFirstTextView, @NonNull TextView averageSecondTextView,
      @NonNull TextView bestFirstTextView, @NonNull TextView bestSecondTextView,
      @NonNull ViewPageHeaderBinding header, @NonNull LineChart lineChartDetailView,
      @NonNull TextView subUnitTextView, @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.averageFirstTextView = averageFirstTextView;
    this.averageSecondTextView = averageSecondTextView;
    this.bestFirstTextView = bestFirstTextView;
    this.bestSecondTextView = bestSecondTextView;
    this.header = header;
    this.lineChartDetailView = lineChartDetailView;
    this.subUnitTextView = subUnitTextView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportChartDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the new root is attached nowhere, so the caller must place getRoot() into
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportChartDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that inflate returns the layout's own root
    // rather than the parent; attaching is then done separately by addView.
    View root = inflater.inflate(R.layout.activity_sport_chart_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportChartDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Each null check breaks out of this labeled block with id still holding the id of the failed
    // lookup; reaching the return means all eight views were found.
    missingId: {
      id = R.id.averageFirstTextView;
      TextView averageFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageFirstTextView == null) {
        break missingId;
      }

      id = R.id.averageSecondTextView;
      TextView averageSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (averageSecondTextView == null) {
        break missingId;
      }

      id = R.id.bestFirstTextView;
      TextView bestFirstTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestFirstTextView == null) {
        break missingId;
      }

      id = R.id.bestSecondTextView;
      TextView bestSecondTextView = ViewBindings.findChildViewById(rootView, id);
      if (bestSecondTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header lookup yields only the included layout's root, and ViewPageHeaderBinding.bind
      // resolves the views inside it.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.lineChartDetailView;
      LineChart lineChartDetailView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartDetailView == null) {
        break missingId;
      }

      id = R.id.subUnitTextView;
      TextView subUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (subUnitTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // The cast expects the view passed to bind to be a ConstraintLayout; a root of another type
      // fails here with ClassCastException.
      return new ActivitySportChartDetailBinding((ConstraintLayout) rootView, averageFirstTextView,
          averageSecondTextView, bestFirstTextView, bestSecondTextView, binding_header,
          lineChartDetailView, subUnitTextView, unitTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, so a missing unit label produces a name ending in id/unitTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
