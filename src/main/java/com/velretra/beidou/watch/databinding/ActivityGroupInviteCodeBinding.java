/*
 * Gives typed access to the activity_group_invite_code layout. inflate builds the tree, and bind
 * checks each required child in a fixed order. bind either throws for the first one missing or
 * passes them all to the private constructor. The object then holds the code, name and
 * share-option text views along with the surrounding containers; main is the root itself, and
 * header is resolved through the nested ViewPageHeaderBinding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGroupInviteCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearShareOptions1;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareSms;

  @NonNull
  public final TextView tvShareWechat;

  /**
   * Private, so instances exist only after bind has found every view; getRoot returns the same
   * object stored as main.
   */
  private ActivityGroupInviteCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout constraintLayout4,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout linearShareOptions1,
      @NonNull ConstraintLayout main, @NonNull TextView tv1, @NonNull TextView tvCode,
      @NonNull TextView tvName, @NonNull TextView tvShareMore, @NonNull TextView tvShareQq,
      @NonNull TextView tvShareSms, @NonNull TextView tvShareWechat) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.constraintLayout4 = constraintLayout4;
    this.header = header;
    this.linearShareOptions1 = linearShareOptions1;
    this.main = main;
    this.tv1 = tv1;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvShareMore = tvShareMore;
    this.tvShareQq = tvShareQq;
    this.tvShareSms = tvShareSms;
    this.tvShareWechat = tvShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root as the layout's own root for bind, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_group_invite_code, parent, false);
    // Requires a non-null parent when true; the one-argument inflate always passes false and null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInviteCodeBinding bind(@NonNull View rootView) {
    // Holds the ID currently being checked; the first failed lookup breaks out with it still set,
    // e.g. a layout lacking tv_code but having the earlier views reports tv_code.
    int id;
    missingId: {
      id = R.id.cardView2;
      // Each result is cast to the declared field type at assignment, so a view with the right ID
      // but a different class throws ClassCastException rather than the missing-view exception.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header child is only checked for presence here; the nested binding then looks up its
      // own children and can throw on its own account.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_share_options1;
      LinearLayout linearShareOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (linearShareOptions1 == null) {
        break missingId;
      }

      // main needs no lookup because it is the root; if the root is not a ConstraintLayout, the
      // cast throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_sms;
      TextView tvShareSms = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSms == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      // All eleven lookups have succeeded; rootView is cast again for the stored root, so the root
      // appears in both rootView and main.
      return new ActivityGroupInviteCodeBinding((ConstraintLayout) rootView, cardView2,
          constraintLayout4, binding_header, linearShareOptions1, main, tv1, tvCode, tvName,
          tvShareMore, tvShareQq, tvShareSms, tvShareWechat);
    }
    // Reached only through a break. The message uses the full name, e.g.
    // "com.velretra.beidou.watch:id/tv_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
