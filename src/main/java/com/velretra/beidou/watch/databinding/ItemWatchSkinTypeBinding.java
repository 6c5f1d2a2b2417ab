/*
 * Binds the item_watch_skin_type layout: a selection image and a content text inside a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up both ids and
 * constructs the binding only when both are found, and otherwise throws naming the absent id.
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

public final class ItemWatchSkinTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTypeSelected;

  @NonNull
  public final TextView tvTypeContent;

  private ItemWatchSkinTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTypeSelected, @NonNull TextView tvTypeContent) {
    this.rootView = rootView;
    this.ivTypeSelected = ivTypeSelected;
    this.tvTypeContent = tvTypeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatchSkinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatchSkinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated item for bind. The optional addView that follows
    // attaches it, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_watch_skin_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatchSkinTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // The image is looked up first. If it is absent, the text lookup is skipped and
      // iv_type_selected is reported.
      id = R.id.iv_type_selected;
      ImageView ivTypeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeSelected == null) {
        break missingId;
      }

      id = R.id.tv_type_content;
      TextView tvTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now, after both views were found. Any other root
      // type throws ClassCastException instead of the missing-view message.
      return new ItemWatchSkinTypeBinding((ConstraintLayout) rootView, ivTypeSelected,
          tvTypeContent);
    }
    // If tv_type_content alone is absent, id still holds its value and the message names the
    // id/tv_type_content entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
