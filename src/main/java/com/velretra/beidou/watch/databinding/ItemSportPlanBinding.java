/*
 * Wraps the item_sport_plan layout, whose root is a LinearLayout, together with nine typed child
 * views: a card, two images, a join area, a RoundProgressBarWidthNumber and four text fields.
 * Either inflate overload creates the layout and passes its root to bind. bind looks up each child
 * by id in a fixed order and stops at the first one that is absent. Once created, the binding only
 * holds final references and keeps no other state.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;

public final class ItemSportPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPlanJoin;

  @NonNull
  public final CardView cvPlanIcon;

  @NonNull
  public final ImageView ivPlanIcon;

  @NonNull
  public final ImageView ivPlanJoin;

  @NonNull
  public final RoundProgressBarWidthNumber progressPlanCompletion;

  @NonNull
  public final TextView tvPlanDate;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanProgressOrNumber;

  @NonNull
  public final TextView tvPlanSelfDefine;

  /**
   * Reached only from bind after all nine lookups have succeeded, so no argument is ever null.
   */
  private ItemSportPlanBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintPlanJoin, @NonNull CardView cvPlanIcon,
      @NonNull ImageView ivPlanIcon, @NonNull ImageView ivPlanJoin,
      @NonNull RoundProgressBarWidthNumber progressPlanCompletion, @NonNull TextView tvPlanDate,
      @NonNull TextView tvPlanName, @NonNull TextView tvPlanProgressOrNumber,
      @NonNull TextView tvPlanSelfDefine) {
    this.rootView = rootView;
    this.constraintPlanJoin = constraintPlanJoin;
    this.cvPlanIcon = cvPlanIcon;
    this.ivPlanIcon = ivPlanIcon;
    this.ivPlanJoin = ivPlanJoin;
    this.progressPlanCompletion = progressPlanCompletion;
    this.tvPlanDate = tvPlanDate;
    this.tvPlanName = tvPlanName;
    this.tvPlanProgressOrNumber = tvPlanProgressOrNumber;
    this.tvPlanSelfDefine = tvPlanSelfDefine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSportPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params come only from the inflated XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent still shape the
    // root's layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_sport_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSportPlanBinding bind(@NonNull View rootView) {
    int id;
    // Every id assignment comes before its search, so breaking out of this labeled block carries
    // the failing id to the message built after the block.
    missingId: {
      id = R.id.constraint_plan_join;
      ConstraintLayout constraintPlanJoin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintPlanJoin == null) {
        break missingId;
      }

      id = R.id.cv_plan_icon;
      CardView cvPlanIcon = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvPlanIcon == null) {
        break missingId;
      }

      id = R.id.iv_plan_icon;
      ImageView ivPlanIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlanIcon == null) {
        break missingId;
      }

      id = R.id.iv_plan_join;
      ImageView ivPlanJoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlanJoin == null) {
        break missingId;
      }

      id = R.id.progress_plan_completion;
      // If a view exists under this id but is not a RoundProgressBarWidthNumber, this cast throws
      // ClassCastException instead of reaching the missing-view message.
      RoundProgressBarWidthNumber progressPlanCompletion = (RoundProgressBarWidthNumber) ViewBindings.findChildViewById(rootView, id);
      if (progressPlanCompletion == null) {
        break missingId;
      }

      id = R.id.tv_plan_date;
      TextView tvPlanDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDate == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_progress_or_number;
      TextView tvPlanProgressOrNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanProgressOrNumber == null) {
        break missingId;
      }

      id = R.id.tv_plan_self_define;
      TextView tvPlanSelfDefine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSelfDefine == null) {
        break missingId;
      }

      // This cast requires the layout's top-level element to be a LinearLayout; by this point all
      // nine children have been found.
      return new ItemSportPlanBinding((LinearLayout) rootView, constraintPlanJoin, cvPlanIcon,
          ivPlanIcon, ivPlanJoin, progressPlanCompletion, tvPlanDate, tvPlanName,
          tvPlanProgressOrNumber, tvPlanSelfDefine);
    }
    // This is reached only through a break. If both tv_plan_date and tv_plan_name are absent, id
    // still holds tv_plan_date, because it is checked first, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
