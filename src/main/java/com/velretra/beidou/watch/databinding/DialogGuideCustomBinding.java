/*
 * Binds the dialog_guide_custom layout, a ConstraintLayout root with a single image view. bind
 * looks up that one child and throws with its resource name if it is absent. Otherwise the binding
 * holds the root and the image view.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogGuideCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogGuide;

  private DialogGuideCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogGuide) {
    this.rootView = rootView;
    this.ivDialogGuide = ivDialogGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as this layout's root. addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_guide_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure here reports iv_dialog_guide.
      id = R.id.iv_dialog_guide;
      ImageView ivDialogGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogGuide == null) {
        break missingId;
      }

      return new DialogGuideCustomBinding((ConstraintLayout) rootView, ivDialogGuide);
    }
    // Only reached by the break above, so id is always R.id.iv_dialog_guide here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
