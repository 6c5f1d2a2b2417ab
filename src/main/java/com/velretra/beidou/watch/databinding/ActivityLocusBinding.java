/*
 * Wraps the activity_locus layout, exposing its Button and ImageView over a ConstraintLayout root.
 * inflate builds the tree and hands its root to bind. bind finds both views by id, the Button
 * first, and constructs the binding only when both exist; otherwise it throws, naming the first
 * absent id.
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

public final class ActivityLocusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddLocus;

  @NonNull
  public final ImageView ivSwitchMap;

  /**
   * Only bind calls this, with both views already found.
   */
  private ActivityLocusBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddLocus,
      @NonNull ImageView ivSwitchMap) {
    this.rootView = rootView;
    this.btnAddLocus = btnAddLocus;
    this.ivSwitchMap = ivSwitchMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; attaching happens below, so the root returned from
    // inflate is always the layout's own root.
    View root = inflater.inflate(R.layout.activity_locus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocusBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.btn_add_locus;
      // If this Button is missing, bind reports btn_add_locus and never looks for iv_switch_map.
      Button btnAddLocus = ViewBindings.findChildViewById(rootView, id);
      if (btnAddLocus == null) {
        break missingId;
      }

      id = R.id.iv_switch_map;
      ImageView ivSwitchMap = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchMap == null) {
        break missingId;
      }

      return new ActivityLocusBinding((ConstraintLayout) rootView, btnAddLocus, ivSwitchMap);
    }
    // getResourceName expands the failed id to its full package:id/name form for the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
