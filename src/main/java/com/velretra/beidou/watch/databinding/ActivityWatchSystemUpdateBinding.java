/*
 * Collects the views of the activity_watch_system_update layout into final fields: a page header,
 * image and text views, a progress bar, a scroll view and the layouts that hold them. inflate
 * builds that layout and passes its root to bind, and bind alone can be used on a tree inflated
 * elsewhere. bind resolves the fifteen child ids one after another and either returns a binding
 * with every field set or throws a NullPointerException naming the first id that was not found.
 * The root itself must be a LinearLayout, and the nested header is kept as its own binding rather
 * than a View.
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

public final class ActivityWatchSystemUpdateBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind and cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraint806DfuProgress;

  @NonNull
  public final ConstraintLayout constraint806DfuValue;

  /**
   * Binding of the included header, built by bind from the header view, so its children are
   * reached through this field.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView iv806DfuRefresh;

  @NonNull
  public final ImageView iv806DfuWatchIcon;

  @NonNull
  public final LinearLayout linear806DfuUpdate;

  @NonNull
  public final ProgressBar progress806DfuValue;

  @NonNull
  public final ScrollView scroll806DfuContent;

  @NonNull
  public final TextView tv806DfuCurrentVersion;

  @NonNull
  public final TextView tv806DfuNewestVersion;

  @NonNull
  public final TextView tv806DfuProgress;

  @NonNull
  public final TextView tv806DfuUpdate;

  @NonNull
  public final TextView tv806DfuUpgradeTip;

  @NonNull
  public final TextView tv806UpdateContent;

  @NonNull
  public final TextView tv806UpdateContentTitle;

  /**
   * Only assigns fields; the binding keeps no other state and sets nothing on the views, so
   * showing progress, versions or text is left to the caller.
   */
  private ActivityWatchSystemUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraint806DfuProgress,
      @NonNull ConstraintLayout constraint806DfuValue, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView iv806DfuRefresh, @NonNull ImageView iv806DfuWatchIcon,
      @NonNull LinearLayout linear806DfuUpdate, @NonNull ProgressBar progress806DfuValue,
      @NonNull ScrollView scroll806DfuContent, @NonNull TextView tv806DfuCurrentVersion,
      @NonNull TextView tv806DfuNewestVersion, @NonNull TextView tv806DfuProgress,
      @NonNull TextView tv806DfuUpdate, @NonNull TextView tv806DfuUpgradeTip,
      @NonNull TextView tv806UpdateContent, @NonNull TextView tv806UpdateContentTitle) {
    this.rootView = rootView;
    this.constraint806DfuProgress = constraint806DfuProgress;
    this.constraint806DfuValue = constraint806DfuValue;
    this.header = header;
    this.iv806DfuRefresh = iv806DfuRefresh;
    this.iv806DfuWatchIcon = iv806DfuWatchIcon;
    this.linear806DfuUpdate = linear806DfuUpdate;
    this.progress806DfuValue = progress806DfuValue;
    this.scroll806DfuContent = scroll806DfuContent;
    this.tv806DfuCurrentVersion = tv806DfuCurrentVersion;
    this.tv806DfuNewestVersion = tv806DfuNewestVersion;
    this.tv806DfuProgress = tv806DfuProgress;
    this.tv806DfuUpdate = tv806DfuUpdate;
    this.tv806DfuUpgradeTip = tv806DfuUpgradeTip;
    this.tv806UpdateContent = tv806UpdateContent;
    this.tv806UpdateContentTitle = tv806UpdateContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchSystemUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSystemUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_watch_system_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by id in the order below; only the first missing id is reported,
   * because a failure skips all later lookups.
   */
  @NonNull
  public static ActivityWatchSystemUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed;
    // the success path returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.constraint_806_dfu_progress;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view of another type under this id throws ClassCastException instead of taking the
      // missing-id path.
      ConstraintLayout constraint806DfuProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraint806DfuProgress == null) {
        break missingId;
      }

      id = R.id.constraint_806_dfu_value;
      ConstraintLayout constraint806DfuValue = ViewBindings.findChildViewById(rootView, id);
      if (constraint806DfuValue == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because only the binding built from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_806_dfu_refresh;
      ImageView iv806DfuRefresh = ViewBindings.findChildViewById(rootView, id);
      if (iv806DfuRefresh == null) {
        break missingId;
      }

      id = R.id.iv_806_dfu_watch_icon;
      ImageView iv806DfuWatchIcon = ViewBindings.findChildViewById(rootView, id);
      if (iv806DfuWatchIcon == null) {
        break missingId;
      }

      id = R.id.linear_806_dfu_update;
      LinearLayout linear806DfuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linear806DfuUpdate == null) {
        break missingId;
      }

      id = R.id.progress_806_dfu_value;
      ProgressBar progress806DfuValue = ViewBindings.findChildViewById(rootView, id);
      if (progress806DfuValue == null) {
        break missingId;
      }

      id = R.id.scroll_806_dfu_content;
      ScrollView scroll806DfuContent = ViewBindings.findChildViewById(rootView, id);
      if (scroll806DfuContent == null) {
        break missingId;
      }

      id = R.id.tv_806_dfu_current_version;
      TextView tv806DfuCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tv806DfuCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_806_dfu_newest_version;
      TextView tv806DfuNewestVersion = ViewBindings.findChildViewById(rootView, id);
      if (tv806DfuNewestVersion == null) {
        break missingId;
      }

      id = R.id.tv_806_dfu_progress;
      TextView tv806DfuProgress = ViewBindings.findChildViewById(rootView, id);
      if (tv806DfuProgress == null) {
        break missingId;
      }

      id = R.id.tv_806_dfu_update;
      TextView tv806DfuUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tv806DfuUpdate == null) {
        break missingId;
      }

      id = R.id.tv_806_dfu_upgrade_tip;
      TextView tv806DfuUpgradeTip = ViewBindings.findChildViewById(rootView, id);
      if (tv806DfuUpgradeTip == null) {
        break missingId;
      }

      id = R.id.tv_806_update_content;
      TextView tv806UpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tv806UpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_806_update_content_title;
      TextView tv806UpdateContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tv806UpdateContentTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout; no id check covers
      // the root.
      return new ActivityWatchSystemUpdateBinding((LinearLayout) rootView,
          constraint806DfuProgress, constraint806DfuValue, headerBinding, iv806DfuRefresh,
          iv806DfuWatchIcon, linear806DfuUpdate, progress806DfuValue, scroll806DfuContent,
          tv806DfuCurrentVersion, tv806DfuNewestVersion, tv806DfuProgress, tv806DfuUpdate,
          tv806DfuUpgradeTip, tv806UpdateContent, tv806UpdateContentTitle);
    }
    // Example: if scroll_806_dfu_content is absent, the seven earlier lookups succeed, id still
    // holds that view's id, and the message ends with id/scroll_806_dfu_content.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so no caller can hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
