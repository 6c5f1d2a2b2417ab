/*
 * Binds the item_app_list layout, whose root holds two images and four text views, to typed
 * fields. inflate parses the layout and calls bind, which looks up the six views in a fixed order
 * and builds the instance only when all are found. Because the first absent id ends the search, a
 * layout missing several of them reports only the earliest in that order. The single-argument
 * inflate creates a detached view with no parent.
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

public final class ItemAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAppListIcon;

  @NonNull
  public final ImageView ivAppListNext;

  @NonNull
  public final TextView tvAppListDesc;

  @NonNull
  public final TextView tvAppListInstall;

  @NonNull
  public final TextView tvAppListName;

  @NonNull
  public final TextView tvAppListUninstall;

  private ItemAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAppListIcon, @NonNull ImageView ivAppListNext,
      @NonNull TextView tvAppListDesc, @NonNull TextView tvAppListInstall,
      @NonNull TextView tvAppListName, @NonNull TextView tvAppListUninstall) {
    this.rootView = rootView;
    this.ivAppListIcon = ivAppListIcon;
    this.ivAppListNext = ivAppListNext;
    this.tvAppListDesc = tvAppListDesc;
    this.tvAppListInstall = tvAppListInstall;
    this.tvAppListName = tvAppListName;
    this.tvAppListUninstall = tvAppListUninstall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; the third argument false keeps the inflater from
    // attaching, so the attachToParent branch decides whether the view is added.
    View root = inflater.inflate(R.layout.item_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppListBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if iv_app_list_icon and iv_app_list_next are found but tv_app_list_desc is not,
    // id is R.id.tv_app_list_desc when the break runs, and the last three ids are never checked.
    missingId: {
      id = R.id.iv_app_list_icon;
      ImageView ivAppListIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppListIcon == null) {
        break missingId;
      }

      id = R.id.iv_app_list_next;
      ImageView ivAppListNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAppListNext == null) {
        break missingId;
      }

      id = R.id.tv_app_list_desc;
      TextView tvAppListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListDesc == null) {
        break missingId;
      }

      id = R.id.tv_app_list_install;
      TextView tvAppListInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListInstall == null) {
        break missingId;
      }

      id = R.id.tv_app_list_name;
      TextView tvAppListName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListName == null) {
        break missingId;
      }

      id = R.id.tv_app_list_uninstall;
      TextView tvAppListUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvAppListUninstall == null) {
        break missingId;
      }

      return new ItemAppListBinding((ConstraintLayout) rootView, ivAppListIcon, ivAppListNext,
          tvAppListDesc, tvAppListInstall, tvAppListName, tvAppListUninstall);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
