/*
 * Binds the heart-speed marker layout, giving typed access to its root ConstraintLayout and to
 * three TextViews for left data, right data and x-axis data. inflate builds the tree and passes it
 * to bind, and bind also accepts a tree inflated elsewhere, as long as all three ids are found
 * below the root. The private constructor is reached only through bind, after every lookup has
 * succeeded, so no field is ever null.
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

public final class ViewMarkerHeartSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView leftDataTextView;

  @NonNull
  public final TextView rightDataTextView;

  @NonNull
  public final TextView xAxisDataTextView;

  private ViewMarkerHeartSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView leftDataTextView, @NonNull TextView rightDataTextView,
      @NonNull TextView xAxisDataTextView) {
    this.rootView = rootView;
    this.leftDataTextView = leftDataTextView;
    this.rightDataTextView = rightDataTextView;
    this.xAxisDataTextView = xAxisDataTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkerHeartSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarkerHeartSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root itself when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_marker_heart_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarkerHeartSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw with id still set to the view that failed, e.g. R.id.rightDataTextView if only
    // that one is missing.
    missingId: {
      id = R.id.leftDataTextView;
      TextView leftDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftDataTextView == null) {
        break missingId;
      }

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

      // Casting the root itself means a tree whose root is not a ConstraintLayout throws
      // ClassCastException here even when all three children were found.
      return new ViewMarkerHeartSpeedBinding((ConstraintLayout) rootView, leftDataTextView,
          rightDataTextView, xAxisDataTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
