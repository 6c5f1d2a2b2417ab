/*
 * Binds the no-message placeholder layout, holding its root ConstraintLayout, an image view and a
 * text view. inflate builds the tree from the layout resource and passes it to bind, and bind can
 * also wrap a tree built elsewhere. The private constructor runs only after both children are
 * found under the root, so neither field is ever null.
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

public final class ViewNoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  private ViewNoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noDataImageView, @NonNull TextView noDataTextView) {
    this.rootView = rootView;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form that inflates without a parent, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; the root joins it solely through the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before its lookup so the throw below can report it; with both views
      // missing, noDataImageView is the one named.
      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      // The root is cast here, so a root of any other type throws ClassCastException rather than
      // the missing-view error.
      return new ViewNoMessageBinding((ConstraintLayout) rootView, noDataImageView, noDataTextView);
    }
    // Resolves the failed int id to its full resource name before building the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
