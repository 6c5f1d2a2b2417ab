/*
 * Binds the views of the activity_custom_capture layout, a ConstraintLayout root holding a
 * DecoratedBarcodeView scanner and three other required children, to final fields. inflate builds
 * the tree and calls bind. bind looks each child up by id in a fixed order and constructs the
 * binding only if all four are found, otherwise it throws for the first absent one.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.velretra.beidou.watch.R;

public final class ActivityCustomCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this library type, so the view at custom_barcode_scanner must
   * be a DecoratedBarcodeView or a subclass. A different class fails with ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final DecoratedBarcodeView customBarcodeScanner;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvManualBindDevice;

  @NonNull
  public final TextView tvManualBindDeviceTip;

  /**
   * Private, so instances come only from bind after each child has passed its null check.
   */
  private ActivityCustomCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView customBarcodeScanner, @NonNull LinearLayout title,
      @NonNull TextView tvManualBindDevice, @NonNull TextView tvManualBindDeviceTip) {
    this.rootView = rootView;
    this.customBarcodeScanner = customBarcodeScanner;
    this.title = title;
    this.tvManualBindDevice = tvManualBindDevice;
    this.tvManualBindDeviceTip = tvManualBindDeviceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation and is done by addView only on request. In that case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_custom_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCaptureBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // If tvManualBindDevice is absent, the first two lookups pass, id is left at
    // R.id.tv_manual_bind_device, and the break skips the tip lookup and the constructor.
    missingId: {
      id = R.id.custom_barcode_scanner;
      DecoratedBarcodeView customBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (customBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_manual_bind_device;
      TextView tvManualBindDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvManualBindDevice == null) {
        break missingId;
      }

      id = R.id.tv_manual_bind_device_tip;
      TextView tvManualBindDeviceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvManualBindDeviceTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityCustomCaptureBinding((ConstraintLayout) rootView, customBarcodeScanner,
          title, tvManualBindDevice, tvManualBindDeviceTip);
    }
    // Turns the failing numeric id into its package-qualified resource name for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
