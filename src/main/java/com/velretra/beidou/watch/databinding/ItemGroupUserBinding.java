/*
 * Binds the item_group_user layout, a LinearLayout root holding a nested ConstraintLayout, two
 * ImageViews and three TextViews, into public final fields. Both inflate overloads inflate the
 * layout detached, optionally add it to parent, and pass it to bind. bind resolves all six
 * children by id in order and constructs the binding only when all exist; otherwise it throws
 * NullPointerException naming the first missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemGroupUserBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintAudioDelete;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCaptain;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  private ItemGroupUserBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintAudioDelete, @NonNull ImageView ivDelete,
      @NonNull ImageView ivIcon, @NonNull TextView tvCaptain, @NonNull TextView tvId,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.constraintAudioDelete = constraintAudioDelete;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.tvCaptain = tvCaptain;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated root; with true the inflater would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_group_user, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field order; if iv_delete and tv_id are both missing, the exception names
    // iv_delete.
    missingId: {
      id = R.id.constraint_audio_delete;
      ConstraintLayout constraintAudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (constraintAudioDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_captain;
      TextView tvCaptain = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptain == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGroupUserBinding((LinearLayout) rootView, constraintAudioDelete, ivDelete,
          ivIcon, tvCaptain, tvId, tvName);
    }
    // getResourceName gives the package:type/entry form, for example <package>:id/tv_name when
    // tv_name was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
