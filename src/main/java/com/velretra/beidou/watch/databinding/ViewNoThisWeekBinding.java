/*
 * Binds the view_no_this_week layout: a ConstraintLayout root holding a nested ConstraintLayout
 * and two text views. The two inflate overloads build the tree and delegate to bind. bind resolves
 * all three children in a fixed order before calling the private constructor, so a returned
 * binding never holds a null field. A caller that already has the inflated tree can call bind
 * directly.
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

public final class ViewNoThisWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintThisWeekRest;

  @NonNull
  public final TextView tvThisWeekRest;

  @NonNull
  public final TextView tvThisWeekRestName;

  private ViewNoThisWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintThisWeekRest, @NonNull TextView tvThisWeekRest,
      @NonNull TextView tvThisWeekRestName) {
    this.rootView = rootView;
    this.constraintThisWeekRest = constraintThisWeekRest;
    this.tvThisWeekRest = tvThisWeekRest;
    this.tvThisWeekRestName = tvThisWeekRestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoThisWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoThisWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params suited to
    // that parent; attaching is left to the check below so the view is added at most once.
    View root = inflater.inflate(R.layout.view_no_this_week, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here, so the
      // one-argument inflate avoids this path by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoThisWeekBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order: nested layout, then tv_this_week_rest, then
      // tv_this_week_rest_name. If only the last is absent, id holds R.id.tv_this_week_rest_name
      // when the break jumps to the throw.
      id = R.id.constraint_this_week_rest;
      ConstraintLayout constraintThisWeekRest = ViewBindings.findChildViewById(rootView, id);
      if (constraintThisWeekRest == null) {
        break missingId;
      }

      id = R.id.tv_this_week_rest;
      TextView tvThisWeekRest = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekRest == null) {
        break missingId;
      }

      id = R.id.tv_this_week_rest_name;
      TextView tvThisWeekRestName = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeekRestName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewNoThisWeekBinding((ConstraintLayout) rootView, constraintThisWeekRest,
          tvThisWeekRest, tvThisWeekRestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
