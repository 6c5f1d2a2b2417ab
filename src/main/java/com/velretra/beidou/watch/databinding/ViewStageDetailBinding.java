/*
 * Holds the views of the view_stage_detail layout, a LinearLayout root with one ImageView and five
 * numbered TextViews. Both inflate overloads route through bind, which resolves the six children
 * in a fixed order and throws on the first that is missing, so a returned instance never has a
 * null field. The stage text views are separate fields rather than an array, so code that walks
 * them must name each one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewStageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStage;

  @NonNull
  public final TextView tvStage1;

  @NonNull
  public final TextView tvStage2;

  @NonNull
  public final TextView tvStage3;

  @NonNull
  public final TextView tvStage4;

  @NonNull
  public final TextView tvStage5;

  private ViewStageDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStage,
      @NonNull TextView tvStage1, @NonNull TextView tvStage2, @NonNull TextView tvStage3,
      @NonNull TextView tvStage4, @NonNull TextView tvStage5) {
    this.rootView = rootView;
    this.ivStage = ivStage;
    this.tvStage1 = tvStage1;
    this.tvStage2 = tvStage2;
    this.tvStage3 = tvStage3;
    this.tvStage4 = tvStage4;
    this.tvStage5 = tvStage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so LayoutInflater only borrows parent for layout
    // params; the addView below does the attach, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_stage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: if tv_stage3 and tv_stage4 are both absent, lookup stops at tv_stage3 and the
    // exception names only that id; tv_stage4 surfaces on a later attempt once tv_stage3 exists.
    missingId: {
      id = R.id.iv_stage;
      ImageView ivStage = ViewBindings.findChildViewById(rootView, id);
      if (ivStage == null) {
        break missingId;
      }

      id = R.id.tv_stage1;
      TextView tvStage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStage1 == null) {
        break missingId;
      }

      id = R.id.tv_stage2;
      TextView tvStage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStage2 == null) {
        break missingId;
      }

      id = R.id.tv_stage3;
      TextView tvStage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStage3 == null) {
        break missingId;
      }

      id = R.id.tv_stage4;
      TextView tvStage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStage4 == null) {
        break missingId;
      }

      id = R.id.tv_stage5;
      TextView tvStage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvStage5 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's top view is another type.
      return new ViewStageDetailBinding((LinearLayout) rootView, ivStage, tvStage1, tvStage2,
          tvStage3, tvStage4, tvStage5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
