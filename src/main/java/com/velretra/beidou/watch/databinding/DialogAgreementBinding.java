/*
 * Binds the dialog_agreement layout, a LinearLayout root with a title text view, a second text
 * view and two buttons. Both inflate overloads end in bind, which resolves the four children by id
 * in a fixed order and throws on the first one missing. The constructor just keeps the references
 * bind found.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogButtonLeft;

  @NonNull
  public final Button dialogButtonRight;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView userPrivacyAgreementTextViewInDialog;

  private DialogAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button dialogButtonLeft,
      @NonNull Button dialogButtonRight, @NonNull TextView dialogTitle,
      @NonNull TextView userPrivacyAgreementTextViewInDialog) {
    this.rootView = rootView;
    this.dialogButtonLeft = dialogButtonLeft;
    this.dialogButtonRight = dialogButtonRight;
    this.dialogTitle = dialogTitle;
    this.userPrivacyAgreementTextViewInDialog = userPrivacyAgreementTextViewInDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so the returned view is this layout's root, which
    // bind expects.
    View root = inflater.inflate(R.layout.dialog_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control jumps past the return to the throw, with id naming the view that
    // was missing.
    missingId: {
      id = R.id.dialogButtonLeft;
      Button dialogButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonLeft == null) {
        break missingId;
      }

      id = R.id.dialogButtonRight;
      Button dialogButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonRight == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.userPrivacyAgreementTextViewInDialog;
      TextView userPrivacyAgreementTextViewInDialog = ViewBindings.findChildViewById(rootView, id);
      if (userPrivacyAgreementTextViewInDialog == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogAgreementBinding((LinearLayout) rootView, dialogButtonLeft, dialogButtonRight,
          dialogTitle, userPrivacyAgreementTextViewInDialog);
    }
    // For example, without dialogTitle in the layout, the first two lookups succeed and the third
    // breaks. The message then names the resource of R.id.dialogTitle, and the fourth view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
