/*
 * Exposes the medal tip dialog's views: a next button, two layout references, the medal image with
 * left and right light images, and name, description and title texts. inflate creates the layout
 * and passes it to bind. bind resolves seven children by id, reuses the root for one field, then
 * builds the holder. Because two fields point at one object, changes made through
 * constraintMedalDialog affect the view that getRoot returns.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogMedalTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMedalNext;

  /**
   * Holds the same object as rootView, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout constraintMedalDialog;

  @NonNull
  public final ConstraintLayout constraintMedals;

  @NonNull
  public final ImageView ivMedals;

  /**
   * ivMedalsDescribe and ivMedalsName are TextViews, so text setters apply to them, not image
   * setters.
   */
  @NonNull
  public final TextView ivMedalsDescribe;

  @NonNull
  public final ImageView ivMedalsLightLeft;

  @NonNull
  public final ImageView ivMedalsLightRight;

  @NonNull
  public final TextView ivMedalsName;

  @NonNull
  public final TextView tvMedalTitle;

  private DialogMedalTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMedalNext, @NonNull ConstraintLayout constraintMedalDialog,
      @NonNull ConstraintLayout constraintMedals, @NonNull ImageView ivMedals,
      @NonNull TextView ivMedalsDescribe, @NonNull ImageView ivMedalsLightLeft,
      @NonNull ImageView ivMedalsLightRight, @NonNull TextView ivMedalsName,
      @NonNull TextView tvMedalTitle) {
    this.rootView = rootView;
    this.btnMedalNext = btnMedalNext;
    this.constraintMedalDialog = constraintMedalDialog;
    this.constraintMedals = constraintMedals;
    this.ivMedals = ivMedals;
    this.ivMedalsDescribe = ivMedalsDescribe;
    this.ivMedalsLightLeft = ivMedalsLightLeft;
    this.ivMedalsLightRight = ivMedalsLightRight;
    this.ivMedalsName = ivMedalsName;
    this.tvMedalTitle = tvMedalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the addView below attaches the root and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_medal_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing id, and lookups after
    // the first failure never run.
    missingId: {
      id = R.id.btn_medal_next;
      Button btnMedalNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMedalNext == null) {
        break missingId;
      }

      // The root is taken for this field without a lookup, so no missing-id check covers it. A
      // root that is not a ConstraintLayout fails here with ClassCastException, after
      // btn_medal_next is checked but before the remaining children are searched.
      ConstraintLayout constraintMedalDialog = (ConstraintLayout) rootView;

      id = R.id.constraint_medals;
      ConstraintLayout constraintMedals = ViewBindings.findChildViewById(rootView, id);
      if (constraintMedals == null) {
        break missingId;
      }

      id = R.id.iv_medals;
      ImageView ivMedals = ViewBindings.findChildViewById(rootView, id);
      if (ivMedals == null) {
        break missingId;
      }

      id = R.id.iv_medals_describe;
      TextView ivMedalsDescribe = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalsDescribe == null) {
        break missingId;
      }

      id = R.id.iv_medals_light_left;
      ImageView ivMedalsLightLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalsLightLeft == null) {
        break missingId;
      }

      id = R.id.iv_medals_light_right;
      ImageView ivMedalsLightRight = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalsLightRight == null) {
        break missingId;
      }

      id = R.id.iv_medals_name;
      TextView ivMedalsName = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalsName == null) {
        break missingId;
      }

      id = R.id.tv_medal_title;
      TextView tvMedalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as constraintMedalDialog.
      return new DialogMedalTipBinding((ConstraintLayout) rootView, btnMedalNext,
          constraintMedalDialog, constraintMedals, ivMedals, ivMedalsDescribe, ivMedalsLightLeft,
          ivMedalsLightRight, ivMedalsName, tvMedalTitle);
    }
    // The numeric id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
