/*
 * Binds the no-music placeholder layout, holding its root ConstraintLayout, an empty-state image
 * and an empty-state text view. The inflate overloads create the tree and delegate to bind. bind
 * checks the image first and the text second, throwing a NullPointerException for the first one
 * absent, and builds the binding through the private constructor only when both are present.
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

public final class ViewNoMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  private ViewNoMusicBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewNoMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the conditional addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_no_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Breaking out of the labeled block on a null lookup skips the return, leaving id set to the
      // view that failed.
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

      // Both children are known to be non-null here; the cast requires the root to be a
      // ConstraintLayout or throws ClassCastException.
      return new ViewNoMusicBinding((ConstraintLayout) rootView, noDataImageView, noDataTextView);
    }
    // getResourceName expands the int id into a package:type/entry string, as in the message shown
    // for the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
