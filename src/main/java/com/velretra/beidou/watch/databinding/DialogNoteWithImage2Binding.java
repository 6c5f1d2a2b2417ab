/*
 * Binds the note dialog layout with an image: left and right buttons, a button group container, an
 * image, a divider view, and title, message and tip texts. inflate builds the tree, then bind
 * resolves eight children in field order. bind builds the holder only when all of them are
 * present, so every public field is non-null once constructed.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogNoteWithImage2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNoteLeft;

  @NonNull
  public final Button btnNoteRight;

  @NonNull
  public final ImageView ivNoteImage2;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineNote2;

  /**
   * The group and both buttons are each looked up by their own id under the root, so they are
   * separate references wherever the buttons sit in the layout.
   */
  @NonNull
  public final LinearLayout linearBtnGroup;

  @NonNull
  public final TextView tvNoteMessage2;

  @NonNull
  public final TextView tvNoteTip2;

  @NonNull
  public final TextView tvNoteTitle2;

  private DialogNoteWithImage2Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNoteLeft, @NonNull Button btnNoteRight, @NonNull ImageView ivNoteImage2,
      @NonNull View lineNote2, @NonNull LinearLayout linearBtnGroup,
      @NonNull TextView tvNoteMessage2, @NonNull TextView tvNoteTip2,
      @NonNull TextView tvNoteTitle2) {
    this.rootView = rootView;
    this.btnNoteLeft = btnNoteLeft;
    this.btnNoteRight = btnNoteRight;
    this.ivNoteImage2 = ivNoteImage2;
    this.lineNote2 = lineNote2;
    this.linearBtnGroup = linearBtnGroup;
    this.tvNoteMessage2 = tvNoteMessage2;
    this.tvNoteTip2 = tvNoteTip2;
    this.tvNoteTitle2 = tvNoteTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteWithImage2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteWithImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_note_with_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteWithImage2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id still set to it. If line_note2 is absent, for
    // example, the later containers and texts are skipped and the message names line_note2.
    missingId: {
      id = R.id.btn_note_left;
      Button btnNoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteLeft == null) {
        break missingId;
      }

      id = R.id.btn_note_right;
      Button btnNoteRight = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteRight == null) {
        break missingId;
      }

      id = R.id.iv_note_image2;
      ImageView ivNoteImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteImage2 == null) {
        break missingId;
      }

      id = R.id.line_note2;
      View lineNote2 = ViewBindings.findChildViewById(rootView, id);
      if (lineNote2 == null) {
        break missingId;
      }

      id = R.id.linear_btn_group;
      LinearLayout linearBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearBtnGroup == null) {
        break missingId;
      }

      id = R.id.tv_note_message2;
      TextView tvNoteMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_note_tip2;
      TextView tvNoteTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTip2 == null) {
        break missingId;
      }

      id = R.id.tv_note_title2;
      TextView tvNoteTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new DialogNoteWithImage2Binding((ConstraintLayout) rootView, btnNoteLeft, btnNoteRight,
          ivNoteImage2, lineNote2, linearBtnGroup, tvNoteMessage2, tvNoteTip2, tvNoteTitle2);
    }
    // getResourceName gives the id's full resource name, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
