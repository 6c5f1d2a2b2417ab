/*
 * Binds the account-and-password login layout into typed fields, using the same inflate-then-bind
 * flow as the other bindings in this package. Inflation builds the tree from
 * R.layout.activity_login_by_account. bind then resolves each required id before the private
 * constructor runs and throws on the first one it cannot find. The header entry is handled
 * differently from the plain widgets: the found view is passed to ViewPageHeaderBinding.bind, so
 * callers reach the header through a nested binding object rather than a View.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityLoginByAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearPhoneNumberView;

  /**
   * A ConstraintLayout nested under the root ConstraintLayout; bind finds it by id like any leaf
   * widget and does no extra work on it.
   */
  @NonNull
  public final ConstraintLayout constraintPswInput;

  @NonNull
  public final ImageView eyeView;

  @NonNull
  public final TextView forgetPwdView;

  /**
   * Holds the binding object built from the header view, not the view itself, so code that needs
   * the header's widgets goes through this field.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final AppCompatEditText pwdEditText;

  @NonNull
  public final TextView smsLabel;

  /**
   * Private; instances come only from bind, which supplies an already-built header binding along
   * with the checked views.
   */
  private ActivityLoginByAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearPhoneNumberView, @NonNull ConstraintLayout constraintPswInput,
      @NonNull ImageView eyeView, @NonNull TextView forgetPwdView,
      @NonNull ViewPageHeaderBinding header, @NonNull AppCompatButton loginButton,
      @NonNull AppCompatEditText phoneNumberEditText, @NonNull TextView phoneNumberLabel,
      @NonNull AppCompatEditText pwdEditText, @NonNull TextView smsLabel) {
    this.rootView = rootView;
    this.clearPhoneNumberView = clearPhoneNumberView;
    this.constraintPswInput = constraintPswInput;
    this.eyeView = eyeView;
    this.forgetPwdView = forgetPwdView;
    this.header = header;
    this.loginButton = loginButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pwdEditText = pwdEditText;
    this.smsLabel = smsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginByAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginByAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of through the inflater, so the return value is
    // always the layout's root view. A true attachToParent requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_login_by_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginByAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id set to the lookup that returned null, which the code after the block
    // turns into the error message.
    missingId: {
      id = R.id.clearPhoneNumberView;
      ImageView clearPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.constraint_psw_input;
      ConstraintLayout constraintPswInput = ViewBindings.findChildViewById(rootView, id);
      if (constraintPswInput == null) {
        break missingId;
      }

      id = R.id.eyeView;
      ImageView eyeView = ViewBindings.findChildViewById(rootView, id);
      if (eyeView == null) {
        break missingId;
      }

      id = R.id.forgetPwdView;
      TextView forgetPwdView = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdView == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only the nested binding needs its concrete type. The null
      // check runs before ViewPageHeaderBinding.bind, so that call never receives null.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // If this call throws, the lookups after it never run and its exception leaves this method
      // as is, before any later id is checked.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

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

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though all ids resolved.
      return new ActivityLoginByAccountBinding((ConstraintLayout) rootView, clearPhoneNumberView,
          constraintPswInput, eyeView, forgetPwdView, binding_header, loginButton,
          phoneNumberEditText, phoneNumberLabel, pwdEditText, smsLabel);
    }
    // The resource name, of the form package:id/entry, makes the exception name the exact missing
    // view, for example one ending in ":id/pwdEditText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
