/*
 * Binds the item_watch_skin_list_newest layout: a hand image, a picture image and a name text
 * under a ConstraintLayout root. The inflate overloads create the tree and both end in bind. bind
 * checks the three ids in order and returns a binding only when each view is present. The binding
 * keeps the root and exposes the children as final fields set once in the private constructor.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemWatchSkinListNewestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewestSkinHand;

  @NonNull
  public final ImageView ivNewestSkinPic;

  @NonNull
  public final TextView tvNewestSkinName;

  private ItemWatchSkinListNewestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewestSkinHand, @NonNull ImageView ivNewestSkinPic,
      @NonNull TextView tvNewestSkinName) {
    this.rootView = rootView;
    this.ivNewestSkinHand = ivNewestSkinHand;
    this.ivNewestSkinPic = ivNewestSkinPic;
    this.tvNewestSkinName = tvNewestSkinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinListNewestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinListNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root refers to the item itself. If it were true, inflate would
    // return the parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_watch_skin_list_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinListNewestBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The lookup order is hand, picture, then name. The first null result decides which id
      // appears in the exception.
      id = R.id.iv_newest_skin_hand;
      ImageView ivNewestSkinHand = ViewBindings.findChildViewById(rootView, id);
      if (ivNewestSkinHand == null) {
        break missingId;
      }

      id = R.id.iv_newest_skin_pic;
      ImageView ivNewestSkinPic = ViewBindings.findChildViewById(rootView, id);
      if (ivNewestSkinPic == null) {
        break missingId;
      }

      // The text lookup comes last, so a missing name is reported only when both images exist.
      id = R.id.tv_newest_skin_name;
      TextView tvNewestSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestSkinName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and runs only after all three lookups succeed.
      return new ItemWatchSkinListNewestBinding((ConstraintLayout) rootView, ivNewestSkinHand,
          ivNewestSkinPic, tvNewestSkinName);
    }
    // With iv_newest_skin_pic missing, for example, id equals R.id.iv_newest_skin_pic, and
    // getResourceName renders it as package:id/iv_newest_skin_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
