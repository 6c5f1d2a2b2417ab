/*
 * Gives typed access to the four child views of the item_message layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, which finds each child by ID before it calls
 * the private constructor, so a returned binding never holds a null view. A layout that lacks any
 * of the IDs fails in bind with a NullPointerException instead.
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

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgContentTextView;

  @NonNull
  public final TextView msgDateTextView;

  @NonNull
  public final ImageView msgRedPoint;

  @NonNull
  public final TextView msgTitleTextView;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msgContentTextView, @NonNull TextView msgDateTextView,
      @NonNull ImageView msgRedPoint, @NonNull TextView msgTitleTextView) {
    this.rootView = rootView;
    this.msgContentTextView = msgContentTextView;
    this.msgDateTextView = msgDateTextView;
    this.msgRedPoint = msgRedPoint;
    this.msgTitleTextView = msgTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, because with attachToRoot true it would return the
    // parent rather than the new root that bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    missingId: {
      id = R.id.msgContentTextView;
      TextView msgContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgContentTextView == null) {
        break missingId;
      }

      id = R.id.msgDateTextView;
      TextView msgDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgDateTextView == null) {
        break missingId;
      }

      id = R.id.msgRedPoint;
      ImageView msgRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (msgRedPoint == null) {
        break missingId;
      }

      id = R.id.msgTitleTextView;
      TextView msgTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgTitleTextView == null) {
        break missingId;
      }

      return new ItemMessageBinding((ConstraintLayout) rootView, msgContentTextView, msgDateTextView,
          msgRedPoint, msgTitleTextView);
    }
    // If, say, only msgDateTextView is absent, the second check breaks and the message ends with
    // that ID's resource name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
