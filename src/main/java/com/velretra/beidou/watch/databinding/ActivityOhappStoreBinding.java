/*
 * Wraps an inflated store screen layout and exposes its views as typed fields: a header, a scroll
 * view, a web view with its progress bar, a load-failure panel, and a message text and image. Both
 * inflate overloads end in bind, which looks up each required child by id, in a fixed order. bind
 * either returns a fully populated instance or throws for the first id it cannot find, so the
 * fields are never left null. The two included sub-layouts are wrapped by their own binding
 * classes rather than held as raw views.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.lanneTec.bridge.webview.DWebView;

public final class ActivityOhappStoreBinding implements ViewBinding {
  /**
   * Holds the same object as linearSimpleWeb, because the layout's root LinearLayout is itself
   * that view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * Not looked up by id: bind assigns the root view cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout linearSimpleWeb;

  @NonNull
  public final ImageView msgImageView;

  @NonNull
  public final ProgressBar progressWebviewLoad;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout webContentView;

  /**
   * A nested binding for an included layout, built from the view found under web_load_fail.
   */
  @NonNull
  public final ItemCloudLocusListFailedBinding webLoadFail;

  @NonNull
  public final DWebView webView;

  /**
   * Private, so bind is the only way to build an instance, and it passes only non-null views.
   */
  private ActivityOhappStoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout linearSimpleWeb, @NonNull ImageView msgImageView,
      @NonNull ProgressBar progressWebviewLoad, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout webContentView,
      @NonNull ItemCloudLocusListFailedBinding webLoadFail, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.header = header;
    this.linearSimpleWeb = linearSimpleWeb;
    this.msgImageView = msgImageView;
    this.progressWebviewLoad = progressWebviewLoad;
    this.scrollView = scrollView;
    this.webContentView = webContentView;
    this.webLoadFail = webLoadFail;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOhappStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOhappStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // own root and can be handed to bind; the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_ohapp_store, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOhappStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the failing id; the return
    // inside is reached only when every view was found.
    missingId: {
      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The included header's children are checked by its own bind, which may throw for ids in
      // that layout.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view error.
      LinearLayout linearSimpleWeb = (LinearLayout) rootView;

      id = R.id.msgImageView;
      ImageView msgImageView = ViewBindings.findChildViewById(rootView, id);
      if (msgImageView == null) {
        break missingId;
      }

      id = R.id.progress_webview_load;
      ProgressBar progressWebviewLoad = ViewBindings.findChildViewById(rootView, id);
      if (progressWebviewLoad == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.webContentView;
      ConstraintLayout webContentView = ViewBindings.findChildViewById(rootView, id);
      if (webContentView == null) {
        break missingId;
      }

      id = R.id.web_load_fail;
      View webLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (webLoadFail == null) {
        break missingId;
      }
      ItemCloudLocusListFailedBinding binding_webLoadFail = ItemCloudLocusListFailedBinding.bind(webLoadFail);

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityOhappStoreBinding((LinearLayout) rootView, contentTextView, binding_header,
          linearSimpleWeb, msgImageView, progressWebviewLoad, scrollView, webContentView,
          binding_webLoadFail, webView);
    }
    // For example, if msgImageView is absent, id still equals R.id.msgImageView here, so the
    // message names that resource, and later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
