/*
 * Binds the no-recorder placeholder layout, holding its root ConstraintLayout, an empty-state
 * ImageView and an empty-state TextView. Both inflate overloads create the view tree and hand it
 * to bind. bind looks for the image, then the text, below the root; it returns a fully populated
 * binding or throws a NullPointerException naming the first child it could not find.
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

public final class ViewNoRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  private ViewNoRecorderBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewNoRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; callers attach getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in the explicit addView below, which fails if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.view_no_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoRecorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated ahead of each lookup, so after a break it identifies the missing view; the
      // text view is checked only after the image is found.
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

      // Reached only with both children present; the root cast requires a ConstraintLayout and
      // otherwise throws ClassCastException.
      return new ViewNoRecorderBinding((ConstraintLayout) rootView, noDataImageView, noDataTextView);
    }
    // Converts the failed id to its full resource name, so the exception names the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
