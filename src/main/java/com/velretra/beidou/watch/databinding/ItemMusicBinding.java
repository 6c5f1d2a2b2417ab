/*
 * Wraps the item_music layout, rooted in a LinearLayout, with typed fields for its delete
 * container and its name text. Every path to an instance goes through bind. bind looks up the two
 * IDs and throws a NullPointerException naming the first absent one rather than creating a binding
 * with a null field.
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

import com.velretra.beidou.watch.R;

public final class ItemMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintMusicDelete;

  @NonNull
  public final TextView tvMusicName;

  private ItemMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintMusicDelete, @NonNull TextView tvMusicName) {
    this.rootView = rootView;
    this.constraintMusicDelete = constraintMusicDelete;
    this.tvMusicName = tvMusicName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps inflate's return value as the new root instead of parent, so bind
    // gets the right view.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    if (attachToParent) {
      // This branch needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_music_delete;
      ConstraintLayout constraintMusicDelete = ViewBindings.findChildViewById(rootView, id);
      if (constraintMusicDelete == null) {
        break missingId;
      }

      id = R.id.tv_music_name;
      TextView tvMusicName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemMusicBinding((LinearLayout) rootView, constraintMusicDelete, tvMusicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has constraint_music_delete but no tv_music_name passes the first
    // check and breaks at the second, so the message ends with the resource name of
    // R.id.tv_music_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
