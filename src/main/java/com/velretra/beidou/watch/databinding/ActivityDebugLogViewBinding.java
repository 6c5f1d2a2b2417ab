/*
 * Binds the activity_debug_log_view layout: three image buttons, two plain buttons, a search view
 * held as a plain View, two text views and the page header. Both inflate overloads end in bind.
 * bind looks up nine child views in a fixed order, wraps the header in its nested binding, and
 * takes main from the root itself. The first absent view ends the lookup with an exception naming
 * its id.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityDebugLogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btDown;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final ImageButton btnClear;

  @NonNull
  public final Button btnReduce;

  @NonNull
  public final View btnSearch;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvFont;

  @NonNull
  public final TextView tvLog;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded and the root has
   * been cast.
   */
  private ActivityDebugLogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btDown, @NonNull Button btnAdd, @NonNull ImageButton btnClear,
      @NonNull Button btnReduce, @NonNull View btnSearch, @NonNull ImageButton btnShare,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout main, @NonNull TextView tvFont,
      @NonNull TextView tvLog) {
    this.rootView = rootView;
    this.btDown = btDown;
    this.btnAdd = btnAdd;
    this.btnClear = btnClear;
    this.btnReduce = btnReduce;
    this.btnSearch = btnSearch;
    this.btnShare = btnShare;
    this.header = header;
    this.main = main;
    this.tvFont = tvFont;
    this.tvLog = tvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false here, so parent only supplies layout parameters. The attach below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_debug_log_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.bt_down;
      // ImageButton does not extend Button. So bt_down, btn_clear and btn_share must be
      // ImageButton views, while btn_add and btn_reduce must be Button views, or these assignments
      // throw ClassCastException.
      ImageButton btDown = ViewBindings.findChildViewById(rootView, id);
      if (btDown == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_reduce;
      Button btnReduce = ViewBindings.findChildViewById(rootView, id);
      if (btnReduce == null) {
        break missingId;
      }

      id = R.id.btn_search;
      View btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      // The root must be a LinearLayout. This cast runs before tv_font and tv_log are checked, so
      // a root of another type fails first.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_font;
      TextView tvFont = ViewBindings.findChildViewById(rootView, id);
      if (tvFont == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      return new ActivityDebugLogViewBinding((LinearLayout) rootView, btDown, btnAdd, btnClear,
          btnReduce, btnSearch, btnShare, headerBinding, main, tvFont, tvLog);
    }
    // Names the first missing id in lookup order. For example, with both tv_font and tv_log
    // absent, the message names tv_font.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
