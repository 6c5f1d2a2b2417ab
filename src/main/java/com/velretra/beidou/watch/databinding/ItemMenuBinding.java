/*
 * Binds the item_menu layout to its ConstraintLayout root and a menu icon ImageView. inflate hands
 * the new view to bind, which looks up the icon by id and exposes the root a second time as
 * screenItem. If the icon is missing, bind throws with its resource name instead of returning a
 * binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuIcon;

  /**
   * Same object as rootView and getRoot; bind assigns the cast root here rather than looking it up
   * by id.
   */
  @NonNull
  public final ConstraintLayout screenItem;

  /**
   * Called only from bind, after the icon lookup has succeeded.
   */
  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull ConstraintLayout screenItem) {
    this.rootView = rootView;
    this.ivMenuIcon = ivMenuIcon;
    this.screenItem = screenItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below, so bind always receives the
    // item root.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Only the icon can be missing, so any failure reports R.id.iv_menu_icon.
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // Taken from the root with no lookup. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout screenItem = (ConstraintLayout) rootView;

      return new ItemMenuBinding((ConstraintLayout) rootView, ivMenuIcon, screenItem);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
