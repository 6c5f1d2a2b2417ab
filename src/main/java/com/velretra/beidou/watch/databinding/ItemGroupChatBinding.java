/*
 * Binds the item_group_chat layout, whose root is a LinearLayout, to nine typed child references:
 * two LinearLayout containers, two ImageViews and five TextViews, several of them in paired plain
 * and "My" variants. inflate produces the root and hands it to bind. bind finds each child by id
 * in order and constructs the binding only when all nine are present; otherwise it throws
 * NullPointerException naming the first missing id. getRoot returns the LinearLayout root that
 * bind received.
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

public final class ItemGroupChatBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot needs no cast at call sites.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconMy;

  @NonNull
  public final TextView tvCaptain;

  @NonNull
  public final TextView tvCaptainMy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMy;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout viewChatMy;

  @NonNull
  public final LinearLayout viewChatOther;

  private ItemGroupChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconMy, @NonNull TextView tvCaptain, @NonNull TextView tvCaptainMy,
      @NonNull TextView tvName, @NonNull TextView tvNameMy, @NonNull TextView tvTime,
      @NonNull LinearLayout viewChatMy, @NonNull LinearLayout viewChatOther) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconMy = ivIconMy;
    this.tvCaptain = tvCaptain;
    this.tvCaptainMy = tvCaptainMy;
    this.tvName = tvName;
    this.tvNameMy = tvNameMy;
    this.tvTime = tvTime;
    this.viewChatMy = viewChatMy;
    this.viewChatOther = viewChatOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root, and nothing attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated LinearLayout rather than
    // parent; attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.item_group_chat, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChatBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each findChildViewById result is null only when no descendant of rootView has the id, and
    // the first such id ends the block; for example, missing tv_name and view_chat_other reports
    // tv_name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_my;
      ImageView ivIconMy = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMy == null) {
        break missingId;
      }

      id = R.id.tv_captain;
      TextView tvCaptain = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptain == null) {
        break missingId;
      }

      id = R.id.tv_captain_my;
      TextView tvCaptainMy = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptainMy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_my;
      TextView tvNameMy = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMy == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_chat_my;
      LinearLayout viewChatMy = ViewBindings.findChildViewById(rootView, id);
      if (viewChatMy == null) {
        break missingId;
      }

      id = R.id.view_chat_other;
      LinearLayout viewChatOther = ViewBindings.findChildViewById(rootView, id);
      if (viewChatOther == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemGroupChatBinding((LinearLayout) rootView, ivIcon, ivIconMy, tvCaptain,
          tvCaptainMy, tvName, tvNameMy, tvTime, viewChatMy, viewChatOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
