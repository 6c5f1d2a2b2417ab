/*
 * Wraps the activity_simple_web layout in an object with a typed field for each required view. The
 * inflate methods build the view tree and pass it to bind, which finds and checks every field and
 * then calls the private constructor. Lookups run in a fixed order, and the first one that returns
 * null ends binding with a NullPointerException naming that ID. The two included layouts, header
 * and web_load_fail, are stored as their own binding objects rather than as raw views.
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

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySimpleWebBinding implements ViewBinding {
  /**
   * Same object as linearSimpleWeb, because bind casts the inflated root to LinearLayout for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ViewPageHeaderBinding header;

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

  @NonNull
  public final ItemCloudLocusListFailedBinding webLoadFail;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private and called only from bind, after every lookup has succeeded, so each field of a
   * returned instance is non-null.
   */
  private ActivitySimpleWebBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout linearSimpleWeb, @NonNull ImageView msgImageView,
      @NonNull ProgressBar progressWebviewLoad, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout webContentView, @NonNull ItemCloudLocusListFailedBinding webLoadFail,
      @NonNull BridgeWebView webView) {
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
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, but it
    // still uses parent to create the root's layout params. Attaching happens below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_simple_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contentTextView;
      // The result is cast to the declared type when assigned, so a view with this ID but another
      // class throws ClassCastException instead of taking the missing-view path.
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; the header binding then looks up its own
      // children.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // The root itself, so it needs no lookup or null check; a root that is not a LinearLayout
      // fails here with ClassCastException.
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
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySimpleWebBinding((LinearLayout) rootView, contentTextView, binding_header,
          linearSimpleWeb, msgImageView, progressWebviewLoad, scrollView, webContentView,
          binding_webLoadFail, webView);
    }
    // Reached only through a break. For example, if only scrollView is missing, every earlier
    // lookup succeeded and the message ends with scrollView's resource name in package:type/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
