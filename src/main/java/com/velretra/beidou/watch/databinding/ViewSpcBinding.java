/*
 * Binds the view_spc layout, a ConstraintLayout holding an index label, a speed ProgressBar and
 * two time text views. Either inflate overload builds the tree and passes it to bind. bind finds
 * the four children by id, in field order, and calls the private constructor only when all are
 * present. Every field in a returned binding therefore refers to a live view in that tree.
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

public final class ViewSpcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexTextView;

  @NonNull
  public final ProgressBar speedProgressBar;

  @NonNull
  public final TextView timeCostInTotalTextView;

  @NonNull
  public final TextView timeCostPerCircleTextView;

  private ViewSpcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexTextView,
      @NonNull ProgressBar speedProgressBar, @NonNull TextView timeCostInTotalTextView,
      @NonNull TextView timeCostPerCircleTextView) {
    this.rootView = rootView;
    this.indexTextView = indexTextView;
    this.speedProgressBar = speedProgressBar;
    this.timeCostInTotalTextView = timeCostInTotalTextView;
    this.timeCostPerCircleTextView = timeCostPerCircleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params fitted to that
    // parent; the add below runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.view_spc, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // R.id.indexTextView is a single constant shared by every layout that declares that id name,
      // so ViewSpcLastBinding looks up this same value.
      id = R.id.indexTextView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }

      id = R.id.speedProgressBar;
      // The ProgressBar is the second lookup. If the index label exists but this bar is absent, id
      // is left at R.id.speedProgressBar and the two time views are never searched.
      ProgressBar speedProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (speedProgressBar == null) {
        break missingId;
      }

      id = R.id.timeCostInTotalTextView;
      TextView timeCostInTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeCostInTotalTextView == null) {
        break missingId;
      }

      id = R.id.timeCostPerCircleTextView;
      TextView timeCostPerCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeCostPerCircleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ViewSpcBinding((ConstraintLayout) rootView, indexTextView, speedProgressBar,
          timeCostInTotalTextView, timeCostPerCircleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
