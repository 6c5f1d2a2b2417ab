/*
 * Binds the item_watch_skin_list_newest3 layout: two images under a ConstraintLayout root. inflate
 * produces the tree and passes its root to bind. bind resolves the hand and picture ids in that
 * order and builds the binding only if both exist. A missing id ends bind with a
 * NullPointerException carrying the resource name of that id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemWatchSkinListNewest3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewest3SkinHand;

  @NonNull
  public final ImageView ivNewest3SkinPic;

  private ItemWatchSkinListNewest3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewest3SkinHand, @NonNull ImageView ivNewest3SkinPic) {
    this.rootView = rootView;
    this.ivNewest3SkinHand = ivNewest3SkinHand;
    this.ivNewest3SkinPic = ivNewest3SkinPic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinListNewest3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinListNewest3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item view that bind expects. Attaching is done
    // by hand afterwards, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_watch_skin_list_newest3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinListNewest3Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The hand image is checked first. If it is missing, the picture lookup never runs and the
      // hand id is reported.
      id = R.id.iv_newest3_skin_hand;
      ImageView ivNewest3SkinHand = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest3SkinHand == null) {
        break missingId;
      }

      id = R.id.iv_newest3_skin_pic;
      ImageView ivNewest3SkinPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNewest3SkinPic == null) {
        break missingId;
      }

      // Both views were found by this point. The root cast to ConstraintLayout is the last check,
      // and it fails with ClassCastException for any other root type.
      return new ItemWatchSkinListNewest3Binding((ConstraintLayout) rootView, ivNewest3SkinHand,
          ivNewest3SkinPic);
    }
    // id holds R.id.iv_newest3_skin_pic if only the picture was absent, so the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
