/*
 * Wraps the view_card_athletic_ability_title layout: inflate builds the view tree and passes its
 * root to bind, which fetches the edit icon and the name text by id and keeps them, along with the
 * root, in final fields for callers to use.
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

public final class ViewCardAthleticAbilityTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to ConstraintLayout before any lookup, so a
   * root of another type fails at once with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the one cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout constraintCardAthleticAbilityTitle;

  @NonNull
  public final ImageView ivAthleticAbilityEdit;

  @NonNull
  public final TextView tvCardAthleticAbilityName;

  private ViewCardAthleticAbilityTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCardAthleticAbilityTitle,
      @NonNull ImageView ivAthleticAbilityEdit, @NonNull TextView tvCardAthleticAbilityName) {
    this.rootView = rootView;
    this.constraintCardAthleticAbilityTitle = constraintCardAthleticAbilityTitle;
    this.ivAthleticAbilityEdit = ivAthleticAbilityEdit;
    this.tvCardAthleticAbilityName = tvCardAthleticAbilityName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardAthleticAbilityTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardAthleticAbilityTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params while returning
    // the layout's own root, which bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_card_athletic_ability_title, parent, false);
    // When true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardAthleticAbilityTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      ConstraintLayout constraintCardAthleticAbilityTitle = (ConstraintLayout) rootView;

      // The icon is checked first, so when both children are absent only its id is reported.
      id = R.id.iv_athletic_ability_edit;
      ImageView ivAthleticAbilityEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAthleticAbilityEdit == null) {
        break missingId;
      }

      id = R.id.tv_card_athletic_ability_name;
      TextView tvCardAthleticAbilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardAthleticAbilityName == null) {
        break missingId;
      }

      return new ViewCardAthleticAbilityTitleBinding((ConstraintLayout) rootView,
          constraintCardAthleticAbilityTitle, ivAthleticAbilityEdit, tvCardAthleticAbilityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
