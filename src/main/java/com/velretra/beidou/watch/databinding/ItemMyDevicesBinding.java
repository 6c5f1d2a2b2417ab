/*
 * Maps the item_my_devices layout, rooted in a LinearLayout, to seven typed child views: two
 * images, a progress bar and four text views. The inflate overloads only create the view hierarchy
 * and then defer to bind. bind resolves the seven IDs one after another and calls the private
 * constructor only if all of them were found. Because of that order, every public field is
 * non-null once a binding exists, and a malformed layout shows up as a NullPointerException from
 * bind rather than as a later null dereference.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemMyDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyDeviceImage;

  @NonNull
  public final ImageView ivMyDeviceRedPoint;

  @NonNull
  public final ProgressBar progressMyDeviceSync;

  @NonNull
  public final TextView tvMyDeviceName;

  @NonNull
  public final TextView tvMyDeviceState;

  @NonNull
  public final TextView tvMyDeviceSyncState;

  @NonNull
  public final TextView tvMyDeviceSyncTime;

  private ItemMyDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyDeviceImage,
      @NonNull ImageView ivMyDeviceRedPoint, @NonNull ProgressBar progressMyDeviceSync,
      @NonNull TextView tvMyDeviceName, @NonNull TextView tvMyDeviceState,
      @NonNull TextView tvMyDeviceSyncState, @NonNull TextView tvMyDeviceSyncTime) {
    this.rootView = rootView;
    this.ivMyDeviceImage = ivMyDeviceImage;
    this.ivMyDeviceRedPoint = ivMyDeviceRedPoint;
    this.progressMyDeviceSync = progressMyDeviceSync;
    this.tvMyDeviceName = tvMyDeviceName;
    this.tvMyDeviceState = tvMyDeviceState;
    this.tvMyDeviceSyncState = tvMyDeviceSyncState;
    this.tvMyDeviceSyncTime = tvMyDeviceSyncTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent: the root gets no layout params from a parent
    // and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the item root. If it were true, the
    // parent would come back and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_my_devices, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyDevicesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still set to the ID that was being searched for.
    missingId: {
      id = R.id.iv_my_device_image;
      ImageView ivMyDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceImage == null) {
        break missingId;
      }

      id = R.id.iv_my_device_redPoint;
      ImageView ivMyDeviceRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMyDeviceRedPoint == null) {
        break missingId;
      }

      id = R.id.progress_my_device_sync;
      ProgressBar progressMyDeviceSync = ViewBindings.findChildViewById(rootView, id);
      if (progressMyDeviceSync == null) {
        break missingId;
      }

      id = R.id.tv_my_device_name;
      TextView tvMyDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_my_device_state;
      TextView tvMyDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_my_device_sync_state;
      TextView tvMyDeviceSyncState = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceSyncState == null) {
        break missingId;
      }

      id = R.id.tv_my_device_sync_time;
      TextView tvMyDeviceSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDeviceSyncTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ItemMyDevicesBinding((LinearLayout) rootView, ivMyDeviceImage, ivMyDeviceRedPoint,
          progressMyDeviceSync, tvMyDeviceName, tvMyDeviceState, tvMyDeviceSyncState,
          tvMyDeviceSyncTime);
    }
    // The seven checks run in sequence, so a layout missing both progress_my_device_sync and
    // tv_my_device_name reports only progress_my_device_sync, because that lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
