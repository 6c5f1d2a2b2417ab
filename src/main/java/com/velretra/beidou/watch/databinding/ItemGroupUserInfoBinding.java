/*
 * Wraps the LinearLayout row built from the item_group_user_info layout, giving typed fields for
 * its two ImageViews and five TextViews. Both inflate methods build the view tree and pass it to
 * bind. bind finds each child by id and either returns a filled binding or throws, naming the
 * first id it could not find. getRoot returns the same view that was bound.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGroupUserInfoBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and the object getRoot hands back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvCal;

  @NonNull
  public final TextView tvCaptain;

  @NonNull
  public final TextView tvDis;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemGroupUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivState, @NonNull TextView tvCal, @NonNull TextView tvCaptain,
      @NonNull TextView tvDis, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivState = ivState;
    this.tvCal = tvCal;
    this.tvCaptain = tvCaptain;
    this.tvDis = tvDis;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the inflater size the root for parent without
    // adding it; adding is done below. When attachToParent is true, parent must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.item_group_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the search, so with both iv_icon and
      // tv_cal absent only iv_icon is reported.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_cal;
      TextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tv_captain;
      TextView tvCaptain = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptain == null) {
        break missingId;
      }

      id = R.id.tv_dis;
      TextView tvDis = ViewBindings.findChildViewById(rootView, id);
      if (tvDis == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found, so a root of another type fails
      // here with ClassCastException instead of the missing-view message.
      return new ItemGroupUserInfoBinding((LinearLayout) rootView, ivIcon, ivState, tvCal,
          tvCaptain, tvDis, tvName, tvState);
    }
    // getResourceName gives the full package:type/name form, so a missing tv_dis yields "Missing
    // required view with ID: <package>:id/tv_dis".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
