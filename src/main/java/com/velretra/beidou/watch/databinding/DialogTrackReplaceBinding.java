/*
 * Binds the dialog_track_replace layout to public final fields: a LinearLayout root with a confirm
 * button, a ConstraintLayout, a close image, a RecyclerView and two text views. Both inflate
 * overloads end in bind, which can also wrap a view inflated elsewhere. bind checks the six child
 * ids in a fixed order and builds the binding only when all are present; otherwise it throws with
 * the resource name of the first missing id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogTrackReplaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReplaceTrackConfirm;

  @NonNull
  public final ConstraintLayout constraintTrackReplaceList;

  @NonNull
  public final ImageView ivReplaceTrackClose;

  @NonNull
  public final RecyclerView trackItemRecyclerView;

  @NonNull
  public final TextView tvReplaceTrack;

  @NonNull
  public final TextView tvReplaceTrackTip;

  private DialogTrackReplaceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReplaceTrackConfirm,
      @NonNull ConstraintLayout constraintTrackReplaceList,
      @NonNull ImageView ivReplaceTrackClose, @NonNull RecyclerView trackItemRecyclerView,
      @NonNull TextView tvReplaceTrack, @NonNull TextView tvReplaceTrackTip) {
    this.rootView = rootView;
    this.btnReplaceTrackConfirm = btnReplaceTrackConfirm;
    this.constraintTrackReplaceList = constraintTrackReplaceList;
    this.ivReplaceTrackClose = ivReplaceTrackClose;
    this.trackItemRecyclerView = trackItemRecyclerView;
    this.tvReplaceTrack = tvReplaceTrack;
    this.tvReplaceTrackTip = tvReplaceTrackTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrackReplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrackReplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflation the same in both cases;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_track_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrackReplaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block replaces nested ifs: any failed lookup breaks out to the throw below with
    // id holding the id that failed, while full success returns from inside the block. Views are
    // checked in this order, so if both the close image and the recycler are absent, only
    // iv_replace_track_close is reported.
    missingId: {
      id = R.id.btn_replace_track_confirm;
      Button btnReplaceTrackConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnReplaceTrackConfirm == null) {
        break missingId;
      }

      id = R.id.constraint_track_replace_list;
      ConstraintLayout constraintTrackReplaceList = ViewBindings.findChildViewById(rootView, id);
      if (constraintTrackReplaceList == null) {
        break missingId;
      }

      id = R.id.iv_replace_track_close;
      ImageView ivReplaceTrackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivReplaceTrackClose == null) {
        break missingId;
      }

      id = R.id.trackItemRecyclerView;
      RecyclerView trackItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (trackItemRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_replace_track;
      TextView tvReplaceTrack = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceTrack == null) {
        break missingId;
      }

      id = R.id.tv_replace_track_tip;
      TextView tvReplaceTrackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceTrackTip == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout; a root of another type
      // throws ClassCastException here even when every child was found.
      return new DialogTrackReplaceBinding((LinearLayout) rootView, btnReplaceTrackConfirm,
          constraintTrackReplaceList, ivReplaceTrackClose, trackItemRecyclerView, tvReplaceTrack,
          tvReplaceTrackTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
