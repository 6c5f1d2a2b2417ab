/*
 * Binds the view_sport_type_all layout, a ConstraintLayout root holding an ImageView and a
 * TextView. inflate builds the hierarchy and hands it to bind, which resolves moreIcon and then
 * sportName and constructs the binding only when both are found, so every public field is non-null
 * after a successful return.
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

public final class ViewSportTypeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView sportName;

  private ViewSportTypeAllBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moreIcon,
      @NonNull TextView sportName) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.sportName = sportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportTypeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a parent are not applied, so a
    // caller adding the view later should give it its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportTypeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sport_type_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportTypeAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.sportName;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      return new ViewSportTypeAllBinding((ConstraintLayout) rootView, moreIcon, sportName);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message; e.g. if only sportName is absent, id still holds R.id.sportName at the break and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
