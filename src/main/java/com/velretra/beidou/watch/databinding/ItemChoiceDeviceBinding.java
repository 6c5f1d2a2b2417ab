/*
 * Turns the item_choice_device layout into a typed holder for its background image, icon image and
 * name text. inflate creates the view tree and forwards the root to bind. bind finds the three
 * children by id in order and throws, naming the first absent one, if any lookup returns null.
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

public final class ItemChoiceDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChoiceDeviceBg;

  @NonNull
  public final ImageView ivChoiceDeviceIcon;

  @NonNull
  public final TextView tvChoiceDeviceName;

  private ItemChoiceDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChoiceDeviceBg, @NonNull ImageView ivChoiceDeviceIcon,
      @NonNull TextView tvChoiceDeviceName) {
    this.rootView = rootView;
    this.ivChoiceDeviceBg = ivChoiceDeviceBg;
    this.ivChoiceDeviceIcon = ivChoiceDeviceIcon;
    this.tvChoiceDeviceName = tvChoiceDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoiceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoiceDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given parent, the inflater can build layout params for it, while the false flag leaves
    // attaching to the branch below.
    View root = inflater.inflate(R.layout.item_choice_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoiceDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a layout with iv_choice_device_bg but no iv_choice_device_icon passes the first
      // check and breaks at the second. The thrown message names iv_choice_device_icon, and
      // tv_choice_device_name is never looked up.
      id = R.id.iv_choice_device_bg;
      ImageView ivChoiceDeviceBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceDeviceBg == null) {
        break missingId;
      }

      id = R.id.iv_choice_device_icon;
      ImageView ivChoiceDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_choice_device_name;
      TextView tvChoiceDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceDeviceName == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, which is what lets the @NonNull
      // fields hold; the root must also be a ConstraintLayout for the cast.
      return new ItemChoiceDeviceBinding((ConstraintLayout) rootView, ivChoiceDeviceBg,
          ivChoiceDeviceIcon, tvChoiceDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
