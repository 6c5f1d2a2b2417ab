/*
 * Inflates a layout holding an image view, a button, two text views and an included header, and
 * keeps typed references to them. Both inflate overloads end in bind, which finds five views by id
 * beneath the root, turns the header into its own binding, and builds the instance only if all
 * five exist. Otherwise it throws a NullPointerException naming the missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityWechatSportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentDescTextView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView qrCodeImageView;

  /**
   * Only the button reference is exposed; no click listener is attached here.
   */
  @NonNull
  public final Button saveQrImageButton;

  @NonNull
  public final TextView tipsTextView2;

  private ActivityWechatSportBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentDescTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView qrCodeImageView, @NonNull Button saveQrImageButton,
      @NonNull TextView tipsTextView2) {
    this.rootView = rootView;
    this.contentDescTextView = contentDescTextView;
    this.header = header;
    this.qrCodeImageView = qrCodeImageView;
    this.saveQrImageButton = saveQrImageButton;
    this.tipsTextView2 = tipsTextView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatSportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached, with no parent to derive layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind receives the layout root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_wechat_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatSportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below. For example, with
    // header and qrCodeImageView both missing, the message names header, because it is checked
    // first.
    missingId: {
      id = R.id.contentDescTextView;
      TextView contentDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentDescTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.qrCodeImageView;
      ImageView qrCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImageView == null) {
        break missingId;
      }

      id = R.id.saveQrImageButton;
      Button saveQrImageButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQrImageButton == null) {
        break missingId;
      }

      id = R.id.tipsTextView2;
      TextView tipsTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextView2 == null) {
        break missingId;
      }

      // Reached only when all five views were found; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ActivityWechatSportBinding((ConstraintLayout) rootView, contentDescTextView,
          binding_header, qrCodeImageView, saveQrImageButton, tipsTextView2);
    }
    // The local variable may reuse the block label's name because Java keeps labels and variables
    // in separate namespaces; id still holds the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
