/*
 * Wraps the view_sport_setting_text layout, exposing its root ConstraintLayout and two TextViews
 * as final fields. Both inflate overloads funnel into bind, which looks up each child by id and
 * either returns a fully populated instance or throws, so a binding never holds a null view.
 * Callers use inflate for a fresh hierarchy and bind when the views already exist.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewSportSettingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionNameView;

  @NonNull
  public final TextView optionValueView;

  private ViewSportSettingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionNameView, @NonNull TextView optionValueView) {
    this.rootView = rootView;
    this.optionNameView = optionNameView;
    this.optionValueView = optionValueView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportSettingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false, so the root gets layout params suited
   * to parent while attaching stays under this method's control; attachToParent true needs a
   * non-null parent.
   */
  @NonNull
  public static ViewSportSettingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sport_setting_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportSettingTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.optionNameView;
      TextView optionNameView = ViewBindings.findChildViewById(rootView, id);
      if (optionNameView == null) {
        break missingId;
      }

      id = R.id.optionValueView;
      TextView optionValueView = ViewBindings.findChildViewById(rootView, id);
      if (optionValueView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after both children were found.
      return new ViewSportSettingTextBinding((ConstraintLayout) rootView, optionNameView,
          optionValueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
