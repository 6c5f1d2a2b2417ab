/*
 * Binds the view_videoview layout, whose views are inflated directly into a parent supplied by the
 * caller. inflate requires that parent, attaches the layout's border view, name text and poster
 * image to it, and binds the parent itself. bind finds the three children by their snake_case ids
 * and stores them in camelCase fields, so getRoot returns the caller's parent.
 */
package com.velretra.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.R;

public final class ViewVideoviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View type, so the element with the video_border id may be any view class without a cast
   * failure.
   */
  @NonNull
  public final View videoBorder;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final ImageView videoPoster;

  private ViewVideoviewBinding(@NonNull View rootView, @NonNull View videoBorder,
      @NonNull TextView videoName, @NonNull ImageView videoPoster) {
    this.rootView = rootView;
    this.videoBorder = videoBorder;
    this.videoName = videoName;
    this.videoPoster = videoPoster;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches immediately; calling inflate twice on one parent adds two sets of views, and the
    // lookups then return the first match found.
    inflater.inflate(R.layout.view_videoview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewVideoviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The ids are video_border, video_name and video_poster, while the fields use camelCase
      // names; renaming an id in the layout means changing it here too.
      id = R.id.video_border;
      View videoBorder = ViewBindings.findChildViewById(rootView, id);
      if (videoBorder == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_poster;
      ImageView videoPoster = ViewBindings.findChildViewById(rootView, id);
      if (videoPoster == null) {
        break missingId;
      }

      // The root is passed without a cast, so bind accepts any View that contains the three
      // children.
      return new ViewVideoviewBinding(rootView, videoBorder, videoName, videoPoster);
    }
    // Names the first id that was not found, such as video_name when the border exists but the
    // name text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
