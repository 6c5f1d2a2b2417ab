/*
 * Gives typed, non-null access to the views of the activity_custom_semicircle layout, including a
 * nested binding for its included header. inflate creates the view tree and passes its root to
 * bind. bind resolves 11 children by id in a fixed order and builds the instance only when every
 * one of them is present. The first absent id ends binding with a NullPointerException naming that
 * id, so a binding object never holds a partial set of views.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Instances only come from bind, since the constructor is private and the class is final.
 */
public final class ActivityCustomSemicircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCustomSelectHalfCircle;

  @NonNull
  public final ConstraintLayout constraintCustomSelect;

  /**
   * A nested binding for the included header; its child views are resolved within the header view
   * by ViewPageHeaderBinding, not by this class.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivCustomDialWatchLoop;

  @NonNull
  public final ImageView ivCustomSelectHalfCircle;

  @NonNull
  public final ImageView ivCustomSelectModule;

  @NonNull
  public final ImageView ivCustomWatchSkinWatchBg;

  @NonNull
  public final ImageView ivCustomWatchSkinWatchBottom;

  @NonNull
  public final RecyclerView recycleSelectModule;

  @NonNull
  public final TextView tvCustomDialSemicircleTip;

  @NonNull
  public final TextView tvCustomModule;

  /**
   * Parameters follow the lookup order in bind after the root; every one has passed a null check
   * before this constructor runs.
   */
  private ActivityCustomSemicircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCustomSelectHalfCircle,
      @NonNull ConstraintLayout constraintCustomSelect, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivCustomDialWatchLoop, @NonNull ImageView ivCustomSelectHalfCircle,
      @NonNull ImageView ivCustomSelectModule, @NonNull ImageView ivCustomWatchSkinWatchBg,
      @NonNull ImageView ivCustomWatchSkinWatchBottom,
      @NonNull RecyclerView recycleSelectModule, @NonNull TextView tvCustomDialSemicircleTip,
      @NonNull TextView tvCustomModule) {
    this.rootView = rootView;
    this.btnCustomSelectHalfCircle = btnCustomSelectHalfCircle;
    this.constraintCustomSelect = constraintCustomSelect;
    this.header = header;
    this.ivCustomDialWatchLoop = ivCustomDialWatchLoop;
    this.ivCustomSelectHalfCircle = ivCustomSelectHalfCircle;
    this.ivCustomSelectModule = ivCustomSelectModule;
    this.ivCustomWatchSkinWatchBg = ivCustomWatchSkinWatchBg;
    this.ivCustomWatchSkinWatchBottom = ivCustomWatchSkinWatchBottom;
    this.recycleSelectModule = recycleSelectModule;
    this.tvCustomDialSemicircleTip = tvCustomDialSemicircleTip;
    this.tvCustomModule = tvCustomModule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSemicircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSemicircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent, and
    // that root is the view bind expects.
    View root = inflater.inflate(R.layout.activity_custom_semicircle, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException; attachment comes before bind, so a binding failure leaves the view
    // already added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSemicircleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the error path below; the return is reached only after all
    // 11 lookups, the header included, have found a view.
    missingId: {
      id = R.id.btn_custom_select_half_circle;
      // The found view is cast to Button through the generic return type, so a view of another
      // class under this id throws ClassCastException here.
      Button btnCustomSelectHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomSelectHalfCircle == null) {
        break missingId;
      }

      id = R.id.constraint_custom_select;
      ConstraintLayout constraintCustomSelect = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomSelect == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because its children belong to the included header layout and
      // are bound separately on the next line.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught, so they leave this method directly instead
      // of through the missing-id path.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_custom_dial_watch_loop;
      ImageView ivCustomDialWatchLoop = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomDialWatchLoop == null) {
        break missingId;
      }

      id = R.id.iv_custom_select_half_circle;
      ImageView ivCustomSelectHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomSelectHalfCircle == null) {
        break missingId;
      }

      id = R.id.iv_custom_select_module;
      ImageView ivCustomSelectModule = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomSelectModule == null) {
        break missingId;
      }

      id = R.id.iv_custom_watch_skin_watch_bg;
      ImageView ivCustomWatchSkinWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomWatchSkinWatchBg == null) {
        break missingId;
      }

      id = R.id.iv_custom_watch_skin_watch_bottom;
      ImageView ivCustomWatchSkinWatchBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomWatchSkinWatchBottom == null) {
        break missingId;
      }

      id = R.id.recycle_select_module;
      RecyclerView recycleSelectModule = ViewBindings.findChildViewById(rootView, id);
      if (recycleSelectModule == null) {
        break missingId;
      }

      id = R.id.tv_custom_dial_semicircle_tip;
      TextView tvCustomDialSemicircleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialSemicircleTip == null) {
        break missingId;
      }

      id = R.id.tv_custom_module;
      TextView tvCustomModule = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomModule == null) {
        break missingId;
      }

      // rootView is cast only after all lookups pass; a root of another type throws
      // ClassCastException, not the missing-view exception.
      return new ActivityCustomSemicircleBinding((ConstraintLayout) rootView,
          btnCustomSelectHalfCircle, constraintCustomSelect, binding_header,
          ivCustomDialWatchLoop, ivCustomSelectHalfCircle, ivCustomSelectModule,
          ivCustomWatchSkinWatchBg, ivCustomWatchSkinWatchBottom, recycleSelectModule,
          tvCustomDialSemicircleTip, tvCustomModule);
    }
    // The resource name gives a readable id such as "com.velretra.beidou.watch:id/header" in
    // place of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is named: if both ivCustomSelectModule and tvCustomModule were
    // absent, the earlier lookup breaks out first and the message names ivCustomSelectModule.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
