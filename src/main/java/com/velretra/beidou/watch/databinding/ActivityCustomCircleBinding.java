/*
 * Binds the views of the activity_custom_circle layout to typed, non-null fields so callers can
 * reach them without their own id lookups. The inflate methods create the view tree and hand its
 * root to bind; bind can also be called directly on a tree already inflated from that layout. bind
 * resolves each required child by id in a fixed order and wraps the included header in its own
 * binding. It calls the private constructor only once every child has been found, so a single
 * missing child stops the whole binding with an exception. The finished object only holds
 * references and does no further work.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * The class is final and its only constructor is private, so instances come only from bind,
 * directly or through inflate.
 */
public final class ActivityCustomCircleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor from a lookup that bind has already
   * checked for null, which is what backs the NonNull annotations.
   */
  @NonNull
  public final ConstraintLayout constraintCustomData;

  @NonNull
  public final ConstraintLayout constraintCustomDataTitle;

  @NonNull
  public final ConstraintLayout constraintCustomModule;

  @NonNull
  public final ConstraintLayout constraintCustomTime;

  @NonNull
  public final FrameLayout dragContainer;

  @NonNull
  public final FrameLayout frameDialDisplay;

  /**
   * Holds a binding for the included header layout rather than a raw view; its own child views are
   * resolved inside that header view, not by this class.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivDigitalRedPoint;

  @NonNull
  public final ImageView ivPointer;

  @NonNull
  public final ImageView ivPointerRedPoint;

  @NonNull
  public final RadioButton rbCustomDigitalTime;

  @NonNull
  public final RadioButton rbCustomPointerTime;

  @NonNull
  public final RecyclerView recycleCustomData;

  @NonNull
  public final RecyclerView recycleSelectData;

  @NonNull
  public final RecyclerView recycleSelectTime;

  @NonNull
  public final RadioGroup rgCustomTime;

  @NonNull
  public final TextView tvCustomData;

  @NonNull
  public final TextView tvCustomDataAdd;

  @NonNull
  public final TextView tvCustomDialSemicircleTip;

  @NonNull
  public final TextView tvCustomTime;

  @NonNull
  public final CardView viewBackground;

  /**
   * Arguments arrive in the same order bind looks them up, with the root first; a new required
   * view needs a matching parameter here and in the call at the end of bind.
   */
  private ActivityCustomCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCustomData,
      @NonNull ConstraintLayout constraintCustomDataTitle,
      @NonNull ConstraintLayout constraintCustomModule,
      @NonNull ConstraintLayout constraintCustomTime, @NonNull FrameLayout dragContainer,
      @NonNull FrameLayout frameDialDisplay, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivBackground, @NonNull ImageView ivDigitalRedPoint,
      @NonNull ImageView ivPointer, @NonNull ImageView ivPointerRedPoint,
      @NonNull RadioButton rbCustomDigitalTime, @NonNull RadioButton rbCustomPointerTime,
      @NonNull RecyclerView recycleCustomData, @NonNull RecyclerView recycleSelectData,
      @NonNull RecyclerView recycleSelectTime, @NonNull RadioGroup rgCustomTime,
      @NonNull TextView tvCustomData, @NonNull TextView tvCustomDataAdd,
      @NonNull TextView tvCustomDialSemicircleTip, @NonNull TextView tvCustomTime,
      @NonNull CardView viewBackground) {
    this.rootView = rootView;
    this.constraintCustomData = constraintCustomData;
    this.constraintCustomDataTitle = constraintCustomDataTitle;
    this.constraintCustomModule = constraintCustomModule;
    this.constraintCustomTime = constraintCustomTime;
    this.dragContainer = dragContainer;
    this.frameDialDisplay = frameDialDisplay;
    this.header = header;
    this.ivBackground = ivBackground;
    this.ivDigitalRedPoint = ivDigitalRedPoint;
    this.ivPointer = ivPointer;
    this.ivPointerRedPoint = ivPointerRedPoint;
    this.rbCustomDigitalTime = rbCustomDigitalTime;
    this.rbCustomPointerTime = rbCustomPointerTime;
    this.recycleCustomData = recycleCustomData;
    this.recycleSelectData = recycleSelectData;
    this.recycleSelectTime = recycleSelectTime;
    this.rgCustomTime = rgCustomTime;
    this.tvCustomData = tvCustomData;
    this.tvCustomDataAdd = tvCustomDataAdd;
    this.tvCustomDialSemicircleTip = tvCustomDialSemicircleTip;
    this.tvCustomTime = tvCustomTime;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received; on the inflate path that is the newly inflated
    // layout root, attached to a parent only if the caller asked for it.
    return rootView;
  }

  @NonNull
  public static ActivityCustomCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so inflate returns the layout root itself instead of the parent, and that root is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_custom_circle, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with a null parent this addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if a required view is missing, the exception is thrown
    // with the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomCircleBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the error path after it and skips the
    // constructor; reaching the return means all 22 lookups succeeded.
    missingId: {
      id = R.id.constraint_custom_data;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when the id is absent; the result is cast to the declared type, so a view of another
      // class under this id fails with ClassCastException instead.
      ConstraintLayout constraintCustomData = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomData == null) {
        break missingId;
      }

      id = R.id.constraint_custom_data_title;
      ConstraintLayout constraintCustomDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomDataTitle == null) {
        break missingId;
      }

      id = R.id.constraint_custom_module;
      ConstraintLayout constraintCustomModule = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomModule == null) {
        break missingId;
      }

      id = R.id.constraint_custom_time;
      ConstraintLayout constraintCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomTime == null) {
        break missingId;
      }

      id = R.id.dragContainer;
      FrameLayout dragContainer = ViewBindings.findChildViewById(rootView, id);
      if (dragContainer == null) {
        break missingId;
      }

      id = R.id.frameDialDisplay;
      FrameLayout frameDialDisplay = ViewBindings.findChildViewById(rootView, id);
      if (frameDialDisplay == null) {
        break missingId;
      }

      id = R.id.header;
      // The header is fetched as a plain View because its contents belong to an included layout
      // with its own binding class.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this method directly
      // rather than through the missing-id path below.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_digital_red_point;
      ImageView ivDigitalRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivDigitalRedPoint == null) {
        break missingId;
      }

      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.iv_pointer_red_point;
      ImageView ivPointerRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPointerRedPoint == null) {
        break missingId;
      }

      id = R.id.rb_custom_digital_time;
      RadioButton rbCustomDigitalTime = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomDigitalTime == null) {
        break missingId;
      }

      id = R.id.rb_custom_pointer_time;
      RadioButton rbCustomPointerTime = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomPointerTime == null) {
        break missingId;
      }

      id = R.id.recycle_custom_data;
      RecyclerView recycleCustomData = ViewBindings.findChildViewById(rootView, id);
      if (recycleCustomData == null) {
        break missingId;
      }

      id = R.id.recycle_select_data;
      RecyclerView recycleSelectData = ViewBindings.findChildViewById(rootView, id);
      if (recycleSelectData == null) {
        break missingId;
      }

      id = R.id.recycle_select_time;
      RecyclerView recycleSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (recycleSelectTime == null) {
        break missingId;
      }

      id = R.id.rg_custom_time;
      RadioGroup rgCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (rgCustomTime == null) {
        break missingId;
      }

      id = R.id.tv_custom_data;
      TextView tvCustomData = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomData == null) {
        break missingId;
      }

      id = R.id.tv_custom_data_add;
      TextView tvCustomDataAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDataAdd == null) {
        break missingId;
      }

      id = R.id.tv_custom_dial_semicircle_tip;
      TextView tvCustomDialSemicircleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialSemicircleTip == null) {
        break missingId;
      }

      id = R.id.tv_custom_time;
      TextView tvCustomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTime == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      CardView viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new ActivityCustomCircleBinding((ConstraintLayout) rootView, constraintCustomData,
          constraintCustomDataTitle, constraintCustomModule, constraintCustomTime, dragContainer,
          frameDialDisplay, binding_header, ivBackground, ivDigitalRedPoint, ivPointer,
          ivPointerRedPoint, rbCustomDigitalTime, rbCustomPointerTime, recycleCustomData,
          recycleSelectData, recycleSelectTime, rgCustomTime, tvCustomData, tvCustomDataAdd,
          tvCustomDialSemicircleTip, tvCustomTime, viewBackground);
    }
    // The full resource name makes the error readable, for example
    // "com.velretra.beidou.watch:id/header" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: if both ivPointer and tvCustomTime
    // were absent, the ivPointer lookup breaks out first, so the message names ivPointer and
    // tvCustomTime is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
