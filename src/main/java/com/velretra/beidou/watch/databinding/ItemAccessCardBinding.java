/*
 * Gives typed access to the views of the item_access_card layout. inflate builds the view tree
 * from that layout and hands its root to bind, which finds the icon and the three text views by id
 * and wraps them, with the root, in one instance. Each lookup must succeed: the first id not found
 * stops bind with an exception naming that resource, so a returned instance always holds every
 * view. Callers either inflate a new item or bind a root that is already inflated, then read the
 * public fields and getRoot.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ItemAccessCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAccessCardIcon;

  @NonNull
  public final TextView tvAccessCardDefault;

  @NonNull
  public final TextView tvAccessCardName;

  @NonNull
  public final TextView tvAccessCardType;

  private ItemAccessCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAccessCardIcon, @NonNull TextView tvAccessCardDefault,
      @NonNull TextView tvAccessCardName, @NonNull TextView tvAccessCardType) {
    this.rootView = rootView;
    this.ivAccessCardIcon = ivAccessCardIcon;
    this.tvAccessCardDefault = tvAccessCardDefault;
    this.tvAccessCardName = tvAccessCardName;
    this.tvAccessCardType = tvAccessCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that suit
    // parent without adding the view. Attaching is done by hand below, so attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_access_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and breaks out, id
    // still names the missing view. For example, a layout lacking tv_access_card_name leaves id
    // set to R.id.tv_access_card_name, and tv_access_card_type is never looked up.
    missingId: {
      id = R.id.iv_access_card_icon;
      ImageView ivAccessCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAccessCardIcon == null) {
        break missingId;
      }

      id = R.id.tv_access_card_default;
      TextView tvAccessCardDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCardDefault == null) {
        break missingId;
      }

      id = R.id.tv_access_card_name;
      TextView tvAccessCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCardName == null) {
        break missingId;
      }

      id = R.id.tv_access_card_type;
      TextView tvAccessCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessCardType == null) {
        break missingId;
      }

      return new ItemAccessCardBinding((ConstraintLayout) rootView, ivAccessCardIcon,
          tvAccessCardDefault, tvAccessCardName, tvAccessCardType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
