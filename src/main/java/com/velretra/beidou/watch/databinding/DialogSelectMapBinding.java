/*
 * Holds typed references to the views of the dialog_select_map layout: a Button and three
 * TextViews under a ConstraintLayout root. inflate creates the tree and bind resolves each of the
 * four children by id. bind throws on the first one absent, so callers can use any field of a
 * returned binding without checking.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSelectMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelSelect;

  @NonNull
  public final TextView tvAutonavi;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvSelectMap;

  /**
   * Private; bind is the single place that calls it, and only after every lookup returned a view.
   */
  private DialogSelectMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelSelect, @NonNull TextView tvAutonavi, @NonNull TextView tvBaiduMap,
      @NonNull TextView tvSelectMap) {
    this.rootView = rootView;
    this.btnCancelSelect = btnCancelSelect;
    this.tvAutonavi = tvAutonavi;
    this.tvBaiduMap = tvBaiduMap;
    this.tvSelectMap = tvSelectMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root can take layout params from it; with attachToRoot false
    // the layout's own root comes back.
    View root = inflater.inflate(R.layout.dialog_select_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectMapBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so the failure path can name it. A layout lacking
      // tv_baidu_map but having the two views before it throws naming tv_baidu_map.
      id = R.id.btn_cancel_select;
      Button btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.tv_autonavi;
      TextView tvAutonavi = ViewBindings.findChildViewById(rootView, id);
      if (tvAutonavi == null) {
        break missingId;
      }

      id = R.id.tv_baidu_map;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_select_map;
      TextView tvSelectMap = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectMap == null) {
        break missingId;
      }

      return new DialogSelectMapBinding((ConstraintLayout) rootView, btnCancelSelect, tvAutonavi,
          tvBaiduMap, tvSelectMap);
    }
    // Turns the numeric id into its resource name so the message says which layout view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
