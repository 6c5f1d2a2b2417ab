/*
 * Binds the dialog_sport_track_share layout to final fields. The root is a LinearLayout that holds
 * a LinearLayout container and four text views. inflate builds the view tree and defers to bind,
 * which looks up each child by id and constructs the binding only after all five are found.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSportTrackShareBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although its name starts with constraint, both the field and the view behind its id are a
   * LinearLayout, so ConstraintLayout APIs do not apply to it.
   */
  @NonNull
  public final LinearLayout constraintSportTrackShared;

  @NonNull
  public final TextView tvTrackMore;

  @NonNull
  public final TextView tvTrackSave;

  @NonNull
  public final TextView tvTrackWechat;

  @NonNull
  public final TextView tvTrackWechatFriends;

  private DialogSportTrackShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout constraintSportTrackShared, @NonNull TextView tvTrackMore,
      @NonNull TextView tvTrackSave, @NonNull TextView tvTrackWechat,
      @NonNull TextView tvTrackWechatFriends) {
    this.rootView = rootView;
    this.constraintSportTrackShared = constraintSportTrackShared;
    this.tvTrackMore = tvTrackMore;
    this.tvTrackSave = tvTrackSave;
    this.tvTrackWechat = tvTrackWechat;
    this.tvTrackWechatFriends = tvTrackWechatFriends;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSportTrackShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSportTrackShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root bind expects. A
    // true attachToParent then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_sport_track_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSportTrackShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the break leaves id naming the first view that was not found.
    missingId: {
      id = R.id.constraint_sport_track_shared;
      LinearLayout constraintSportTrackShared = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportTrackShared == null) {
        break missingId;
      }

      id = R.id.tv_track_more;
      TextView tvTrackMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackMore == null) {
        break missingId;
      }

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

      id = R.id.tv_track_wechat_friends;
      TextView tvTrackWechatFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackWechatFriends == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogSportTrackShareBinding((LinearLayout) rootView, constraintSportTrackShared,
          tvTrackMore, tvTrackSave, tvTrackWechat, tvTrackWechatFriends);
    }
    // Example: if tv_track_wechat is the first id not found, tv_track_wechat_friends is never
    // searched, and the message ends in id/tv_track_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
