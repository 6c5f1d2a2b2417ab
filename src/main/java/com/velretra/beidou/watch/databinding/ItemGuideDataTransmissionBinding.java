/*
 * Wraps the ConstraintLayout built from the item_guide_data_transmission layout, giving typed
 * fields for two ConstraintLayouts, a header TextView, three ImageViews, a ProgressBar and two tip
 * TextViews. Both inflate methods build the tree and pass it to bind, which fills the fields or
 * throws. One of those fields is the root itself, so getRoot() and constraintGuideDataTransmission
 * refer to one object. Any code that changes that field's view also changes the root.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGuideDataTransmissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind fills this field from the root by a cast, not a lookup, so it is never null while the
   * binding exists.
   */
  @NonNull
  public final ConstraintLayout constraintGuideDataTransmission;

  @NonNull
  public final ConstraintLayout constraintGuideImageTip;

  @NonNull
  public final TextView headerDataTransmission;

  @NonNull
  public final ImageView ivGuideDeviceIcon;

  @NonNull
  public final ImageView ivGuideDevicePhone;

  @NonNull
  public final ImageView ivGuideDeviceRefresh;

  @NonNull
  public final ProgressBar progressGuideDataTransmission;

  @NonNull
  public final TextView tvGuideDataTransmissionTip;

  @NonNull
  public final TextView tvGuideSportNumTip;

  private ItemGuideDataTransmissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintGuideDataTransmission,
      @NonNull ConstraintLayout constraintGuideImageTip, @NonNull TextView headerDataTransmission,
      @NonNull ImageView ivGuideDeviceIcon, @NonNull ImageView ivGuideDevicePhone,
      @NonNull ImageView ivGuideDeviceRefresh,
      @NonNull ProgressBar progressGuideDataTransmission,
      @NonNull TextView tvGuideDataTransmissionTip, @NonNull TextView tvGuideSportNumTip) {
    this.rootView = rootView;
    this.constraintGuideDataTransmission = constraintGuideDataTransmission;
    this.constraintGuideImageTip = constraintGuideImageTip;
    this.headerDataTransmission = headerDataTransmission;
    this.ivGuideDeviceIcon = ivGuideDeviceIcon;
    this.ivGuideDevicePhone = ivGuideDevicePhone;
    this.ivGuideDeviceRefresh = ivGuideDeviceRefresh;
    this.progressGuideDataTransmission = progressGuideDataTransmission;
    this.tvGuideDataTransmissionTip = tvGuideDataTransmissionTip;
    this.tvGuideSportNumTip = tvGuideSportNumTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideDataTransmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideDataTransmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; it is attached explicitly below. A
    // null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_guide_data_transmission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideDataTransmissionBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id of the failed lookup, and the exception message is
    // built from it.
    int id;
    missingId: {
      // This is taken by casting the root and not by lookup, so it has no null check. Because the
      // cast runs before any lookup, a root that is not a ConstraintLayout fails here with
      // ClassCastException before any missing id is checked.
      ConstraintLayout constraintGuideDataTransmission = (ConstraintLayout) rootView;

      // Eight lookups follow in field order. Each must succeed, or control skips the return and
      // goes to the throw.
      id = R.id.constraint_guide_image_tip;
      ConstraintLayout constraintGuideImageTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideImageTip == null) {
        break missingId;
      }

      id = R.id.header_data_transmission;
      TextView headerDataTransmission = ViewBindings.findChildViewById(rootView, id);
      if (headerDataTransmission == null) {
        break missingId;
      }

      id = R.id.iv_guide_device_icon;
      ImageView ivGuideDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_guide_device_phone;
      ImageView ivGuideDevicePhone = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDevicePhone == null) {
        break missingId;
      }

      id = R.id.iv_guide_device_refresh;
      ImageView ivGuideDeviceRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDeviceRefresh == null) {
        break missingId;
      }

      id = R.id.progress_guide_data_transmission;
      // findChildViewById is generic, so a view of another class under this id fails this
      // assignment with ClassCastException instead of taking the missing-view path.
      ProgressBar progressGuideDataTransmission = ViewBindings.findChildViewById(rootView, id);
      if (progressGuideDataTransmission == null) {
        break missingId;
      }

      id = R.id.tv_guide_data_transmission_tip;
      TextView tvGuideDataTransmissionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDataTransmissionTip == null) {
        break missingId;
      }

      id = R.id.tv_guide_sport_num_tip;
      TextView tvGuideSportNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSportNumTip == null) {
        break missingId;
      }

      // rootView is cast again and passed twice: once as the root and once as
      // constraintGuideDataTransmission.
      return new ItemGuideDataTransmissionBinding((ConstraintLayout) rootView,
          constraintGuideDataTransmission, constraintGuideImageTip, headerDataTransmission,
          ivGuideDeviceIcon, ivGuideDevicePhone, ivGuideDeviceRefresh,
          progressGuideDataTransmission, tvGuideDataTransmissionTip, tvGuideSportNumTip);
    }
    // For example, a missing tv_guide_sport_num_tip gives "Missing required view with ID:
    // <package>:id/tv_guide_sport_num_tip". The exception is a NullPointerException even though no
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
