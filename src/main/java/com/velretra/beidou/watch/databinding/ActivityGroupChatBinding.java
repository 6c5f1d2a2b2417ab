/*
 * Binds the activity_group_chat layout to typed fields. inflate creates the tree and passes its
 * root to bind, which resolves each child by ID in a fixed order. bind builds the object only when
 * all are present, otherwise throwing with the first missing ID. main is the root itself, cast
 * rather than found, and header is wrapped in a nested ViewPageHeaderBinding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGroupChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final RecyclerView listChat;

  @NonNull
  public final RecyclerView listMsg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final CardView viewFastMsg;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null; rootView
   * and main refer to one object.
   */
  private ActivityGroupChatBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etChat,
      @NonNull ViewPageHeaderBinding header, @NonNull ImageView ivMsg, @NonNull ImageView ivSend,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView listChat,
      @NonNull RecyclerView listMsg, @NonNull ConstraintLayout main, @NonNull CardView viewFastMsg) {
    this.rootView = rootView;
    this.etChat = etChat;
    this.header = header;
    this.ivMsg = ivMsg;
    this.ivSend = ivSend;
    this.linearLayout2 = linearLayout2;
    this.listChat = listChat;
    this.listMsg = listMsg;
    this.main = main;
    this.viewFastMsg = viewFastMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout parameters only; attaching separately keeps root as the inflated
    // layout so bind receives it.
    View root = inflater.inflate(R.layout.activity_group_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupChatBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, after a break, it still names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.et_chat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Delegates to the header layout's own binding, which checks that layout's children and may
      // throw for them.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.list_chat;
      RecyclerView listChat = ViewBindings.findChildViewById(rootView, id);
      if (listChat == null) {
        break missingId;
      }

      id = R.id.list_msg;
      RecyclerView listMsg = ViewBindings.findChildViewById(rootView, id);
      if (listMsg == null) {
        break missingId;
      }

      // No null check: the root itself serves as main, and a root of another class throws
      // ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.view_fast_msg;
      CardView viewFastMsg = ViewBindings.findChildViewById(rootView, id);
      if (viewFastMsg == null) {
        break missingId;
      }

      // Eight lookups have passed by this point; view_fast_msg is checked last, so it is reported
      // only when all earlier views exist.
      return new ActivityGroupChatBinding((ConstraintLayout) rootView, etChat, binding_header, ivMsg,
          ivSend, linearLayout2, listChat, listMsg, main, viewFastMsg);
    }
    // Reached only through a break; getResourceName yields the package-qualified name, e.g.
    // "com.velretra.beidou.watch:id/list_chat", so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
