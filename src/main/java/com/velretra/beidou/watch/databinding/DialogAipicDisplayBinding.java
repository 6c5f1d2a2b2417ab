/*
 * Binds the dialog_aipic_display layout, a LinearLayout root holding two buttons, two image views
 * and two ConstraintLayout containers. bind checks each child id in turn and throws with the name
 * of the first missing id. The root itself is bound twice, as rootView and as linearAiDialog. The
 * inflate overloads share one path and differ only in parent and attachment.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogAipicDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirmToUse;

  @NonNull
  public final Button btnSaveAiPic;

  @NonNull
  public final ConstraintLayout constraintAiPicUse;

  @NonNull
  public final ImageView ivAiPic;

  @NonNull
  public final ImageView ivAiPicCancel;

  /**
   * This is the same view as rootView, because the root layout carries this id.
   */
  @NonNull
  public final LinearLayout linearAiDialog;

  @NonNull
  public final ConstraintLayout updateContentBottomView;

  private DialogAipicDisplayBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnConfirmToUse, @NonNull Button btnSaveAiPic,
      @NonNull ConstraintLayout constraintAiPicUse, @NonNull ImageView ivAiPic,
      @NonNull ImageView ivAiPicCancel, @NonNull LinearLayout linearAiDialog,
      @NonNull ConstraintLayout updateContentBottomView) {
    this.rootView = rootView;
    this.btnConfirmToUse = btnConfirmToUse;
    this.btnSaveAiPic = btnSaveAiPic;
    this.constraintAiPicUse = constraintAiPicUse;
    this.ivAiPic = ivAiPic;
    this.ivAiPicCancel = ivAiPicCancel;
    this.linearAiDialog = linearAiDialog;
    this.updateContentBottomView = updateContentBottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAipicDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAipicDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so root is this layout rather than parent. Attaching,
    // when asked for, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_aipic_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAipicDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the error path below reports whichever lookup broke
    // out.
    missingId: {
      id = R.id.btn_confirm_to_use;
      Button btnConfirmToUse = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmToUse == null) {
        break missingId;
      }

      id = R.id.btn_save_ai_pic;
      Button btnSaveAiPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAiPic == null) {
        break missingId;
      }

      id = R.id.constraint_ai_pic_use;
      ConstraintLayout constraintAiPicUse = ViewBindings.findChildViewById(rootView, id);
      if (constraintAiPicUse == null) {
        break missingId;
      }

      id = R.id.iv_ai_pic;
      ImageView ivAiPic = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPic == null) {
        break missingId;
      }

      id = R.id.iv_ai_pic_cancel;
      ImageView ivAiPicCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivAiPicCancel == null) {
        break missingId;
      }

      // No lookup or null check is needed because this is the root that was passed in. The cast
      // throws ClassCastException if the root is not a LinearLayout, and that happens before
      // updateContentBottomView is checked.
      LinearLayout linearAiDialog = (LinearLayout) rootView;

      // This view is checked last, so it can still be reported missing even after every earlier
      // view and the root cast succeeded.
      id = R.id.updateContentBottomView;
      ConstraintLayout updateContentBottomView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentBottomView == null) {
        break missingId;
      }

      return new DialogAipicDisplayBinding((LinearLayout) rootView, btnConfirmToUse, btnSaveAiPic,
          constraintAiPicUse, ivAiPic, ivAiPicCancel, linearAiDialog, updateContentBottomView);
    }
    // Builds the message from the resource name of id. For example, a missing iv_ai_pic_cancel
    // gives a message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
