/*
 * Binds the item_watch_skin_list_hot layout, which has six images and one name text, to typed
 * final fields. inflate creates the tree without attaching it, optionally adds it to the parent,
 * then calls bind. bind resolves all seven ids in a fixed order and builds the binding only when
 * every view exists. Callers therefore hold either a complete binding or an exception naming the
 * first absent id.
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

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once and is non-null.
 */
public final class ItemWatchSkinListHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialType;

  @NonNull
  public final ImageView ivHotSkinDownload;

  @NonNull
  public final ImageView ivHotSkinDownloadEn;

  @NonNull
  public final ImageView ivHotSkinHand;

  @NonNull
  public final ImageView ivHotSkinPic;

  @NonNull
  public final ImageView ivWatchSkinCheck;

  @NonNull
  public final TextView tvHotSkinName;

  private ItemWatchSkinListHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialType, @NonNull ImageView ivHotSkinDownload,
      @NonNull ImageView ivHotSkinDownloadEn, @NonNull ImageView ivHotSkinHand,
      @NonNull ImageView ivHotSkinPic, @NonNull ImageView ivWatchSkinCheck,
      @NonNull TextView tvHotSkinName) {
    this.rootView = rootView;
    this.ivDialType = ivDialType;
    this.ivHotSkinDownload = ivHotSkinDownload;
    this.ivHotSkinDownloadEn = ivHotSkinDownloadEn;
    this.ivHotSkinHand = ivHotSkinHand;
    this.ivHotSkinPic = ivHotSkinPic;
    this.ivWatchSkinCheck = ivWatchSkinCheck;
    this.tvHotSkinName = tvHotSkinName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinListHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinListHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate hands back the item's own root, which is what bind casts
    // and searches. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_watch_skin_list_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinListHotBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Lookups run in the order written and stop at the first null. If both iv_dial_type and
    // iv_hot_skin_pic were absent, only iv_dial_type would be reported.
    missingId: {
      id = R.id.iv_dial_type;
      ImageView ivDialType = ViewBindings.findChildViewById(rootView, id);
      if (ivDialType == null) {
        break missingId;
      }

      id = R.id.iv_hot_skin_download;
      ImageView ivHotSkinDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSkinDownload == null) {
        break missingId;
      }

      // iv_hot_skin_download_en is a separate id from iv_hot_skin_download, and both must be
      // present for bind to succeed.
      id = R.id.iv_hot_skin_download_en;
      ImageView ivHotSkinDownloadEn = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSkinDownloadEn == null) {
        break missingId;
      }

      id = R.id.iv_hot_skin_hand;
      ImageView ivHotSkinHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSkinHand == null) {
        break missingId;
      }

      id = R.id.iv_hot_skin_pic;
      ImageView ivHotSkinPic = ViewBindings.findChildViewById(rootView, id);
      if (ivHotSkinPic == null) {
        break missingId;
      }

      id = R.id.iv_watch_skin_check;
      ImageView ivWatchSkinCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchSkinCheck == null) {
        break missingId;
      }

      id = R.id.tv_hot_skin_name;
      TextView tvHotSkinName = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSkinName == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only when all seven views were found. A root of
      // another type fails here with a ClassCastException, not the missing-view exception.
      return new ItemWatchSkinListHotBinding((ConstraintLayout) rootView, ivDialType,
          ivHotSkinDownload, ivHotSkinDownloadEn, ivHotSkinHand, ivHotSkinPic, ivWatchSkinCheck,
          tvHotSkinName);
    }
    // getResourceName turns the stored int id back into its package:type/entry form, for example
    // ending in id/iv_hot_skin_hand when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
