/*
 * Binds the views of the sport stage layout to typed fields, so callers can reach them without
 * their own lookups. Either inflate overload inflates the layout and passes its root to bind. bind
 * searches for each required child by id in a fixed order. It either builds the binding or throws,
 * naming the first id it could not find. The constructor is private and called only from bind, so
 * a binding exists only once every view has been found, and its final fields never change
 * afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ViewSportDetailStageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSportStage;

  @NonNull
  public final LinearLayout linearStageTitle;

  @NonNull
  public final RecyclerView recyclerStage;

  @NonNull
  public final LinearLayout stageLayout;

  @NonNull
  public final TextView titleCircleTextView;

  @NonNull
  public final TextView tvSportStage1;

  @NonNull
  public final TextView tvSportStage2;

  @NonNull
  public final TextView tvSportStage3;

  @NonNull
  public final TextView tvSportStage4;

  @NonNull
  public final TextView tvSportStage5;

  private ViewSportDetailStageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSportStage,
      @NonNull LinearLayout linearStageTitle, @NonNull RecyclerView recyclerStage,
      @NonNull LinearLayout stageLayout, @NonNull TextView titleCircleTextView,
      @NonNull TextView tvSportStage1, @NonNull TextView tvSportStage2,
      @NonNull TextView tvSportStage3, @NonNull TextView tvSportStage4,
      @NonNull TextView tvSportStage5) {
    this.rootView = rootView;
    this.ivSportStage = ivSportStage;
    this.linearStageTitle = linearStageTitle;
    this.recyclerStage = recyclerStage;
    this.stageLayout = stageLayout;
    this.titleCircleTextView = titleCircleTextView;
    this.tvSportStage1 = tvSportStage1;
    this.tvSportStage2 = tvSportStage2;
    this.tvSportStage3 = tvSportStage3;
    this.tvSportStage4 = tvSportStage4;
    this.tvSportStage5 = tvSportStage5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSportDetailStageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a container
    // until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSportDetailStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always left to the next step, so bind receives this layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_sport_detail_stage, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSportDetailStageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so on a break id still holds the id that
    // failed. The labelled block lets every miss share the single throw after it.
    missingId: {
      id = R.id.iv_sport_stage;
      ImageView ivSportStage = ViewBindings.findChildViewById(rootView, id);
      if (ivSportStage == null) {
        break missingId;
      }

      id = R.id.linear_stage_title;
      LinearLayout linearStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearStageTitle == null) {
        break missingId;
      }

      id = R.id.recycler_stage;
      RecyclerView recyclerStage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStage == null) {
        break missingId;
      }

      // The stage layout is the root itself and is not searched for. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout stageLayout = (LinearLayout) rootView;

      id = R.id.titleCircleTextView;
      TextView titleCircleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleCircleTextView == null) {
        break missingId;
      }

      id = R.id.tv_sport_stage1;
      TextView tvSportStage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStage1 == null) {
        break missingId;
      }

      id = R.id.tv_sport_stage2;
      TextView tvSportStage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStage2 == null) {
        break missingId;
      }

      id = R.id.tv_sport_stage3;
      TextView tvSportStage3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStage3 == null) {
        break missingId;
      }

      id = R.id.tv_sport_stage4;
      TextView tvSportStage4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStage4 == null) {
        break missingId;
      }

      id = R.id.tv_sport_stage5;
      TextView tvSportStage5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSportStage5 == null) {
        break missingId;
      }

      return new ViewSportDetailStageBinding((LinearLayout) rootView, ivSportStage,
          linearStageTitle, recyclerStage, stageLayout, titleCircleTextView, tvSportStage1,
          tvSportStage2, tvSportStage3, tvSportStage4, tvSportStage5);
    }
    // getResourceName returns the full name, for example
    // com.velretra.beidou.watch:id/tv_sport_stage3 if that view were absent. When several are
    // missing, only the first in the order above is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
