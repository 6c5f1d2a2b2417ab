/*
 * Binds the item_cloud_locus_list_failed layout, a ConstraintLayout holding an icon and a tip
 * text, to final fields. inflate builds the layout and passes it to bind, which requires both
 * children and throws an exception naming the first missing id. Otherwise bind returns one
 * instance that ties the root and both views together, so callers reach them without further
 * lookups.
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

public final class ItemCloudLocusListFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCloudLocusListFailedIcon;

  @NonNull
  public final TextView tvCloudLocusListFailedTip;

  private ItemCloudLocusListFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCloudLocusListFailedIcon,
      @NonNull TextView tvCloudLocusListFailedTip) {
    this.rootView = rootView;
    this.ivCloudLocusListFailedIcon = ivCloudLocusListFailedIcon;
    this.tvCloudLocusListFailedTip = tvCloudLocusListFailedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudLocusListFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full inflate with no parent and attachToParent false, so the view is returned
    // unattached and the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloudLocusListFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_locus_list_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloudLocusListFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked before the tip, so if both are missing, the message names only
      // iv_cloud_locus_list_failed_icon.
      id = R.id.iv_cloud_locus_list_failed_icon;
      ImageView ivCloudLocusListFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloudLocusListFailedIcon == null) {
        break missingId;
      }

      id = R.id.tv_cloud_locus_list_failed_tip;
      TextView tvCloudLocusListFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudLocusListFailedTip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemCloudLocusListFailedBinding((ConstraintLayout) rootView,
          ivCloudLocusListFailedIcon, tvCloudLocusListFailedTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
