/*
 * Binds the item_watch_skin_list_module layout: a card view and two images under a
 * ConstraintLayout root. inflate creates the tree, optionally attaches it to the parent, and
 * delegates to bind. bind looks up the three ids one after another and constructs the binding only
 * when all are present. Otherwise it throws, naming the id whose lookup came back null.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemWatchSkinListModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvPlanIcon;

  @NonNull
  public final ImageView ivSkinModuleBg;

  @NonNull
  public final ImageView ivSkinModuleSelected;

  private ItemWatchSkinListModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvPlanIcon, @NonNull ImageView ivSkinModuleBg,
      @NonNull ImageView ivSkinModuleSelected) {
    this.rootView = rootView;
    this.cvPlanIcon = cvPlanIcon;
    this.ivSkinModuleBg = ivSkinModuleBg;
    this.ivSkinModuleSelected = ivSkinModuleSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinListModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinListModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so that root is the inflated item and not the
    // parent. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.item_watch_skin_list_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinListModuleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // Assigning the generic lookup result to a CardView inserts a cast. A view under this id
      // that is not a CardView throws ClassCastException here, not the missing-view exception.
      id = R.id.cv_plan_icon;
      CardView cvPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvPlanIcon == null) {
        break missingId;
      }

      id = R.id.iv_skin_module_bg;
      ImageView ivSkinModuleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinModuleBg == null) {
        break missingId;
      }

      // A null result from any lookup jumps past the constructor to the throw, with id left at the
      // failing lookup's id.
      id = R.id.iv_skin_module_selected;
      ImageView ivSkinModuleSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinModuleSelected == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; only here is it cast.
      return new ItemWatchSkinListModuleBinding((ConstraintLayout) rootView, cvPlanIcon,
          ivSkinModuleBg, ivSkinModuleSelected);
    }
    // For example, with the card and background found but iv_skin_module_selected absent, the
    // message names the id/iv_skin_module_selected entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
