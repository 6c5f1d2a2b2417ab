/*
 * Holds the views of the R.layout.activity_about layout in typed final fields, so callers can
 * reach them without repeated findViewById lookups. A caller gets an instance from inflate, which
 * builds the view tree and passes it to bind, or from bind directly on a tree that already exists.
 * bind looks up all fifteen required children by id in a fixed order and builds the object only if
 * every one is found. Otherwise it throws, naming the first id that is missing. The header child
 * is wrapped in its own ViewPageHeaderBinding instead of being kept as a plain view.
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

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, which must be a LinearLayout because bind casts to it. It
   * is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final TextView addrrss;

  @NonNull
  public final TextView appBrandView;

  @NonNull
  public final TextView appUpgradeView;

  @NonNull
  public final TextView appVersionView;

  /**
   * Nested binding for the included header, so its inner views are reached as fields of this
   * object rather than looked up here.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final TextView hotline;

  @NonNull
  public final TextView officialAccount;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView praiseView;

  @NonNull
  public final ImageView redPointView;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvRecordNumberValue;

  @NonNull
  public final TextView userPrivacyAgreementTextView;

  @NonNull
  public final TextView wxTextView;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument
   * was found.
   */
  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressTextView, @NonNull TextView addrrss, @NonNull TextView appBrandView,
      @NonNull TextView appUpgradeView, @NonNull TextView appVersionView,
      @NonNull ViewPageHeaderBinding header, @NonNull TextView hotline,
      @NonNull TextView officialAccount, @NonNull TextView phoneTextView,
      @NonNull TextView praiseView, @NonNull ImageView redPointView,
      @NonNull TextView tvRecordNumber, @NonNull TextView tvRecordNumberValue,
      @NonNull TextView userPrivacyAgreementTextView, @NonNull TextView wxTextView) {
    this.rootView = rootView;
    this.addressTextView = addressTextView;
    this.addrrss = addrrss;
    this.appBrandView = appBrandView;
    this.appUpgradeView = appUpgradeView;
    this.appVersionView = appVersionView;
    this.header = header;
    this.hotline = hotline;
    this.officialAccount = officialAccount;
    this.phoneTextView = phoneTextView;
    this.praiseView = praiseView;
    this.redPointView = redPointView;
    this.tvRecordNumber = tvRecordNumber;
    this.tvRecordNumberValue = tvRecordNumberValue;
    this.userPrivacyAgreementTextView = userPrivacyAgreementTextView;
    this.wxTextView = wxTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, a narrower type than the View that ViewBinding
    // declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no LayoutParams from a container. Use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the parent only supplies matching LayoutParams
    // for the root, and any adding is done explicitly below. Passing true for attachToParent needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both branches, so if a required id is missing it throws even after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first one that is absent. For example, if
      // hotline is missing, id still holds R.id.hotline when the break runs, and officialAccount
      // and the ids after it are never looked up.
      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.addrrss;
      TextView addrrss = ViewBindings.findChildViewById(rootView, id);
      if (addrrss == null) {
        break missingId;
      }

      id = R.id.appBrandView;
      TextView appBrandView = ViewBindings.findChildViewById(rootView, id);
      if (appBrandView == null) {
        break missingId;
      }

      id = R.id.appUpgradeView;
      TextView appUpgradeView = ViewBindings.findChildViewById(rootView, id);
      if (appUpgradeView == null) {
        break missingId;
      }

      id = R.id.appVersionView;
      TextView appVersionView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header's own view is found here. Wrapping it passes the job of finding its inner
      // views to ViewPageHeaderBinding.bind.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.hotline;
      TextView hotline = ViewBindings.findChildViewById(rootView, id);
      if (hotline == null) {
        break missingId;
      }

      id = R.id.officialAccount;
      TextView officialAccount = ViewBindings.findChildViewById(rootView, id);
      if (officialAccount == null) {
        break missingId;
      }

      id = R.id.phoneTextView;
      TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextView == null) {
        break missingId;
      }

      id = R.id.praiseView;
      TextView praiseView = ViewBindings.findChildViewById(rootView, id);
      if (praiseView == null) {
        break missingId;
      }

      id = R.id.redPointView;
      ImageView redPointView = ViewBindings.findChildViewById(rootView, id);
      if (redPointView == null) {
        break missingId;
      }

      id = R.id.tv_record_number;
      TextView tvRecordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumber == null) {
        break missingId;
      }

      id = R.id.tv_record_number_value;
      TextView tvRecordNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordNumberValue == null) {
        break missingId;
      }

      id = R.id.userPrivacyAgreementTextView;
      TextView userPrivacyAgreementTextView = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyAgreementTextView == null) {
        break missingId;
      }

      id = R.id.wxTextView;
      TextView wxTextView = ViewBindings.findChildViewById(rootView, id);
      if (wxTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityAboutBinding((LinearLayout) rootView, addressTextView, addrrss,
          appBrandView, appUpgradeView, appVersionView, headerBinding, hotline, officialAccount,
          phoneTextView, praiseView, redPointView, tvRecordNumber, tvRecordNumberValue,
          userPrivacyAgreementTextView, wxTextView);
    }
    // Reached only through a break. getResourceName turns the int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
