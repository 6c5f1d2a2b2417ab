/*
 * Binds the dialog_add_cloud_locus layout, a ConstraintLayout root holding three ConstraintLayout
 * sections, a LinearLayout and seven text views. bind resolves the eleven child views by id, one
 * after another, and stops at the first one that is absent. Only when all eleven are found does it
 * build the binding, whose public fields then expose each view. The two inflate overloads differ
 * only in whether a parent is supplied and whether the new root is added to it.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Instances come only from bind, since the constructor is private, and every public field is final
 * and set once.
 */
public final class DialogAddCloudLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintImportFile;

  @NonNull
  public final ConstraintLayout constraintSelfDefine;

  @NonNull
  public final ConstraintLayout constraintSportRecord;

  @NonNull
  public final LinearLayout linearDeselect;

  @NonNull
  public final TextView tvDeselect;

  @NonNull
  public final TextView tvImport;

  @NonNull
  public final TextView tvImportTip;

  @NonNull
  public final TextView tvSelfDefine;

  @NonNull
  public final TextView tvSelfDefineTip;

  @NonNull
  public final TextView tvSportRecord;

  @NonNull
  public final TextView tvSportRecordTip;

  private DialogAddCloudLocusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintImportFile, @NonNull ConstraintLayout constraintSelfDefine,
      @NonNull ConstraintLayout constraintSportRecord, @NonNull LinearLayout linearDeselect,
      @NonNull TextView tvDeselect, @NonNull TextView tvImport, @NonNull TextView tvImportTip,
      @NonNull TextView tvSelfDefine, @NonNull TextView tvSelfDefineTip,
      @NonNull TextView tvSportRecord, @NonNull TextView tvSportRecordTip) {
    this.rootView = rootView;
    this.constraintImportFile = constraintImportFile;
    this.constraintSelfDefine = constraintSelfDefine;
    this.constraintSportRecord = constraintSportRecord;
    this.linearDeselect = linearDeselect;
    this.tvDeselect = tvDeselect;
    this.tvImport = tvImport;
    this.tvImportTip = tvImportTip;
    this.tvSelfDefine = tvSelfDefine;
    this.tvSelfDefineTip = tvSelfDefineTip;
    this.tvSportRecord = tvSportRecord;
    this.tvSportRecordTip = tvSportRecordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddCloudLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddCloudLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params from it. The view is not
    // attached here, so root is this layout's own ConstraintLayout, not the parent.
    View root = inflater.inflate(R.layout.dialog_add_cloud_locus, parent, false);
    // Attaching is done by hand after inflation, so a null parent with attachToParent true fails
    // here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddCloudLocusBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      // Lookups run in the order written. If both tv_import and tv_import_tip were absent, the
      // message would name tv_import, the first one reached.
      id = R.id.constraint_import_file;
      ConstraintLayout constraintImportFile = ViewBindings.findChildViewById(rootView, id);
      if (constraintImportFile == null) {
        break missingId;
      }

      id = R.id.constraint_self_define;
      ConstraintLayout constraintSelfDefine = ViewBindings.findChildViewById(rootView, id);
      if (constraintSelfDefine == null) {
        break missingId;
      }

      id = R.id.constraint_sport_record;
      ConstraintLayout constraintSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportRecord == null) {
        break missingId;
      }

      // The generic lookup returns the declared type, so a view with this id of some other class
      // fails the implicit cast here rather than giving null.
      id = R.id.linear_deselect;
      LinearLayout linearDeselect = ViewBindings.findChildViewById(rootView, id);
      if (linearDeselect == null) {
        break missingId;
      }

      id = R.id.tv_deselect;
      TextView tvDeselect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselect == null) {
        break missingId;
      }

      id = R.id.tv_import;
      TextView tvImport = ViewBindings.findChildViewById(rootView, id);
      if (tvImport == null) {
        break missingId;
      }

      id = R.id.tv_import_tip;
      TextView tvImportTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImportTip == null) {
        break missingId;
      }

      id = R.id.tv_self_define;
      TextView tvSelfDefine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDefine == null) {
        break missingId;
      }

      id = R.id.tv_self_define_tip;
      TextView tvSelfDefineTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfDefineTip == null) {
        break missingId;
      }

      id = R.id.tv_sport_record;
      TextView tvSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecord == null) {
        break missingId;
      }

      id = R.id.tv_sport_record_tip;
      TextView tvSportRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecordTip == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all eleven children were found.
      return new DialogAddCloudLocusBinding((ConstraintLayout) rootView, constraintImportFile,
          constraintSelfDefine, constraintSportRecord, linearDeselect, tvDeselect, tvImport,
          tvImportTip, tvSelfDefine, tvSelfDefineTip, tvSportRecord, tvSportRecordTip);
    }
    // This is reached only through a break, with id left at the missing view's id. getResourceName
    // gives the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
