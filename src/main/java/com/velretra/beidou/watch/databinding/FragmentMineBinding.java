/*
 * Holds direct references to the views of the fragment_mine layout so callers can reach each one
 * without searching the tree again. A caller gets an instance in one of two ways: call an inflate
 * overload, which builds the layout and then calls bind, or pass an inflated root straight to
 * bind. bind looks up each required child by resource ID in a fixed order and stops at the first
 * one that is absent, throwing with that ID's resource name. Only when every lookup succeeds does
 * it call the private constructor, so every field of a returned instance is non-null and never
 * changes afterwards.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.text.ScrollingTextView;

/**
 * Implements ViewBinding, so the only member callers must rely on is getRoot; every other view is
 * exposed as a public final field set once by the constructor.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is the same object as rootLayoutOfMine,
   * since bind hands the one root to both constructor slots.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field has the same name as its type; where a simple name could mean either, Java resolves
   * it to the variable, so inside this class a static member of that type must be reached through
   * its qualified name.
   */
  @NonNull
  public final LinearLayoutCompat LinearLayoutCompat;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ConstraintLayout constraintAfterSalesServiceTip;

  @NonNull
  public final ConstraintLayout constraintFragmentMineTitle;

  @NonNull
  public final ConstraintLayout constraintMineAbout;

  @NonNull
  public final ConstraintLayout constraintMineDebug;

  @NonNull
  public final ConstraintLayout constraintMineFeedback;

  @NonNull
  public final ConstraintLayout constraintMineFragmentItem;

  @NonNull
  public final ConstraintLayout constraintMineMedal;

  @NonNull
  public final ConstraintLayout constraintMineNoMedal;

  @NonNull
  public final ConstraintLayout constraintMineProductMaintenance;

  @NonNull
  public final ConstraintLayout constraintMineProductVerification;

  @NonNull
  public final ConstraintLayout constraintMineQa;

  @NonNull
  public final ConstraintLayout constraintMineSet;

  @NonNull
  public final ConstraintLayout constraintMineShareSpace;

  @NonNull
  public final ConstraintLayout constraintMineSportRecord;

  @NonNull
  public final ConstraintLayout constraintMineSportReport;

  @NonNull
  public final ConstraintLayout constraintPersonalInfo;

  @NonNull
  public final ImageView ivAfterSalesServiceTip;

  @NonNull
  public final ImageView ivMineAbout;

  @NonNull
  public final ImageView ivMineAvatarBg;

  @NonNull
  public final ImageView ivMineDebug;

  @NonNull
  public final ImageView ivMineFeedback;

  @NonNull
  public final ImageView ivMineMsg;

  @NonNull
  public final ImageView ivMineMsgRed;

  @NonNull
  public final ImageView ivMinePoints;

  @NonNull
  public final ImageView ivMineProductMaintenance;

  @NonNull
  public final ImageView ivMineProductVerification;

  @NonNull
  public final ImageView ivMineQa;

  @NonNull
  public final ImageView ivMineSet;

  @NonNull
  public final ImageView ivMineShareSpace;

  @NonNull
  public final ImageView ivMineShareSpaceRedPoint;

  @NonNull
  public final ImageView ivMineSportRecord;

  @NonNull
  public final ImageView ivMineSportReport;

  /**
   * The four line fields are typed as plain View, so any view class carrying these IDs satisfies
   * bind and no cast can fail for them.
   */
  @NonNull
  public final View lineMineDebug;

  @NonNull
  public final View lineMineFeedback;

  @NonNull
  public final View lineMineQa;

  @NonNull
  public final View lineMineSet;

  /**
   * Held as a ConstraintLayout, so the view carrying linear_after_sales_service must be that class
   * or bind fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout linearAfterSalesService;

  @NonNull
  public final TextView mineAboutView;

  @NonNull
  public final TextView mineDebugView;

  @NonNull
  public final TextView mineFeedbackView;

  @NonNull
  public final TextView mineQAView;

  @NonNull
  public final TextView mineSetView;

  @NonNull
  public final TextView moreUserInfoView;

  @NonNull
  public final RecyclerView recyclerMineMedal;

  /**
   * Not found by ID: bind assigns the bound root itself here, so this and getRoot return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayoutOfMine;

  @NonNull
  public final ScrollView scrollMine;

  @NonNull
  public final TextView tvAfterSalesService;

  /**
   * Typed as the project's ScrollingTextView; a plain TextView at that ID would pass the null
   * check and then fail the cast at assignment.
   */
  @NonNull
  public final ScrollingTextView tvAfterSalesServiceContent;

  @NonNull
  public final TextView tvMineMedalNext;

  @NonNull
  public final TextView tvMineMedalTip;

  @NonNull
  public final TextView tvMinePoints;

  @NonNull
  public final TextView tvMinePointsValue;

  @NonNull
  public final TextView tvMineProductMaintenance;

  @NonNull
  public final TextView tvMineProductVerification;

  @NonNull
  public final TextView tvMineShareSpace;

  @NonNull
  public final TextView tvMineSportRecord;

  @NonNull
  public final TextView tvMineTitle;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userNameView;

  @NonNull
  public final TextView userTelView;

  /**
   * Private, so bind is the only path that creates an instance; no argument is checked here,
   * because bind calls this only after every lookup has returned non-null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat LinearLayoutCompat, @NonNull ImageView avatarView,
      @NonNull ConstraintLayout constraintAfterSalesServiceTip,
      @NonNull ConstraintLayout constraintFragmentMineTitle,
      @NonNull ConstraintLayout constraintMineAbout, @NonNull ConstraintLayout constraintMineDebug,
      @NonNull ConstraintLayout constraintMineFeedback,
      @NonNull ConstraintLayout constraintMineFragmentItem,
      @NonNull ConstraintLayout constraintMineMedal,
      @NonNull ConstraintLayout constraintMineNoMedal,
      @NonNull ConstraintLayout constraintMineProductMaintenance,
      @NonNull ConstraintLayout constraintMineProductVerification,
      @NonNull ConstraintLayout constraintMineQa, @NonNull ConstraintLayout constraintMineSet,
      @NonNull ConstraintLayout constraintMineShareSpace,
      @NonNull ConstraintLayout constraintMineSportRecord,
      @NonNull ConstraintLayout constraintMineSportReport,
      @NonNull ConstraintLayout constraintPersonalInfo, @NonNull ImageView ivAfterSalesServiceTip,
      @NonNull ImageView ivMineAbout, @NonNull ImageView ivMineAvatarBg,
      @NonNull ImageView ivMineDebug, @NonNull ImageView ivMineFeedback,
      @NonNull ImageView ivMineMsg, @NonNull ImageView ivMineMsgRed,
      @NonNull ImageView ivMinePoints, @NonNull ImageView ivMineProductMaintenance,
      @NonNull ImageView ivMineProductVerification, @NonNull ImageView ivMineQa,
      @NonNull ImageView ivMineSet, @NonNull ImageView ivMineShareSpace,
      @NonNull ImageView ivMineShareSpaceRedPoint, @NonNull ImageView ivMineSportRecord,
      @NonNull ImageView ivMineSportReport, @NonNull View lineMineDebug,
      @NonNull View lineMineFeedback, @NonNull View lineMineQa, @NonNull View lineMineSet,
      @NonNull ConstraintLayout linearAfterSalesService, @NonNull TextView mineAboutView,
      @NonNull TextView mineDebugView, @NonNull TextView mineFeedbackView,
      @NonNull TextView mineQAView, @NonNull TextView mineSetView,
      @NonNull TextView moreUserInfoView, @NonNull RecyclerView recyclerMineMedal,
      @NonNull ConstraintLayout rootLayoutOfMine, @NonNull ScrollView scrollMine,
      @NonNull TextView tvAfterSalesService,
      @NonNull ScrollingTextView tvAfterSalesServiceContent, @NonNull TextView tvMineMedalNext,
      @NonNull TextView tvMineMedalTip, @NonNull TextView tvMinePoints,
      @NonNull TextView tvMinePointsValue, @NonNull TextView tvMineProductMaintenance,
      @NonNull TextView tvMineProductVerification, @NonNull TextView tvMineShareSpace,
      @NonNull TextView tvMineSportRecord, @NonNull TextView tvMineTitle,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userNameView,
      @NonNull TextView userTelView) {
    // Plain one-to-one copies with no dependence between them, so their order does not matter.
    this.rootView = rootView;
    this.LinearLayoutCompat = LinearLayoutCompat;
    this.avatarView = avatarView;
    this.constraintAfterSalesServiceTip = constraintAfterSalesServiceTip;
    this.constraintFragmentMineTitle = constraintFragmentMineTitle;
    this.constraintMineAbout = constraintMineAbout;
    this.constraintMineDebug = constraintMineDebug;
    this.constraintMineFeedback = constraintMineFeedback;
    this.constraintMineFragmentItem = constraintMineFragmentItem;
    this.constraintMineMedal = constraintMineMedal;
    this.constraintMineNoMedal = constraintMineNoMedal;
    this.constraintMineProductMaintenance = constraintMineProductMaintenance;
    this.constraintMineProductVerification = constraintMineProductVerification;
    this.constraintMineQa = constraintMineQa;
    this.constraintMineSet = constraintMineSet;
    this.constraintMineShareSpace = constraintMineShareSpace;
    this.constraintMineSportRecord = constraintMineSportRecord;
    this.constraintMineSportReport = constraintMineSportReport;
    this.constraintPersonalInfo = constraintPersonalInfo;
    this.ivAfterSalesServiceTip = ivAfterSalesServiceTip;
    this.ivMineAbout = ivMineAbout;
    this.ivMineAvatarBg = ivMineAvatarBg;
    this.ivMineDebug = ivMineDebug;
    this.ivMineFeedback = ivMineFeedback;
    this.ivMineMsg = ivMineMsg;
    this.ivMineMsgRed = ivMineMsgRed;
    this.ivMinePoints = ivMinePoints;
    this.ivMineProductMaintenance = ivMineProductMaintenance;
    this.ivMineProductVerification = ivMineProductVerification;
    this.ivMineQa = ivMineQa;
    this.ivMineSet = ivMineSet;
    this.ivMineShareSpace = ivMineShareSpace;
    this.ivMineShareSpaceRedPoint = ivMineShareSpaceRedPoint;
    this.ivMineSportRecord = ivMineSportRecord;
    this.ivMineSportReport = ivMineSportReport;
    this.lineMineDebug = lineMineDebug;
    this.lineMineFeedback = lineMineFeedback;
    this.lineMineQa = lineMineQa;
    this.lineMineSet = lineMineSet;
    this.linearAfterSalesService = linearAfterSalesService;
    this.mineAboutView = mineAboutView;
    this.mineDebugView = mineDebugView;
    this.mineFeedbackView = mineFeedbackView;
    this.mineQAView = mineQAView;
    this.mineSetView = mineSetView;
    this.moreUserInfoView = moreUserInfoView;
    this.recyclerMineMedal = recyclerMineMedal;
    this.rootLayoutOfMine = rootLayoutOfMine;
    this.scrollMine = scrollMine;
    this.tvAfterSalesService = tvAfterSalesService;
    this.tvAfterSalesServiceContent = tvAfterSalesServiceContent;
    this.tvMineMedalNext = tvMineMedalNext;
    this.tvMineMedalTip = tvMineMedalTip;
    this.tvMinePoints = tvMinePoints;
    this.tvMinePointsValue = tvMinePointsValue;
    this.tvMineProductMaintenance = tvMineProductMaintenance;
    this.tvMineProductVerification = tvMineProductVerification;
    this.tvMineShareSpace = tvMineShareSpace;
    this.tvMineSportRecord = tvMineSportRecord;
    this.tvMineTitle = tvMineTitle;
    this.userInfoLayout = userInfoLayout;
    this.userNameView = userNameView;
    this.userTelView = userTelView;
  }

  /**
   * Returns the root that was bound, already typed as ConstraintLayout, for whichever code hosts
   * this layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout root gets no layout parameters from a container
   * and is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attaching. With true, LayoutInflater would
    // return the parent rather than the layout root, and bind needs the layout root. A non-null
    // parent still supplies the layout parameters for the root element.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a required view is missing, the exception is
    // raised while the root is already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants include every required ID. Each lookup
   * searches the tree under rootView, and a null result breaks out of the labeled block to the
   * throw at the end. The first missing ID in the order below is the one reported, and later IDs
   * are not checked.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label and the String local declared after the block share a name, but Java keeps labels
    // and variables in separate namespaces, so they do not clash.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // the throw at the end reads it.
      id = R.id.LinearLayoutCompat;
      // ViewBindings.findChildViewById returns null when no descendant carries the ID; the null
      // check right after it turns that into a break.
      LinearLayoutCompat LinearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // Resource IDs here use underscores while the fields use camelCase; the ID string, not the
      // field name, is what appears in the error message.
      id = R.id.constraint_after_sales_service_tip;
      ConstraintLayout constraintAfterSalesServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (constraintAfterSalesServiceTip == null) {
        break missingId;
      }

      id = R.id.constraint_fragment_mine_title;
      ConstraintLayout constraintFragmentMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintFragmentMineTitle == null) {
        break missingId;
      }

      id = R.id.constraint_mine_about;
      ConstraintLayout constraintMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineAbout == null) {
        break missingId;
      }

      id = R.id.constraint_mine_debug;
      ConstraintLayout constraintMineDebug = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineDebug == null) {
        break missingId;
      }

      id = R.id.constraint_mine_feedback;
      ConstraintLayout constraintMineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineFeedback == null) {
        break missingId;
      }

      id = R.id.constraint_mine_fragment_item;
      ConstraintLayout constraintMineFragmentItem = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineFragmentItem == null) {
        break missingId;
      }

      id = R.id.constraint_mine_medal;
      ConstraintLayout constraintMineMedal = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineMedal == null) {
        break missingId;
      }

      id = R.id.constraint_mine_no_medal;
      ConstraintLayout constraintMineNoMedal = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineNoMedal == null) {
        break missingId;
      }

      id = R.id.constraint_mine_product_maintenance;
      ConstraintLayout constraintMineProductMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineProductMaintenance == null) {
        break missingId;
      }

      id = R.id.constraint_mine_product_verification;
      ConstraintLayout constraintMineProductVerification = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineProductVerification == null) {
        break missingId;
      }

      id = R.id.constraint_mine_qa;
      ConstraintLayout constraintMineQa = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineQa == null) {
        break missingId;
      }

      id = R.id.constraint_mine_set;
      ConstraintLayout constraintMineSet = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineSet == null) {
        break missingId;
      }

      id = R.id.constraint_mine_share_space;
      ConstraintLayout constraintMineShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineShareSpace == null) {
        break missingId;
      }

      id = R.id.constraint_mine_sport_record;
      ConstraintLayout constraintMineSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineSportRecord == null) {
        break missingId;
      }

      id = R.id.constraint_mine_sport_report;
      ConstraintLayout constraintMineSportReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintMineSportReport == null) {
        break missingId;
      }

      id = R.id.constraint_personal_info;
      ConstraintLayout constraintPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (constraintPersonalInfo == null) {
        break missingId;
      }

      // From here on the same pattern binds ImageViews. Each local's declared type fixes the cast,
      // so a view of a different class at one of these IDs throws ClassCastException instead of
      // breaking to the missing-view throw.
      id = R.id.iv_after_sales_service_tip;
      ImageView ivAfterSalesServiceTip = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterSalesServiceTip == null) {
        break missingId;
      }

      id = R.id.iv_mine_about;
      ImageView ivMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAbout == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar_bg;
      ImageView ivMineAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_mine_debug;
      ImageView ivMineDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivMineDebug == null) {
        break missingId;
      }

      id = R.id.iv_mine_feedback;
      ImageView ivMineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivMineFeedback == null) {
        break missingId;
      }

      id = R.id.iv_mine_msg;
      ImageView ivMineMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMineMsg == null) {
        break missingId;
      }

      id = R.id.iv_mine_msg_red;
      ImageView ivMineMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (ivMineMsgRed == null) {
        break missingId;
      }

      id = R.id.iv_mine_points;
      ImageView ivMinePoints = ViewBindings.findChildViewById(rootView, id);
      if (ivMinePoints == null) {
        break missingId;
      }

      id = R.id.iv_mine_product_maintenance;
      ImageView ivMineProductMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (ivMineProductMaintenance == null) {
        break missingId;
      }

      id = R.id.iv_mine_product_verification;
      ImageView ivMineProductVerification = ViewBindings.findChildViewById(rootView, id);
      if (ivMineProductVerification == null) {
        break missingId;
      }

      id = R.id.iv_mine_qa;
      ImageView ivMineQa = ViewBindings.findChildViewById(rootView, id);
      if (ivMineQa == null) {
        break missingId;
      }

      id = R.id.iv_mine_set;
      ImageView ivMineSet = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSet == null) {
        break missingId;
      }

      id = R.id.iv_mine_share_space;
      ImageView ivMineShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivMineShareSpace == null) {
        break missingId;
      }

      id = R.id.iv_mine_share_space_red_point;
      ImageView ivMineShareSpaceRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivMineShareSpaceRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_mine_sport_record;
      ImageView ivMineSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSportRecord == null) {
        break missingId;
      }

      id = R.id.iv_mine_sport_report;
      ImageView ivMineSportReport = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSportReport == null) {
        break missingId;
      }

      // These separator views are looked up like the rest, so removing one from the layout makes
      // bind throw even though it is typed as a plain View.
      id = R.id.line_mine_debug;
      View lineMineDebug = ViewBindings.findChildViewById(rootView, id);
      if (lineMineDebug == null) {
        break missingId;
      }

      id = R.id.line_mine_feedback;
      View lineMineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (lineMineFeedback == null) {
        break missingId;
      }

      id = R.id.line_mine_qa;
      View lineMineQa = ViewBindings.findChildViewById(rootView, id);
      if (lineMineQa == null) {
        break missingId;
      }

      id = R.id.line_mine_set;
      View lineMineSet = ViewBindings.findChildViewById(rootView, id);
      if (lineMineSet == null) {
        break missingId;
      }

      // A ConstraintLayout is required here regardless of the ID's wording, so changing this
      // element's class in the layout means changing this type as well.
      id = R.id.linear_after_sales_service;
      ConstraintLayout linearAfterSalesService = ViewBindings.findChildViewById(rootView, id);
      if (linearAfterSalesService == null) {
        break missingId;
      }

      id = R.id.mineAboutView;
      TextView mineAboutView = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutView == null) {
        break missingId;
      }

      id = R.id.mineDebugView;
      TextView mineDebugView = ViewBindings.findChildViewById(rootView, id);
      if (mineDebugView == null) {
        break missingId;
      }

      id = R.id.mineFeedbackView;
      TextView mineFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedbackView == null) {
        break missingId;
      }

      id = R.id.mineQAView;
      TextView mineQAView = ViewBindings.findChildViewById(rootView, id);
      if (mineQAView == null) {
        break missingId;
      }

      id = R.id.mineSetView;
      TextView mineSetView = ViewBindings.findChildViewById(rootView, id);
      if (mineSetView == null) {
        break missingId;
      }

      id = R.id.moreUserInfoView;
      TextView moreUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (moreUserInfoView == null) {
        break missingId;
      }

      // A RecyclerView is required at this ID; bind only finds the view and leaves adapter and
      // layout manager setup to callers.
      id = R.id.recycler_mine_medal;
      RecyclerView recyclerMineMedal = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMineMedal == null) {
        break missingId;
      }

      // No lookup or null check for the root: the cast throws ClassCastException if rootView is
      // not a ConstraintLayout. Because this sits between lookups, a missing view earlier in the
      // order is reported first, before the root's type is ever checked.
      ConstraintLayout rootLayoutOfMine = (ConstraintLayout) rootView;

      // Resumes the ID lookups after the root assignment; id still holds recycler_mine_medal until
      // this line overwrites it.
      id = R.id.scroll_mine;
      ScrollView scrollMine = ViewBindings.findChildViewById(rootView, id);
      if (scrollMine == null) {
        break missingId;
      }

      id = R.id.tv_after_sales_service;
      TextView tvAfterSalesService = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSalesService == null) {
        break missingId;
      }

      // Declared as ScrollingTextView, so the layout must use that widget class at this ID for the
      // assignment to succeed.
      id = R.id.tv_after_sales_service_content;
      ScrollingTextView tvAfterSalesServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSalesServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_mine_medal_next;
      TextView tvMineMedalNext = ViewBindings.findChildViewById(rootView, id);
      if (tvMineMedalNext == null) {
        break missingId;
      }

      id = R.id.tv_mine_medal_tip;
      TextView tvMineMedalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMineMedalTip == null) {
        break missingId;
      }

      id = R.id.tv_mine_points;
      TextView tvMinePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePoints == null) {
        break missingId;
      }

      id = R.id.tv_mine_points_value;
      TextView tvMinePointsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePointsValue == null) {
        break missingId;
      }

      id = R.id.tv_mine_product_maintenance;
      TextView tvMineProductMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvMineProductMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_mine_product_verification;
      TextView tvMineProductVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvMineProductVerification == null) {
        break missingId;
      }

      id = R.id.tv_mine_share_space;
      TextView tvMineShareSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShareSpace == null) {
        break missingId;
      }

      id = R.id.tv_mine_sport_record;
      TextView tvMineSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSportRecord == null) {
        break missingId;
      }

      id = R.id.tv_mine_title;
      TextView tvMineTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTitle == null) {
        break missingId;
      }

      // userInfoLayout is a ConstraintLayout child and is separate from the root, though both have
      // the same type.
      id = R.id.userInfoLayout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.userNameView;
      TextView userNameView = ViewBindings.findChildViewById(rootView, id);
      if (userNameView == null) {
        break missingId;
      }

      // Last lookup; if this one passes, every required view was found and control falls through
      // to the constructor call.
      id = R.id.userTelView;
      TextView userTelView = ViewBindings.findChildViewById(rootView, id);
      if (userTelView == null) {
        break missingId;
      }

      // The root is cast again here and also passed as rootLayoutOfMine, so both constructor slots
      // get the same object; the arguments must follow the constructor's parameter order exactly,
      // since many share a type and a swap would still compile.
      return new FragmentMineBinding((ConstraintLayout) rootView, LinearLayoutCompat, avatarView,
          constraintAfterSalesServiceTip, constraintFragmentMineTitle, constraintMineAbout,
          constraintMineDebug, constraintMineFeedback, constraintMineFragmentItem,
          constraintMineMedal, constraintMineNoMedal, constraintMineProductMaintenance,
          constraintMineProductVerification, constraintMineQa, constraintMineSet,
          constraintMineShareSpace, constraintMineSportRecord, constraintMineSportReport,
          constraintPersonalInfo, ivAfterSalesServiceTip, ivMineAbout, ivMineAvatarBg, ivMineDebug,
          ivMineFeedback, ivMineMsg, ivMineMsgRed, ivMinePoints, ivMineProductMaintenance,
          ivMineProductVerification, ivMineQa, ivMineSet, ivMineShareSpace,
          ivMineShareSpaceRedPoint, ivMineSportRecord, ivMineSportReport, lineMineDebug,
          lineMineFeedback, lineMineQa, lineMineSet, linearAfterSalesService, mineAboutView,
          mineDebugView, mineFeedbackView, mineQAView, mineSetView, moreUserInfoView,
          recyclerMineMedal, rootLayoutOfMine, scrollMine, tvAfterSalesService,
          tvAfterSalesServiceContent, tvMineMedalNext, tvMineMedalTip, tvMinePoints,
          tvMinePointsValue, tvMineProductMaintenance, tvMineProductVerification,
          tvMineShareSpace, tvMineSportRecord, tvMineTitle, userInfoLayout, userNameView,
          userTelView);
    }
    // Reached only through a break, with id naming the failed lookup. getResourceName gives the
    // package:type/entry form, so a missing avatarView yields a name ending in id/avatarView.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name appended, for example "Missing
    // required view with ID: " followed by the name ending in id/avatarView, so the message points
    // at the layout element to restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
