/*
 * Binds the secondary screen layout to typed references for its header, three lists, a nested
 * scroll container and several labels. inflate creates the tree from
 * R.layout.activity_secondary_screen, never letting the inflater attach it, and passes the top
 * view to bind. bind walks ten required children in a fixed order and builds the header's nested
 * ViewPageHeaderBinding once that child is found. If any lookup returns null, bind throws with
 * that child's resource name, so a returned binding always has every field filled. The private
 * constructor only stores the views bind has checked.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySecondaryScreenBinding implements ViewBinding {
  /**
   * The layout's top view, served by getRoot; bind casts it to LinearLayout, so that must be its
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSecondaryScreenDisplay;

  /**
   * A ViewPageHeaderBinding created from the child with id header, not the view itself.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearSecondaryScreen700;

  @NonNull
  public final RecyclerView recyclerSecondaryScreen700Add;

  @NonNull
  public final RecyclerView recyclerSecondaryScreenDisplay;

  @NonNull
  public final RecyclerView recyclerSecondaryScreenSelected;

  @NonNull
  public final NestedScrollView scrollSecondaryScreen700;

  @NonNull
  public final TextView tvSecondaryScreen700Add;

  @NonNull
  public final TextView tvSecondaryScreen700Select;

  @NonNull
  public final TextView tvSecondaryScreenDisplay;

  /**
   * Only bind constructs instances, and it does so after every lookup has succeeded.
   */
  private ActivitySecondaryScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintSecondaryScreenDisplay,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout linearSecondaryScreen700,
      @NonNull RecyclerView recyclerSecondaryScreen700Add,
      @NonNull RecyclerView recyclerSecondaryScreenDisplay,
      @NonNull RecyclerView recyclerSecondaryScreenSelected,
      @NonNull NestedScrollView scrollSecondaryScreen700,
      @NonNull TextView tvSecondaryScreen700Add, @NonNull TextView tvSecondaryScreen700Select,
      @NonNull TextView tvSecondaryScreenDisplay) {
    this.rootView = rootView;
    this.constraintSecondaryScreenDisplay = constraintSecondaryScreenDisplay;
    this.header = header;
    this.linearSecondaryScreen700 = linearSecondaryScreen700;
    this.recyclerSecondaryScreen700Add = recyclerSecondaryScreen700Add;
    this.recyclerSecondaryScreenDisplay = recyclerSecondaryScreenDisplay;
    this.recyclerSecondaryScreenSelected = recyclerSecondaryScreenSelected;
    this.scrollSecondaryScreen700 = scrollSecondaryScreen700;
    this.tvSecondaryScreen700Add = tvSecondaryScreen700Add;
    this.tvSecondaryScreen700Select = tvSecondaryScreen700Select;
    this.tvSecondaryScreenDisplay = tvSecondaryScreenDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecondaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller receives a
    // detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecondaryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's top view rather than the
    // parent. bind needs that view to find children and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_secondary_screen, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent; with attachToParent true and parent null, addView
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecondaryScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the failed one. If the
      // first three children exist but recycler_secondary_screen_700_add is absent, that id is
      // reported.
      id = R.id.constraint_secondary_screen_display;
      ConstraintLayout constraintSecondaryScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (constraintSecondaryScreenDisplay == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built only after the header view has passed its null check.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_secondary_screen_700;
      LinearLayout linearSecondaryScreen700 = ViewBindings.findChildViewById(rootView, id);
      if (linearSecondaryScreen700 == null) {
        break missingId;
      }

      id = R.id.recycler_secondary_screen_700_add;
      RecyclerView recyclerSecondaryScreen700Add = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondaryScreen700Add == null) {
        break missingId;
      }

      id = R.id.recycler_secondary_screen_display;
      RecyclerView recyclerSecondaryScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondaryScreenDisplay == null) {
        break missingId;
      }

      id = R.id.recycler_secondary_screen_selected;
      RecyclerView recyclerSecondaryScreenSelected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSecondaryScreenSelected == null) {
        break missingId;
      }

      id = R.id.scroll_secondary_screen_700;
      // The generic lookup is cast to NestedScrollView when assigned. A view of another type under
      // this id gives a ClassCastException instead of the missing-view message.
      NestedScrollView scrollSecondaryScreen700 = ViewBindings.findChildViewById(rootView, id);
      if (scrollSecondaryScreen700 == null) {
        break missingId;
      }

      id = R.id.tv_secondary_screen_700_add;
      TextView tvSecondaryScreen700Add = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryScreen700Add == null) {
        break missingId;
      }

      id = R.id.tv_secondary_screen_700_select;
      TextView tvSecondaryScreen700Select = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryScreen700Select == null) {
        break missingId;
      }

      id = R.id.tv_secondary_screen_display;
      TextView tvSecondaryScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryScreenDisplay == null) {
        break missingId;
      }

      // Arguments bind to fields by position. The three RecyclerViews and three TextViews share
      // types, so reordering them compiles but crosses the fields.
      return new ActivitySecondaryScreenBinding((LinearLayout) rootView,
          constraintSecondaryScreenDisplay, binding_header, linearSecondaryScreen700,
          recyclerSecondaryScreen700Add, recyclerSecondaryScreenDisplay,
          recyclerSecondaryScreenSelected, scrollSecondaryScreen700, tvSecondaryScreen700Add,
          tvSecondaryScreen700Select, tvSecondaryScreenDisplay);
    }
    // The resource name comes from id, the value saved just before the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
