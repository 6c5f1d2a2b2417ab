/*
 * Binds the dialog_sport_report layout, whose root is a ConstraintLayout, to typed fields. The
 * fields are two buttons, two nested ConstraintLayouts, three image views and a name text view.
 * The inflate overloads build the view tree and pass the resulting root to bind, and bind can also
 * be called alone on a view already inflated from this layout. bind finds all eight children by id
 * in a fixed order, then either returns a fully filled instance or throws, so a partly bound
 * instance is never created.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSportReportBinding implements ViewBinding {
  /**
   * This is the layout root; unlike the child fields it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSportReportBrowse;

  @NonNull
  public final Button btnSportReportCancel;

  /**
   * This is found by id under the root, so it is a descendant container and not the view that
   * getRoot returns, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintSportReport;

  @NonNull
  public final ConstraintLayout constraintSportReportContent;

  @NonNull
  public final ImageView ivSportReportAvatar;

  @NonNull
  public final ImageView ivSportReportBg;

  @NonNull
  public final ImageView ivSportReportMonth;

  @NonNull
  public final TextView tvSportReportName;

  private DialogSportReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSportReportBrowse, @NonNull Button btnSportReportCancel,
      @NonNull ConstraintLayout constraintSportReport,
      @NonNull ConstraintLayout constraintSportReportContent,
      @NonNull ImageView ivSportReportAvatar, @NonNull ImageView ivSportReportBg,
      @NonNull ImageView ivSportReportMonth, @NonNull TextView tvSportReportName) {
    this.rootView = rootView;
    this.btnSportReportBrowse = btnSportReportBrowse;
    this.btnSportReportCancel = btnSportReportCancel;
    this.constraintSportReport = constraintSportReport;
    this.constraintSportReportContent = constraintSportReportContent;
    this.ivSportReportAvatar = ivSportReportAvatar;
    this.ivSportReportBg = ivSportReportBg;
    this.ivSportReportMonth = ivSportReportMonth;
    this.tvSportReportName = tvSportReportName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root's layout attributes have no
    // container to apply to, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root rather than the parent.
    // Passing the parent still gives the root matching layout params.
    View root = inflater.inflate(R.layout.dialog_sport_report, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block used as a jump target: every failed lookup breaks out to the throw below,
    // with id still set to the id just tried.
    missingId: {
      id = R.id.btn_sport_report_browse;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no view matches.
      Button btnSportReportBrowse = ViewBindings.findChildViewById(rootView, id);
      if (btnSportReportBrowse == null) {
        break missingId;
      }

      id = R.id.btn_sport_report_cancel;
      Button btnSportReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSportReportCancel == null) {
        break missingId;
      }

      id = R.id.constraint_sport_report;
      ConstraintLayout constraintSportReport = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportReport == null) {
        break missingId;
      }

      id = R.id.constraint_sport_report_content;
      ConstraintLayout constraintSportReportContent = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportReportContent == null) {
        break missingId;
      }

      id = R.id.iv_sport_report_avatar;
      ImageView ivSportReportAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSportReportAvatar == null) {
        break missingId;
      }

      id = R.id.iv_sport_report_bg;
      ImageView ivSportReportBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSportReportBg == null) {
        break missingId;
      }

      id = R.id.iv_sport_report_month;
      ImageView ivSportReportMonth = ViewBindings.findChildViewById(rootView, id);
      if (ivSportReportMonth == null) {
        break missingId;
      }

      id = R.id.tv_sport_report_name;
      TextView tvSportReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportReportName == null) {
        break missingId;
      }

      // The cast expects the layout's ConstraintLayout root; any other view class throws
      // ClassCastException.
      return new DialogSportReportBinding((ConstraintLayout) rootView, btnSportReportBrowse,
          btnSportReportCancel, constraintSportReport, constraintSportReportContent,
          ivSportReportAvatar, ivSportReportBg, ivSportReportMonth, tvSportReportName);
    }
    // Example: if the six lookups before iv_sport_report_month succeed and it is absent, id holds
    // R.id.iv_sport_report_month, and tv_sport_report_name is never looked up. The message then
    // ends in id/iv_sport_report_month.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
