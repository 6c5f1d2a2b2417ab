/*
 * Holds typed references to the views of the item_sport_training_detail layout, whose root is a
 * LinearLayout. The layout has seven numbered label images, seven state images and seven date
 * texts, along with several row containers, two line views and five further texts. Callers get an
 * instance from inflate, which builds the view tree from the layout resource and passes it to
 * bind, or from bind directly when the tree already exists. bind looks up all thirty-five child
 * ids in a fixed order and constructs the object only when every one is found, so each public
 * field is non-null whenever an instance exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemSportTrainingDetailBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, exposed only through getRoot; bind casts the view it
   * receives to this type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of seven label images; imageLabel1 to imageLabel7 match the ids image_label_1 to
   * image_label_7 one to one, by number.
   */
  @NonNull
  public final ImageView imageLabel1;

  @NonNull
  public final ImageView imageLabel2;

  @NonNull
  public final ImageView imageLabel3;

  @NonNull
  public final ImageView imageLabel4;

  @NonNull
  public final ImageView imageLabel5;

  @NonNull
  public final ImageView imageLabel6;

  @NonNull
  public final ImageView imageLabel7;

  /**
   * The first of seven state images; imageState1 to imageState7 match image_state_1 to
   * image_state_7 by number, independently of the label images.
   */
  @NonNull
  public final ImageView imageState1;

  @NonNull
  public final ImageView imageState2;

  @NonNull
  public final ImageView imageState3;

  @NonNull
  public final ImageView imageState4;

  @NonNull
  public final ImageView imageState5;

  @NonNull
  public final ImageView imageState6;

  @NonNull
  public final ImageView imageState7;

  /**
   * Each container is found by its own id, and bind does not check how the containers nest inside
   * one another. Because the field is final and set only in the constructor, the reference cannot
   * be replaced later.
   */
  @NonNull
  public final LinearLayout linearDateRecycle;

  @NonNull
  public final LinearLayout linearItemCardDetail;

  @NonNull
  public final LinearLayout linearTrainingDot;

  @NonNull
  public final LinearLayout linearTrainingLabel;

  @NonNull
  public final LinearLayout linearTrainingState;

  @NonNull
  public final LinearLayout linearTrainingTarget;

  @NonNull
  public final LinearLayout linearTrainingType;

  /**
   * Typed as a plain View, so only View methods such as visibility changes are available without a
   * cast; any view type carrying this id will bind.
   */
  @NonNull
  public final View recyclerLine1;

  @NonNull
  public final View recyclerLine2;

  /**
   * The first of seven date texts; tvDate1 to tvDate7 match tv_date_1 to tv_date_7 by number.
   */
  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvDate7;

  /**
   * The remaining text fields are each bound to the id that is the snake-case form of the field
   * name, for example tv_training_of_state for this one.
   */
  @NonNull
  public final TextView tvTrainingOfState;

  @NonNull
  public final TextView tvTrainingOfTargetName;

  @NonNull
  public final TextView tvTrainingOfTargetValue;

  @NonNull
  public final TextView tvTrainingOfType;

  @NonNull
  public final TextView tvWeekOfCycle;

  /**
   * Private, so bind is the only way to build an instance, and its null checks have always run
   * before any field is assigned. The argument order must match the order bind uses. Many
   * arguments share a type, so swapping two of them still compiles but binds the wrong views.
   */
  private ItemSportTrainingDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageLabel1,
      @NonNull ImageView imageLabel2, @NonNull ImageView imageLabel3, @NonNull ImageView imageLabel4,
      @NonNull ImageView imageLabel5, @NonNull ImageView imageLabel6, @NonNull ImageView imageLabel7,
      @NonNull ImageView imageState1, @NonNull ImageView imageState2, @NonNull ImageView imageState3,
      @NonNull ImageView imageState4, @NonNull ImageView imageState5, @NonNull ImageView imageState6,
      @NonNull ImageView imageState7, @NonNull LinearLayout linearDateRecycle,
      @NonNull LinearLayout linearItemCardDetail, @NonNull LinearLayout linearTrainingDot,
      @NonNull LinearLayout linearTrainingLabel, @NonNull LinearLayout linearTrainingState,
      @NonNull LinearLayout linearTrainingTarget, @NonNull LinearLayout linearTrainingType,
      @NonNull View recyclerLine1, @NonNull View recyclerLine2, @NonNull TextView tvDate1,
      @NonNull TextView tvDate2, @NonNull TextView tvDate3, @NonNull TextView tvDate4,
      @NonNull TextView tvDate5, @NonNull TextView tvDate6, @NonNull TextView tvDate7,
      @NonNull TextView tvTrainingOfState, @NonNull TextView tvTrainingOfTargetName,
      @NonNull TextView tvTrainingOfTargetValue, @NonNull TextView tvTrainingOfType,
      @NonNull TextView tvWeekOfCycle) {
    this.rootView = rootView;
    this.imageLabel1 = imageLabel1;
    this.imageLabel2 = imageLabel2;
    this.imageLabel3 = imageLabel3;
    this.imageLabel4 = imageLabel4;
    this.imageLabel5 = imageLabel5;
    this.imageLabel6 = imageLabel6;
    this.imageLabel7 = imageLabel7;
    this.imageState1 = imageState1;
    this.imageState2 = imageState2;
    this.imageState3 = imageState3;
    this.imageState4 = imageState4;
    this.imageState5 = imageState5;
    this.imageState6 = imageState6;
    this.imageState7 = imageState7;
    this.linearDateRecycle = linearDateRecycle;
    this.linearItemCardDetail = linearItemCardDetail;
    this.linearTrainingDot = linearTrainingDot;
    this.linearTrainingLabel = linearTrainingLabel;
    this.linearTrainingState = linearTrainingState;
    this.linearTrainingTarget = linearTrainingTarget;
    this.linearTrainingType = linearTrainingType;
    this.recyclerLine1 = recyclerLine1;
    this.recyclerLine2 = recyclerLine2;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDate7 = tvDate7;
    this.tvTrainingOfState = tvTrainingOfState;
    this.tvTrainingOfTargetName = tvTrainingOfTargetName;
    this.tvTrainingOfTargetValue = tvTrainingOfTargetValue;
    this.tvTrainingOfType = tvTrainingOfType;
    this.tvWeekOfCycle = tvWeekOfCycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind received, or that inflate created, after the cast to
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemSportTrainingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached anywhere; the caller must add it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSportTrainingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attachment is
    // always false here. As a result inflate returns the item's own root rather than the parent,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.item_sport_training_detail, parent, false);
    // When attachToParent is true, parent must not be null; otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives freshly inflated views the same missing-view check as views bound
    // from an existing tree.
    return bind(root);
  }

  @NonNull
  public static ItemSportTrainingDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labelled block: any lookup that finds nothing breaks out to the throw after the block, and
    // only a pass in which every lookup succeeds reaches the return. id is set before each lookup,
    // so after a break it holds exactly the id that failed.
    missingId: {
      id = R.id.image_label_1;
      // findChildViewById returns null when no matching view is found, which the following check
      // handles. The generic return type is assigned straight to ImageView, so a view with this id
      // of another type would throw ClassCastException here instead of breaking.
      ImageView imageLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel1 == null) {
        break missingId;
      }

      id = R.id.image_label_2;
      ImageView imageLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel2 == null) {
        break missingId;
      }

      id = R.id.image_label_3;
      ImageView imageLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel3 == null) {
        break missingId;
      }

      id = R.id.image_label_4;
      ImageView imageLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel4 == null) {
        break missingId;
      }

      id = R.id.image_label_5;
      ImageView imageLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel5 == null) {
        break missingId;
      }

      id = R.id.image_label_6;
      ImageView imageLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel6 == null) {
        break missingId;
      }

      id = R.id.image_label_7;
      ImageView imageLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (imageLabel7 == null) {
        break missingId;
      }

      id = R.id.image_state_1;
      ImageView imageState1 = ViewBindings.findChildViewById(rootView, id);
      if (imageState1 == null) {
        break missingId;
      }

      id = R.id.image_state_2;
      ImageView imageState2 = ViewBindings.findChildViewById(rootView, id);
      if (imageState2 == null) {
        break missingId;
      }

      id = R.id.image_state_3;
      ImageView imageState3 = ViewBindings.findChildViewById(rootView, id);
      if (imageState3 == null) {
        break missingId;
      }

      id = R.id.image_state_4;
      ImageView imageState4 = ViewBindings.findChildViewById(rootView, id);
      if (imageState4 == null) {
        break missingId;
      }

      id = R.id.image_state_5;
      ImageView imageState5 = ViewBindings.findChildViewById(rootView, id);
      if (imageState5 == null) {
        break missingId;
      }

      id = R.id.image_state_6;
      ImageView imageState6 = ViewBindings.findChildViewById(rootView, id);
      if (imageState6 == null) {
        break missingId;
      }

      id = R.id.image_state_7;
      ImageView imageState7 = ViewBindings.findChildViewById(rootView, id);
      if (imageState7 == null) {
        break missingId;
      }

      id = R.id.linear_date_recycle;
      LinearLayout linearDateRecycle = ViewBindings.findChildViewById(rootView, id);
      if (linearDateRecycle == null) {
        break missingId;
      }

      id = R.id.linear_item_card_detail;
      LinearLayout linearItemCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (linearItemCardDetail == null) {
        break missingId;
      }

      id = R.id.linear_training_dot;
      LinearLayout linearTrainingDot = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingDot == null) {
        break missingId;
      }

      id = R.id.linear_training_label;
      LinearLayout linearTrainingLabel = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingLabel == null) {
        break missingId;
      }

      id = R.id.linear_training_state;
      LinearLayout linearTrainingState = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingState == null) {
        break missingId;
      }

      id = R.id.linear_training_target;
      LinearLayout linearTrainingTarget = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingTarget == null) {
        break missingId;
      }

      id = R.id.linear_training_type;
      LinearLayout linearTrainingType = ViewBindings.findChildViewById(rootView, id);
      if (linearTrainingType == null) {
        break missingId;
      }

      id = R.id.recycler_line1;
      View recyclerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLine1 == null) {
        break missingId;
      }

      id = R.id.recycler_line2;
      View recyclerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLine2 == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_7;
      TextView tvDate7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDate7 == null) {
        break missingId;
      }

      id = R.id.tv_training_of_state;
      TextView tvTrainingOfState = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfState == null) {
        break missingId;
      }

      id = R.id.tv_training_of_target_name;
      TextView tvTrainingOfTargetName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfTargetName == null) {
        break missingId;
      }

      id = R.id.tv_training_of_target_value;
      TextView tvTrainingOfTargetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfTargetValue == null) {
        break missingId;
      }

      id = R.id.tv_training_of_type;
      TextView tvTrainingOfType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainingOfType == null) {
        break missingId;
      }

      id = R.id.tv_week_of_cycle;
      TextView tvWeekOfCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekOfCycle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind gets the root of another layout that happens to contain all these ids.
      return new ItemSportTrainingDetailBinding((LinearLayout) rootView, imageLabel1, imageLabel2,
          imageLabel3, imageLabel4, imageLabel5, imageLabel6, imageLabel7, imageState1, imageState2,
          imageState3, imageState4, imageState5, imageState6, imageState7, linearDateRecycle,
          linearItemCardDetail, linearTrainingDot, linearTrainingLabel, linearTrainingState,
          linearTrainingTarget, linearTrainingType, recyclerLine1, recyclerLine2, tvDate1, tvDate2,
          tvDate3, tvDate4, tvDate5, tvDate6, tvDate7, tvTrainingOfState, tvTrainingOfTargetName,
          tvTrainingOfTargetValue, tvTrainingOfType, tvWeekOfCycle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry; for example, a missing tv_week_of_cycle produces a name ending in
    // id/tv_week_of_cycle.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so only one id is reported even when several are
    // absent. Throwing keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
