/*
 * Holds typed references to the views of the dialog_note_with_image3 layout: a ConstraintLayout
 * root, a Button, an ImageView, a plain View and two TextViews. Either inflate overload builds the
 * tree and passes it to bind. bind looks up each child by id, stops at the first one absent, and
 * hands the rest to the private constructor.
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

import com.velretra.beidou.watch.R;

public final class DialogNoteWithImage3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNote3;

  @NonNull
  public final ImageView ivNoteImage3;

  @NonNull
  public final View lineNote3;

  @NonNull
  public final TextView tvNoteTip3;

  @NonNull
  public final TextView tvNoteTitle3;

  /**
   * Private, so instances come only from bind after all five lookups succeeded, which is what lets
   * every field be non-null.
   */
  private DialogNoteWithImage3Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNote3,
      @NonNull ImageView ivNoteImage3, @NonNull View lineNote3, @NonNull TextView tvNoteTip3,
      @NonNull TextView tvNoteTitle3) {
    this.rootView = rootView;
    this.btnNote3 = btnNote3;
    this.ivNoteImage3 = ivNoteImage3;
    this.lineNote3 = lineNote3;
    this.tvNoteTip3 = tvNoteTip3;
    this.tvNoteTitle3 = tvNoteTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteWithImage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteWithImage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than the parent, which bind needs; parent only shapes the root's layout params and
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.dialog_note_with_image3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteWithImage3Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order and id is overwritten before each. If btn_note3 is found but
      // iv_note_image3 is not, id still holds R.id.iv_note_image3 at the break and only that view
      // is reported.
      id = R.id.btn_note3;
      Button btnNote3 = ViewBindings.findChildViewById(rootView, id);
      if (btnNote3 == null) {
        break missingId;
      }

      id = R.id.iv_note_image3;
      ImageView ivNoteImage3 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteImage3 == null) {
        break missingId;
      }

      id = R.id.line_note3;
      View lineNote3 = ViewBindings.findChildViewById(rootView, id);
      if (lineNote3 == null) {
        break missingId;
      }

      id = R.id.tv_note_tip3;
      TextView tvNoteTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTip3 == null) {
        break missingId;
      }

      id = R.id.tv_note_title3;
      TextView tvNoteTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle3 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the cast assumes the layout root is
      // a ConstraintLayout and throws ClassCastException if it is not.
      return new DialogNoteWithImage3Binding((ConstraintLayout) rootView, btnNote3, ivNoteImage3,
          lineNote3, tvNoteTip3, tvNoteTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
