/*
 * Wraps the inflated dialog_sport_record_share layout so callers reach its children through final
 * fields instead of looking them up by hand. The root is a LinearLayout, and the children are a
 * cancel button, a ConstraintLayout and five text views. Either inflate overload builds the view
 * tree and hands the new root to bind. A caller can also call bind directly on a view already
 * inflated from this layout. bind resolves every child before calling the constructor, so a
 * finished instance has all fields set, and none of them change afterwards.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSportRecordShareBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout; it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSportRecordCancel;

  @NonNull
  public final ConstraintLayout constraintSportRecordShared;

  @NonNull
  public final TextView tvRecordQQ;

  @NonNull
  public final TextView tvRecordQQSpace;

  @NonNull
  public final TextView tvRecordWechatFriends;

  @NonNull
  public final TextView tvTrackSave;

  @NonNull
  public final TextView tvTrackWechat;

  private DialogSportRecordShareBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSportRecordCancel, @NonNull ConstraintLayout constraintSportRecordShared,
      @NonNull TextView tvRecordQQ, @NonNull TextView tvRecordQQSpace,
      @NonNull TextView tvRecordWechatFriends, @NonNull TextView tvTrackSave,
      @NonNull TextView tvTrackWechat) {
    this.rootView = rootView;
    this.btnSportRecordCancel = btnSportRecordCancel;
    this.constraintSportRecordShared = constraintSportRecordShared;
    this.tvRecordQQ = tvRecordQQ;
    this.tvRecordQQSpace = tvRecordQQSpace;
    this.tvRecordWechatFriends = tvRecordWechatFriends;
    this.tvTrackSave = tvTrackSave;
    this.tvTrackWechat = tvTrackWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportRecordShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes have no container to
    // resolve against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportRecordShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs. The parent is still passed so the root gets layout params suited to it, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.dialog_sport_record_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, because addView
      // is called on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportRecordShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so the first null lookup breaks out with id naming
    // the view that was missing, and later ids are never tried.
    missingId: {
      id = R.id.btn_sport_record_cancel;
      Button btnSportRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnSportRecordCancel == null) {
        break missingId;
      }

      id = R.id.constraint_sport_record_shared;
      ConstraintLayout constraintSportRecordShared = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportRecordShared == null) {
        break missingId;
      }

      id = R.id.tv_record_QQ;
      TextView tvRecordQQ = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordQQ == null) {
        break missingId;
      }

      id = R.id.tv_record_QQ_space;
      TextView tvRecordQQSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordQQSpace == null) {
        break missingId;
      }

      id = R.id.tv_record_wechat_friends;
      TextView tvRecordWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordWechatFriends == null) {
        break missingId;
      }

      // tv_track_save and tv_track_wechat are also looked up by the track share binding; each
      // binding searches only under its own root, so the shared ids do not clash.
      id = R.id.tv_track_save;
      TextView tvTrackSave = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackSave == null) {
        break missingId;
      }

      id = R.id.tv_track_wechat;
      TextView tvTrackWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackWechat == null) {
        break missingId;
      }

      // The cast expects the layout's LinearLayout root; a view of any other class throws
      // ClassCastException here.
      return new DialogSportRecordShareBinding((LinearLayout) rootView, btnSportRecordCancel,
          constraintSportRecordShared, tvRecordQQ, tvRecordQQSpace, tvRecordWechatFriends,
          tvTrackSave, tvTrackWechat);
    }
    // Example: if the first five lookups succeed and tv_track_save is missing, id still holds
    // R.id.tv_track_save, and the message ends in id/tv_track_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
