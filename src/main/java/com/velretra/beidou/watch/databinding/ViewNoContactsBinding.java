/*
 * Binds the no-contacts placeholder layout, holding its root ConstraintLayout, an ImageView and a
 * TextView. The inflate overloads create the tree and hand it to bind, which finds both children
 * below the root before calling the private constructor. If either child is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewNoContactsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoContacts;

  @NonNull
  public final TextView tvNoContacts;

  private ViewNoContactsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNoContacts,
      @NonNull TextView tvNoContacts) {
    this.rootView = rootView;
    this.ivNoContacts = ivNoContacts;
    this.tvNoContacts = tvNoContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this step; attaching happens through the
    // addView call below.
    View root = inflater.inflate(R.layout.view_no_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoContactsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so when both ids are missing the error names iv_no_contacts.
      id = R.id.iv_no_contacts;
      ImageView ivNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContacts == null) {
        break missingId;
      }

      id = R.id.tv_no_contacts;
      TextView tvNoContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContacts == null) {
        break missingId;
      }

      // The root is cast as well as searched below, so it must be a ConstraintLayout or a
      // ClassCastException is thrown here.
      return new ViewNoContactsBinding((ConstraintLayout) rootView, ivNoContacts, tvNoContacts);
    }
    // Builds the message from the id of the failed lookup, resolved to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
