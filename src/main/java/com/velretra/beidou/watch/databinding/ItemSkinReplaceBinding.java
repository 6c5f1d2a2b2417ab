/*
 * Holds typed references to the four views of the item_skin_replace layout so that callers skip
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind finds
 * each child by id, casts it and hands them all to the private constructor. Callers can also call
 * bind directly on a view they inflated themselves.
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

public final class ItemSkinReplaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintWatchSkinReplace;

  @NonNull
  public final ImageView ivSkinIcon;

  @NonNull
  public final ImageView ivSkinSelectedIcon;

  @NonNull
  public final TextView tvWatchSkinReplaceName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSkinReplaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintWatchSkinReplace, @NonNull ImageView ivSkinIcon,
      @NonNull ImageView ivSkinSelectedIcon, @NonNull TextView tvWatchSkinReplaceName) {
    this.rootView = rootView;
    this.constraintWatchSkinReplace = constraintWatchSkinReplace;
    this.ivSkinIcon = ivSkinIcon;
    this.ivSkinSelectedIcon = ivSkinSelectedIcon;
    this.tvWatchSkinReplaceName = tvWatchSkinReplaceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkinReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkinReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params suited to it. Attaching
    // is done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_skin_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkinReplaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A break therefore leaves id naming the first
    // view not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.constraint_watch_skin_replace;
      ConstraintLayout constraintWatchSkinReplace = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintWatchSkinReplace == null) {
        break missingId;
      }

      id = R.id.iv_skin_icon;
      ImageView ivSkinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSkinIcon == null) {
        break missingId;
      }

      id = R.id.iv_skin_selected_icon;
      ImageView ivSkinSelectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSkinSelectedIcon == null) {
        break missingId;
      }

      id = R.id.tv_watch_skin_replace_name;
      TextView tvWatchSkinReplaceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchSkinReplaceName == null) {
        break missingId;
      }

      return new ItemSkinReplaceBinding((ConstraintLayout) rootView, constraintWatchSkinReplace,
          ivSkinIcon, ivSkinSelectedIcon, tvWatchSkinReplaceName);
    }
    // getResourceName turns the int id into a readable resource name, for example one ending in
    // id/iv_skin_icon when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
