/*
 * Binds the view_loading layout, whose views are inflated straight into a parent supplied by the
 * caller rather than under a root of their own. inflate therefore requires a parent, adds the
 * layout's views to it, and binds the parent itself, so getRoot returns that parent. bind then
 * finds the loading image and text under the given view.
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

public final class ViewLoadingBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind; this class never creates
   * it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView loadingText;

  private ViewLoadingBinding(@NonNull View rootView, @NonNull ImageView loadingImage,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent at once, which is why there
    // is no detached overload.
    inflater.inflate(R.layout.view_loading, parent);
    // The parent is bound, not the value inflate returns, so the lookups and getRoot both refer to
    // the container that now holds the views.
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.loadingImage;
      // The image is looked up before the text, so if both are absent only loadingImage is named.
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View; a root with no children finds nothing and
      // ends in the exception below.
      return new ViewLoadingBinding(rootView, loadingImage, loadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
