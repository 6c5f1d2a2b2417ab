/*
 * Exposes the choice image and the device name, mac and rssi text views of the item_search_device
 * layout, whose root is a ConstraintLayout. Both inflate overloads create the hierarchy and pass
 * its root to bind. bind resolves the four IDs in order and calls the private constructor only
 * after every one is found, so a binding never carries a null view.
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

public final class ItemSearchDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView choiceImageView;

  @NonNull
  public final TextView deviceNameView;

  @NonNull
  public final TextView macTextView;

  @NonNull
  public final TextView rssiTextView;

  private ItemSearchDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView choiceImageView, @NonNull TextView deviceNameView,
      @NonNull TextView macTextView, @NonNull TextView rssiTextView) {
    this.rootView = rootView;
    this.choiceImageView = choiceImageView;
    this.deviceNameView = deviceNameView;
    this.macTextView = macTextView;
    this.rssiTextView = rssiTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent and false: no layout params from a parent and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because a true value would make the inflater return parent, and bind
    // must receive the item root.
    View root = inflater.inflate(R.layout.item_search_device, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDeviceBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the break skips the constructor, and id still holds that lookup's ID
    // for the error message.
    missingId: {
      id = R.id.choiceImageView;
      ImageView choiceImageView = ViewBindings.findChildViewById(rootView, id);
      if (choiceImageView == null) {
        break missingId;
      }

      id = R.id.deviceNameView;
      TextView deviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameView == null) {
        break missingId;
      }

      id = R.id.macTextView;
      TextView macTextView = ViewBindings.findChildViewById(rootView, id);
      if (macTextView == null) {
        break missingId;
      }

      id = R.id.rssiTextView;
      TextView rssiTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssiTextView == null) {
        break missingId;
      }

      // The root passed to bind has to be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ItemSearchDeviceBinding((ConstraintLayout) rootView, choiceImageView,
          deviceNameView, macTextView, rssiTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
