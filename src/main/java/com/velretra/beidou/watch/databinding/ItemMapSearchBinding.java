/*
 * Binds the item_map_search layout, whose ConstraintLayout root holds an address TextView and a
 * name TextView. inflate creates the view and passes it to bind, which finds both texts by id,
 * address first. The first one missing makes bind throw with that id's resource name.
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

public final class ItemMapSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSearchAddress;

  @NonNull
  public final TextView tvSearchName;

  /**
   * Both parameters are TextViews, so argument order alone decides which field gets the address
   * and which gets the name. It must match the call in bind.
   */
  private ItemMapSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSearchAddress, @NonNull TextView tvSearchName) {
    this.rootView = rootView;
    this.tvSearchAddress = tvSearchAddress;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below so bind gets the item root.
    View root = inflater.inflate(R.layout.item_map_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // If tv_search_address is missing, the block breaks with that id set and tv_search_name is not
    // looked up. If only tv_search_name is missing, it is the id reported.
    missingId: {
      id = R.id.tv_search_address;
      TextView tvSearchAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchAddress == null) {
        break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemMapSearchBinding((ConstraintLayout) rootView, tvSearchAddress, tvSearchName);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
