/*
 * Binds the views of the item_device_testing layout, a ConstraintLayout holding two ImageViews and
 * one TextView, into final fields so callers can reach them without their own lookups. Both
 * inflate overloads lead into bind, which resolves every required child by id and only then calls
 * the private constructor, so a binding never exists with a missing view. getRoot returns the same
 * root that bind was given.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemDeviceTestingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTestingItemCircle;

  @NonNull
  public final ImageView ivTestingItemStatus;

  @NonNull
  public final TextView tvTestingItemName;

  private ItemDeviceTestingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTestingItemCircle, @NonNull ImageView ivTestingItemStatus,
      @NonNull TextView tvTestingItemName) {
    this.rootView = rootView;
    this.ivTestingItemCircle = ivTestingItemCircle;
    this.ivTestingItemStatus = ivTestingItemStatus;
    this.tvTestingItemName = tvTestingItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceTestingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceTestingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater would return
    // parent instead of the inflated layout, and bind needs the layout's own root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_device_testing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceTestingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_testing_item_circle;
      ImageView ivTestingItemCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivTestingItemCircle == null) {
        break missingId;
      }

      id = R.id.iv_testing_item_status;
      ImageView ivTestingItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTestingItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_testing_item_name;
      TextView tvTestingItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestingItemName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a View of another type passed to bind
      // fails here with ClassCastException even though all three children were found.
      return new ItemDeviceTestingBinding((ConstraintLayout) rootView, ivTestingItemCircle,
          ivTestingItemStatus, tvTestingItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
