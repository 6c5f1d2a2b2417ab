/*
 * Gives typed access to the views of the activity_edit layout: two RecyclerViews, a TextView and
 * an included header reached through a nested ViewPageHeaderBinding. inflate builds the tree and
 * passes its root to bind. bind looks up each id in order and builds the binding, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding made from the view with id headr; the field name follows that id.
   */
  @NonNull
  public final ViewPageHeaderBinding headr;

  @NonNull
  public final RecyclerView rvSelectedCard;

  @NonNull
  public final RecyclerView rvToAddCard;

  @NonNull
  public final TextView tvToAdd;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private ActivityEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding headr, @NonNull RecyclerView rvSelectedCard,
      @NonNull RecyclerView rvToAddCard, @NonNull TextView tvToAdd) {
    this.rootView = rootView;
    this.headr = headr;
    this.rvSelectedCard = rvSelectedCard;
    this.rvToAddCard = rvToAddCard;
    this.tvToAdd = tvToAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is a separate addView call.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below, keeping the failing id for the message.
    missingId: {
      id = R.id.headr;
      View headr = ViewBindings.findChildViewById(rootView, id);
      if (headr == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_headr = ViewPageHeaderBinding.bind(headr);

      id = R.id.rv_selectedCard;
      RecyclerView rvSelectedCard = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedCard == null) {
        break missingId;
      }

      id = R.id.rv_toAddCard;
      RecyclerView rvToAddCard = ViewBindings.findChildViewById(rootView, id);
      if (rvToAddCard == null) {
        break missingId;
      }

      id = R.id.tv_toAdd;
      TextView tvToAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvToAdd == null) {
        break missingId;
      }

      // Casting the root happens last; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityEditBinding((ConstraintLayout) rootView, binding_headr, rvSelectedCard,
          rvToAddCard, tvToAdd);
    }
    // Only the first missing id is reported, turned into its full resource name through the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
