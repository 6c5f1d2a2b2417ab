/*
 * Binds the dialog_watch_update layout, a LinearLayout root holding ten required child views: two
 * buttons, a ScrollView, four text views, two ConstraintLayouts and an image view. inflate builds
 * the view tree and passes its root to bind, which resolves the ten ids in a fixed order and
 * returns a binding only when every one is found. A missing view stops the lookups and raises
 * NullPointerException naming that view's resource, so a layout edit that drops or renames one of
 * these ids fails at bind time.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogWatchUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null once construction completes, because the constructor is private
   * and only bind calls it after checking each lookup.
   */
  @NonNull
  public final Button btnCancelUpgradeApp;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDfuContent;

  @NonNull
  public final TextView tvDfuVersion;

  @NonNull
  public final ConstraintLayout updateContentBottomView;

  @NonNull
  public final ImageView watchImageView;

  @NonNull
  public final TextView watchUpdateAppVersionTextView;

  @NonNull
  public final Button watchUpdateConfirmButton;

  @NonNull
  public final ConstraintLayout watchUpdateContextBottomView;

  @NonNull
  public final TextView watchUpdateContextTextView;

  private DialogWatchUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelUpgradeApp, @NonNull ScrollView scrollView,
      @NonNull TextView tvDfuContent, @NonNull TextView tvDfuVersion,
      @NonNull ConstraintLayout updateContentBottomView, @NonNull ImageView watchImageView,
      @NonNull TextView watchUpdateAppVersionTextView, @NonNull Button watchUpdateConfirmButton,
      @NonNull ConstraintLayout watchUpdateContextBottomView,
      @NonNull TextView watchUpdateContextTextView) {
    this.rootView = rootView;
    this.btnCancelUpgradeApp = btnCancelUpgradeApp;
    this.scrollView = scrollView;
    this.tvDfuContent = tvDfuContent;
    this.tvDfuVersion = tvDfuVersion;
    this.updateContentBottomView = updateContentBottomView;
    this.watchImageView = watchImageView;
    this.watchUpdateAppVersionTextView = watchUpdateAppVersionTextView;
    this.watchUpdateConfirmButton = watchUpdateConfirmButton;
    this.watchUpdateContextBottomView = watchUpdateContextBottomView;
    this.watchUpdateContextTextView = watchUpdateContextTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatchUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatchUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; addView below does that, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_watch_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatchUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in declaration order and id is updated before each one, so after a break
    // it identifies the first view not found. For example, if tv_dfu_content and watchImageView
    // are both missing, the sequence stops at tv_dfu_content after btn_cancel_upgrade_app and
    // scrollView succeed, and only that id is reported.
    missingId: {
      id = R.id.btn_cancel_upgrade_app;
      Button btnCancelUpgradeApp = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUpgradeApp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_dfu_content;
      TextView tvDfuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuContent == null) {
        break missingId;
      }

      id = R.id.tv_dfu_Version;
      TextView tvDfuVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDfuVersion == null) {
        break missingId;
      }

      id = R.id.updateContentBottomView;
      ConstraintLayout updateContentBottomView = ViewBindings.findChildViewById(rootView, id);
      if (updateContentBottomView == null) {
        break missingId;
      }

      id = R.id.watchImageView;
      ImageView watchImageView = ViewBindings.findChildViewById(rootView, id);
      if (watchImageView == null) {
        break missingId;
      }

      id = R.id.watchUpdateAppVersionTextView;
      TextView watchUpdateAppVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchUpdateAppVersionTextView == null) {
        break missingId;
      }

      id = R.id.watchUpdateConfirmButton;
      Button watchUpdateConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (watchUpdateConfirmButton == null) {
        break missingId;
      }

      id = R.id.watchUpdateContextBottomView;
      ConstraintLayout watchUpdateContextBottomView = ViewBindings.findChildViewById(rootView, id);
      if (watchUpdateContextBottomView == null) {
        break missingId;
      }

      id = R.id.watchUpdateContextTextView;
      TextView watchUpdateContextTextView = ViewBindings.findChildViewById(rootView, id);
      if (watchUpdateContextTextView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast then requires the root
      // itself to be a LinearLayout.
      return new DialogWatchUpdateBinding((LinearLayout) rootView, btnCancelUpgradeApp, scrollView,
          tvDfuContent, tvDfuVersion, updateContentBottomView, watchImageView,
          watchUpdateAppVersionTextView, watchUpdateConfirmButton, watchUpdateContextBottomView,
          watchUpdateContextTextView);
    }
    // Converts the failing integer id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
