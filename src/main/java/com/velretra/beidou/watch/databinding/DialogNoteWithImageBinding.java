/*
 * Holds typed references to the views of the dialog_note_with_image layout: one ImageView, four
 * TextViews and a plain View under a ConstraintLayout root. inflate builds the tree, bind checks
 * each required child by id and either returns a binding holding them all or throws. The binding
 * itself keeps no state beyond these final references.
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

public final class DialogNoteWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNoteImage;

  @NonNull
  public final TextView ivNoteKnow;

  @NonNull
  public final View lineNote;

  @NonNull
  public final TextView tvNoteMessage;

  @NonNull
  public final TextView tvNoteTip;

  @NonNull
  public final TextView tvNoteTitle;

  private DialogNoteWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNoteImage, @NonNull TextView ivNoteKnow, @NonNull View lineNote,
      @NonNull TextView tvNoteMessage, @NonNull TextView tvNoteTip, @NonNull TextView tvNoteTitle) {
    this.rootView = rootView;
    this.ivNoteImage = ivNoteImage;
    this.ivNoteKnow = ivNoteKnow;
    this.lineNote = lineNote;
    this.tvNoteMessage = tvNoteMessage;
    this.tvNoteTip = tvNoteTip;
    this.tvNoteTitle = tvNoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params derived from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note_with_image, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteWithImageBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_note_image;
      ImageView ivNoteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteImage == null) {
        break missingId;
      }

      id = R.id.iv_note_know;
      // ivNoteKnow is looked up as a TextView despite its prefix; findChildViewById is generic, so
      // the declared type is the cast and a view of another class under this id fails here.
      TextView ivNoteKnow = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteKnow == null) {
        break missingId;
      }

      id = R.id.line_note;
      View lineNote = ViewBindings.findChildViewById(rootView, id);
      if (lineNote == null) {
        break missingId;
      }

      id = R.id.tv_note_message;
      TextView tvNoteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteMessage == null) {
        break missingId;
      }

      id = R.id.tv_note_tip;
      TextView tvNoteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTip == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      // All six children exist at this point, so the constructor receives no nulls; the root must
      // be a ConstraintLayout for the cast to pass.
      return new DialogNoteWithImageBinding((ConstraintLayout) rootView, ivNoteImage, ivNoteKnow,
          lineNote, tvNoteMessage, tvNoteTip, tvNoteTitle);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view as
    // written in the layout rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
