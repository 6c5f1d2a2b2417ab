/*
 * Binds the dialog_watch_skin_replace layout to public final fields: a LinearLayout root with a
 * confirm button, a ConstraintLayout, a close image, title and tips text views, and a
 * RecyclerView. Both inflate overloads end in bind, which can also wrap a view inflated elsewhere.
 * bind checks the six ids in a fixed order and returns a binding only when all resolve; otherwise
 * it throws NullPointerException naming the first unresolved id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogWatchSkinReplaceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ConstraintLayout constraintSkinReplaceList;

  @NonNull
  public final ImageView ivReplaceSkinClose;

  @NonNull
  public final TextView skinReplaceContentTipsView;

  @NonNull
  public final TextView skinReplaceTitleView;

  @NonNull
  public final RecyclerView skinSelectRecyclerView;

  private DialogWatchSkinReplaceBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout constraintSkinReplaceList,
      @NonNull ImageView ivReplaceSkinClose, @NonNull TextView skinReplaceContentTipsView,
      @NonNull TextView skinReplaceTitleView, @NonNull RecyclerView skinSelectRecyclerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.constraintSkinReplaceList = constraintSkinReplaceList;
    this.ivReplaceSkinClose = ivReplaceSkinClose;
    this.skinReplaceContentTipsView = skinReplaceContentTipsView;
    this.skinReplaceTitleView = skinReplaceTitleView;
    this.skinSelectRecyclerView = skinSelectRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchSkinReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchSkinReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets its layout params; attachment happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watch_skin_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchSkinReplaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block is left either by the return after all six lookups or by a break; the code after
    // it runs only on a break, with id still set to the failing lookup. With confirmButton present
    // but constraint_skin_replace_list absent, id is R.id.constraint_skin_replace_list and the
    // last four lookups are skipped.
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.constraint_skin_replace_list;
      ConstraintLayout constraintSkinReplaceList = ViewBindings.findChildViewById(rootView, id);
      if (constraintSkinReplaceList == null) {
        break missingId;
      }

      id = R.id.iv_replace_skin_close;
      ImageView ivReplaceSkinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplaceSkinClose == null) {
        break missingId;
      }

      id = R.id.skinReplaceContentTipsView;
      TextView skinReplaceContentTipsView = ViewBindings.findChildViewById(rootView, id);
      if (skinReplaceContentTipsView == null) {
        break missingId;
      }

      id = R.id.skinReplaceTitleView;
      TextView skinReplaceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (skinReplaceTitleView == null) {
        break missingId;
      }

      id = R.id.skinSelectRecyclerView;
      RecyclerView skinSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (skinSelectRecyclerView == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new DialogWatchSkinReplaceBinding((LinearLayout) rootView, confirmButton,
          constraintSkinReplaceList, ivReplaceSkinClose, skinReplaceContentTipsView,
          skinReplaceTitleView, skinSelectRecyclerView);
    }
    // The message is built from getResourceName, so it shows the id's resource name rather than
    // its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
