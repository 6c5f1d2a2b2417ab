/*
 * Holds typed references to every view with an id in the activity_firmware_upgrade layout, so
 * callers reach them as fields instead of repeated lookups. Callers get an instance through
 * inflate, which inflates the layout and hands the tree to bind, or through bind directly on a
 * tree that is already inflated. bind resolves each required view and only then calls the private
 * constructor, so a built instance never has a null field. The root must be a LinearLayout and is
 * exposed both through getRoot and the field view, and the header include is wrapped in its own
 * ViewPageHeaderBinding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also stored in the public field view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintBleUpgrade;

  @NonNull
  public final ConstraintLayout constraintDfuProgress;

  @NonNull
  public final ConstraintLayout constraintDfuValue;

  @NonNull
  public final ConstraintLayout constraintFastUpgrade;

  /**
   * Nested binding built from the included header view rather than the raw view, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivDfuRefresh;

  @NonNull
  public final ImageView ivDfuWatchIcon;

  @NonNull
  public final LinearLayout linearDfuUpdate;

  @NonNull
  public final ProgressBar progressDfuValue;

  @NonNull
  public final ScrollView scrollDfuContent;

  @NonNull
  public final TextView tvBleAction;

  @NonNull
  public final TextView tvDfuCurrentVersion;

  @NonNull
  public final TextView tvDfuNewestVersion;

  @NonNull
  public final TextView tvDfuProgress;

  @NonNull
  public final TextView tvDfuUpdate;

  @NonNull
  public final TextView tvDfuUpgradeTip;

  @NonNull
  public final TextView tvFastAction;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateContentTitle;

  @NonNull
  public final TextView tvUpgradeType;

  /**
   * Same instance as rootView, since bind casts the root itself to fill it; it has no separate
   * lookup and cannot be missing.
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Private so that only bind, after checking each view, can build an instance; it only stores the
   * references it is given.
   */
  private ActivityFirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintBleUpgrade,
      @NonNull ConstraintLayout constraintDfuProgress, @NonNull ConstraintLayout constraintDfuValue,
      @NonNull ConstraintLayout constraintFastUpgrade, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivDfuRefresh, @NonNull ImageView ivDfuWatchIcon,
      @NonNull LinearLayout linearDfuUpdate, @NonNull ProgressBar progressDfuValue,
      @NonNull ScrollView scrollDfuContent, @NonNull TextView tvBleAction,
      @NonNull TextView tvDfuCurrentVersion, @NonNull TextView tvDfuNewestVersion,
      @NonNull TextView tvDfuProgress, @NonNull TextView tvDfuUpdate,
      @NonNull TextView tvDfuUpgradeTip, @NonNull TextView tvFastAction,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdateContentTitle,
      @NonNull TextView tvUpgradeType, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.constraintBleUpgrade = constraintBleUpgrade;
    this.constraintDfuProgress = constraintDfuProgress;
    this.constraintDfuValue = constraintDfuValue;
    this.constraintFastUpgrade = constraintFastUpgrade;
    this.header = header;
    this.ivDfuRefresh = ivDfuRefresh;
    this.ivDfuWatchIcon = ivDfuWatchIcon;
    this.linearDfuUpdate = linearDfuUpdate;
    this.progressDfuValue = progressDfuValue;
    this.scrollDfuContent = scrollDfuContent;
    this.tvBleAction = tvBleAction;
    this.tvDfuCurrentVersion = tvDfuCurrentVersion;
    this.tvDfuNewestVersion = tvDfuNewestVersion;
    this.tvDfuProgress = tvDfuProgress;
    this.tvDfuUpdate = tvDfuUpdate;
    this.tvDfuUpgradeTip = tvDfuUpgradeTip;
    this.tvFastAction = tvFastAction;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateContentTitle = tvUpdateContentTitle;
    this.tvUpgradeType = tvUpgradeType;
    this.view = view;
  }

  /**
   * Returns the LinearLayout passed to the constructor, which is the view given to bind or
   * produced by inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater uses parent only to build layout params
    // and returns the layout root, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    // A caller passing true must also pass a parent; with null and false the root is returned
    // detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id in a fixed order and builds the binding; fails with
   * NullPointerException on the first id that is not found.
   */
  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labelled block to the throw below, skipping the
    // constructor; reaching the return means every lookup succeeded.
    missingId: {
      // id is reassigned before each lookup so that at a break it still holds the id that failed.
      id = R.id.constraint_ble_upgrade;
      ConstraintLayout constraintBleUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (constraintBleUpgrade == null) {
        break missingId;
      }

      id = R.id.constraint_dfu_progress;
      ConstraintLayout constraintDfuProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintDfuProgress == null) {
        break missingId;
      }

      id = R.id.constraint_dfu_value;
      ConstraintLayout constraintDfuValue = ViewBindings.findChildViewById(rootView, id);
      if (constraintDfuValue == null) {
        break missingId;
      }

      id = R.id.constraint_fast_upgrade;
      ConstraintLayout constraintFastUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (constraintFastUpgrade == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because it is passed to ViewPageHeaderBinding.bind rather than
      // stored directly.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_dfu_refresh;
      ImageView ivDfuRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivDfuRefresh == null) {
        break missingId;
      }

      id = R.id.iv_dfu_watch_icon;
      ImageView ivDfuWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDfuWatchIcon == null) {
        break missingId;
      }

      id = R.id.linear_dfu_update;
      LinearLayout linearDfuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linearDfuUpdate == null) {
        break missingId;
      }

      id = R.id.progress_dfu_value;
      ProgressBar progressDfuValue = ViewBindings.findChildViewById(rootView, id);
      if (progressDfuValue == null) {
        break missingId;
      }

      id = R.id.scroll_dfu_content;
      ScrollView scrollDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollDfuContent == null) {
        break missingId;
      }

      id = R.id.tv_ble_action;
      TextView tvBleAction = ViewBindings.findChildViewById(rootView, id);
      if (tvBleAction == null) {
        break missingId;
      }

      id = R.id.tv_dfu_current_version;
      TextView tvDfuCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_dfu_newest_version;
      TextView tvDfuNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuNewestVersion == null) {
        break missingId;
      }

      id = R.id.tv_dfu_progress;
      TextView tvDfuProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuProgress == null) {
        break missingId;
      }

      id = R.id.tv_dfu_update;
      TextView tvDfuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuUpdate == null) {
        break missingId;
      }

      id = R.id.tv_dfu_upgrade_tip;
      TextView tvDfuUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_fast_action;
      TextView tvFastAction = ViewBindings.findChildViewById(rootView, id);
      if (tvFastAction == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_content_title;
      TextView tvUpdateContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_type;
      TextView tvUpgradeType = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeType == null) {
        break missingId;
      }

      // The root itself, not a child, so there is no lookup or null check; a root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout view = (LinearLayout) rootView;

      return new ActivityFirmwareUpgradeBinding((LinearLayout) rootView, constraintBleUpgrade,
          constraintDfuProgress, constraintDfuValue, constraintFastUpgrade, binding_header,
          ivDfuRefresh, ivDfuWatchIcon, linearDfuUpdate, progressDfuValue, scrollDfuContent,
          tvBleAction, tvDfuCurrentVersion, tvDfuNewestVersion, tvDfuProgress, tvDfuUpdate,
          tvDfuUpgradeTip, tvFastAction, tvUpdateContent, tvUpdateContentTitle, tvUpgradeType,
          view);
    }
    // getResourceName turns the failing id into a name of the form package:type/entry; for
    // example, if only constraint_dfu_progress is absent, id holds R.id.constraint_dfu_progress
    // and the message ends with ":id/constraint_dfu_progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
