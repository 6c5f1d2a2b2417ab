/*
 * Binds the view_fragment_device_other layout: inflate builds the view tree from that resource and
 * passes the root to bind. bind finds seventeen required children by id and places them, with the
 * ConstraintLayout root, in public final fields of one object. The object is built only after
 * every lookup has succeeded. Any missing child ends bind with a NullPointerException naming the
 * first absent id, so a caller gets either a complete binding or none.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Every field is final and set once, so an instance describes exactly the tree it was bound from.
 */
public final class ViewFragmentDeviceOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a Button: a view with this id but of another class makes bind fail with
   * ClassCastException. Like the other public fields, it is never null once the binding exists.
   */
  @NonNull
  public final Button btnUnbind;

  @NonNull
  public final ConstraintLayout constraintDeviceTesting;

  @NonNull
  public final ConstraintLayout constraintFirmwareUpdate;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceMac;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceOther;

  @NonNull
  public final ConstraintLayout constraintResourceUpdate;

  @NonNull
  public final ImageView ivFragmentDeviceFirmwareRedPoint;

  @NonNull
  public final ImageView ivFragmentDeviceResourceRedPoint;

  /**
   * Declared and assigned as ConstraintLayout, so the layout must put a ConstraintLayout, or a
   * subclass, under this id.
   */
  @NonNull
  public final ConstraintLayout linearFragmentDeviceOther;

  @NonNull
  public final TextView tvDeviceFirmwareVersion;

  @NonNull
  public final TextView tvDeviceMacValue;

  @NonNull
  public final TextView tvDeviceResourceVersion;

  @NonNull
  public final TextView tvFirmwareUpdate;

  @NonNull
  public final TextView tvFragmentDeviceDeviceTesting;

  @NonNull
  public final TextView tvFragmentDeviceMac;

  @NonNull
  public final TextView tvFragmentDeviceOther;

  @NonNull
  public final TextView tvFragmentDeviceResourceUpdate;

  /**
   * Private, and bind is its only caller. The many adjacent ConstraintLayout and TextView
   * parameters mean a reordering would still compile but wire views to the wrong fields.
   */
  private ViewFragmentDeviceOtherBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnbind,
      @NonNull ConstraintLayout constraintDeviceTesting,
      @NonNull ConstraintLayout constraintFirmwareUpdate,
      @NonNull ConstraintLayout constraintFragmentDeviceMac,
      @NonNull ConstraintLayout constraintFragmentDeviceOther,
      @NonNull ConstraintLayout constraintResourceUpdate,
      @NonNull ImageView ivFragmentDeviceFirmwareRedPoint,
      @NonNull ImageView ivFragmentDeviceResourceRedPoint,
      @NonNull ConstraintLayout linearFragmentDeviceOther,
      @NonNull TextView tvDeviceFirmwareVersion, @NonNull TextView tvDeviceMacValue,
      @NonNull TextView tvDeviceResourceVersion, @NonNull TextView tvFirmwareUpdate,
      @NonNull TextView tvFragmentDeviceDeviceTesting, @NonNull TextView tvFragmentDeviceMac,
      @NonNull TextView tvFragmentDeviceOther, @NonNull TextView tvFragmentDeviceResourceUpdate) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.constraintDeviceTesting = constraintDeviceTesting;
    this.constraintFirmwareUpdate = constraintFirmwareUpdate;
    this.constraintFragmentDeviceMac = constraintFragmentDeviceMac;
    this.constraintFragmentDeviceOther = constraintFragmentDeviceOther;
    this.constraintResourceUpdate = constraintResourceUpdate;
    this.ivFragmentDeviceFirmwareRedPoint = ivFragmentDeviceFirmwareRedPoint;
    this.ivFragmentDeviceResourceRedPoint = ivFragmentDeviceResourceRedPoint;
    this.linearFragmentDeviceOther = linearFragmentDeviceOther;
    this.tvDeviceFirmwareVersion = tvDeviceFirmwareVersion;
    this.tvDeviceMacValue = tvDeviceMacValue;
    this.tvDeviceResourceVersion = tvDeviceResourceVersion;
    this.tvFirmwareUpdate = tvFirmwareUpdate;
    this.tvFragmentDeviceDeviceTesting = tvFragmentDeviceDeviceTesting;
    this.tvFragmentDeviceMac = tvFragmentDeviceMac;
    this.tvFragmentDeviceOther = tvFragmentDeviceOther;
    this.tvFragmentDeviceResourceUpdate = tvFragmentDeviceResourceUpdate;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no layout params are built from the root's layout_ attributes
   * until the caller adds the view to a container.
   */
  @NonNull
  public static ViewFragmentDeviceOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentDeviceOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. Attachment happens
    // in the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_fragment_device_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, any bind failure surfaces after the root has already been
    // attached.
    return bind(root);
  }

  /**
   * Checks the seventeen children in declaration order and stops at the first null, which fixes
   * the id that the error names.
   */
  @NonNull
  public static ViewFragmentDeviceOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: with btn_unbind present but constraint_device_testing absent, the second check
      // breaks out with id equal to R.id.constraint_device_testing, and that name appears in the
      // exception.
      id = R.id.btn_unbind;
      Button btnUnbind = ViewBindings.findChildViewById(rootView, id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.constraint_device_testing;
      ConstraintLayout constraintDeviceTesting = ViewBindings.findChildViewById(rootView, id);
      if (constraintDeviceTesting == null) {
        break missingId;
      }

      id = R.id.constraint_firmware_update;
      ConstraintLayout constraintFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (constraintFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_mac;
      ConstraintLayout constraintFragmentDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceMac == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_other;
      ConstraintLayout constraintFragmentDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceOther == null) {
        break missingId;
      }

      id = R.id.constraint_resource_update;
      ConstraintLayout constraintResourceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (constraintResourceUpdate == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_firmware_red_point;
      ImageView ivFragmentDeviceFirmwareRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceFirmwareRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_fragment_device_resource_red_point;
      ImageView ivFragmentDeviceResourceRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivFragmentDeviceResourceRedPoint == null) {
        break missingId;
      }

      id = R.id.linear_fragment_device_other;
      ConstraintLayout linearFragmentDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (linearFragmentDeviceOther == null) {
        break missingId;
      }

      id = R.id.tv_device_firmware_version;
      TextView tvDeviceFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_device_mac_value;
      TextView tvDeviceMacValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceMacValue == null) {
        break missingId;
      }

      id = R.id.tv_device_resource_version;
      TextView tvDeviceResourceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceResourceVersion == null) {
        break missingId;
      }

      id = R.id.tv_firmware_update;
      TextView tvFirmwareUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareUpdate == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_device_testing;
      TextView tvFragmentDeviceDeviceTesting = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceDeviceTesting == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_mac;
      TextView tvFragmentDeviceMac = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceMac == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_other;
      TextView tvFragmentDeviceOther = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceOther == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_resource_update;
      TextView tvFragmentDeviceResourceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceResourceUpdate == null) {
        break missingId;
      }

      // Only reached after every check has passed. The root cast here throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ViewFragmentDeviceOtherBinding((ConstraintLayout) rootView, btnUnbind,
          constraintDeviceTesting, constraintFirmwareUpdate, constraintFragmentDeviceMac,
          constraintFragmentDeviceOther, constraintResourceUpdate,
          ivFragmentDeviceFirmwareRedPoint, ivFragmentDeviceResourceRedPoint,
          linearFragmentDeviceOther, tvDeviceFirmwareVersion, tvDeviceMacValue,
          tvDeviceResourceVersion, tvFirmwareUpdate, tvFragmentDeviceDeviceTesting,
          tvFragmentDeviceMac, tvFragmentDeviceOther, tvFragmentDeviceResourceUpdate);
    }
    // getResourceName turns the stored id into its package:type/entry form, which makes the
    // message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever created for an incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
