/*
 * Binds the item_watch_skin_ai_style layout. inflate builds the view tree and passes its root to
 * bind, which looks up the selection image and the name text and keeps them in final fields. Both
 * lookups must succeed before the constructor runs, so a finished binding never holds a null view.
 * If an id is missing, bind throws with that id's name, and getRoot returns the root that was
 * bound.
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

public final class ItemWatchSkinAiStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAiStyleSelected;

  @NonNull
  public final TextView tvAiStyleName;

  private ItemWatchSkinAiStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAiStyleSelected, @NonNull TextView tvAiStyleName) {
    this.rootView = rootView;
    this.ivAiStyleSelected = ivAiStyleSelected;
    this.tvAiStyleName = tvAiStyleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinAiStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinAiStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated view itself instead of the parent, and
    // bind needs that view; the parent still resolves the root's layout params. A true
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_watch_skin_ai_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinAiStyleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_ai_style_selected;
      ImageView ivAiStyleSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAiStyleSelected == null) {
        break missingId;
      }

      id = R.id.tv_ai_style_name;
      TextView tvAiStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvAiStyleName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. This cast runs only after both child lookups have
      // succeeded.
      return new ItemWatchSkinAiStyleBinding((ConstraintLayout) rootView, ivAiStyleSelected,
          tvAiStyleName);
    }
    // For example, if the image is found but tv_ai_style_name is not, id still holds
    // R.id.tv_ai_style_name, so the message ends with a name of the form
    // package:id/tv_ai_style_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
