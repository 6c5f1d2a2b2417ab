/*
 * Binds the views of the item_guide_set_master layout to typed final fields, so callers reach two
 * buttons, a header, an image and three text views without looking each one up. Both inflate
 * overloads build the view tree from that layout and hand its root to bind. bind resolves each
 * child by id in a fixed order and either returns a complete binding or throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, and it is exposed both through
 * getRoot and through constraintGuideSetMaster.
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

public final class ItemGuideSetMasterBinding implements ViewBinding {
  /**
   * Same object as constraintGuideSetMaster, because bind passes the cast root view into both
   * constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuideSetNo;

  @NonNull
  public final Button btnGuideSetYes;

  @NonNull
  public final ConstraintLayout constraintGuideSetMaster;

  @NonNull
  public final ConstraintLayout constraintSetMasterTip;

  @NonNull
  public final TextView headerSetMaster;

  @NonNull
  public final ImageView ivGuideDevice;

  @NonNull
  public final TextView tvGuideDeviceName;

  @NonNull
  public final TextView tvGuideSetTip;

  @NonNull
  public final TextView tvGuideTip;

  private ItemGuideSetMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGuideSetNo, @NonNull Button btnGuideSetYes,
      @NonNull ConstraintLayout constraintGuideSetMaster,
      @NonNull ConstraintLayout constraintSetMasterTip, @NonNull TextView headerSetMaster,
      @NonNull ImageView ivGuideDevice, @NonNull TextView tvGuideDeviceName,
      @NonNull TextView tvGuideSetTip, @NonNull TextView tvGuideTip) {
    this.rootView = rootView;
    this.btnGuideSetNo = btnGuideSetNo;
    this.btnGuideSetYes = btnGuideSetYes;
    this.constraintGuideSetMaster = constraintGuideSetMaster;
    this.constraintSetMasterTip = constraintSetMasterTip;
    this.headerSetMaster = headerSetMaster;
    this.ivGuideDevice = ivGuideDevice;
    this.tvGuideDeviceName = tvGuideDeviceName;
    this.tvGuideSetTip = tvGuideSetTip;
    this.tvGuideTip = tvGuideTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideSetMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSetMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, so
    // bind always receives the right view. The parent is still used to create layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_guide_set_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSetMasterBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this labeled block with id still holding the id that failed, so
    // only a fully resolved set reaches the constructor. For example, if both buttons resolve but
    // constraint_set_master_tip does not, id is R.id.constraint_set_master_tip when the block
    // exits.
    missingId: {
      id = R.id.btn_guide_set_no;
      Button btnGuideSetNo = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSetNo == null) {
        break missingId;
      }

      id = R.id.btn_guide_set_yes;
      Button btnGuideSetYes = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSetYes == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than the NullPointerException below.
      ConstraintLayout constraintGuideSetMaster = (ConstraintLayout) rootView;

      id = R.id.constraint_set_master_tip;
      ConstraintLayout constraintSetMasterTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintSetMasterTip == null) {
        break missingId;
      }

      id = R.id.header_set_master;
      TextView headerSetMaster = ViewBindings.findChildViewById(rootView, id);
      if (headerSetMaster == null) {
        break missingId;
      }

      id = R.id.iv_guide_device;
      ImageView ivGuideDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideDevice == null) {
        break missingId;
      }

      id = R.id.tv_guide_device_name;
      TextView tvGuideDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_guide_set_tip;
      TextView tvGuideSetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSetTip == null) {
        break missingId;
      }

      id = R.id.tv_guide_tip;
      TextView tvGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTip == null) {
        break missingId;
      }

      return new ItemGuideSetMasterBinding((ConstraintLayout) rootView, btnGuideSetNo,
          btnGuideSetYes, constraintGuideSetMaster, constraintSetMasterTip, headerSetMaster,
          ivGuideDevice, tvGuideDeviceName, tvGuideSetTip, tvGuideTip);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
