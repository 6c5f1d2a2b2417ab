/*
 * Binds the dialog_target_tip layout, whose root is a ConstraintLayout, to final fields. The
 * fields are a button, two ConstraintLayouts, four image views and one text view. inflate builds
 * the view tree and passes its root to bind, which can also be called alone on a view already
 * inflated from this layout. bind looks up all eight children in a fixed order and constructs the
 * binding only when every one is found.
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

public final class DialogTargetTipBinding implements ViewBinding {
  /**
   * This is the layout root, private and reached through getRoot; it is the view given to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogTargetGet;

  /**
   * constraintTargetImage and constraintTargetTip are both looked up under the root, so neither is
   * the root view itself.
   */
  @NonNull
  public final ConstraintLayout constraintTargetImage;

  @NonNull
  public final ConstraintLayout constraintTargetTip;

  @NonNull
  public final ImageView ivTargetGetFrame;

  @NonNull
  public final ImageView ivTargetGetLight;

  @NonNull
  public final ImageView ivTargetGetTip;

  @NonNull
  public final ImageView ivTargetGetType;

  /**
   * Unlike the ImageView fields beside it, ivTargetGetValue is typed as TextView, matching the
   * view found for R.id.iv_target_get_value, so callers set text on it.
   */
  @NonNull
  public final TextView ivTargetGetValue;

  private DialogTargetTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogTargetGet, @NonNull ConstraintLayout constraintTargetImage,
      @NonNull ConstraintLayout constraintTargetTip, @NonNull ImageView ivTargetGetFrame,
      @NonNull ImageView ivTargetGetLight, @NonNull ImageView ivTargetGetTip,
      @NonNull ImageView ivTargetGetType, @NonNull TextView ivTargetGetValue) {
    this.rootView = rootView;
    this.btnDialogTargetGet = btnDialogTargetGet;
    this.constraintTargetImage = constraintTargetImage;
    this.constraintTargetTip = constraintTargetTip;
    this.ivTargetGetFrame = ivTargetGetFrame;
    this.ivTargetGetLight = ivTargetGetLight;
    this.ivTargetGetTip = ivTargetGetTip;
    this.ivTargetGetType = ivTargetGetType;
    this.ivTargetGetValue = ivTargetGetValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTargetTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTargetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root that bind casts, while
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_target_tip, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTargetTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first, so on any break id names the first view that was missing.
    missingId: {
      id = R.id.btn_dialog_target_get;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view has that id.
      Button btnDialogTargetGet = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogTargetGet == null) {
        break missingId;
      }

      id = R.id.constraint_target_image;
      ConstraintLayout constraintTargetImage = ViewBindings.findChildViewById(rootView, id);
      if (constraintTargetImage == null) {
        break missingId;
      }

      id = R.id.constraint_target_tip;
      ConstraintLayout constraintTargetTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintTargetTip == null) {
        break missingId;
      }

      id = R.id.iv_target_get_frame;
      ImageView ivTargetGetFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetGetFrame == null) {
        break missingId;
      }

      id = R.id.iv_target_get_light;
      ImageView ivTargetGetLight = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetGetLight == null) {
        break missingId;
      }

      id = R.id.iv_target_get_tip;
      ImageView ivTargetGetTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetGetTip == null) {
        break missingId;
      }

      id = R.id.iv_target_get_type;
      ImageView ivTargetGetType = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetGetType == null) {
        break missingId;
      }

      id = R.id.iv_target_get_value;
      TextView ivTargetGetValue = ViewBindings.findChildViewById(rootView, id);
      if (ivTargetGetValue == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other view class throws ClassCastException.
      return new DialogTargetTipBinding((ConstraintLayout) rootView, btnDialogTargetGet,
          constraintTargetImage, constraintTargetTip, ivTargetGetFrame, ivTargetGetLight,
          ivTargetGetTip, ivTargetGetType, ivTargetGetValue);
    }
    // Example: if iv_target_get_light is absent after the first four lookups succeed, id holds
    // R.id.iv_target_get_light, and the three lookups after it are skipped. The message then ends
    // in id/iv_target_get_light.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
