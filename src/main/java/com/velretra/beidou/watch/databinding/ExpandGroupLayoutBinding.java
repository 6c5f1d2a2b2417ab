/*
 * Wraps the expand_group_layout tree in a holder for its ConstraintLayout root and two TextViews.
 * Inflating and binding share one path: inflate builds the tree without attaching it and adds it
 * to parent if asked. It then hands the tree to bind, which resolves both ids in order and builds
 * the holder only if both resolve.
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

public final class ExpandGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weekDateRangeTextView;

  @NonNull
  public final TextView weekIndexNameTextView;

  private ExpandGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weekDateRangeTextView, @NonNull TextView weekIndexNameTextView) {
    this.rootView = rootView;
    this.weekDateRangeTextView = weekDateRangeTextView;
    this.weekIndexNameTextView = weekIndexNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. parent still shapes the layout parameters,
    // and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.expand_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandGroupLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // If weekDateRangeTextView is absent, the break leaves id at its id and weekIndexNameTextView
    // is never searched. So only the first missing view is reported.
    missingId: {
      id = R.id.weekDateRangeTextView;
      TextView weekDateRangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekDateRangeTextView == null) {
        break missingId;
      }

      id = R.id.weekIndexNameTextView;
      TextView weekIndexNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (weekIndexNameTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ExpandGroupLayoutBinding((ConstraintLayout) rootView, weekDateRangeTextView,
          weekIndexNameTextView);
    }
    // The resource name, in package:type/entry form, names the view whose lookup broke the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
