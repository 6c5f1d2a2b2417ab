/*
 * Binds the notification-settings layout: a header, a list, and an on/off switch with its label
 * inside a container. inflate always hands its root to bind. bind checks the ids in declaration
 * order and either returns an instance with every field set or throws for the first absent id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityOtherMsgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView elseNotifyTextView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Switch switchOfElse;

  @NonNull
  public final ConstraintLayout viewOfElseNotify;

  /**
   * Only bind calls this constructor, after each view has passed its null check.
   */
  private ActivityOtherMsgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elseNotifyTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull RecyclerView recyclerView, @NonNull Switch switchOfElse,
      @NonNull ConstraintLayout viewOfElseNotify) {
    this.rootView = rootView;
    this.elseNotifyTextView = elseNotifyTextView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.switchOfElse = switchOfElse;
    this.viewOfElseNotify = viewOfElseNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherMsgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherMsgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand after inflating, so the root passed to bind is the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_other_msg_setting, parent, false);
    // This is only safe with a non-null parent; a null parent here fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherMsgSettingBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup returning null jumps past the return to the error path, carrying that lookup's
    // id.
    missingId: {
      id = R.id.elseNotifyTextView;
      TextView elseNotifyTextView = ViewBindings.findChildViewById(rootView, id);
      if (elseNotifyTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is wrapped in its own binding, whose bind checks that layout's
      // children.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchOfElse;
      Switch switchOfElse = ViewBindings.findChildViewById(rootView, id);
      if (switchOfElse == null) {
        break missingId;
      }

      id = R.id.viewOfElseNotify;
      ConstraintLayout viewOfElseNotify = ViewBindings.findChildViewById(rootView, id);
      if (viewOfElseNotify == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new ActivityOtherMsgSettingBinding((LinearLayout) rootView, elseNotifyTextView,
          binding_header, recyclerView, switchOfElse, viewOfElseNotify);
    }
    // If, say, switchOfElse is missing, id holds R.id.switchOfElse, and its resource name ends up
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
