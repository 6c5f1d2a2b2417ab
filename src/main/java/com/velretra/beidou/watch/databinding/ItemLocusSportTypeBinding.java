/*
 * Binds the item_locus_sport_type layout to an icon ImageView, a sport name TextView and its
 * ConstraintLayout root. Each inflate overload funnels into bind. bind finds the icon and the name
 * by id and reuses the root itself for rootLayout. When a required child is absent, bind throws
 * instead of returning a partial binding.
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

public final class ItemLocusSportTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSportIcon;

  /**
   * Same object as rootView and getRoot; bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sportName;

  /**
   * Private, so every instance comes from bind with all three views already checked as non-null.
   */
  private ItemLocusSportTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSportIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView sportName) {
    this.rootView = rootView;
    this.ivSportIcon = ivSportIcon;
    this.rootLayout = rootLayout;
    this.sportName = sportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocusSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocusSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflation, so bind always receives the item root, not
    // parent.
    View root = inflater.inflate(R.layout.item_locus_sport_type, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocusSportTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // If iv_sport_icon is missing, the block exits at once with id equal to R.id.iv_sport_icon and
    // sportName is never looked up.
    missingId: {
      id = R.id.iv_sport_icon;
      ImageView ivSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      // No lookup is needed for the root. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sportName;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      return new ItemLocusSportTypeBinding((ConstraintLayout) rootView, ivSportIcon, rootLayout,
          sportName);
    }
    // Turns the failing id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
