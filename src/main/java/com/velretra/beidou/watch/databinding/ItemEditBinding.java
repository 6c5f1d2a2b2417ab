/*
 * Binds the item_edit layout, a ConstraintLayout with three ImageViews and a TextView, into public
 * final fields. Callers inflate through either inflate overload or call bind on an existing root.
 * Every path ends in bind, which checks each child in declaration order and throws
 * NullPointerException naming the first absent id instead of returning a binding.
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

public final class ItemEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditState;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final ImageView ivToDrag;

  @NonNull
  public final TextView tvEditContent;

  private ItemEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEditState,
      @NonNull ImageView ivItemIcon, @NonNull ImageView ivToDrag, @NonNull TextView tvEditContent) {
    this.rootView = rootView;
    this.ivEditState = ivEditState;
    this.ivItemIcon = ivItemIcon;
    this.ivToDrag = ivToDrag;
    this.tvEditContent = tvEditContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned View as the layout root instead of parent,
    // which bind depends on; parent only lends layout params here.
    View root = inflater.inflate(R.layout.item_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // If iv_editState and tv_editContent are both missing, the first break fires at iv_editState,
    // so that is the id the exception names.
    missingId: {
      id = R.id.iv_editState;
      ImageView ivEditState = ViewBindings.findChildViewById(rootView, id);
      if (ivEditState == null) {
        break missingId;
      }

      id = R.id.iv_item_icon;
      ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemIcon == null) {
        break missingId;
      }

      id = R.id.iv_toDrag;
      ImageView ivToDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivToDrag == null) {
        break missingId;
      }

      id = R.id.tv_editContent;
      TextView tvEditContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEditContent == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type fails with
      // ClassCastException after all four children were found.
      return new ItemEditBinding((ConstraintLayout) rootView, ivEditState, ivItemIcon, ivToDrag,
          tvEditContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
