/*
 * Keeps typed references to the views of the activity_app_upgrade layout, whose root is a
 * LinearLayout rather than the ConstraintLayout roots of the other bindings here. Both inflate
 * overloads end in bind, which looks up eleven ids in a fixed order and constructs the object only
 * when every one resolves. The first absent id ends the search and becomes a NullPointerException
 * naming it. Unlike the other bindings here, there is no nested header binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * 运用更新
 */
public final class ActivityAppUpgradeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppVersionTitle;

  /**
   * The id is the camel-case R.id.scrollView, unlike the snake_case ids of the fields above.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCancelUpgradeApp;

  @NonNull
  public final TextView tvDfuContent;

  @NonNull
  public final Button updateConfirmButton;

  /**
   * updateContentBottomView and updateContextBottomView are two separate ids that differ only in
   * Content versus Context, and bind looks each one up on its own.
   */
  @NonNull
  public final ConstraintLayout updateContentBottomView;

  @NonNull
  public final ConstraintLayout updateContextBottomView;

  @NonNull
  public final TextView updateContextTextView;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateStateTextView;

  /**
   * Private, so instances come only from bind, which passes every view already checked to be
   * non-null.
   */
  private ActivityAppUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAppVersionTitle, @NonNull ScrollView scrollView,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCancelUpgradeApp,
      @NonNull TextView tvDfuContent, @NonNull Button updateConfirmButton,
      @NonNull ConstraintLayout updateContentBottomView,
      @NonNull ConstraintLayout updateContextBottomView, @NonNull TextView updateContextTextView,
      @NonNull ProgressBar updateProgress, @NonNull TextView updateStateTextView) {
    this.rootView = rootView;
    this.ivAppVersionTitle = ivAppVersionTitle;
    this.scrollView = scrollView;
    this.tvAppVersion = tvAppVersion;
    this.tvCancelUpgradeApp = tvCancelUpgradeApp;
    this.tvDfuContent = tvDfuContent;
    this.updateConfirmButton = updateConfirmButton;
    this.updateContentBottomView = updateContentBottomView;
    this.updateContextBottomView = updateContextBottomView;
    this.updateContextTextView = updateContextTextView;
    this.updateProgress = updateProgress;
    this.updateStateTextView = updateStateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add getRoot() to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so a parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.activity_app_upgrade, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each id is written to id before its search, so a break leaves the failing id for the message
    // after the block.
    missingId: {
      id = R.id.iv_app_version_title;
      ImageView ivAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_cancel_upgrade_app;
      TextView tvCancelUpgradeApp = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelUpgradeApp == null) {
        break missingId;
      }

      id = R.id.tv_dfu_content;
      TextView tvDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuContent == null) {
        break missingId;
      }

      id = R.id.updateConfirmButton;
      Button updateConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (updateConfirmButton == null) {
        break missingId;
      }

      id = R.id.updateContentBottomView;
      ConstraintLayout updateContentBottomView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentBottomView == null) {
        break missingId;
      }

      id = R.id.updateContextBottomView;
      ConstraintLayout updateContextBottomView = ViewBindings.findChildViewById(rootView, id);
      if (updateContextBottomView == null) {
        break missingId;
      }

      id = R.id.updateContextTextView;
      TextView updateContextTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateContextTextView == null) {
        break missingId;
      }

      id = R.id.updateProgress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.updateStateTextView;
      TextView updateStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (updateStateTextView == null) {
        break missingId;
      }

      // Runs only when all eleven views were found; the cast requires the root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityAppUpgradeBinding((LinearLayout) rootView, ivAppVersionTitle, scrollView,
          tvAppVersion, tvCancelUpgradeApp, tvDfuContent, updateConfirmButton,
          updateContentBottomView, updateContextBottomView, updateContextTextView, updateProgress,
          updateStateTextView);
    }
    // Builds the message from the resource name of the failed id; for example, a layout without
    // updateProgress yields package:id/updateProgress after the prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
