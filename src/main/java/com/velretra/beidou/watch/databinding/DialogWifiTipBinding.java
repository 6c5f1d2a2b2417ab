/*
 * Binds the dialog_wifi_tip layout to public final fields: a ConstraintLayout root holding a
 * button, an image view, a ProgressBar and three text views. inflate builds the view tree and
 * hands its root to bind. bind looks up the six ids in order and returns a binding only when each
 * is present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogWifiTipBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout so getRoot returns that type; bind casts the root it receives to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectWifi;

  @NonNull
  public final ImageView ivWifiTip;

  @NonNull
  public final ProgressBar progressWifiTime;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvConnectWifiTip;

  @NonNull
  public final TextView tvWifiTip;

  private DialogWifiTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectWifi, @NonNull ImageView ivWifiTip,
      @NonNull ProgressBar progressWifiTime, @NonNull TextView tvConnectWifi,
      @NonNull TextView tvConnectWifiTip, @NonNull TextView tvWifiTip) {
    this.rootView = rootView;
    this.btnConnectWifi = btnConnectWifi;
    this.ivWifiTip = ivWifiTip;
    this.progressWifiTime = progressWifiTime;
    this.tvConnectWifi = tvConnectWifi;
    this.tvConnectWifiTip = tvConnectWifiTip;
    this.tvWifiTip = tvWifiTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWifiTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWifiTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView call below, not by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.dialog_wifi_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWifiTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id holds the id whose lookup returned null; for example, with
    // progress_wifi_time absent, the first two views resolve, id stays R.id.progress_wifi_time,
    // and the message names that resource.
    missingId: {
      id = R.id.btn_connect_wifi;
      Button btnConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectWifi == null) {
        break missingId;
      }

      id = R.id.iv_wifi_tip;
      ImageView ivWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiTip == null) {
        break missingId;
      }

      id = R.id.progress_wifi_time;
      ProgressBar progressWifiTime = ViewBindings.findChildViewById(rootView, id);
      if (progressWifiTime == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi_tip;
      TextView tvConnectWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifiTip == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so each NonNull field receives a real view.
      return new DialogWifiTipBinding((ConstraintLayout) rootView, btnConnectWifi, ivWifiTip,
          progressWifiTime, tvConnectWifi, tvConnectWifiTip, tvWifiTip);
    }
    // getResourceName maps the int id to its resource name for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
