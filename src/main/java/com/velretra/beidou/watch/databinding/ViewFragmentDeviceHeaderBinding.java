/*
 * Binds the device header layout: inflate turns the layout resource into a view tree and hands its
 * root to bind. bind looks up twenty-three required child views by id and stores them, with the
 * ConstraintLayout root, in public final fields of one object. bind is also the entry point when
 * the tree already exists. It either returns a fully filled binding or throws, so callers never
 * see a partly bound header. The binding only holds references; setting text, progress, images or
 * adapters on these views is left to whoever holds the object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Every field is final and assigned once in the private constructor, so an instance stays tied to
 * the single view tree it was bound from. Binding a freshly inflated tree needs a new instance.
 */
public final class ViewFragmentDeviceHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is non-null once an instance exists, because bind
   * throws before calling the constructor if any lookup returns null.
   */
  @NonNull
  public final CardView cardNewVersion;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceConnectDisplay;

  @NonNull
  public final ConstraintLayout constraintFragmentDeviceSyncProgress;

  @NonNull
  public final ConstraintLayout constraintFragmentSkinMarket;

  @NonNull
  public final ConstraintLayout constraintHeaderDeviceBattery;

  @NonNull
  public final ConstraintLayout constraintHeaderDeviceInfo;

  @NonNull
  public final ConstraintLayout constraintHeaderDeviceInfoTopHalf;

  @NonNull
  public final ConstraintLayout constraintHeaderDeviceWatchSkin;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivHeaderDeviceBatteryBg;

  @NonNull
  public final ImageView ivHeaderDeviceWatchSkin;

  /**
   * Typed as plain View, so any widget carrying this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View lineHeaderDevice;

  @NonNull
  public final ProgressBar progressFragmentDeviceSync;

  @NonNull
  public final TextView progressFragmentDeviceSyncTip;

  @NonNull
  public final ProgressBar progressHeaderDeviceBattery;

  @NonNull
  public final RecyclerView recyclerHeaderDeviceWatchSkin;

  @NonNull
  public final TextView tvFragmentDeviceDisconnectDisplay;

  @NonNull
  public final TextView tvFragmentDeviceSyncNumTip;

  @NonNull
  public final TextView tvHeaderDeviceBattery;

  @NonNull
  public final TextView tvHeaderDeviceName;

  @NonNull
  public final TextView tvHeaderDeviceSyncTime;

  @NonNull
  public final TextView tvHeaderDeviceWatchSkin;

  @NonNull
  public final TextView tvNewVersion;

  /**
   * Private, so bind is the only way to build an instance. The parameter order must match the
   * argument order in bind's return statement exactly: many neighbouring parameters share a type,
   * so a swap would still compile but wire the wrong views to the fields.
   */
  private ViewFragmentDeviceHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardNewVersion, @NonNull ConstraintLayout constraintFragmentDeviceConnectDisplay,
      @NonNull ConstraintLayout constraintFragmentDeviceSyncProgress,
      @NonNull ConstraintLayout constraintFragmentSkinMarket,
      @NonNull ConstraintLayout constraintHeaderDeviceBattery,
      @NonNull ConstraintLayout constraintHeaderDeviceInfo,
      @NonNull ConstraintLayout constraintHeaderDeviceInfoTopHalf,
      @NonNull ConstraintLayout constraintHeaderDeviceWatchSkin, @NonNull ImageView ivDeviceIcon,
      @NonNull ImageView ivHeaderDeviceBatteryBg, @NonNull ImageView ivHeaderDeviceWatchSkin,
      @NonNull View lineHeaderDevice, @NonNull ProgressBar progressFragmentDeviceSync,
      @NonNull TextView progressFragmentDeviceSyncTip,
      @NonNull ProgressBar progressHeaderDeviceBattery,
      @NonNull RecyclerView recyclerHeaderDeviceWatchSkin,
      @NonNull TextView tvFragmentDeviceDisconnectDisplay,
      @NonNull TextView tvFragmentDeviceSyncNumTip, @NonNull TextView tvHeaderDeviceBattery,
      @NonNull TextView tvHeaderDeviceName, @NonNull TextView tvHeaderDeviceSyncTime,
      @NonNull TextView tvHeaderDeviceWatchSkin, @NonNull TextView tvNewVersion) {
    this.rootView = rootView;
    this.cardNewVersion = cardNewVersion;
    this.constraintFragmentDeviceConnectDisplay = constraintFragmentDeviceConnectDisplay;
    this.constraintFragmentDeviceSyncProgress = constraintFragmentDeviceSyncProgress;
    this.constraintFragmentSkinMarket = constraintFragmentSkinMarket;
    this.constraintHeaderDeviceBattery = constraintHeaderDeviceBattery;
    this.constraintHeaderDeviceInfo = constraintHeaderDeviceInfo;
    this.constraintHeaderDeviceInfoTopHalf = constraintHeaderDeviceInfoTopHalf;
    this.constraintHeaderDeviceWatchSkin = constraintHeaderDeviceWatchSkin;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivHeaderDeviceBatteryBg = ivHeaderDeviceBatteryBg;
    this.ivHeaderDeviceWatchSkin = ivHeaderDeviceWatchSkin;
    this.lineHeaderDevice = lineHeaderDevice;
    this.progressFragmentDeviceSync = progressFragmentDeviceSync;
    this.progressFragmentDeviceSyncTip = progressFragmentDeviceSyncTip;
    this.progressHeaderDeviceBattery = progressHeaderDeviceBattery;
    this.recyclerHeaderDeviceWatchSkin = recyclerHeaderDeviceWatchSkin;
    this.tvFragmentDeviceDisconnectDisplay = tvFragmentDeviceDisconnectDisplay;
    this.tvFragmentDeviceSyncNumTip = tvFragmentDeviceSyncNumTip;
    this.tvHeaderDeviceBattery = tvHeaderDeviceBattery;
    this.tvHeaderDeviceName = tvHeaderDeviceName;
    this.tvHeaderDeviceSyncTime = tvHeaderDeviceSyncTime;
    this.tvHeaderDeviceWatchSkin = tvHeaderDeviceWatchSkin;
    this.tvNewVersion = tvNewVersion;
  }

  /**
   * Returns the same root object that bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached header: with no parent and attachToParent false, the root's layout_
   * attributes get no container to build layout params from, and the caller must add the view
   * somewhere.
   */
  @NonNull
  public static ViewFragmentDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFragmentDeviceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent is then used only to
    // build the root's layout params, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.view_fragment_device_header, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup fails the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id in a fixed order and returns the filled
   * binding, or throws at the first one that is absent. rootView must itself be a
   * ConstraintLayout, since it is cast to one when the binding is built.
   */
  @NonNull
  public static ViewFragmentDeviceHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported. If both iv_device_icon and tv_new_version
      // were absent, the error would name iv_device_icon, because its check runs first and stops
      // the rest.
      id = R.id.card_new_version;
      // The generic result is cast to the declared type on assignment. A view with this id but of
      // another class therefore fails with ClassCastException rather than the missing-view error.
      CardView cardNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (cardNewVersion == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_connect_display;
      ConstraintLayout constraintFragmentDeviceConnectDisplay = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceConnectDisplay == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_device_sync_progress;
      ConstraintLayout constraintFragmentDeviceSyncProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentDeviceSyncProgress == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_skin_market;
      ConstraintLayout constraintFragmentSkinMarket = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentSkinMarket == null) {
        break missingId;
      }

      id = R.id.constraint_header_device_battery;
      ConstraintLayout constraintHeaderDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeaderDeviceBattery == null) {
        break missingId;
      }

      id = R.id.constraint_header_device_info;
      ConstraintLayout constraintHeaderDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeaderDeviceInfo == null) {
        break missingId;
      }

      id = R.id.constraint_header_device_info_top_half;
      ConstraintLayout constraintHeaderDeviceInfoTopHalf = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeaderDeviceInfoTopHalf == null) {
        break missingId;
      }

      id = R.id.constraint_header_device_watch_skin;
      ConstraintLayout constraintHeaderDeviceWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (constraintHeaderDeviceWatchSkin == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_device_battery_bg;
      ImageView ivHeaderDeviceBatteryBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderDeviceBatteryBg == null) {
        break missingId;
      }

      id = R.id.iv_header_device_watch_skin;
      ImageView ivHeaderDeviceWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderDeviceWatchSkin == null) {
        break missingId;
      }

      id = R.id.line_header_device;
      View lineHeaderDevice = ViewBindings.findChildViewById(rootView, id);
      if (lineHeaderDevice == null) {
        break missingId;
      }

      id = R.id.progress_fragment_device_sync;
      ProgressBar progressFragmentDeviceSync = ViewBindings.findChildViewById(rootView, id);
      if (progressFragmentDeviceSync == null) {
        break missingId;
      }

      id = R.id.progress_fragment_device_sync_tip;
      TextView progressFragmentDeviceSyncTip = ViewBindings.findChildViewById(rootView, id);
      if (progressFragmentDeviceSyncTip == null) {
        break missingId;
      }

      id = R.id.progress_header_device_battery;
      ProgressBar progressHeaderDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (progressHeaderDeviceBattery == null) {
        break missingId;
      }

      id = R.id.recycler_header_device_watch_skin;
      RecyclerView recyclerHeaderDeviceWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHeaderDeviceWatchSkin == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_disconnect_display;
      TextView tvFragmentDeviceDisconnectDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceDisconnectDisplay == null) {
        break missingId;
      }

      id = R.id.tv_fragment_device_sync_num_tip;
      TextView tvFragmentDeviceSyncNumTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentDeviceSyncNumTip == null) {
        break missingId;
      }

      id = R.id.tv_header_device_battery;
      TextView tvHeaderDeviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDeviceBattery == null) {
        break missingId;
      }

      id = R.id.tv_header_device_name;
      TextView tvHeaderDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_header_device_sync_time;
      TextView tvHeaderDeviceSyncTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDeviceSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_header_device_watch_skin;
      TextView tvHeaderDeviceWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDeviceWatchSkin == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The root cast happens here, after
      // the children, so a root of the wrong class is only reported once every child was found.
      return new ViewFragmentDeviceHeaderBinding((ConstraintLayout) rootView, cardNewVersion,
          constraintFragmentDeviceConnectDisplay, constraintFragmentDeviceSyncProgress,
          constraintFragmentSkinMarket, constraintHeaderDeviceBattery,
          constraintHeaderDeviceInfo, constraintHeaderDeviceInfoTopHalf,
          constraintHeaderDeviceWatchSkin, ivDeviceIcon, ivHeaderDeviceBatteryBg,
          ivHeaderDeviceWatchSkin, lineHeaderDevice, progressFragmentDeviceSync,
          progressFragmentDeviceSyncTip, progressHeaderDeviceBattery, recyclerHeaderDeviceWatchSkin,
          tvFragmentDeviceDisconnectDisplay, tvFragmentDeviceSyncNumTip, tvHeaderDeviceBattery,
          tvHeaderDeviceName, tvHeaderDeviceSyncTime, tvHeaderDeviceWatchSkin, tvNewVersion);
    }
    // Turns the numeric id left by the failed lookup into its resource name in Android's
    // package:type/entry form. The message then ends in something like id/card_new_version rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing has been constructed at this point, so no half-bound object escapes to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
