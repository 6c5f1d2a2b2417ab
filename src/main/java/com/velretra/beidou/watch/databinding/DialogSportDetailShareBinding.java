/*
 * Holds typed references to the views of the dialog_sport_detail_share layout: three
 * ConstraintLayouts, eight TextViews and a Button under a LinearLayout root. inflate builds the
 * tree and delegates to bind, which resolves all twelve children by id in a fixed order. It throws
 * on the first one absent, so a returned binding always holds twelve non-null views. The binding
 * keeps nothing but these final references.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSportDetailShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSportShared;

  @NonNull
  public final ConstraintLayout constraintSportShared1;

  @NonNull
  public final ConstraintLayout constraintSportShared2;

  @NonNull
  public final TextView tvSportDetailDelete;

  @NonNull
  public final TextView tvSportDetailOut;

  @NonNull
  public final TextView tvSportDetailPublic;

  @NonNull
  public final Button tvSportDetailShareCancel;

  @NonNull
  public final TextView tvSportDetailShareQQ;

  @NonNull
  public final TextView tvSportDetailShareQQSpace;

  @NonNull
  public final TextView tvSportDetailShareSave;

  @NonNull
  public final TextView tvSportDetailShareWechat;

  @NonNull
  public final TextView tvSportDetailShareWechatFriends;

  /**
   * Private, and each parameter is assigned straight to the field of the same name; bind is its
   * only caller.
   */
  private DialogSportDetailShareBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintSportShared,
      @NonNull ConstraintLayout constraintSportShared1,
      @NonNull ConstraintLayout constraintSportShared2, @NonNull TextView tvSportDetailDelete,
      @NonNull TextView tvSportDetailOut, @NonNull TextView tvSportDetailPublic,
      @NonNull Button tvSportDetailShareCancel, @NonNull TextView tvSportDetailShareQQ,
      @NonNull TextView tvSportDetailShareQQSpace, @NonNull TextView tvSportDetailShareSave,
      @NonNull TextView tvSportDetailShareWechat,
      @NonNull TextView tvSportDetailShareWechatFriends) {
    this.rootView = rootView;
    this.constraintSportShared = constraintSportShared;
    this.constraintSportShared1 = constraintSportShared1;
    this.constraintSportShared2 = constraintSportShared2;
    this.tvSportDetailDelete = tvSportDetailDelete;
    this.tvSportDetailOut = tvSportDetailOut;
    this.tvSportDetailPublic = tvSportDetailPublic;
    this.tvSportDetailShareCancel = tvSportDetailShareCancel;
    this.tvSportDetailShareQQ = tvSportDetailShareQQ;
    this.tvSportDetailShareQQSpace = tvSportDetailShareQQSpace;
    this.tvSportDetailShareSave = tvSportDetailShareSave;
    this.tvSportDetailShareWechat = tvSportDetailShareWechat;
    this.tvSportDetailShareWechatFriends = tvSportDetailShareWechatFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportDetailShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination where a null
    // parent is allowed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportDetailShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true the inflater would return parent, and bind would
    // search parent's tree and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_sport_detail_share, parent, false);
    // parent must be non-null here, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportDetailShareBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Twelve lookups follow, in field order. If the three ConstraintLayouts and
      // tvSportDetailDelete are found but tvSportDetailOut is not, the block is left with id set
      // to R.id.tvSportDetailOut. Later views are neither searched nor reported.
      id = R.id.constraint_sport_shared;
      ConstraintLayout constraintSportShared = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportShared == null) {
        break missingId;
      }

      id = R.id.constraint_sport_shared1;
      ConstraintLayout constraintSportShared1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportShared1 == null) {
        break missingId;
      }

      id = R.id.constraint_sport_shared2;
      ConstraintLayout constraintSportShared2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportShared2 == null) {
        break missingId;
      }

      id = R.id.tvSportDetailDelete;
      TextView tvSportDetailDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailDelete == null) {
        break missingId;
      }

      id = R.id.tvSportDetailOut;
      TextView tvSportDetailOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailOut == null) {
        break missingId;
      }

      id = R.id.tvSportDetailPublic;
      TextView tvSportDetailPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailPublic == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareCancel;
      // Declared as a Button despite its tv prefix; findChildViewById is generic, so the declared
      // type is the cast, and a view of another class under this id throws ClassCastException
      // instead of breaking out.
      Button tvSportDetailShareCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareCancel == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareQQ;
      TextView tvSportDetailShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareQQ == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareQQSpace;
      TextView tvSportDetailShareQQSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareQQSpace == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareSave;
      TextView tvSportDetailShareSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareSave == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareWechat;
      TextView tvSportDetailShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareWechat == null) {
        break missingId;
      }

      id = R.id.tvSportDetailShareWechatFriends;
      TextView tvSportDetailShareWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSportDetailShareWechatFriends == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the argument order matches the
      // constructor's parameter order one for one.
      return new DialogSportDetailShareBinding((LinearLayout) rootView, constraintSportShared,
          constraintSportShared1, constraintSportShared2, tvSportDetailDelete, tvSportDetailOut,
          tvSportDetailPublic, tvSportDetailShareCancel, tvSportDetailShareQQ,
          tvSportDetailShareQQSpace, tvSportDetailShareSave, tvSportDetailShareWechat,
          tvSportDetailShareWechatFriends);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into the name from the layout for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
