/*
 * Maps the views of the emergency-contact layout to typed final fields, so callers can reach them
 * without searching the tree again. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by ID in a fixed order and stops at the first one that
 * is absent; otherwise it builds the holder in one constructor call. The included header is
 * wrapped in its own binding, and the root view also serves as the main field.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Instances exist only through inflate or bind because the constructor is private, and each field
 * then points at a view inside the tree returned by getRoot.
 */
public final class ActivityEmergencyContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ConstraintLayout constraintPswInput;

  /**
   * Holds a nested binding for the included header rather than the bare view, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final AppCompatEditText pwdEditText;

  @NonNull
  public final TextView smsLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final ConstraintLayout viewContact;

  @NonNull
  public final LinearLayout viewNoContact;

  @NonNull
  public final LinearLayout viewSave;

  private ActivityEmergencyContactBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull Button btnSave, @NonNull ConstraintLayout constraintPswInput,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivDelete,
      @NonNull ConstraintLayout main, @NonNull AppCompatEditText phoneNumberEditText,
      @NonNull TextView phoneNumberLabel, @NonNull AppCompatEditText pwdEditText,
      @NonNull TextView smsLabel, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull ConstraintLayout viewContact, @NonNull LinearLayout viewNoContact,
      @NonNull LinearLayout viewSave) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnSave = btnSave;
    this.constraintPswInput = constraintPswInput;
    this.header = header;
    this.ivDelete = ivDelete;
    this.main = main;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pwdEditText = pwdEditText;
    this.smsLabel = smsLabel;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.viewContact = viewContact;
    this.viewNoContact = viewNoContact;
    this.viewSave = viewSave;
  }

  /**
   * Returns the top view of the bound tree, the same instance stored in main.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout parameters are not resolved against any
    // container, and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmergencyContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done in this call, so the view returned is always the inflated root,
    // which bind needs, and never the parent.
    View root = inflater.inflate(R.layout.activity_emergency_contact, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmergencyContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing ID, so the code
    // after the block can name it; only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.constraint_psw_input;
      ConstraintLayout constraintPswInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintPswInput == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is wrapped only after its null check, so the nested bind always receives a real
      // view.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The root is cast rather than searched, because the child lookup only looks below it; the
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.phoneNumberEditText;
      AppCompatEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.phoneNumberLabel;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.pwdEditText;
      AppCompatEditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.smsLabel;
      TextView smsLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.view_contact;
      ConstraintLayout viewContact = ViewBindings.findChildViewById(rootView, id);
      if (viewContact == null) {
        break missingId;
      }

      id = R.id.view_no_contact;
      LinearLayout viewNoContact = ViewBindings.findChildViewById(rootView, id);
      if (viewNoContact == null) {
        break missingId;
      }

      id = R.id.view_save;
      LinearLayout viewSave = ViewBindings.findChildViewById(rootView, id);
      if (viewSave == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all fields are non-null as their annotations
      // state.
      return new ActivityEmergencyContactBinding((ConstraintLayout) rootView, btnAdd, btnSave,
          constraintPswInput, headerBinding, ivDelete, main, phoneNumberEditText, phoneNumberLabel,
          pwdEditText, smsLabel, tvName, tvPhone, viewContact, viewNoContact, viewSave);
    }
    // Turns the numeric ID into its resource name for the message; for example, if tv_phone were
    // absent, id still equals R.id.tv_phone and the text ends with "id/tv_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
