/*
 * Wraps the ConstraintLayout built from the item_guide_msg layout, giving typed fields for a
 * Button, eleven ConstraintLayouts, a header, seven Switches and ten TextViews. Both inflate
 * methods build the tree and pass it to bind. bind does twenty-nine child lookups and a cast of
 * the root, then returns the filled binding or throws, naming the first id it could not find. One
 * ConstraintLayout field is the root itself, shared with getRoot(). Most rows come as a trio that
 * share a name part: a constraint container, a Switch and a tv label. The else row has a container
 * and a label but no Switch.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGuideMsgBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. It is the same object as
   * constraintGuideMsg.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuideMsgFinish;

  @NonNull
  public final ConstraintLayout constraintDing;

  /**
   * This row has a matching tvElse label but no Switch, unlike the seven rows whose names pair
   * with a switch field.
   */
  @NonNull
  public final ConstraintLayout constraintElse;

  /**
   * Filled in bind from the root by a cast, not a lookup, so changes to it apply to getRoot() as
   * well.
   */
  @NonNull
  public final ConstraintLayout constraintGuideMsg;

  @NonNull
  public final ConstraintLayout constraintGuideMsgSwitch;

  @NonNull
  public final ConstraintLayout constraintGuideMsgTip;

  @NonNull
  public final ConstraintLayout constraintMessage;

  @NonNull
  public final ConstraintLayout constraintPhone;

  @NonNull
  public final ConstraintLayout constraintQq;

  @NonNull
  public final ConstraintLayout constraintTiktok;

  @NonNull
  public final ConstraintLayout constraintWechat;

  @NonNull
  public final ConstraintLayout constraintWeibo;

  @NonNull
  public final TextView headerMsg;

  /**
   * The seven Switch fields run from here to switchWeibo. bind only looks them up and leaves their
   * checked state as the layout set it.
   */
  @NonNull
  public final Switch switchDing;

  @NonNull
  public final Switch switchMessage;

  @NonNull
  public final Switch switchPhone;

  @NonNull
  public final Switch switchQq;

  @NonNull
  public final Switch switchTiktok;

  @NonNull
  public final Switch switchWechat;

  @NonNull
  public final Switch switchWeibo;

  @NonNull
  public final TextView tvDing;

  @NonNull
  public final TextView tvElse;

  @NonNull
  public final TextView tvGuideMsgTip;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMsgSet;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvTiktok;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWeibo;

  /**
   * Only assigns fields. Being private, it is called just from bind, which has already checked
   * every child reference for null.
   */
  private ItemGuideMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGuideMsgFinish,
      @NonNull ConstraintLayout constraintDing, @NonNull ConstraintLayout constraintElse,
      @NonNull ConstraintLayout constraintGuideMsg,
      @NonNull ConstraintLayout constraintGuideMsgSwitch,
      @NonNull ConstraintLayout constraintGuideMsgTip,
      @NonNull ConstraintLayout constraintMessage, @NonNull ConstraintLayout constraintPhone,
      @NonNull ConstraintLayout constraintQq, @NonNull ConstraintLayout constraintTiktok,
      @NonNull ConstraintLayout constraintWechat, @NonNull ConstraintLayout constraintWeibo,
      @NonNull TextView headerMsg, @NonNull Switch switchDing, @NonNull Switch switchMessage,
      @NonNull Switch switchPhone, @NonNull Switch switchQq, @NonNull Switch switchTiktok,
      @NonNull Switch switchWechat, @NonNull Switch switchWeibo, @NonNull TextView tvDing,
      @NonNull TextView tvElse, @NonNull TextView tvGuideMsgTip, @NonNull TextView tvMessage,
      @NonNull TextView tvMsgSet, @NonNull TextView tvPhone, @NonNull TextView tvQq,
      @NonNull TextView tvTiktok, @NonNull TextView tvWechat, @NonNull TextView tvWeibo) {
    this.rootView = rootView;
    this.btnGuideMsgFinish = btnGuideMsgFinish;
    this.constraintDing = constraintDing;
    this.constraintElse = constraintElse;
    this.constraintGuideMsg = constraintGuideMsg;
    this.constraintGuideMsgSwitch = constraintGuideMsgSwitch;
    this.constraintGuideMsgTip = constraintGuideMsgTip;
    this.constraintMessage = constraintMessage;
    this.constraintPhone = constraintPhone;
    this.constraintQq = constraintQq;
    this.constraintTiktok = constraintTiktok;
    this.constraintWechat = constraintWechat;
    this.constraintWeibo = constraintWeibo;
    this.headerMsg = headerMsg;
    this.switchDing = switchDing;
    this.switchMessage = switchMessage;
    this.switchPhone = switchPhone;
    this.switchQq = switchQq;
    this.switchTiktok = switchTiktok;
    this.switchWechat = switchWechat;
    this.switchWeibo = switchWeibo;
    this.tvDing = tvDing;
    this.tvElse = tvElse;
    this.tvGuideMsgTip = tvGuideMsgTip;
    this.tvMessage = tvMessage;
    this.tvMsgSet = tvMsgSet;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvTiktok = tvTiktok;
    this.tvWechat = tvWechat;
    this.tvWeibo = tvWeibo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, which is also the value of constraintGuideMsg.
    return rootView;
  }

  @NonNull
  public static ItemGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens below. attachToParent
    // true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_guide_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideMsgBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that came back null. The
    // exception message is built from it.
    int id;
    missingId: {
      // The Button is checked first, so if it and later views are all absent, the message names
      // only btn_guide_msg_finish.
      id = R.id.btn_guide_msg_finish;
      Button btnGuideMsgFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideMsgFinish == null) {
        break missingId;
      }

      id = R.id.constraint_ding;
      ConstraintLayout constraintDing = ViewBindings.findChildViewById(rootView, id);
      if (constraintDing == null) {
        break missingId;
      }

      id = R.id.constraint_else;
      ConstraintLayout constraintElse = ViewBindings.findChildViewById(rootView, id);
      if (constraintElse == null) {
        break missingId;
      }

      // The root cast comes after three lookups. If the Button or either of the first two rows is
      // missing, the missing-view message is thrown even when the root has the wrong type. If
      // those three are present and the root is not a ConstraintLayout, this line throws
      // ClassCastException.
      ConstraintLayout constraintGuideMsg = (ConstraintLayout) rootView;

      // Lookups go on in the order the fields are declared. Since the first null stops the search,
      // the order decides which id the exception names.
      id = R.id.constraint_guide_msg_switch;
      ConstraintLayout constraintGuideMsgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideMsgSwitch == null) {
        break missingId;
      }

      id = R.id.constraint_guide_msg_tip;
      ConstraintLayout constraintGuideMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintGuideMsgTip == null) {
        break missingId;
      }

      id = R.id.constraint_message;
      ConstraintLayout constraintMessage = ViewBindings.findChildViewById(rootView, id);
      if (constraintMessage == null) {
        break missingId;
      }

      id = R.id.constraint_phone;
      ConstraintLayout constraintPhone = ViewBindings.findChildViewById(rootView, id);
      if (constraintPhone == null) {
        break missingId;
      }

      id = R.id.constraint_qq;
      ConstraintLayout constraintQq = ViewBindings.findChildViewById(rootView, id);
      if (constraintQq == null) {
        break missingId;
      }

      id = R.id.constraint_tiktok;
      ConstraintLayout constraintTiktok = ViewBindings.findChildViewById(rootView, id);
      if (constraintTiktok == null) {
        break missingId;
      }

      id = R.id.constraint_wechat;
      ConstraintLayout constraintWechat = ViewBindings.findChildViewById(rootView, id);
      if (constraintWechat == null) {
        break missingId;
      }

      id = R.id.constraint_weibo;
      ConstraintLayout constraintWeibo = ViewBindings.findChildViewById(rootView, id);
      if (constraintWeibo == null) {
        break missingId;
      }

      id = R.id.header_msg;
      TextView headerMsg = ViewBindings.findChildViewById(rootView, id);
      if (headerMsg == null) {
        break missingId;
      }

      // The seven switches are checked after the header and before the ten TextViews. Because the
      // lookup is generic, a view under one of these ids that is not a Switch fails the assignment
      // with ClassCastException instead of the missing-view message.
      id = R.id.switch_ding;
      Switch switchDing = ViewBindings.findChildViewById(rootView, id);
      if (switchDing == null) {
        break missingId;
      }

      id = R.id.switch_message;
      Switch switchMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchMessage == null) {
        break missingId;
      }

      id = R.id.switch_phone;
      Switch switchPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchPhone == null) {
        break missingId;
      }

      id = R.id.switch_qq;
      Switch switchQq = ViewBindings.findChildViewById(rootView, id);
      if (switchQq == null) {
        break missingId;
      }

      id = R.id.switch_tiktok;
      Switch switchTiktok = ViewBindings.findChildViewById(rootView, id);
      if (switchTiktok == null) {
        break missingId;
      }

      id = R.id.switch_wechat;
      Switch switchWechat = ViewBindings.findChildViewById(rootView, id);
      if (switchWechat == null) {
        break missingId;
      }

      id = R.id.switch_weibo;
      Switch switchWeibo = ViewBindings.findChildViewById(rootView, id);
      if (switchWeibo == null) {
        break missingId;
      }

      id = R.id.tv_ding;
      TextView tvDing = ViewBindings.findChildViewById(rootView, id);
      if (tvDing == null) {
        break missingId;
      }

      id = R.id.tv_else;
      TextView tvElse = ViewBindings.findChildViewById(rootView, id);
      if (tvElse == null) {
        break missingId;
      }

      id = R.id.tv_guide_msg_tip;
      TextView tvGuideMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMsgTip == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // This label and tvGuideMsgTip are the only TextViews whose names match none of the row
      // containers. They are still required, so leaving either out of the layout makes bind throw.
      id = R.id.tv_msg_set;
      TextView tvMsgSet = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSet == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_tiktok;
      TextView tvTiktok = ViewBindings.findChildViewById(rootView, id);
      if (tvTiktok == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_weibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      // The twenty-nine looked-up views plus the cast root make up the thirty child fields.
      // rootView is passed both as the root and as constraintGuideMsg.
      return new ItemGuideMsgBinding((ConstraintLayout) rootView, btnGuideMsgFinish,
          constraintDing, constraintElse, constraintGuideMsg, constraintGuideMsgSwitch,
          constraintGuideMsgTip, constraintMessage, constraintPhone, constraintQq, constraintTiktok,
          constraintWechat, constraintWeibo, headerMsg, switchDing, switchMessage, switchPhone,
          switchQq, switchTiktok, switchWechat, switchWeibo, tvDing, tvElse, tvGuideMsgTip,
          tvMessage, tvMsgSet, tvPhone, tvQq, tvTiktok, tvWechat, tvWeibo);
    }
    // Reached only through a break. For example, a missing tv_msg_set gives "Missing required view
    // with ID: <package>:id/tv_msg_set", where the name comes from getResourceName in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
