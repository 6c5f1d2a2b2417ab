/*
 * Binds the views of the item_guide_sleep_setting_700 layout to typed final fields, covering a
 * button, two switches, a LinearLayout, two images and a set of text views. The inflate overloads
 * create the view tree from that layout and delegate to bind. bind checks each child by id in one
 * fixed sequence, and the private constructor only stores what bind has already found. The outer
 * ConstraintLayout is both the binding root and the constraintGuideSleepSetting field. Callers get
 * either a binding with every field non-null or a NullPointerException that names a missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGuideSleepSetting700Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view as constraintGuideSleepSetting, since both come from
   * the one cast of the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuideSleepSettingNext700;

  @NonNull
  public final ConstraintLayout constraintGuideSleepSetting;

  @NonNull
  public final ConstraintLayout constraintSleepSetting700;

  @NonNull
  public final TextView headerSleepSetting700;

  @NonNull
  public final ImageView ivSleepSetting700Back;

  @NonNull
  public final ImageView ivSleepSetting700Icon;

  @NonNull
  public final LinearLayout linearRegularSleep;

  /**
   * The two switches are typed as android.widget.Switch, so the layout must declare views of that
   * class (or a subclass) under these ids. Otherwise the generic lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final Switch switchAutomaticSleep;

  @NonNull
  public final Switch switchRegularSleep;

  @NonNull
  public final TextView tvAutomaticSleepTip700;

  @NonNull
  public final TextView tvNoSleepTip700;

  @NonNull
  public final TextView tvRegularSleepTip700;

  @NonNull
  public final TextView tvSleepSettingSleep700;

  @NonNull
  public final TextView tvSleepSettingSleepTime700;

  @NonNull
  public final TextView tvSleepSettingTip700;

  @NonNull
  public final TextView tvSleepSettingWakeUp700;

  @NonNull
  public final TextView tvSleepSettingWakeUpTime700;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * The constructor itself performs no checks.
   */
  private ItemGuideSleepSetting700Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGuideSleepSettingNext700,
      @NonNull ConstraintLayout constraintGuideSleepSetting,
      @NonNull ConstraintLayout constraintSleepSetting700, @NonNull TextView headerSleepSetting700,
      @NonNull ImageView ivSleepSetting700Back, @NonNull ImageView ivSleepSetting700Icon,
      @NonNull LinearLayout linearRegularSleep, @NonNull Switch switchAutomaticSleep,
      @NonNull Switch switchRegularSleep, @NonNull TextView tvAutomaticSleepTip700,
      @NonNull TextView tvNoSleepTip700, @NonNull TextView tvRegularSleepTip700,
      @NonNull TextView tvSleepSettingSleep700, @NonNull TextView tvSleepSettingSleepTime700,
      @NonNull TextView tvSleepSettingTip700, @NonNull TextView tvSleepSettingWakeUp700,
      @NonNull TextView tvSleepSettingWakeUpTime700) {
    this.rootView = rootView;
    this.btnGuideSleepSettingNext700 = btnGuideSleepSettingNext700;
    this.constraintGuideSleepSetting = constraintGuideSleepSetting;
    this.constraintSleepSetting700 = constraintSleepSetting700;
    this.headerSleepSetting700 = headerSleepSetting700;
    this.ivSleepSetting700Back = ivSleepSetting700Back;
    this.ivSleepSetting700Icon = ivSleepSetting700Icon;
    this.linearRegularSleep = linearRegularSleep;
    this.switchAutomaticSleep = switchAutomaticSleep;
    this.switchRegularSleep = switchRegularSleep;
    this.tvAutomaticSleepTip700 = tvAutomaticSleepTip700;
    this.tvNoSleepTip700 = tvNoSleepTip700;
    this.tvRegularSleepTip700 = tvRegularSleepTip700;
    this.tvSleepSettingSleep700 = tvSleepSettingSleep700;
    this.tvSleepSettingSleepTime700 = tvSleepSettingSleepTime700;
    this.tvSleepSettingTip700 = tvSleepSettingTip700;
    this.tvSleepSettingWakeUp700 = tvSleepSettingWakeUp700;
    this.tvSleepSettingWakeUpTime700 = tvSleepSettingWakeUpTime700;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideSleepSetting700Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, which leaves the returned root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideSleepSetting700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false so that inflate returns the layout root instead of the
    // parent. Attaching, when asked for, is done by hand just after, and it requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_guide_sleep_setting_700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideSleepSetting700Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The ids are tried in a fixed order, and the first null ends the block. If several views are
    // missing, the error names the earliest one in this order. For example, if both
    // switch_regular_sleep and tv_no_sleep_tip_700 are absent, the message names
    // switch_regular_sleep.
    missingId: {
      id = R.id.btn_guide_sleep_setting_next_700;
      Button btnGuideSleepSettingNext700 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSleepSettingNext700 == null) {
        break missingId;
      }

      // This cast runs only after the button lookup succeeds. A layout missing that button reports
      // the missing id before any root type mismatch could surface.
      ConstraintLayout constraintGuideSleepSetting = (ConstraintLayout) rootView;

      id = R.id.constraint_sleep_setting_700;
      ConstraintLayout constraintSleepSetting700 = ViewBindings.findChildViewById(rootView, id);
      if (constraintSleepSetting700 == null) {
        break missingId;
      }

      id = R.id.header_sleep_setting_700;
      TextView headerSleepSetting700 = ViewBindings.findChildViewById(rootView, id);
      if (headerSleepSetting700 == null) {
        break missingId;
      }

      id = R.id.iv_sleep_setting_700_back;
      ImageView ivSleepSetting700Back = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepSetting700Back == null) {
        break missingId;
      }

      id = R.id.iv_sleep_setting_700_icon;
      ImageView ivSleepSetting700Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepSetting700Icon == null) {
        break missingId;
      }

      id = R.id.linear_regular_sleep;
      LinearLayout linearRegularSleep = ViewBindings.findChildViewById(rootView, id);
      if (linearRegularSleep == null) {
        break missingId;
      }

      // findChildViewById searches below rootView, so these switches may sit at any depth, for
      // example inside linear_regular_sleep or constraint_sleep_setting_700.
      id = R.id.switch_automatic_sleep;
      Switch switchAutomaticSleep = ViewBindings.findChildViewById(rootView, id);
      if (switchAutomaticSleep == null) {
        break missingId;
      }

      id = R.id.switch_regular_sleep;
      Switch switchRegularSleep = ViewBindings.findChildViewById(rootView, id);
      if (switchRegularSleep == null) {
        break missingId;
      }

      id = R.id.tv_automatic_sleep_tip_700;
      TextView tvAutomaticSleepTip700 = ViewBindings.findChildViewById(rootView, id);
      if (tvAutomaticSleepTip700 == null) {
        break missingId;
      }

      id = R.id.tv_no_sleep_tip_700;
      TextView tvNoSleepTip700 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSleepTip700 == null) {
        break missingId;
      }

      id = R.id.tv_regular_sleep_tip_700;
      TextView tvRegularSleepTip700 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegularSleepTip700 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_sleep_700;
      TextView tvSleepSettingSleep700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingSleep700 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_sleep_time_700;
      TextView tvSleepSettingSleepTime700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingSleepTime700 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_tip_700;
      TextView tvSleepSettingTip700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingTip700 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_wake_up_700;
      TextView tvSleepSettingWakeUp700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingWakeUp700 == null) {
        break missingId;
      }

      id = R.id.tv_sleep_setting_wake_up_time_700;
      TextView tvSleepSettingWakeUpTime700 = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepSettingWakeUpTime700 == null) {
        break missingId;
      }

      // The root is cast again for the rootView slot, so getRoot and constraintGuideSleepSetting
      // return the same view.
      return new ItemGuideSleepSetting700Binding((ConstraintLayout) rootView,
          btnGuideSleepSettingNext700, constraintGuideSleepSetting, constraintSleepSetting700,
          headerSleepSetting700, ivSleepSetting700Back, ivSleepSetting700Icon, linearRegularSleep,
          switchAutomaticSleep, switchRegularSleep, tvAutomaticSleepTip700, tvNoSleepTip700,
          tvRegularSleepTip700, tvSleepSettingSleep700, tvSleepSettingSleepTime700,
          tvSleepSettingTip700, tvSleepSettingWakeUp700, tvSleepSettingWakeUpTime700);
    }
    // id still holds the lookup that returned null. Its resource name is appended to the message
    // so the failing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
