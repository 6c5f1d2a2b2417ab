/*
 * Wraps the expand_child_layout tree in a holder for its ConstraintLayout root and three
 * TextViews. Both inflate overloads create the tree and pass it to bind. bind also serves trees
 * built elsewhere: it searches the ids in a fixed order and builds the holder only when every one
 * is found.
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

public final class ExpandChildLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayDateTextView;

  @NonNull
  public final TextView dayInWeekTextView;

  @NonNull
  public final TextView dayPlanTargetTextView;

  private ExpandChildLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayDateTextView, @NonNull TextView dayInWeekTextView,
      @NonNull TextView dayPlanTargetTextView) {
    this.rootView = rootView;
    this.dayDateTextView = dayDateTextView;
    this.dayInWeekTextView = dayInWeekTextView;
    this.dayPlanTargetTextView = dayPlanTargetTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only lends layout parameters. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.expand_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandChildLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The block is left on the first id that has no view, so later ids are never searched. For
    // example, a missing dayInWeekTextView leaves id at that id, and dayPlanTargetTextView is
    // never looked up.
    missingId: {
      id = R.id.dayDateTextView;
      TextView dayDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayDateTextView == null) {
        break missingId;
      }

      id = R.id.dayInWeekTextView;
      TextView dayInWeekTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayInWeekTextView == null) {
        break missingId;
      }

      id = R.id.dayPlanTargetTextView;
      TextView dayPlanTargetTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayPlanTargetTextView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root. Any other root type throws ClassCastException
      // here, after all the lookups have passed.
      return new ExpandChildLayoutBinding((ConstraintLayout) rootView, dayDateTextView,
          dayInWeekTextView, dayPlanTargetTextView);
    }
    // getResourceName returns the package:type/entry form, so the message ends in, for example,
    // id/dayInWeekTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
