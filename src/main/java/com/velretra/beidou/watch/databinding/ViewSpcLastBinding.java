/*
 * Binds the view_spc_last layout, a ConstraintLayout with three text views: an index label, a
 * last-circle label and a total time label. The inflate overloads build the tree and hand it to
 * bind. bind resolves the three children by id and constructs the binding only when all are found,
 * so none of the public fields can be null.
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

public final class ViewSpcLastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView indexTextView;

  @NonNull
  public final TextView lastCircleTextView;

  @NonNull
  public final TextView timeCostInTotalTextView;

  private ViewSpcLastBinding(@NonNull ConstraintLayout rootView, @NonNull TextView indexTextView,
      @NonNull TextView lastCircleTextView, @NonNull TextView timeCostInTotalTextView) {
    this.rootView = rootView;
    this.indexTextView = indexTextView;
    this.lastCircleTextView = lastCircleTextView;
    this.timeCostInTotalTextView = timeCostInTotalTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpcLastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpcLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params here; whether the root is added to it
    // depends on attachToParent below.
    View root = inflater.inflate(R.layout.view_spc_last, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpcLastBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.indexTextView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }

      // When the index label is found but lastCircleTextView is not, id holds
      // R.id.lastCircleTextView at the break, and the total time view is never looked up.
      id = R.id.lastCircleTextView;
      TextView lastCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastCircleTextView == null) {
        break missingId;
      }

      // Uses the same R.id.timeCostInTotalTextView constant as ViewSpcBinding, because one id name
      // maps to one value across layouts.
      id = R.id.timeCostInTotalTextView;
      TextView timeCostInTotalTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeCostInTotalTextView == null) {
        break missingId;
      }

      // After the three successful lookups, the root is cast to ConstraintLayout, and any other
      // root type throws ClassCastException.
      return new ViewSpcLastBinding((ConstraintLayout) rootView, indexTextView, lastCircleTextView,
          timeCostInTotalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
