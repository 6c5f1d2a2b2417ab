/*
 * Binds the views of the activity_watch_skin_list_new layout, whose root must be a LinearLayout,
 * into final fields so callers reach them without lookups. The inflate overloads build that layout
 * and hand its root to bind; bind checks the header, the two recycler views and the two title
 * texts in that order and throws naming the first missing id, so every field of a returned
 * instance is set.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityWatchSkinListNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerHotWatchSkin;

  @NonNull
  public final RecyclerView recyclerNewestWatchSkin;

  @NonNull
  public final TextView tvHotWatchSkinTitle;

  @NonNull
  public final TextView tvNewestWatchSkinTitle;

  /**
   * Reached only through bind, after each argument has passed its null check.
   */
  private ActivityWatchSkinListNewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull RecyclerView recyclerHotWatchSkin,
      @NonNull RecyclerView recyclerNewestWatchSkin, @NonNull TextView tvHotWatchSkinTitle,
      @NonNull TextView tvNewestWatchSkinTitle) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerHotWatchSkin = recyclerHotWatchSkin;
    this.recyclerNewestWatchSkin = recyclerNewestWatchSkin;
    this.tvHotWatchSkinTitle = tvHotWatchSkinTitle;
    this.tvNewestWatchSkinTitle = tvNewestWatchSkinTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchSkinListNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSkinListNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the addView below is the only attach; with
    // attachToParent true a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_watch_skin_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchSkinListNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks here with id still naming that view; the success path returns from
    // inside the block.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wraps the header view in its own binding so its children are exposed through the header
      // field.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_hot_watch_skin;
      RecyclerView recyclerHotWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHotWatchSkin == null) {
        break missingId;
      }

      id = R.id.recycler_newest_watch_skin;
      RecyclerView recyclerNewestWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNewestWatchSkin == null) {
        break missingId;
      }

      id = R.id.tv_hot_watch_skin_title;
      TextView tvHotWatchSkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWatchSkinTitle == null) {
        break missingId;
      }

      id = R.id.tv_newest_watch_skin_title;
      TextView tvNewestWatchSkinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestWatchSkinTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a LinearLayout; no
      // id check covers the root itself.
      return new ActivityWatchSkinListNewBinding((LinearLayout) rootView, headerBinding,
          recyclerHotWatchSkin, recyclerNewestWatchSkin, tvHotWatchSkinTitle,
          tvNewestWatchSkinTitle);
    }
    // getResourceName turns the failing id into a readable name such as id/recycler_hot_watch_skin
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
