/*
 * Binds the view_sport_type_other layout, whose root ConstraintLayout is exposed both through
 * getRoot and as the public rootLayout field. inflate creates the views and delegates to bind,
 * which checks moreIcon and sportName in that order and throws on the first one absent, so an
 * instance always carries all three views.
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

public final class ViewSportTypeOtherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreIcon;

  /**
   * Same object as rootView, so changes made through either reference affect the one layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sportName;

  private ViewSportTypeOtherBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIcon, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView sportName) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.rootLayout = rootLayout;
    this.sportName = sportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportTypeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportTypeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sport_type_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportTypeOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a looked-up child, so it needs no null check; because
      // the cast follows the moreIcon lookup, a missing moreIcon is reported before any
      // ClassCastException from a non-ConstraintLayout root.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sportName;
      TextView sportName = ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      return new ViewSportTypeOtherBinding((ConstraintLayout) rootView, moreIcon, rootLayout,
          sportName);
    }
    // Example: the root has moreIcon but no sportName, so the break leaves id equal to
    // R.id.sportName and the message names sportName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
