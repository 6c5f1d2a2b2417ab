/*
 * Binds the views of the activity_personal_info_perfect layout to typed fields, so an activity can
 * reach each profile row, target row and avatar control without repeated lookups. A caller either
 * inflates the layout through one of the two inflate methods, which both end in bind, or passes an
 * already inflated root straight to bind. bind looks up all 28 child views by ID in a fixed order
 * and wraps the header view in its own binding. Only when every lookup succeeds does it call the
 * private constructor, so each field of a built instance refers to a real view. The first absent
 * view stops the lookups and raises a NullPointerException that names its resource ID.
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

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

// Binding for the personal-information completion screen.
public final class ActivityPersonalInfoPerfectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout only after all child lookups succeed, so a root of another class fails with
   * ClassCastException at that point rather than at the start.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // Row for editing the active-time target.
  @NonNull
  public final ConstraintLayout activeTimeTargetLayout;

  // Displays the currently selected active-time target.
  @NonNull
  public final TextView activeTimeTargetTextView;

  // Row for choosing the user's age.
  @NonNull
  public final ConstraintLayout ageLayout;

  // Displays the currently selected age value.
  @NonNull
  public final TextView ageTextView;

  // Row for selecting the user's body weight.
  @NonNull
  public final ConstraintLayout bodyWeightLayout;

  // Displays the currently selected body weight value.
  @NonNull
  public final TextView bodyWeightTextView;

  // Row for setting the calorie target.
  @NonNull
  public final ConstraintLayout caloriesTargetLayout;

  // Displays the currently selected calorie target value.
  @NonNull
  public final TextView caloriesTargetTextView;

  // Row for choosing the user's gender.
  @NonNull
  public final ConstraintLayout genderLayout;

  // Displays the currently selected gender value.
  @NonNull
  public final TextView genderTextView;

  // Shared page header.
  @NonNull
  public final ViewPageHeaderBinding header;

  // Row for selecting the user's height.
  @NonNull
  public final ConstraintLayout heightLayout;

  // Displays the currently selected height value.
  @NonNull
  public final TextView heightTextView;

  // Avatar image.
  @NonNull
  public final ImageView ivPersonalInfoPerfectAvatar;

  // Background behind the avatar image.
  @NonNull
  public final ImageView ivPersonalInfoPerfectAvatarBg;

  // Avatar selection control.
  @NonNull
  public final ImageView ivPersonalInfoPerfectAvatarSelect;

  // Row for entering or changing the user's nickname.
  @NonNull
  public final ConstraintLayout nicknameLayout;

  // Displays the current nickname value.
  @NonNull
  public final TextView nicknameTextView;

  // Container for the grouped personal-information rows.
  @NonNull
  public final ConstraintLayout pInfoLayout;

  /**
   * Second ConstraintLayout container, bound from R.id.sInfoLayout. It is required like every
   * other field, so bind throws if the layout lacks this ID.
   */
  @NonNull
  public final ConstraintLayout sInfoLayout;

  // Row for setting the daily step target.
  @NonNull
  public final ConstraintLayout stepTargetLayout;

  // Displays the currently selected step-target value.
  @NonNull
  public final TextView stepTargetTextView;

  // Row for choosing the walk stride width.
  @NonNull
  public final ConstraintLayout stepWidthLayout;

  // Displays the currently selected stride-width value.
  @NonNull
  public final TextView stepWidthTextView;

  // Container grouping the target info rows.
  @NonNull
  public final ConstraintLayout targetInfoLayout;

  /**
   * TextView looked up by R.id.tvPersonalInfoPerfectAvatarText. As with every field here, the
   * declared type must match the widget in the layout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tvPersonalInfoPerfectAvatarText;

  // Button that saves the profile.
  @NonNull
  public final Button tvPersonalInfoPerfectSave;

  // Title text of the completion form.
  @NonNull
  public final TextView tvPersonalInfoPerfectTitle;

  private ActivityPersonalInfoPerfectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeTimeTargetLayout, @NonNull TextView activeTimeTargetTextView,
      @NonNull ConstraintLayout ageLayout, @NonNull TextView ageTextView,
      @NonNull ConstraintLayout bodyWeightLayout, @NonNull TextView bodyWeightTextView,
      @NonNull ConstraintLayout caloriesTargetLayout,
      @NonNull TextView caloriesTargetTextView, @NonNull ConstraintLayout genderLayout,
      @NonNull TextView genderTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull ConstraintLayout heightLayout, @NonNull TextView heightTextView,
      @NonNull ImageView ivPersonalInfoPerfectAvatar,
      @NonNull ImageView ivPersonalInfoPerfectAvatarBg,
      @NonNull ImageView ivPersonalInfoPerfectAvatarSelect,
      @NonNull ConstraintLayout nicknameLayout, @NonNull TextView nicknameTextView,
      @NonNull ConstraintLayout pInfoLayout, @NonNull ConstraintLayout sInfoLayout,
      @NonNull ConstraintLayout stepTargetLayout, @NonNull TextView stepTargetTextView,
      @NonNull ConstraintLayout stepWidthLayout, @NonNull TextView stepWidthTextView,
      @NonNull ConstraintLayout targetInfoLayout,
      @NonNull TextView tvPersonalInfoPerfectAvatarText, @NonNull Button tvPersonalInfoPerfectSave,
      @NonNull TextView tvPersonalInfoPerfectTitle) {
    this.rootView = rootView;
    this.activeTimeTargetLayout = activeTimeTargetLayout;
    this.activeTimeTargetTextView = activeTimeTargetTextView;
    this.ageLayout = ageLayout;
    this.ageTextView = ageTextView;
    this.bodyWeightLayout = bodyWeightLayout;
    this.bodyWeightTextView = bodyWeightTextView;
    this.caloriesTargetLayout = caloriesTargetLayout;
    this.caloriesTargetTextView = caloriesTargetTextView;
    this.genderLayout = genderLayout;
    this.genderTextView = genderTextView;
    this.header = header;
    this.heightLayout = heightLayout;
    this.heightTextView = heightTextView;
    this.ivPersonalInfoPerfectAvatar = ivPersonalInfoPerfectAvatar;
    this.ivPersonalInfoPerfectAvatarBg = ivPersonalInfoPerfectAvatarBg;
    this.ivPersonalInfoPerfectAvatarSelect = ivPersonalInfoPerfectAvatarSelect;
    this.nicknameLayout = nicknameLayout;
    this.nicknameTextView = nicknameTextView;
    this.pInfoLayout = pInfoLayout;
    this.sInfoLayout = sInfoLayout;
    this.stepTargetLayout = stepTargetLayout;
    this.stepTargetTextView = stepTargetTextView;
    this.stepWidthLayout = stepWidthLayout;
    this.stepWidthTextView = stepWidthTextView;
    this.targetInfoLayout = targetInfoLayout;
    this.tvPersonalInfoPerfectAvatarText = tvPersonalInfoPerfectAvatarText;
    this.tvPersonalInfoPerfectSave = tvPersonalInfoPerfectSave;
    this.tvPersonalInfoPerfectTitle = tvPersonalInfoPerfectTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot: returning ConstraintLayout lets callers use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. LayoutInflater then has no parent to resolve the
   * root's layout_ attributes against, so the result starts without parent-specific layout params.
   */
  @NonNull
  public static ActivityPersonalInfoPerfectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityPersonalInfoPerfectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that LayoutInflater returns the layout's own root rather than
    // the parent. parent still supplies layout params for that root, and any attaching is done
    // separately on the next lines, so bind always receives the right view.
    View root = inflater.inflate(R.layout.activity_personal_info_perfect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups live in bind, so inflating and binding an existing view fail in the same way on
    // a layout that lacks a view.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these IDs, including one inflated elsewhere. The lookups
   * run in field order and stop at the first miss.
   */
  @NonNull
  public static ActivityPersonalInfoPerfectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: a break jumps past the return to the error code below, leaving id set to the
    // lookup that failed. Example: if the layout has no ageLayout, the two active-time lookups
    // succeed, id then holds R.id.ageLayout, and the exception names that ID.
    missingId: {
      id = R.id.activeTimeTargetLayout;
      // The cast runs before the null check. A null result passes the cast, but a view with this
      // ID of a different class throws ClassCastException instead of the missing-view error.
      ConstraintLayout activeTimeTargetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (activeTimeTargetLayout == null) {
        break missingId;
      }

      id = R.id.activeTimeTargetTextView;
      TextView activeTimeTargetTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (activeTimeTargetTextView == null) {
        break missingId;
      }

      id = R.id.ageLayout;
      ConstraintLayout ageLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.ageTextView;
      TextView ageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ageTextView == null) {
        break missingId;
      }

      id = R.id.bodyWeightLayout;
      ConstraintLayout bodyWeightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyWeightLayout == null) {
        break missingId;
      }

      id = R.id.bodyWeightTextView;
      TextView bodyWeightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyWeightTextView == null) {
        break missingId;
      }

      id = R.id.caloriesTargetLayout;
      ConstraintLayout caloriesTargetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (caloriesTargetLayout == null) {
        break missingId;
      }

      id = R.id.caloriesTargetTextView;
      TextView caloriesTargetTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caloriesTargetTextView == null) {
        break missingId;
      }

      id = R.id.genderLayout;
      ConstraintLayout genderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.genderTextView;
      TextView genderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderTextView == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and handed to ViewPageHeaderBinding.bind only after the null
      // check. The nested binding, not the raw view, is what gets stored in the header field.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.heightLayout;
      ConstraintLayout heightLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.heightTextView;
      TextView heightTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightTextView == null) {
        break missingId;
      }

      id = R.id.ivPersonalInfoPerfectAvatar;
      ImageView ivPersonalInfoPerfectAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoPerfectAvatar == null) {
        break missingId;
      }

      // This ID and the next use snake_case while the fields are camelCase, so renaming them in
      // the layout means editing these two R.id references, not just the field names.
      id = R.id.iv_personal_info_perfect_avatar_bg;
      ImageView ivPersonalInfoPerfectAvatarBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoPerfectAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_personal_info_perfect_avatar_select;
      ImageView ivPersonalInfoPerfectAvatarSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfoPerfectAvatarSelect == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      ConstraintLayout nicknameLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.nicknameTextView;
      TextView nicknameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nicknameTextView == null) {
        break missingId;
      }

      id = R.id.pInfoLayout;
      ConstraintLayout pInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pInfoLayout == null) {
        break missingId;
      }

      id = R.id.sInfoLayout;
      ConstraintLayout sInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sInfoLayout == null) {
        break missingId;
      }

      id = R.id.stepTargetLayout;
      ConstraintLayout stepTargetLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepTargetLayout == null) {
        break missingId;
      }

      id = R.id.stepTargetTextView;
      TextView stepTargetTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTargetTextView == null) {
        break missingId;
      }

      id = R.id.stepWidthLayout;
      ConstraintLayout stepWidthLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepWidthLayout == null) {
        break missingId;
      }

      id = R.id.stepWidthTextView;
      TextView stepWidthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepWidthTextView == null) {
        break missingId;
      }

      id = R.id.targetInfoLayout;
      ConstraintLayout targetInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (targetInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoPerfectAvatarText;
      TextView tvPersonalInfoPerfectAvatarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPerfectAvatarText == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoPerfectSave;
      Button tvPersonalInfoPerfectSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPerfectSave == null) {
        break missingId;
      }

      id = R.id.tvPersonalInfoPerfectTitle;
      TextView tvPersonalInfoPerfectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoPerfectTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast to ConstraintLayout happens
      // here, after the children were found.
      return new ActivityPersonalInfoPerfectBinding((ConstraintLayout) rootView, activeTimeTargetLayout,
          activeTimeTargetTextView, ageLayout, ageTextView, bodyWeightLayout, bodyWeightTextView,
          caloriesTargetLayout, caloriesTargetTextView, genderLayout, genderTextView,
          binding_header, heightLayout, heightTextView, ivPersonalInfoPerfectAvatar,
          ivPersonalInfoPerfectAvatarBg, ivPersonalInfoPerfectAvatarSelect, nicknameLayout,
          nicknameTextView, pInfoLayout, sInfoLayout, stepTargetLayout, stepTargetTextView,
          stepWidthLayout, stepWidthTextView, targetInfoLayout, tvPersonalInfoPerfectAvatarText,
          tvPersonalInfoPerfectSave, tvPersonalInfoPerfectTitle);
    }
    // Resources.getResourceName turns the numeric id into a readable package:type/entry name, for
    // example one ending in id/ageLayout. This local reuses the label's name, which Java allows
    // because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that resource name to the fixed message, so the exception text identifies
    // exactly which required view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
