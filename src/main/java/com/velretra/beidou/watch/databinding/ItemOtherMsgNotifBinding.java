/*
 * Holds typed references to the icon, the Switch and the name text of the item_other_msg_notif
 * layout, which is rooted in a LinearLayout. Callers go through inflate or bind. bind checks each
 * of the three IDs and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException naming the first ID not found.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemOtherMsgNotifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final Switch switchNotif;

  @NonNull
  public final TextView tvAppName;

  private ItemOtherMsgNotifBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull Switch switchNotif, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.switchNotif = switchNotif;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherMsgNotifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherMsgNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned object is the item root, which bind
    // requires. Attaching is left to the branch below.
    View root = inflater.inflate(R.layout.item_other_msg_notif, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherMsgNotifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.switch_notif;
      // The local is typed as android.widget.Switch, so the view under this ID must be that class
      // or a subclass, or the assignment throws ClassCastException.
      Switch switchNotif = ViewBindings.findChildViewById(rootView, id);
      if (switchNotif == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new ItemOtherMsgNotifBinding((LinearLayout) rootView, ivAppIcon, switchNotif,
          tvAppName);
    }
    // Only one ID is ever reported. For a layout missing both iv_app_icon and tv_app_name, the
    // first check breaks and the message names iv_app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
