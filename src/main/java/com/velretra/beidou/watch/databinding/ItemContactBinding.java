/*
 * Gives typed access to the item_contact layout: a LinearLayout root with a check image, a plain
 * View with a line id, and four text views. inflate builds the layout and hands the root to bind,
 * which resolves the six children by id in a fixed order. The first one not found stops binding
 * with an exception naming it, so any returned instance holds all six. Fields are public and
 * final, set once by the private constructor.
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

import com.velretra.beidou.watch.R;

public final class ItemContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactCheck;

  /**
   * Declared as a plain View, so bind accepts any view type that carries the line_item_contact id,
   * and no cast to a subclass is needed.
   */
  @NonNull
  public final View lineItemContact;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneType;

  @NonNull
  public final TextView tvWord;

  private ItemContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivContactCheck,
      @NonNull View lineItemContact, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneType, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.ivContactCheck = ivContactCheck;
    this.lineItemContact = lineItemContact;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPhoneType = tvPhoneType;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the view stays detached and is not added to parent; true adds it
    // here and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_contact_check;
      ImageView ivContactCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivContactCheck == null) {
        break missingId;
      }

      id = R.id.line_item_contact;
      View lineItemContact = ViewBindings.findChildViewById(rootView, id);
      if (lineItemContact == null) {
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

      id = R.id.tv_phone_type;
      TextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneType == null) {
        break missingId;
      }

      // tv_word is the last lookup, so it is reported as missing only when all five earlier ids
      // were found.
      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      return new ItemContactBinding((LinearLayout) rootView, ivContactCheck, lineItemContact,
          tvName, tvPhone, tvPhoneType, tvWord);
    }
    // id holds the last value assigned before the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
