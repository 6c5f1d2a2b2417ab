/*
 * Gives typed access to the views of the activity_ecg_share layout, including a PDFView from the
 * barteksc pdf viewer library and an included header. inflate builds the tree and calls bind. bind
 * looks up each id in order, wraps the header in ViewPageHeaderBinding, and either returns the
 * finished binding or throws a NullPointerException naming the first id it could not find.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityEcgShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearShareOptions1;

  /**
   * The lookup for loadPdf assigns its result to PDFView, so a view of another class under that id
   * fails with ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final PDFView loadPdf;

  @NonNull
  public final TextView tvEcgShareMore;

  @NonNull
  public final TextView tvEcgShareSave;

  @NonNull
  public final TextView tvEcgShareWechat;

  private ActivityEcgShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout linearShareOptions1,
      @NonNull PDFView loadPdf, @NonNull TextView tvEcgShareMore, @NonNull TextView tvEcgShareSave,
      @NonNull TextView tvEcgShareWechat) {
    this.rootView = rootView;
    this.header = header;
    this.linearShareOptions1 = linearShareOptions1;
    this.loadPdf = loadPdf;
    this.tvEcgShareMore = tvEcgShareMore;
    this.tvEcgShareSave = tvEcgShareSave;
    this.tvEcgShareWechat = tvEcgShareWechat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcgShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching happens in the step
    // below.
    View root = inflater.inflate(R.layout.activity_ecg_share, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcgShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block to the throw below, leaving id set to the view
    // that was missing.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so its own failures come first.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_share_options1;
      LinearLayout linearShareOptions1 = ViewBindings.findChildViewById(rootView, id);
      if (linearShareOptions1 == null) {
        break missingId;
      }

      id = R.id.loadPdf;
      PDFView loadPdf = ViewBindings.findChildViewById(rootView, id);
      if (loadPdf == null) {
        break missingId;
      }

      id = R.id.tv_ecg_share_more;
      TextView tvEcgShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgShareMore == null) {
        break missingId;
      }

      id = R.id.tv_ecg_share_save;
      TextView tvEcgShareSave = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgShareSave == null) {
        break missingId;
      }

      id = R.id.tv_ecg_share_wechat;
      TextView tvEcgShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgShareWechat == null) {
        break missingId;
      }

      // The cast happens only after every view was found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityEcgShareBinding((ConstraintLayout) rootView, binding_header,
          linearShareOptions1, loadPdf, tvEcgShareMore, tvEcgShareSave, tvEcgShareWechat);
    }
    // The numeric id is resolved through the root's resources into its full package, type and
    // entry name, so a missing loadPdf is reported as com.velretra.beidou.watch:id/loadPdf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
