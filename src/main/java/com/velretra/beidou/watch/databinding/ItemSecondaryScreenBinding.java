/*
 * Binds the item_secondary_screen layout, rooted in a ConstraintLayout, to its icon, its name text
 * and a screenItem field. Unlike the other children, screenItem is not looked up; it is the root
 * view cast, so screenItem and getRoot() return the same object. inflate defers to bind, which
 * checks the two looked-up IDs in order and throws a NullPointerException naming the first missing
 * one.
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

public final class ItemSecondaryScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSecondaryScreenIcon;

  @NonNull
  public final ConstraintLayout screenItem;

  @NonNull
  public final TextView tvSecondaryScreenName;

  private ItemSecondaryScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSecondaryScreenIcon, @NonNull ConstraintLayout screenItem,
      @NonNull TextView tvSecondaryScreenName) {
    this.rootView = rootView;
    this.ivSecondaryScreenIcon = ivSecondaryScreenIcon;
    this.screenItem = screenItem;
    this.tvSecondaryScreenName = tvSecondaryScreenName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecondaryScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecondaryScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the item root. With attachToRoot true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.item_secondary_screen, parent, false);
    if (attachToParent) {
      // parent has to be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecondaryScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_secondary_screen_icon;
      ImageView ivSecondaryScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondaryScreenIcon == null) {
        break missingId;
      }

      // The root layout itself is the screen item.
      ConstraintLayout screenItem = (ConstraintLayout) rootView;

      // The screenItem assignment above does no lookup, so it can neither break out nor change id.
      // A failure here still reports tv_secondary_screen_name.
      id = R.id.tv_secondary_screen_name;
      TextView tvSecondaryScreenName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryScreenName == null) {
        break missingId;
      }

      // The first argument and screenItem come from the same cast, so a root that is not a
      // ConstraintLayout already fails with ClassCastException when screenItem is assigned.
      return new ItemSecondaryScreenBinding((ConstraintLayout) rootView, ivSecondaryScreenIcon,
          screenItem, tvSecondaryScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
