/*
 * Gives typed access to the views of the activity_bind_phone layout: two edit texts with their
 * labels, a bind button, a clear icon, an SMS-code request text, a tip text and an included page
 * header under a LinearLayout root. Both inflate overloads end in bind. bind finds each child by
 * ID and passes them to the private constructor. A binding exists only when all nine views are
 * found; otherwise bind throws naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton bindButton;

  @NonNull
  public final ImageView clearPhoneNumberView;

  /**
   * Holds the binding that ViewPageHeaderBinding.bind built over the view at R.id.header, not that
   * view itself.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView requestSmsCodeView;

  @NonNull
  public final AppCompatEditText smsCodeEditText;

  @NonNull
  public final TextView smsLabel;

  @NonNull
  public final TextView tipTextView;

  /**
   * Private, so instances come only from bind, after every argument has been found and
   * null-checked.
   */
  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton bindButton, @NonNull ImageView clearPhoneNumberView,
      @NonNull ViewPageHeaderBinding header, @NonNull AppCompatEditText phoneNumberEditText,
      @NonNull TextView phoneNumberLabel, @NonNull TextView requestSmsCodeView,
      @NonNull AppCompatEditText smsCodeEditText, @NonNull TextView smsLabel,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.bindButton = bindButton;
    this.clearPhoneNumberView = clearPhoneNumberView;
    this.header = header;
    this.phoneNumberEditText = phoneNumberEditText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.requestSmsCodeView = requestSmsCodeView;
    this.smsCodeEditText = smsCodeEditText;
    this.smsLabel = smsLabel;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML get no container to
    // resolve against and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the root. Inflating with attach true would return parent
    // instead, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bindButton;
      // findChildViewById searches only below the root, not the root itself, and returns null
      // rather than throwing when the ID is absent.
      AppCompatButton bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      id = R.id.clearPhoneNumberView;
      ImageView clearPhoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (clearPhoneNumberView == null) {
        break missingId;
      }

      id = R.id.header;
      // Taken as a plain View so it can be null-checked before the nested header binding is built
      // from it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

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

      id = R.id.smsLabel;
      TextView smsLabel = ViewBindings.findChildViewById(rootView, id);
      if (smsLabel == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindButton, clearPhoneNumberView,
          binding_header, phoneNumberEditText, phoneNumberLabel, requestSmsCodeView, smsCodeEditText,
          smsLabel, tipTextView);
    }
    // For example, if smsLabel is absent, id still holds R.id.smsLabel. getResourceName then gives
    // its full package:id/smsLabel form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
