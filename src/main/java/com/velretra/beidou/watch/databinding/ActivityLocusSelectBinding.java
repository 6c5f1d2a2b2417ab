/*
 * Wraps the activity_locus_select layout: a ConstraintLayout root with three TextViews, a
 * LinearLayout, a RecyclerView and an included page header. Callers use inflate, which creates the
 * tree and passes its root to bind, or call bind on a root they already have. bind resolves the
 * six ids in a fixed order and wraps the header in its own nested binding as soon as it is found.
 * It constructs the instance only after every lookup succeeds; the first absent id stops the
 * process with an exception that names it.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityLocusSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endDateFilterView;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * A nested binding from the com.velretra.base package rather than a View; the header's inner
   * views hang off this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerLocusSelect;

  @NonNull
  public final TextView sportFilterView;

  @NonNull
  public final TextView startDateFilterView;

  /**
   * Private so that instances come only from bind. Three parameters share the TextView type, so
   * the argument order at the call site matters.
   */
  private ActivityLocusSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView endDateFilterView, @NonNull LinearLayout filterLayout,
      @NonNull ViewPageHeaderBinding header, @NonNull RecyclerView recyclerLocusSelect,
      @NonNull TextView sportFilterView, @NonNull TextView startDateFilterView) {
    this.rootView = rootView;
    this.endDateFilterView = endDateFilterView;
    this.filterLayout = filterLayout;
    this.header = header;
    this.recyclerLocusSelect = recyclerLocusSelect;
    this.sportFilterView = sportFilterView;
    this.startDateFilterView = startDateFilterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocusSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocusSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachment is handled by the addView
    // below.
    View root = inflater.inflate(R.layout.activity_locus_select, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocusSelectBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the lookup that failed.
    int id;
    missingId: {
      // Some ids here are camelCase and others snake_case; each R.id field is named after the
      // layout's id, so the spelling must match the layout exactly.
      id = R.id.endDateFilterView;
      TextView endDateFilterView = ViewBindings.findChildViewById(rootView, id);
      if (endDateFilterView == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built right after the lookup; the remaining ids are still checked afterwards.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_locus_select;
      RecyclerView recyclerLocusSelect = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLocusSelect == null) {
        break missingId;
      }

      id = R.id.sportFilterView;
      TextView sportFilterView = ViewBindings.findChildViewById(rootView, id);
      if (sportFilterView == null) {
        break missingId;
      }

      id = R.id.startDateFilterView;
      TextView startDateFilterView = ViewBindings.findChildViewById(rootView, id);
      if (startDateFilterView == null) {
        break missingId;
      }

      // Reaching this line means all six lookups succeeded; the cast needs a ConstraintLayout
      // root.
      return new ActivityLocusSelectBinding((ConstraintLayout) rootView, endDateFilterView,
          filterLayout, binding_header, recyclerLocusSelect, sportFilterView, startDateFilterView);
    }
    // For example, a missing filterLayout leaves id at R.id.filterLayout after endDateFilterView
    // was found, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
