/*
 * Gives typed references to the views of the activity_message_setting layout, so each view is
 * looked up once instead of on every access. Callers either use an inflate overload, which always
 * ends in bind, or hand an already inflated tree to bind directly. bind searches for each required
 * child by resource ID in a fixed order inside a labelled block. The first child not found breaks
 * out of the block, and the method throws a NullPointerException naming that ID. The private
 * constructor runs only after every lookup succeeds, so each public field of a built instance
 * refers to a real view, and the header child is wrapped in its own nested binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMessageSettingBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout; getRoot returns it and no other member touches
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alipayNotifyTextView;

  @NonNull
  public final TextView dingNotifyTextView;

  @NonNull
  public final TextView elseNotifyTextView;

  /**
   * A nested binding built from the header child, so the header's own subviews are reached through
   * this object rather than through a raw View.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final TextView msgNotifyTextView;

  @NonNull
  public final TextView phoneNotifyTextView;

  @NonNull
  public final TextView qqNotifyTextView;

  /**
   * The seven Switch fields are only stored here; this class sets no state or listener on them, so
   * any toggling behaviour is wired by whoever holds the binding.
   */
  @NonNull
  public final Switch switchOfDing;

  @NonNull
  public final Switch switchOfMsg;

  @NonNull
  public final Switch switchOfPhone;

  @NonNull
  public final Switch switchOfQQ;

  @NonNull
  public final Switch switchOfTiktok;

  @NonNull
  public final Switch switchOfWechat;

  @NonNull
  public final Switch switchOfWeibo;

  @NonNull
  public final Button tipMsgButton;

  @NonNull
  public final Button tipPhoneButton;

  @NonNull
  public final ConstraintLayout viewOfDingNotify;

  @NonNull
  public final ConstraintLayout viewOfElseNotify;

  @NonNull
  public final ConstraintLayout viewOfMsgNotify;

  @NonNull
  public final ConstraintLayout viewOfPhoneNotify;

  @NonNull
  public final ConstraintLayout viewOfQQNotify;

  @NonNull
  public final ConstraintLayout viewOfTiktokNotify;

  @NonNull
  public final ConstraintLayout viewOfWechatNotify;

  @NonNull
  public final ConstraintLayout viewOfWeiboNotify;

  @NonNull
  public final TextView wechatNotifyTextView;

  @NonNull
  public final TextView weiboNotifyTextView;

  /**
   * Only bind calls this, and only once all twenty-six views are found; it stores each reference
   * as given and checks nothing.
   */
  private ActivityMessageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alipayNotifyTextView, @NonNull TextView dingNotifyTextView,
      @NonNull TextView elseNotifyTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull TextView msgNotifyTextView, @NonNull TextView phoneNotifyTextView,
      @NonNull TextView qqNotifyTextView, @NonNull Switch switchOfDing, @NonNull Switch switchOfMsg,
      @NonNull Switch switchOfPhone, @NonNull Switch switchOfQQ, @NonNull Switch switchOfTiktok,
      @NonNull Switch switchOfWechat, @NonNull Switch switchOfWeibo, @NonNull Button tipMsgButton,
      @NonNull Button tipPhoneButton, @NonNull ConstraintLayout viewOfDingNotify,
      @NonNull ConstraintLayout viewOfElseNotify, @NonNull ConstraintLayout viewOfMsgNotify,
      @NonNull ConstraintLayout viewOfPhoneNotify, @NonNull ConstraintLayout viewOfQQNotify,
      @NonNull ConstraintLayout viewOfTiktokNotify, @NonNull ConstraintLayout viewOfWechatNotify,
      @NonNull ConstraintLayout viewOfWeiboNotify, @NonNull TextView wechatNotifyTextView,
      @NonNull TextView weiboNotifyTextView) {
    this.rootView = rootView;
    this.alipayNotifyTextView = alipayNotifyTextView;
    this.dingNotifyTextView = dingNotifyTextView;
    this.elseNotifyTextView = elseNotifyTextView;
    this.header = header;
    this.msgNotifyTextView = msgNotifyTextView;
    this.phoneNotifyTextView = phoneNotifyTextView;
    this.qqNotifyTextView = qqNotifyTextView;
    this.switchOfDing = switchOfDing;
    this.switchOfMsg = switchOfMsg;
    this.switchOfPhone = switchOfPhone;
    this.switchOfQQ = switchOfQQ;
    this.switchOfTiktok = switchOfTiktok;
    this.switchOfWechat = switchOfWechat;
    this.switchOfWeibo = switchOfWeibo;
    this.tipMsgButton = tipMsgButton;
    this.tipPhoneButton = tipPhoneButton;
    this.viewOfDingNotify = viewOfDingNotify;
    this.viewOfElseNotify = viewOfElseNotify;
    this.viewOfMsgNotify = viewOfMsgNotify;
    this.viewOfPhoneNotify = viewOfPhoneNotify;
    this.viewOfQQNotify = viewOfQQNotify;
    this.viewOfTiktokNotify = viewOfTiktokNotify;
    this.viewOfWechatNotify = viewOfWechatNotify;
    this.viewOfWeiboNotify = viewOfWeiboNotify;
    this.wechatNotifyTextView = wechatNotifyTextView;
    this.weiboNotifyTextView = weiboNotifyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes in the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. The reason is that
    // inflating with attach true returns the parent rather than the layout root, and bind needs
    // the layout root to cast it and find its children.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws a
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break the code below still knows
    // which view was absent.
    int id;
    // A break from anywhere in this block skips the return and lands on the throw, which replaces
    // a separate error path for each of the twenty-six lookups.
    missingId: {
      id = R.id.alipayNotifyTextView;
      // findChildViewById searches the children of rootView for the ID and yields null when
      // nothing matches, and that null is what each check tests.
      TextView alipayNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (alipayNotifyTextView == null) {
        break missingId;
      }

      id = R.id.dingNotifyTextView;
      TextView dingNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (dingNotifyTextView == null) {
        break missingId;
      }

      id = R.id.elseNotifyTextView;
      TextView elseNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (elseNotifyTextView == null) {
        break missingId;
      }

      id = R.id.header;
      // Found as a plain View and only then passed to ViewPageHeaderBinding.bind, so a missing
      // header is reported here under its own ID.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.msgNotifyTextView;
      TextView msgNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (msgNotifyTextView == null) {
        break missingId;
      }

      id = R.id.phoneNotifyTextView;
      TextView phoneNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNotifyTextView == null) {
        break missingId;
      }

      id = R.id.qqNotifyTextView;
      TextView qqNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (qqNotifyTextView == null) {
        break missingId;
      }

      id = R.id.switchOfDing;
      Switch switchOfDing = ViewBindings.findChildViewById(rootView, id);
      if (switchOfDing == null) {
        break missingId;
      }

      id = R.id.switchOfMsg;
      Switch switchOfMsg = ViewBindings.findChildViewById(rootView, id);
      if (switchOfMsg == null) {
        break missingId;
      }

      id = R.id.switchOfPhone;
      Switch switchOfPhone = ViewBindings.findChildViewById(rootView, id);
      if (switchOfPhone == null) {
        break missingId;
      }

      id = R.id.switchOfQQ;
      Switch switchOfQQ = ViewBindings.findChildViewById(rootView, id);
      if (switchOfQQ == null) {
        break missingId;
      }

      id = R.id.switchOfTiktok;
      Switch switchOfTiktok = ViewBindings.findChildViewById(rootView, id);
      if (switchOfTiktok == null) {
        break missingId;
      }

      id = R.id.switchOfWechat;
      Switch switchOfWechat = ViewBindings.findChildViewById(rootView, id);
      if (switchOfWechat == null) {
        break missingId;
      }

      id = R.id.switchOfWeibo;
      Switch switchOfWeibo = ViewBindings.findChildViewById(rootView, id);
      if (switchOfWeibo == null) {
        break missingId;
      }

      id = R.id.tipMsgButton;
      Button tipMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (tipMsgButton == null) {
        break missingId;
      }

      id = R.id.tipPhoneButton;
      Button tipPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPhoneButton == null) {
        break missingId;
      }

      id = R.id.viewOfDingNotify;
      ConstraintLayout viewOfDingNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfDingNotify == null) {
        break missingId;
      }

      id = R.id.viewOfElseNotify;
      ConstraintLayout viewOfElseNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfElseNotify == null) {
        break missingId;
      }

      id = R.id.viewOfMsgNotify;
      ConstraintLayout viewOfMsgNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfMsgNotify == null) {
        break missingId;
      }

      id = R.id.viewOfPhoneNotify;
      ConstraintLayout viewOfPhoneNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfPhoneNotify == null) {
        break missingId;
      }

      id = R.id.viewOfQQNotify;
      ConstraintLayout viewOfQQNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfQQNotify == null) {
        break missingId;
      }

      id = R.id.viewOfTiktokNotify;
      ConstraintLayout viewOfTiktokNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfTiktokNotify == null) {
        break missingId;
      }

      id = R.id.viewOfWechatNotify;
      ConstraintLayout viewOfWechatNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfWechatNotify == null) {
        break missingId;
      }

      id = R.id.viewOfWeiboNotify;
      ConstraintLayout viewOfWeiboNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfWeiboNotify == null) {
        break missingId;
      }

      id = R.id.wechatNotifyTextView;
      TextView wechatNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (wechatNotifyTextView == null) {
        break missingId;
      }

      id = R.id.weiboNotifyTextView;
      TextView weiboNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (weiboNotifyTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type makes this
      // line throw ClassCastException even though all lookups passed.
      return new ActivityMessageSettingBinding((LinearLayout) rootView, alipayNotifyTextView,
          dingNotifyTextView, elseNotifyTextView, binding_header, msgNotifyTextView,
          phoneNotifyTextView, qqNotifyTextView, switchOfDing, switchOfMsg, switchOfPhone,
          switchOfQQ, switchOfTiktok, switchOfWechat, switchOfWeibo, tipMsgButton, tipPhoneButton,
          viewOfDingNotify, viewOfElseNotify, viewOfMsgNotify, viewOfPhoneNotify, viewOfQQNotify,
          viewOfTiktokNotify, viewOfWechatNotify, viewOfWeiboNotify, wechatNotifyTextView,
          weiboNotifyTextView);
    }
    // id still holds the failed lookup's ID. For example, if the switchOfQQ search returns null,
    // id equals R.id.switchOfQQ and the message ends with that entry's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
