/*
 * Holds typed references to the views of the activity_forget_pwd layout, rooted at a
 * ConstraintLayout, including its AppCompat edit texts and button. The two inflate overloads
 * funnel into bind, which finds every required child by id, turns the header include into a
 * ViewPageHeaderBinding, and only then runs the private constructor. A missing child makes bind
 * throw a NullPointerException that names the id instead. The fields are final and set once, so a
 * binding keeps pointing at the views it was built from.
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

public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Root passed to the constructor and returned by getRoot; it comes from casting the view handed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearPhoneNumberView;

  @NonNull
  public final ConstraintLayout constraintChangePsw;

  @NonNull
  public final ImageView eyeView;

  /**
   * Nested binding wrapping the included header, so its inner views are reached through it.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final AppCompatButton okButton;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final AppCompatEditText pwdEditText;

  @NonNull
  public final TextView pwdLabel;

  @NonNull
  public final TextView requestSmsCodeView;

  @NonNull
  public final AppCompatEditText smsCodeEditText;

  @NonNull
  public final TextView smsCodeLabel;

  @NonNull
  public final TextView tipTextView;

  /**
   * Private so that instances come only from bind, once each reference has passed its null check.
   */
  private ActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearPhoneNumberView,
      @NonNull ConstraintLayout constraintChangePsw, @NonNull ImageView eyeView,
      @NonNull ViewPageHeaderBinding header, @NonNull AppCompatButton okButton,
      @NonNull AppCompatEditText phoneNumberEditText, @NonNull TextView phoneNumberLabel,
      @NonNull AppCompatEditText pwdEditText, @NonNull TextView pwdLabel,
      @NonNull TextView requestSmsCodeView, @NonNull AppCompatEditText smsCodeEditText,
      @NonNull TextView smsCodeLabel, @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.clearPhoneNumberView = clearPhoneNumberView;
    this.constraintChangePsw = constraintChangePsw;
    this.eyeView = eyeView;
    this.header = header;
    this.okButton = okButton;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.pwdEditText = pwdEditText;
    this.pwdLabel = pwdLabel;
    this.requestSmsCodeView = requestSmsCodeView;
    this.smsCodeEditText = smsCodeEditText;
    this.smsCodeLabel = smsCodeLabel;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the inflater returns the layout root rather than
    // the parent and bind gets the view it expects.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // Attaching needs a non-null parent; callers passing true must provide one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child view by id in a fixed order and returns a complete binding, or throws
   * NullPointerException for the first id it cannot find.
   */
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the error path below; id still holds the id that failed.
    missingId: {
      id = R.id.clearPhoneNumberView;
      ImageView clearPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.constraint_change_psw;
      ConstraintLayout constraintChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (constraintChangePsw == null) {
        break missingId;
      }

      id = R.id.eyeView;
      ImageView eyeView = ViewBindings.findChildViewById(rootView, id);
      if (eyeView == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View and then handed to ViewPageHeaderBinding.bind instead of being
      // stored itself.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.okButton;
      AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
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

      id = R.id.pwdLabel;
      TextView pwdLabel = ViewBindings.findChildViewById(rootView, id);
      if (pwdLabel == null) {
        break missingId;
      }

      id = R.id.requestSmsCodeView;
      TextView requestSmsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (requestSmsCodeView == null) {
        break missingId;
      }

      id = R.id.smsCodeEditText;
      AppCompatEditText smsCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeEditText == null) {
        break missingId;
      }

      id = R.id.smsCodeLabel;
      TextView smsCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeLabel == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityForgetPwdBinding((ConstraintLayout) rootView, clearPhoneNumberView,
          constraintChangePsw, eyeView, binding_header, okButton, phoneNumberEditText,
          phoneNumberLabel, pwdEditText, pwdLabel, requestSmsCodeView, smsCodeEditText,
          smsCodeLabel, tipTextView);
    }
    // For example, if clearPhoneNumberView is found but constraint_change_psw is not, the break
    // leaves id at R.id.constraint_change_psw and the message ends with
    // ":id/constraint_change_psw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
