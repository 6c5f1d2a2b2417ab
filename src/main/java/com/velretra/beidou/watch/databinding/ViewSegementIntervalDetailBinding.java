/*
 * Binds the view_segement_interval_detail layout, a LinearLayout root holding five text views. The
 * two inflate overloads produce the tree and delegate to bind. bind resolves each text view by id
 * in a fixed order and builds the binding only when all five are found, so every public field is
 * non-null afterward. bind can also wrap a tree inflated by other means, provided it contains all
 * five ids and its root is a LinearLayout.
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

public final class ViewSegementIntervalDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSegmentIntervalDis;

  @NonNull
  public final TextView tvSegmentIntervalIndex;

  @NonNull
  public final TextView tvSegmentIntervalStage;

  @NonNull
  public final TextView tvSegmentIntervalTimeCost;

  @NonNull
  public final TextView tvTimeCostPerSegmentInterval;

  private ViewSegementIntervalDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSegmentIntervalDis, @NonNull TextView tvSegmentIntervalIndex,
      @NonNull TextView tvSegmentIntervalStage, @NonNull TextView tvSegmentIntervalTimeCost,
      @NonNull TextView tvTimeCostPerSegmentInterval) {
    this.rootView = rootView;
    this.tvSegmentIntervalDis = tvSegmentIntervalDis;
    this.tvSegmentIntervalIndex = tvSegmentIntervalIndex;
    this.tvSegmentIntervalStage = tvSegmentIntervalStage;
    this.tvSegmentIntervalTimeCost = tvSegmentIntervalTimeCost;
    this.tvTimeCostPerSegmentInterval = tvTimeCostPerSegmentInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegementIntervalDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegementIntervalDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for that parent,
    // while the actual add waits on attachToParent below, so the view is never added twice.
    View root = inflater.inflate(R.layout.view_segement_interval_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegementIntervalDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before each of the five lookups. If tv_segment_interval_dis is missing,
      // the very first break fires with id still equal to R.id.tv_segment_interval_dis, and the
      // other four views are never searched.
      id = R.id.tv_segment_interval_dis;
      TextView tvSegmentIntervalDis = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentIntervalDis == null) {
        break missingId;
      }

      id = R.id.tv_segment_interval_index;
      TextView tvSegmentIntervalIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentIntervalIndex == null) {
        break missingId;
      }

      id = R.id.tv_segment_interval_stage;
      TextView tvSegmentIntervalStage = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentIntervalStage == null) {
        break missingId;
      }

      id = R.id.tv_segment_interval_time_cost;
      TextView tvSegmentIntervalTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentIntervalTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_time_cost_per_segment_interval;
      TextView tvTimeCostPerSegmentInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCostPerSegmentInterval == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast throws ClassCastException when the
      // root is not a LinearLayout.
      return new ViewSegementIntervalDetailBinding((LinearLayout) rootView, tvSegmentIntervalDis,
          tvSegmentIntervalIndex, tvSegmentIntervalStage, tvSegmentIntervalTimeCost,
          tvTimeCostPerSegmentInterval);
    }
    // id still holds the last value assigned before the break, so the resource name looked up here
    // is that of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
