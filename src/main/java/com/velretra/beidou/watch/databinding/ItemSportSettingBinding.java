/*
 * Binds the item_sport_setting layout. The inflate overloads create it, and bind finds the sport
 * icon, the second image and the sportName text by id. rootLayout is not looked up: it is the root
 * view itself, so rootLayout and getRoot() return the same ConstraintLayout.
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

public final class ItemSportSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSportIcon;

  @NonNull
  public final ImageView ivSportSetting806;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView sportName;

  private ItemSportSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSportIcon, @NonNull ImageView ivSportSetting806,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView sportName) {
    this.rootView = rootView;
    this.ivSportIcon = ivSportIcon;
    this.ivSportSetting806 = ivSportSetting806;
    this.rootLayout = rootLayout;
    this.sportName = sportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_sport_icon;
      ImageView ivSportIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSportIcon == null) {
        break missingId;
      }

      id = R.id.iv_sport_setting_806;
      ImageView ivSportSetting806 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSportSetting806 == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root cannot be missing. If it is not
      // a ConstraintLayout, this cast throws ClassCastException before sportName is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.sportName;
      TextView sportName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sportName == null) {
        break missingId;
      }

      return new ItemSportSettingBinding((ConstraintLayout) rootView, ivSportIcon,
          ivSportSetting806, rootLayout, sportName);
    }
    // id holds whichever lookup failed first, in the order iv_sport_icon, iv_sport_setting_806,
    // sportName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
