/*
 * Binds the no-plan placeholder layout, holding its root ConstraintLayout, an ImageView and a
 * TextView for the empty state. The inflate overloads build the tree and pass it to bind, which
 * searches below the root for both children in order. A binding is returned only when both are
 * found, and otherwise bind throws with the name of the missing id.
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

public final class ViewNoPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  private ViewNoPlanBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewNoPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays unattached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached regardless of attachToParent; the addView below does the attaching, so
    // parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.view_no_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this image lookup fails, the text view is never searched for and the error names
      // noDataImageView.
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

      // Casts the root to ConstraintLayout, so a root of another type throws ClassCastException
      // instead of the missing-view message.
      return new ViewNoPlanBinding((ConstraintLayout) rootView, noDataImageView, noDataTextView);
    }
    // id still holds the lookup that failed, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
