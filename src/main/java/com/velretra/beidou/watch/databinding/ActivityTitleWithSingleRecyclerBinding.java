/*
 * Holds typed references to the activity_title_with_single_recycler layout: a ConstraintLayout
 * root with the shared page header and one RecyclerView. bind resolves the header and the
 * RecyclerView by ID and throws naming the first one missing; otherwise it returns a binding whose
 * every field is set.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityTitleWithSingleRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * The same object as rootView and getRoot(); it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView simpleContentRecycler;

  private ActivityTitleWithSingleRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView simpleContentRecycler) {
    this.rootView = rootView;
    this.header = header;
    this.rootLayout = rootLayout;
    this.simpleContentRecycler = simpleContentRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTitleWithSingleRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTitleWithSingleRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root; parent only provides layout
    // params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_title_with_single_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTitleWithSingleRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // The root itself serves as rootLayout, so no lookup or null check is needed. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, and this happens before
      // the RecyclerView is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // If simple_content_recycler is missing, id holds it at the break and the message names it;
      // a missing header is reported first instead.
      id = R.id.simple_content_recycler;
      RecyclerView simpleContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (simpleContentRecycler == null) {
        break missingId;
      }

      return new ActivityTitleWithSingleRecyclerBinding((ConstraintLayout) rootView, binding_header,
          rootLayout, simpleContentRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
