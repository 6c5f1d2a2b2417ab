/*
 * Holds the views of the R.layout.activity_access_card_details layout in typed final fields, with
 * a ConstraintLayout as root. These include a CheckBox, an EditText, a row of card-type text
 * views, a type icon, and a nested header binding. inflate always creates the tree detached, adds
 * it to a parent only on request, and then calls bind. bind looks up all twelve children by id in
 * the order they are declared. It returns a binding only when every one is present, and otherwise
 * throws with the name of the first id that is absent.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityAccessCardDetailsBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxCardDefault;

  @NonNull
  public final EditText etCardName;

  /**
   * Wraps the included header view, so its children are read from this nested binding rather than
   * through separate fields here.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivCardTypeIcon;

  @NonNull
  public final LinearLayout linearCardType;

  @NonNull
  public final TextView tvCardNameTitle;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCardTypeCommunity;

  @NonNull
  public final TextView tvCardTypeCompany;

  @NonNull
  public final TextView tvCardTypeHome;

  @NonNull
  public final TextView tvCardTypeOther;

  @NonNull
  public final TextView tvNfcCardSave;

  /**
   * Private so that the only way to build one is bind, which rules out null arguments before
   * calling it.
   */
  private ActivityAccessCardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxCardDefault, @NonNull EditText etCardName,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivCardTypeIcon,
      @NonNull LinearLayout linearCardType, @NonNull TextView tvCardNameTitle,
      @NonNull TextView tvCardType, @NonNull TextView tvCardTypeCommunity,
      @NonNull TextView tvCardTypeCompany, @NonNull TextView tvCardTypeHome,
      @NonNull TextView tvCardTypeOther, @NonNull TextView tvNfcCardSave) {
    this.rootView = rootView;
    this.checkBoxCardDefault = checkBoxCardDefault;
    this.etCardName = etCardName;
    this.header = header;
    this.ivCardTypeIcon = ivCardTypeIcon;
    this.linearCardType = linearCardType;
    this.tvCardNameTitle = tvCardNameTitle;
    this.tvCardType = tvCardType;
    this.tvCardTypeCommunity = tvCardTypeCommunity;
    this.tvCardTypeCompany = tvCardTypeCompany;
    this.tvCardTypeHome = tvCardTypeHome;
    this.tvCardTypeOther = tvCardTypeOther;
    this.tvNfcCardSave = tvNfcCardSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout rather than as View, the type ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static ActivityAccessCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root keeps whatever LayoutParams inflation gives it without a
    // container, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The parent only picks the LayoutParams
    // type, and the explicit addView below does any attaching, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_access_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs even after the root has been added to parent, so a missing id throws with the view
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAccessCardDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The checkbox is looked up first, so if several ids are missing, the message names the
      // earliest in this order. For example, with both et_card_name and tv_card_type absent, only
      // et_card_name is reported.
      id = R.id.checkBox_card_default;
      CheckBox checkBoxCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxCardDefault == null) {
        break missingId;
      }

      id = R.id.et_card_name;
      EditText etCardName = ViewBindings.findChildViewById(rootView, id);
      if (etCardName == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is fetched as a plain View and then handed to ViewPageHeaderBinding.bind, which
      // owns finding its inner views.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_card_type_icon;
      ImageView ivCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.linear_card_type;
      LinearLayout linearCardType = ViewBindings.findChildViewById(rootView, id);
      if (linearCardType == null) {
        break missingId;
      }

      id = R.id.tv_card_name_title;
      TextView tvCardNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // The four type options, community, company, home and other, are looked up one after
      // another. A missing one stops the lookups before tv_nfc_card_save is reached.
      id = R.id.tv_card_type_community;
      TextView tvCardTypeCommunity = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeCommunity == null) {
        break missingId;
      }

      id = R.id.tv_card_type_company;
      TextView tvCardTypeCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeCompany == null) {
        break missingId;
      }

      id = R.id.tv_card_type_home;
      TextView tvCardTypeHome = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeHome == null) {
        break missingId;
      }

      id = R.id.tv_card_type_other;
      TextView tvCardTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTypeOther == null) {
        break missingId;
      }

      id = R.id.tv_nfc_card_save;
      TextView tvNfcCardSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcCardSave == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point. A different root type raises
      // ClassCastException rather than the missing-view exception.
      return new ActivityAccessCardDetailsBinding((ConstraintLayout) rootView, checkBoxCardDefault,
          etCardName, headerBinding, ivCardTypeIcon, linearCardType, tvCardNameTitle, tvCardType,
          tvCardTypeCommunity, tvCardTypeCompany, tvCardTypeHome, tvCardTypeOther, tvNfcCardSave);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName makes it
    // readable for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
