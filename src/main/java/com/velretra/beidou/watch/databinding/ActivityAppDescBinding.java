/*
 * Holds typed references to every view of the activity_app_desc layout that bind requires, so
 * callers reach them as fields instead of repeated findViewById calls. Both inflate overloads end
 * in bind, which looks up each id under the root in a fixed order and builds the object only when
 * every lookup succeeds. The first absent id stops the lookups and becomes a NullPointerException
 * naming that resource. Once built, the binding only stores the views it was given and keeps no
 * other state.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * 应用详情
 */
public final class ActivityAppDescBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the view passed to it, so the layout's
   * top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field here, this is set once from bind and is non-null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final Button btnAppInstall;

  @NonNull
  public final Button btnAppInstalled;

  /**
   * The field name follows the id R.id.constaint_app_uninstall used in bind, spelled constaint
   * unlike the other constraint fields.
   */
  @NonNull
  public final ConstraintLayout constaintAppUninstall;

  @NonNull
  public final ConstraintLayout constraintAppDesc;

  @NonNull
  public final ConstraintLayout constraintAppIcon;

  @NonNull
  public final ConstraintLayout constraintAppInfo;

  @NonNull
  public final ConstraintLayout constraintAppInstalled;

  @NonNull
  public final ConstraintLayout constraintAppProgress;

  @NonNull
  public final ConstraintLayout constraintAppSize;

  @NonNull
  public final ConstraintLayout constraintAppSupportDevice;

  @NonNull
  public final ConstraintLayout constraintAppUninstallIcon;

  @NonNull
  public final ConstraintLayout constraintAppVersion;

  /**
   * Holds a nested binding rather than a raw view, so the header's own child views are reached
   * through header instead of through this class.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivAppDescIcon;

  @NonNull
  public final ProgressBar progressAppUpdate;

  @NonNull
  public final RecyclerView recyclerAppDescIcon;

  @NonNull
  public final ScrollView scrollAppDescDesc;

  @NonNull
  public final ScrollView scrollDfuContent;

  @NonNull
  public final TextView tvAppDescDesc;

  @NonNull
  public final TextView tvAppDescDescTip;

  @NonNull
  public final TextView tvAppDescName;

  @NonNull
  public final TextView tvAppInfo;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppSizeName;

  @NonNull
  public final TextView tvAppSupportDevice;

  @NonNull
  public final TextView tvAppSupportDeviceName;

  @NonNull
  public final TextView tvAppUpdate;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionValue;

  /**
   * Private, so an instance can only come from bind or the inflate overloads that call it; the
   * arguments arrive in the same order as the fields are declared.
   */
  private ActivityAppDescBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAppInstall,
      @NonNull Button btnAppInstalled, @NonNull ConstraintLayout constaintAppUninstall,
      @NonNull ConstraintLayout constraintAppDesc, @NonNull ConstraintLayout constraintAppIcon,
      @NonNull ConstraintLayout constraintAppInfo, @NonNull ConstraintLayout constraintAppInstalled,
      @NonNull ConstraintLayout constraintAppProgress, @NonNull ConstraintLayout constraintAppSize,
      @NonNull ConstraintLayout constraintAppSupportDevice,
      @NonNull ConstraintLayout constraintAppUninstallIcon,
      @NonNull ConstraintLayout constraintAppVersion, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivAppDescIcon, @NonNull ProgressBar progressAppUpdate,
      @NonNull RecyclerView recyclerAppDescIcon, @NonNull ScrollView scrollAppDescDesc,
      @NonNull ScrollView scrollDfuContent, @NonNull TextView tvAppDescDesc,
      @NonNull TextView tvAppDescDescTip, @NonNull TextView tvAppDescName,
      @NonNull TextView tvAppInfo, @NonNull TextView tvAppSize, @NonNull TextView tvAppSizeName,
      @NonNull TextView tvAppSupportDevice, @NonNull TextView tvAppSupportDeviceName,
      @NonNull TextView tvAppUpdate, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionValue) {
    this.rootView = rootView;
    this.btnAppInstall = btnAppInstall;
    this.btnAppInstalled = btnAppInstalled;
    this.constaintAppUninstall = constaintAppUninstall;
    this.constraintAppDesc = constraintAppDesc;
    this.constraintAppIcon = constraintAppIcon;
    this.constraintAppInfo = constraintAppInfo;
    this.constraintAppInstalled = constraintAppInstalled;
    this.constraintAppProgress = constraintAppProgress;
    this.constraintAppSize = constraintAppSize;
    this.constraintAppSupportDevice = constraintAppSupportDevice;
    this.constraintAppUninstallIcon = constraintAppUninstallIcon;
    this.constraintAppVersion = constraintAppVersion;
    this.header = header;
    this.ivAppDescIcon = ivAppDescIcon;
    this.progressAppUpdate = progressAppUpdate;
    this.recyclerAppDescIcon = recyclerAppDescIcon;
    this.scrollAppDescDesc = scrollAppDescDesc;
    this.scrollDfuContent = scrollDfuContent;
    this.tvAppDescDesc = tvAppDescDesc;
    this.tvAppDescDescTip = tvAppDescDescTip;
    this.tvAppDescName = tvAppDescName;
    this.tvAppInfo = tvAppInfo;
    this.tvAppSize = tvAppSize;
    this.tvAppSizeName = tvAppSizeName;
    this.tvAppSupportDevice = tvAppSupportDevice;
    this.tvAppSupportDeviceName = tvAppSupportDeviceName;
    this.tvAppUpdate = tvAppUpdate;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionValue = tvAppVersionValue;
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed narrower than the View declared by
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container gives the root layout params and it is not attached
   * anywhere; the caller must place it, for example with setContentView.
   */
  @NonNull
  public static ActivityAppDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params here and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_app_desc, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree, such as one from inflate; rootView must be a ConstraintLayout
   * with every id listed below under it, or the call throws.
   */
  @NonNull
  public static ActivityAppDescBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores the id before searching, so whichever lookup fails leaves its own id in id
    // when control jumps past the block.
    missingId: {
      // Lookups run in a fixed order, which decides which view is reported when several are
      // absent: if both btn_app_install and tv_app_update are missing, only btn_app_install is
      // named.
      id = R.id.btn_app_install;
      Button btnAppInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnAppInstall == null) {
        break missingId;
      }

      id = R.id.btn_app_installed;
      Button btnAppInstalled = ViewBindings.findChildViewById(rootView, id);
      if (btnAppInstalled == null) {
        break missingId;
      }

      id = R.id.constaint_app_uninstall;
      ConstraintLayout constaintAppUninstall = ViewBindings.findChildViewById(rootView, id);
      if (constaintAppUninstall == null) {
        break missingId;
      }

      id = R.id.constraint_app_desc;
      ConstraintLayout constraintAppDesc = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppDesc == null) {
        break missingId;
      }

      id = R.id.constraint_app_icon;
      ConstraintLayout constraintAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppIcon == null) {
        break missingId;
      }

      id = R.id.constraint_app_info;
      ConstraintLayout constraintAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppInfo == null) {
        break missingId;
      }

      id = R.id.constraint_app_installed;
      ConstraintLayout constraintAppInstalled = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppInstalled == null) {
        break missingId;
      }

      id = R.id.constraint_app_progress;
      ConstraintLayout constraintAppProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppProgress == null) {
        break missingId;
      }

      id = R.id.constraint_app_size;
      ConstraintLayout constraintAppSize = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppSize == null) {
        break missingId;
      }

      id = R.id.constraint_app_support_device;
      ConstraintLayout constraintAppSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppSupportDevice == null) {
        break missingId;
      }

      id = R.id.constraint_app_uninstall_icon;
      ConstraintLayout constraintAppUninstallIcon = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppUninstallIcon == null) {
        break missingId;
      }

      id = R.id.constraint_app_version;
      ConstraintLayout constraintAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppVersion == null) {
        break missingId;
      }

      id = R.id.header;
      // Typed as plain View because only the nested binding built on the next line is kept, not
      // the raw view.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built before the remaining lookups, so if the header binding throws, that happens ahead of
      // any later missing id in this layout.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_app_desc_icon;
      ImageView ivAppDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppDescIcon == null) {
        break missingId;
      }

      id = R.id.progress_app_update;
      ProgressBar progressAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressAppUpdate == null) {
        break missingId;
      }

      id = R.id.recycler_app_desc_icon;
      RecyclerView recyclerAppDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAppDescIcon == null) {
        break missingId;
      }

      id = R.id.scroll_app_desc_desc;
      ScrollView scrollAppDescDesc = ViewBindings.findChildViewById(rootView, id);
      if (scrollAppDescDesc == null) {
        break missingId;
      }

      id = R.id.scroll_dfu_content;
      ScrollView scrollDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollDfuContent == null) {
        break missingId;
      }

      id = R.id.tv_app_desc_desc;
      TextView tvAppDescDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDescDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_desc_desc_tip;
      TextView tvAppDescDescTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDescDescTip == null) {
        break missingId;
      }

      id = R.id.tv_app_desc_name;
      TextView tvAppDescName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDescName == null) {
        break missingId;
      }

      id = R.id.tv_app_info;
      TextView tvAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_size;
      TextView tvAppSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSize == null) {
        break missingId;
      }

      id = R.id.tv_app_size_name;
      TextView tvAppSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSizeName == null) {
        break missingId;
      }

      id = R.id.tv_app_support_device;
      TextView tvAppSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSupportDevice == null) {
        break missingId;
      }

      id = R.id.tv_app_support_device_name;
      TextView tvAppSupportDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppSupportDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_app_update;
      TextView tvAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUpdate == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_value;
      TextView tvAppVersionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionValue == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityAppDescBinding((ConstraintLayout) rootView, btnAppInstall,
          btnAppInstalled, constaintAppUninstall, constraintAppDesc, constraintAppIcon,
          constraintAppInfo, constraintAppInstalled, constraintAppProgress, constraintAppSize,
          constraintAppSupportDevice, constraintAppUninstallIcon, constraintAppVersion,
          binding_header, ivAppDescIcon, progressAppUpdate, recyclerAppDescIcon, scrollAppDescDesc,
          scrollDfuContent, tvAppDescDesc, tvAppDescDescTip, tvAppDescName, tvAppInfo, tvAppSize,
          tvAppSizeName, tvAppSupportDevice, tvAppSupportDeviceName, tvAppUpdate, tvAppVersion,
          tvAppVersionValue);
    }
    // Turns the saved id into its full resource name, of the form package:id/entry, so the message
    // names the missing view; for an absent tv_app_update the entry part is tv_app_update.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so bind never hands back a partial binding; the message is the
    // fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
