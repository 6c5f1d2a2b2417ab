/*
 * Binds the view_spc_new layout, a ConstraintLayout with a segment speed ProgressBar and four
 * segment text views. Both inflate overloads build the tree and delegate to bind. bind searches
 * for the five children in a fixed order, starting with the progress bar. It calls the private
 * constructor only when every lookup succeeds, so all public fields are non-null for the binding's
 * lifetime.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewSpcNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressSegmentSpeed;

  @NonNull
  public final TextView tvSegmentDis;

  @NonNull
  public final TextView tvSegmentIndex;

  @NonNull
  public final TextView tvSegmentTimeCost;

  @NonNull
  public final TextView tvTimeCostPerCircle;

  private ViewSpcNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressSegmentSpeed, @NonNull TextView tvSegmentDis,
      @NonNull TextView tvSegmentIndex, @NonNull TextView tvSegmentTimeCost,
      @NonNull TextView tvTimeCostPerCircle) {
    this.rootView = rootView;
    this.progressSegmentSpeed = progressSegmentSpeed;
    this.tvSegmentDis = tvSegmentDis;
    this.tvSegmentIndex = tvSegmentIndex;
    this.tvSegmentTimeCost = tvSegmentTimeCost;
    this.tvTimeCostPerCircle = tvTimeCostPerCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpcNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpcNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false lets it apply layout params for that
    // parent type; attaching is decided by the flag below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_spc_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpcNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is rewritten before each lookup. If the progress bar, distance and index views exist
      // but tv_segment_time_cost does not, id equals R.id.tv_segment_time_cost at the break, and
      // tv_time_cost_per_circle is not searched.
      id = R.id.progress_segment_speed;
      ProgressBar progressSegmentSpeed = ViewBindings.findChildViewById(rootView, id);
      if (progressSegmentSpeed == null) {
        break missingId;
      }

      id = R.id.tv_segment_dis;
      TextView tvSegmentDis = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentDis == null) {
        break missingId;
      }

      id = R.id.tv_segment_index;
      TextView tvSegmentIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentIndex == null) {
        break missingId;
      }

      id = R.id.tv_segment_time_cost;
      TextView tvSegmentTimeCost = ViewBindings.findChildViewById(rootView, id);
      if (tvSegmentTimeCost == null) {
        break missingId;
      }

      id = R.id.tv_time_cost_per_circle;
      TextView tvTimeCostPerCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCostPerCircle == null) {
        break missingId;
      }

      // Reached only with all five views found; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewSpcNewBinding((ConstraintLayout) rootView, progressSegmentSpeed, tvSegmentDis,
          tvSegmentIndex, tvSegmentTimeCost, tvTimeCostPerCircle);
    }
    // The resource name is taken from whichever id was assigned last before the break, which is
    // the id of the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
