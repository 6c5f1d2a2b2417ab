/*
 * Binds the toast_device_bind_success_layout layout, a ConstraintLayout holding an ImageView and a
 * TextView. inflate builds the tree and passes the root to bind, which finds both views or throws
 * naming the missing one.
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

public final class ToastDeviceBindSuccessLayoutBinding implements ViewBinding {
  /**
   * ConstraintLayout root; the image and message views are looked up inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingMessage;

  /**
   * Only bind calls this, once both child views have been found.
   */
  private ToastDeviceBindSuccessLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImage, @NonNull TextView loadingMessage) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingMessage = loadingMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastDeviceBindSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastDeviceBindSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToParent is false here; attaching, when asked for,
    // happens on the next lines and requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_device_bind_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastDeviceBindSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loadingImage is looked up first, so if both views are missing the error names
      // loadingImage.
      id = R.id.loadingImage;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingMessage;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed.
      return new ToastDeviceBindSuccessLayoutBinding((ConstraintLayout) rootView, loadingImage,
          loadingMessage);
    }
    // The message carries the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
