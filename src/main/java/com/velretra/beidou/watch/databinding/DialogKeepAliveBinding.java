/*
 * Wraps the keep-alive dialog layout: two buttons, two ConstraintLayout containers, an image and a
 * tip text. Either inflate overload produces the view tree and passes it to bind. bind resolves
 * six children in field order and throws before construction if any is absent. Callers then use
 * the public final fields and getRoot; no state changes after construction.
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

public final class DialogKeepAliveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIgnoreKeepAlive;

  @NonNull
  public final Button btnKeepAliveSet;

  /**
   * Both containers come from id lookups under the root, unlike rootView, which is the inflated
   * view itself.
   */
  @NonNull
  public final ConstraintLayout constraintContent;

  @NonNull
  public final ConstraintLayout constraintKeepAliveContent;

  @NonNull
  public final ImageView ivKeepAlive;

  @NonNull
  public final TextView tvKeepAliveTip;

  private DialogKeepAliveBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIgnoreKeepAlive, @NonNull Button btnKeepAliveSet,
      @NonNull ConstraintLayout constraintContent,
      @NonNull ConstraintLayout constraintKeepAliveContent, @NonNull ImageView ivKeepAlive,
      @NonNull TextView tvKeepAliveTip) {
    this.rootView = rootView;
    this.btnIgnoreKeepAlive = btnIgnoreKeepAlive;
    this.btnKeepAliveSet = btnKeepAliveSet;
    this.constraintContent = constraintContent;
    this.constraintKeepAliveContent = constraintKeepAliveContent;
    this.ivKeepAlive = ivKeepAlive;
    this.tvKeepAliveTip = tvKeepAliveTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKeepAliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens separately, and a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_keep_alive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKeepAliveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null stops the remaining lookups. If iv_keep_alive is missing, for example,
    // tv_keep_alive_tip is never searched and the thrown message names iv_keep_alive.
    missingId: {
      id = R.id.btn_ignore_keep_alive;
      Button btnIgnoreKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnoreKeepAlive == null) {
        break missingId;
      }

      id = R.id.btn_keep_alive_set;
      Button btnKeepAliveSet = ViewBindings.findChildViewById(rootView, id);
      if (btnKeepAliveSet == null) {
        break missingId;
      }

      id = R.id.constraint_content;
      ConstraintLayout constraintContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintContent == null) {
        break missingId;
      }

      id = R.id.constraint_keep_alive_content;
      ConstraintLayout constraintKeepAliveContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintKeepAliveContent == null) {
        break missingId;
      }

      id = R.id.iv_keep_alive;
      ImageView ivKeepAlive = ViewBindings.findChildViewById(rootView, id);
      if (ivKeepAlive == null) {
        break missingId;
      }

      id = R.id.tv_keep_alive_tip;
      TextView tvKeepAliveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepAliveTip == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogKeepAliveBinding((ConstraintLayout) rootView, btnIgnoreKeepAlive,
          btnKeepAliveSet, constraintContent, constraintKeepAliveContent, ivKeepAlive,
          tvKeepAliveTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
