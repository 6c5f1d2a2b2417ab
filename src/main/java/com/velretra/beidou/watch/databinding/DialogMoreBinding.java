/*
 * Binds the more dialog layout, a LinearLayout with a cancel button and two message texts, to
 * typed fields. inflate creates the tree, and bind checks the three ids in order before building
 * the holder. If any id is missing, bind throws with the resource name of the first missing one.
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

public final class DialogMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogMoreCancel;

  @NonNull
  public final TextView tvDialogMoreMessage1;

  @NonNull
  public final TextView tvDialogMoreMessage2;

  private DialogMoreBinding(@NonNull LinearLayout rootView, @NonNull Button btnDialogMoreCancel,
      @NonNull TextView tvDialogMoreMessage1, @NonNull TextView tvDialogMoreMessage2) {
    this.rootView = rootView;
    this.btnDialogMoreCancel = btnDialogMoreCancel;
    this.tvDialogMoreMessage1 = tvDialogMoreMessage1;
    this.tvDialogMoreMessage2 = tvDialogMoreMessage2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without adding it; the
    // explicit addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_dialog_more_message1 is missing, id still holds it when the break fires, so message2
    // is never checked and the error names message1.
    missingId: {
      id = R.id.btn_dialog_more_cancel;
      Button btnDialogMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogMoreCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_more_message1;
      TextView tvDialogMoreMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMoreMessage1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_more_message2;
      TextView tvDialogMoreMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMoreMessage2 == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMoreBinding((LinearLayout) rootView, btnDialogMoreCancel,
          tvDialogMoreMessage1, tvDialogMoreMessage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
