/*
 * Binds the item_heart_rate_range layout, a ConstraintLayout holding a bottom separator and left
 * value, right value and unit texts, to typed fields. Each inflate overload creates the view and
 * passes it to bind. bind looks up the four children by id in declaration order and either
 * constructs the binding or throws, naming the first child it could not find.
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

public final class ItemHeartRateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any widget class with the id bottomSeparatorView satisfies the
   * lookup without a cast failure.
   */
  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final TextView leftValueTextView;

  @NonNull
  public final TextView rightValueTextView;

  @NonNull
  public final TextView unitTextView;

  /**
   * Called only from bind with non-null views. The three TextView parameters are positional, so
   * their order must match the call in bind or the left and right values would be swapped
   * silently.
   */
  private ItemHeartRateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparatorView, @NonNull TextView leftValueTextView,
      @NonNull TextView rightValueTextView, @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.leftValueTextView = leftValueTextView;
    this.rightValueTextView = rightValueTextView;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartRateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done below, so the returned view is
    // always the item root that bind expects.
    View root = inflater.inflate(R.layout.item_heart_rate_range, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartRateRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // For example, if unitTextView is missing, the first three lookups succeed, id ends as
    // R.id.unitTextView, and the thrown message names that resource.
    missingId: {
      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.leftValueTextView;
      TextView leftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftValueTextView == null) {
        break missingId;
      }

      id = R.id.rightValueTextView;
      TextView rightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightValueTextView == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ItemHeartRateRangeBinding((ConstraintLayout) rootView, bottomSeparatorView,
          leftValueTextView, rightValueTextView, unitTextView);
    }
    // Resolves the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
