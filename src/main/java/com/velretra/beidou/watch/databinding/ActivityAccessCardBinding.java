/*
 * Holds the views of the R.layout.activity_access_card layout, whose root is a ConstraintLayout,
 * in typed final fields. inflate creates the tree and hands it to bind. bind can also be called
 * directly on a tree that is already inflated. bind finds the eight required children in a fixed
 * order, wraps the header_details child in a ViewPageHeaderBinding, and builds the object only
 * when none is missing.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityAccessCardBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed as a ConstraintLayout through getRoot. bind casts
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintPhysicalDoorCard;

  /**
   * Nested binding for the header_details include. The field name follows that id, not the plain
   * header name that other screens use.
   */
  @NonNull
  public final ViewPageHeaderBinding headerDetails;

  @NonNull
  public final ImageView ivPhysicalDoorCardNext;

  @NonNull
  public final LinearLayout linearNoAccessCard;

  @NonNull
  public final RecyclerView rvAccessCardList;

  @NonNull
  public final TextView tvNfcQuestion;

  @NonNull
  public final TextView tvPhysicalDoorCard;

  @NonNull
  public final TextView tvPhysicalDoorCardTip;

  /**
   * Reached only from bind, after every argument has been found.
   */
  private ActivityAccessCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintPhysicalDoorCard,
      @NonNull ViewPageHeaderBinding headerDetails, @NonNull ImageView ivPhysicalDoorCardNext,
      @NonNull LinearLayout linearNoAccessCard, @NonNull RecyclerView rvAccessCardList,
      @NonNull TextView tvNfcQuestion, @NonNull TextView tvPhysicalDoorCard,
      @NonNull TextView tvPhysicalDoorCardTip) {
    this.rootView = rootView;
    this.constraintPhysicalDoorCard = constraintPhysicalDoorCard;
    this.headerDetails = headerDetails;
    this.ivPhysicalDoorCardNext = ivPhysicalDoorCardNext;
    this.linearNoAccessCard = linearNoAccessCard;
    this.rvAccessCardList = rvAccessCardList;
    this.tvNfcQuestion = tvNfcQuestion;
    this.tvPhysicalDoorCard = tvPhysicalDoorCard;
    this.tvPhysicalDoorCardTip = tvPhysicalDoorCardTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are derived for the root, and attachToParent is false,
    // so no addView happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only shapes the root's LayoutParams, then added explicitly
    // when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_access_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends here, so a layout that lacks a required id fails before any binding
    // is returned.
    return bind(root);
  }

  @NonNull
  public static ActivityAccessCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before it is checked. If, say, rv_access_card_list is missing,
      // the break leaves id at that value, and the three text views after it are not looked up.
      id = R.id.constraint_physical_door_card;
      ConstraintLayout constraintPhysicalDoorCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintPhysicalDoorCard == null) {
        break missingId;
      }

      id = R.id.header_details;
      View headerDetails = ViewBindings.findChildViewById(rootView, id);
      if (headerDetails == null) {
        break missingId;
      }
      // Only the header's outer view is located here. Its inner views are resolved by the nested
      // binding.
      ViewPageHeaderBinding headerDetailsBinding = ViewPageHeaderBinding.bind(headerDetails);

      id = R.id.iv_physical_door_card_next;
      ImageView ivPhysicalDoorCardNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPhysicalDoorCardNext == null) {
        break missingId;
      }

      id = R.id.linear_no_access_card;
      LinearLayout linearNoAccessCard = ViewBindings.findChildViewById(rootView, id);
      if (linearNoAccessCard == null) {
        break missingId;
      }

      id = R.id.rv_access_card_list;
      RecyclerView rvAccessCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessCardList == null) {
        break missingId;
      }

      id = R.id.tv_nfc_question;
      TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      id = R.id.tv_physical_door_card;
      TextView tvPhysicalDoorCard = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalDoorCard == null) {
        break missingId;
      }

      id = R.id.tv_physical_door_card_tip;
      TextView tvPhysicalDoorCardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPhysicalDoorCardTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is checked only here, after all lookups succeed. Any other
      // root type throws ClassCastException instead of the missing-view error.
      return new ActivityAccessCardBinding((ConstraintLayout) rootView, constraintPhysicalDoorCard,
          headerDetailsBinding, ivPhysicalDoorCardNext, linearNoAccessCard, rvAccessCardList,
          tvNfcQuestion, tvPhysicalDoorCard, tvPhysicalDoorCardTip);
    }
    // Runs only after a break, and turns the failing id into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
