/*
 * Binds a layout with a TextView and a Switch under a ConstraintLayout root to fields. inflate
 * inflates the layout and passes its root to bind. bind looks up both children by id and returns
 * the binding only if both exist; otherwise it throws, naming the missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewSportSettingSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView optionNameView;

  @NonNull
  public final Switch switcher;

  private ViewSportSettingSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView optionNameView, @NonNull Switch switcher) {
    this.rootView = rootView;
    this.optionNameView = optionNameView;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportSettingSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportSettingSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so bind always gets this layout's root.
    // A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_sport_setting_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportSettingSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.optionNameView;
      TextView optionNameView = ViewBindings.findChildViewById(rootView, id);
      if (optionNameView == null) {
        break missingId;
      }

      id = R.id.switcher;
      Switch switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ViewSportSettingSwitcherBinding((ConstraintLayout) rootView, optionNameView,
          switcher);
    }
    // If optionNameView is found but switcher is not, id still holds R.id.switcher, and the
    // message ends with com.velretra.beidou.watch:id/switcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
