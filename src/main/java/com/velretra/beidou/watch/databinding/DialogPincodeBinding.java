/*
 * Holds typed references to the views of the dialog_pincode layout, rooted at a LinearLayout: two
 * Buttons, a nested LinearLayout, an AppCompatEditText, two TextViews and an ImageView. inflate
 * creates the views and delegates to bind, which resolves all seven children by id before building
 * the binding. A missing child ends bind with a NullPointerException naming it, so a half-filled
 * binding is never returned.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogPincodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogLeft;

  @NonNull
  public final Button btnDialogRight;

  @NonNull
  public final LinearLayout constraintBtnGroup;

  @NonNull
  public final AppCompatEditText dialogEditText;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView ivAgainGetCode;

  private DialogPincodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogLeft,
      @NonNull Button btnDialogRight, @NonNull LinearLayout constraintBtnGroup,
      @NonNull AppCompatEditText dialogEditText, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull ImageView ivAgainGetCode) {
    this.rootView = rootView;
    this.btnDialogLeft = btnDialogLeft;
    this.btnDialogRight = btnDialogRight;
    this.constraintBtnGroup = constraintBtnGroup;
    this.dialogEditText = dialogEditText;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.ivAgainGetCode = ivAgainGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPincodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPincodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the pincode root itself; passing true
    // would return parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_pincode, parent, false);
    // Attaching after inflation adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPincodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Seven lookups run in the order below. If the first three succeed but dialog_editText is
      // absent, id holds R.id.dialog_editText when the block is left, and the remaining three are
      // never searched.
      id = R.id.btn_dialogLeft;
      Button btnDialogLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLeft == null) {
        break missingId;
      }

      id = R.id.btn_dialogRight;
      Button btnDialogRight = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRight == null) {
        break missingId;
      }

      id = R.id.constraint_btn_group;
      LinearLayout constraintBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtnGroup == null) {
        break missingId;
      }

      id = R.id.dialog_editText;
      AppCompatEditText dialogEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditText == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_again_get_code;
      ImageView ivAgainGetCode = ViewBindings.findChildViewById(rootView, id);
      if (ivAgainGetCode == null) {
        break missingId;
      }

      // Only reached with all seven views found; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogPincodeBinding((LinearLayout) rootView, btnDialogLeft, btnDialogRight,
          constraintBtnGroup, dialogEditText, dialogMessage, dialogTitle, ivAgainGetCode);
    }
    // Builds the message from the id still held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
