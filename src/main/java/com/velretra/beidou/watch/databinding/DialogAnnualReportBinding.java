/*
 * Binds the dialog_annual_report layout, a ConstraintLayout root with one button and two image
 * views. inflate creates the tree and passes its root to bind. bind finds the three children by id
 * in order and either returns a binding holding them or throws, naming the first id not found.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogAnnualReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAnnualReportCancel;

  @NonNull
  public final ImageView ivAnnualReportBg;

  @NonNull
  public final ImageView ivAnnualReportBrowse;

  private DialogAnnualReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAnnualReportCancel, @NonNull ImageView ivAnnualReportBg,
      @NonNull ImageView ivAnnualReportBrowse) {
    this.rootView = rootView;
    this.btnAnnualReportCancel = btnAnnualReportCancel;
    this.ivAnnualReportBg = ivAnnualReportBg;
    this.ivAnnualReportBrowse = ivAnnualReportBrowse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnualReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnualReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_annual_report, parent, false);
    // attachToParent true requires a non-null parent. The one-argument inflate passes false, so
    // parent may be null there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnualReportBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and leaves id at the value of the failed
    // lookup.
    missingId: {
      id = R.id.btn_annual_report_cancel;
      Button btnAnnualReportCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnualReportCancel == null) {
        break missingId;
      }

      id = R.id.iv_annual_report_bg;
      ImageView ivAnnualReportBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualReportBg == null) {
        break missingId;
      }

      id = R.id.iv_annual_report_browse;
      ImageView ivAnnualReportBrowse = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnualReportBrowse == null) {
        break missingId;
      }

      // The root is cast without a lookup, so it must be a ConstraintLayout.
      return new DialogAnnualReportBinding((ConstraintLayout) rootView, btnAnnualReportCancel,
          ivAnnualReportBg, ivAnnualReportBrowse);
    }
    // Example: if iv_annual_report_bg is missing, the button lookup passes and the second lookup
    // breaks. The exception then names iv_annual_report_bg, and iv_annual_report_browse is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
