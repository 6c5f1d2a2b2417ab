/*
 * Gives typed, non-null references to the views of the watch skin detail layout, including a
 * nested binding for the page header. Both inflate overloads inflate the layout and pass its root
 * to bind, which looks up each required view beneath that root in a fixed order. bind calls the
 * private constructor only after every lookup succeeds. The header is located as a plain view and
 * wrapped by its own binding's bind method before the remaining lookups continue. The first absent
 * view ends the search with a NullPointerException naming its resource id. The root passed to bind
 * must be a ConstraintLayout because bind casts it without a check.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * All public fields are final and are set once in the constructor. After bind returns, a binding
 * keeps pointing at the same views for its whole life.
 */
public final class ActivityWatchSkinDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view handed to bind, cast to
   * ConstraintLayout, rather than a view looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnWatchSkinInstall;

  @NonNull
  public final ConstraintLayout constraintCustomWatch;

  @NonNull
  public final ConstraintLayout constraintPowerConsumptionLevel;

  @NonNull
  public final ConstraintLayout constraintSkinPara;

  @NonNull
  public final ConstraintLayout constraintSkinSize;

  @NonNull
  public final ConstraintLayout constraintSkinSupportDevice;

  @NonNull
  public final ConstraintLayout constraintWatchSkinDescription;

  @NonNull
  public final ConstraintLayout constraintWatchSkinProgress;

  /**
   * Holds a nested binding object, not a View: bind wraps the view found under R.id.header with
   * ViewPageHeaderBinding.bind, and callers reach the header's children through this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivPowerConsumptionLevel;

  @NonNull
  public final ImageView ivWatchSkinWatch;

  @NonNull
  public final ImageView ivWatchSkinWatchBg;

  @NonNull
  public final ImageView ivWatchSkinWatchHand;

  @NonNull
  public final ImageView ivWatchSkinWatchLoop;

  @NonNull
  public final ProgressBar progressWatchSkinUpdate;

  @NonNull
  public final ScrollView scrollDfuContent;

  @NonNull
  public final TextView tvCustomWatchSkinName;

  @NonNull
  public final TextView tvPowerConsumptionLevel;

  @NonNull
  public final TextView tvPowerConsumptionValue;

  @NonNull
  public final TextView tvSkinDetailsName;

  @NonNull
  public final TextView tvSkinPara;

  @NonNull
  public final TextView tvSkinParaName;

  @NonNull
  public final TextView tvSkinSize;

  @NonNull
  public final TextView tvSkinSizeName;

  @NonNull
  public final TextView tvSkinSupportDevice;

  @NonNull
  public final TextView tvSkinSupportDeviceName;

  @NonNull
  public final TextView tvWatchSkinName;

  @NonNull
  public final TextView tvWatchSkinUpdate;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * for null; the header binding is passed as the object returned by its own bind call.
   */
  private ActivityWatchSkinDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnWatchSkinInstall, @NonNull ConstraintLayout constraintCustomWatch,
      @NonNull ConstraintLayout constraintPowerConsumptionLevel,
      @NonNull ConstraintLayout constraintSkinPara, @NonNull ConstraintLayout constraintSkinSize,
      @NonNull ConstraintLayout constraintSkinSupportDevice,
      @NonNull ConstraintLayout constraintWatchSkinDescription,
      @NonNull ConstraintLayout constraintWatchSkinProgress, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivPowerConsumptionLevel, @NonNull ImageView ivWatchSkinWatch,
      @NonNull ImageView ivWatchSkinWatchBg, @NonNull ImageView ivWatchSkinWatchHand,
      @NonNull ImageView ivWatchSkinWatchLoop, @NonNull ProgressBar progressWatchSkinUpdate,
      @NonNull ScrollView scrollDfuContent, @NonNull TextView tvCustomWatchSkinName,
      @NonNull TextView tvPowerConsumptionLevel, @NonNull TextView tvPowerConsumptionValue,
      @NonNull TextView tvSkinDetailsName, @NonNull TextView tvSkinPara,
      @NonNull TextView tvSkinParaName, @NonNull TextView tvSkinSize,
      @NonNull TextView tvSkinSizeName, @NonNull TextView tvSkinSupportDevice,
      @NonNull TextView tvSkinSupportDeviceName, @NonNull TextView tvWatchSkinName,
      @NonNull TextView tvWatchSkinUpdate) {
    this.rootView = rootView;
    this.btnWatchSkinInstall = btnWatchSkinInstall;
    this.constraintCustomWatch = constraintCustomWatch;
    this.constraintPowerConsumptionLevel = constraintPowerConsumptionLevel;
    this.constraintSkinPara = constraintSkinPara;
    this.constraintSkinSize = constraintSkinSize;
    this.constraintSkinSupportDevice = constraintSkinSupportDevice;
    this.constraintWatchSkinDescription = constraintWatchSkinDescription;
    this.constraintWatchSkinProgress = constraintWatchSkinProgress;
    this.header = header;
    this.ivPowerConsumptionLevel = ivPowerConsumptionLevel;
    this.ivWatchSkinWatch = ivWatchSkinWatch;
    this.ivWatchSkinWatchBg = ivWatchSkinWatchBg;
    this.ivWatchSkinWatchHand = ivWatchSkinWatchHand;
    this.ivWatchSkinWatchLoop = ivWatchSkinWatchLoop;
    this.progressWatchSkinUpdate = progressWatchSkinUpdate;
    this.scrollDfuContent = scrollDfuContent;
    this.tvCustomWatchSkinName = tvCustomWatchSkinName;
    this.tvPowerConsumptionLevel = tvPowerConsumptionLevel;
    this.tvPowerConsumptionValue = tvPowerConsumptionValue;
    this.tvSkinDetailsName = tvSkinDetailsName;
    this.tvSkinPara = tvSkinPara;
    this.tvSkinParaName = tvSkinParaName;
    this.tvSkinSize = tvSkinSize;
    this.tvSkinSizeName = tvSkinSizeName;
    this.tvSkinSupportDevice = tvSkinSupportDevice;
    this.tvSkinSupportDeviceName = tvSkinSupportDeviceName;
    this.tvWatchSkinName = tvWatchSkinName;
    this.tvWatchSkinUpdate = tvWatchSkinUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchSkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSkinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is not forwarded. With true the inflater would return the parent, but bind
    // needs the inflated layout's own root, and a non-null parent still gives the root matching
    // layout params.
    View root = inflater.inflate(R.layout.activity_watch_skin_detail, parent, false);
    // Adding the view by hand reproduces inflating with attach set. Passing true together with a
    // null parent throws a NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so an inflated layout that lacks any required id fails
    // here exactly as a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static ActivityWatchSkinDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path below, with id holding
    // the id that failed. Ids after it are not looked up, so only the first absent view in this
    // order is reported.
    missingId: {
      id = R.id.btn_watch_skin_install;
      // findChildViewById searches beneath rootView and returns null when no view has the id. A
      // view of the wrong class fails with ClassCastException instead of reaching the null check.
      Button btnWatchSkinInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchSkinInstall == null) {
        break missingId;
      }

      id = R.id.constraint_custom_watch;
      ConstraintLayout constraintCustomWatch = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomWatch == null) {
        break missingId;
      }

      id = R.id.constraint_power_consumption_level;
      ConstraintLayout constraintPowerConsumptionLevel = ViewBindings.findChildViewById(rootView, id);
      if (constraintPowerConsumptionLevel == null) {
        break missingId;
      }

      id = R.id.constraint_skin_para;
      ConstraintLayout constraintSkinPara = ViewBindings.findChildViewById(rootView, id);
      if (constraintSkinPara == null) {
        break missingId;
      }

      id = R.id.constraint_skin_size;
      ConstraintLayout constraintSkinSize = ViewBindings.findChildViewById(rootView, id);
      if (constraintSkinSize == null) {
        break missingId;
      }

      id = R.id.constraint_skin_support_device;
      ConstraintLayout constraintSkinSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (constraintSkinSupportDevice == null) {
        break missingId;
      }

      id = R.id.constraint_watch_skin_description;
      ConstraintLayout constraintWatchSkinDescription = ViewBindings.findChildViewById(rootView, id);
      if (constraintWatchSkinDescription == null) {
        break missingId;
      }

      id = R.id.constraint_watch_skin_progress;
      ConstraintLayout constraintWatchSkinProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintWatchSkinProgress == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View because this class keeps no direct field for it; its typed children
      // are reached through the nested binding built just below.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs as soon as the header is found, before the remaining lookups, so it has already run
      // even if a later view turns out to be absent. Anything it throws is not caught here and
      // leaves this method unchanged.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // Lookups resume against rootView, not the header, so each id below is searched across the
      // whole layout, header subtree included.
      id = R.id.iv_power_consumption_level;
      ImageView ivPowerConsumptionLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPowerConsumptionLevel == null) {
        break missingId;
      }

      id = R.id.iv_watch_skin_watch;
      ImageView ivWatchSkinWatch = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSkinWatch == null) {
        break missingId;
      }

      id = R.id.iv_watch_skin_watch_bg;
      ImageView ivWatchSkinWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSkinWatchBg == null) {
        break missingId;
      }

      id = R.id.iv_watch_skin_watch_hand;
      ImageView ivWatchSkinWatchHand = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSkinWatchHand == null) {
        break missingId;
      }

      id = R.id.iv_watch_skin_watch_loop;
      ImageView ivWatchSkinWatchLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSkinWatchLoop == null) {
        break missingId;
      }

      id = R.id.progress_watch_skin_update;
      ProgressBar progressWatchSkinUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressWatchSkinUpdate == null) {
        break missingId;
      }

      id = R.id.scroll_dfu_content;
      ScrollView scrollDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollDfuContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_watch_skin_name;
      TextView tvCustomWatchSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomWatchSkinName == null) {
        break missingId;
      }

      id = R.id.tv_power_consumption_level;
      TextView tvPowerConsumptionLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerConsumptionLevel == null) {
        break missingId;
      }

      id = R.id.tv_power_consumption_value;
      TextView tvPowerConsumptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerConsumptionValue == null) {
        break missingId;
      }

      id = R.id.tv_skin_details_name;
      TextView tvSkinDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinDetailsName == null) {
        break missingId;
      }

      id = R.id.tv_skin_para;
      TextView tvSkinPara = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinPara == null) {
        break missingId;
      }

      id = R.id.tv_skin_para_name;
      TextView tvSkinParaName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinParaName == null) {
        break missingId;
      }

      id = R.id.tv_skin_size;
      TextView tvSkinSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinSize == null) {
        break missingId;
      }

      id = R.id.tv_skin_size_name;
      TextView tvSkinSizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinSizeName == null) {
        break missingId;
      }

      id = R.id.tv_skin_support_device;
      TextView tvSkinSupportDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinSupportDevice == null) {
        break missingId;
      }

      id = R.id.tv_skin_support_device_name;
      TextView tvSkinSupportDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinSupportDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_watch_skin_name;
      TextView tvWatchSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchSkinName == null) {
        break missingId;
      }

      id = R.id.tv_watch_skin_update;
      TextView tvWatchSkinUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchSkinUpdate == null) {
        break missingId;
      }

      // Reached only when the header and all twenty-seven other lookups succeeded. The cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityWatchSkinDetailBinding((ConstraintLayout) rootView, btnWatchSkinInstall,
          constraintCustomWatch, constraintPowerConsumptionLevel, constraintSkinPara,
          constraintSkinSize, constraintSkinSupportDevice, constraintWatchSkinDescription,
          constraintWatchSkinProgress, binding_header, ivPowerConsumptionLevel, ivWatchSkinWatch,
          ivWatchSkinWatchBg, ivWatchSkinWatchHand, ivWatchSkinWatchLoop, progressWatchSkinUpdate,
          scrollDfuContent, tvCustomWatchSkinName, tvPowerConsumptionLevel, tvPowerConsumptionValue,
          tvSkinDetailsName, tvSkinPara, tvSkinParaName, tvSkinSize, tvSkinSizeName,
          tvSkinSupportDevice, tvSkinSupportDeviceName, tvWatchSkinName, tvWatchSkinUpdate);
    }
    // getResourceName gives the qualified form, such as "com.velretra.beidou.watch:id/header"
    // when the header view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only scroll_dfu_content is absent, the first fifteen lookups succeed and the
    // header binding has already been built. The sixteenth lookup breaks out with id equal to
    // R.id.scroll_dfu_content, the message ends in id/scroll_dfu_content, and the twelve ids after
    // it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
