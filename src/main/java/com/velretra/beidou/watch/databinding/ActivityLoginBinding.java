/*
 * Wraps the login screen's inflated view tree so callers reach each widget through a typed final
 * field instead of repeated id lookups. Either inflate overload builds the tree from
 * R.layout.activity_login and passes it to bind. bind resolves every required child by id and only
 * then calls the private constructor, so a returned instance never holds a null field. If any id
 * is absent, bind throws a NullPointerException naming that id rather than returning a partial
 * object. Beyond these view references the object keeps no state.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root view to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final Button btnLoginBySms;

  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  /**
   * The lookup in bind assigns straight into an AppCompatEditText local, so a view of another
   * class under this id fails there with a ClassCastException rather than being stored.
   */
  @NonNull
  public final AppCompatEditText etSmsCode;

  @NonNull
  public final ImageView loginByQQView;

  @NonNull
  public final ImageView loginByWechatView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final AppCompatEditText phoneNumberEditText;

  @NonNull
  public final TextView policyView;

  @NonNull
  public final TextView signupLabel;

  @NonNull
  public final TextView tvGetSmsCode;

  @NonNull
  public final TextView tvLoginByPsw;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox agreementCheckBox, @NonNull Button btnLoginBySms,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull AppCompatEditText etSmsCode, @NonNull ImageView loginByQQView,
      @NonNull ImageView loginByWechatView, @NonNull ImageView logoView,
      @NonNull AppCompatEditText phoneNumberEditText, @NonNull TextView policyView,
      @NonNull TextView signupLabel, @NonNull TextView tvGetSmsCode, @NonNull TextView tvLoginByPsw) {
    this.rootView = rootView;
    this.agreementCheckBox = agreementCheckBox;
    this.btnLoginBySms = btnLoginBySms;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.etSmsCode = etSmsCode;
    this.loginByQQView = loginByQQView;
    this.loginByWechatView = loginByWechatView;
    this.logoView = logoView;
    this.phoneNumberEditText = phoneNumberEditText;
    this.policyView = policyView;
    this.signupLabel = signupLabel;
    this.tvGetSmsCode = tvGetSmsCode;
    this.tvLoginByPsw = tvLoginByPsw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree gets no parent layout params and stays
    // detached until the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root rather than parent, while parent is still used to build layout params; addView
    // below then attaches it. Passing attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // still holding the id that failed; reaching the return at its end means all fourteen lookups
    // found a view.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both divider2 and logoView
      // were absent, only divider2 would be reported.
      id = R.id.agreementCheckBox;
      CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = R.id.btn_login_by_sms;
      Button btnLoginBySms = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginBySms == null) {
        break missingId;
      }

      id = R.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      AppCompatEditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.loginByQQView;
      ImageView loginByQQView = ViewBindings.findChildViewById(rootView, id);
      if (loginByQQView == null) {
        break missingId;
      }

      id = R.id.loginByWechatView;
      ImageView loginByWechatView = ViewBindings.findChildViewById(rootView, id);
      if (loginByWechatView == null) {
        break missingId;
      }

      id = R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.phoneNumberEditText;
      AppCompatEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      id = R.id.policyView;
      TextView policyView = ViewBindings.findChildViewById(rootView, id);
      if (policyView == null) {
        break missingId;
      }

      id = R.id.signupLabel;
      TextView signupLabel = ViewBindings.findChildViewById(rootView, id);
      if (signupLabel == null) {
        break missingId;
      }

      id = R.id.tv_get_sms_code;
      TextView tvGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_login_by_psw;
      TextView tvLoginByPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginByPsw == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding a root of any other type
      // ends in a ClassCastException here, after every child was already found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, agreementCheckBox, btnLoginBySms,
          divider1, divider2, divider3, etSmsCode, loginByQQView, loginByWechatView, logoView,
          phoneNumberEditText, policyView, signupLabel, tvGetSmsCode, tvLoginByPsw);
    }
    // Converts the numeric id into its resource name of the form package:id/entry, so a missing
    // code field yields a message ending in ":id/tv_get_sms_code" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
