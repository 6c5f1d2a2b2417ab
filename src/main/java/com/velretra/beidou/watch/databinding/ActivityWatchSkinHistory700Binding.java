/*
 * Holds typed references to the views of the activity_watch_skin_history700 layout, so callers
 * reach them through fields instead of repeated id lookups. The inflate overloads build that
 * layout and pass its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves each required id in a fixed order and either returns an instance with every field set
 * or throws, so a returned binding never holds a missing view. The root must be a
 * ConstraintLayout, and the nested page header is kept as its own binding rather than as a plain
 * View.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityWatchSkinHistory700Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the incoming view to ConstraintLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCustom;

  @NonNull
  public final Button btnDownloaded;

  @NonNull
  public final ConstraintLayout constraintCustomCreate;

  @NonNull
  public final ConstraintLayout constraintNoCustom;

  /**
   * Stores the nested header's binding rather than the bare View, so the header's children are
   * read as fields of this object.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ImageView ivAiWatchSkin;

  @NonNull
  public final ImageView ivNoCustom;

  @NonNull
  public final ImageView ivStartCreate;

  @NonNull
  public final LinearLayout linearWatchSkinSelect;

  @NonNull
  public final RecyclerView recyclerWatchSkinCustom;

  @NonNull
  public final RecyclerView recyclerWatchSkinDownload;

  /**
   * Same object as rootView: bind gets it by casting the root rather than by an id lookup, so no
   * missing-id check covers it.
   */
  @NonNull
  public final ConstraintLayout rootWatchSkinHistory700;

  @NonNull
  public final TextView tvCustomCreate;

  @NonNull
  public final TextView tvCustomFullTip;

  @NonNull
  public final TextView tvNoCustomTip;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check.
   */
  private ActivityWatchSkinHistory700Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCustom, @NonNull Button btnDownloaded,
      @NonNull ConstraintLayout constraintCustomCreate,
      @NonNull ConstraintLayout constraintNoCustom, @NonNull ViewPageHeaderBinding header,
      @NonNull ImageView ivAiWatchSkin, @NonNull ImageView ivNoCustom,
      @NonNull ImageView ivStartCreate, @NonNull LinearLayout linearWatchSkinSelect,
      @NonNull RecyclerView recyclerWatchSkinCustom,
      @NonNull RecyclerView recyclerWatchSkinDownload,
      @NonNull ConstraintLayout rootWatchSkinHistory700, @NonNull TextView tvCustomCreate,
      @NonNull TextView tvCustomFullTip, @NonNull TextView tvNoCustomTip) {
    this.rootView = rootView;
    this.btnCustom = btnCustom;
    this.btnDownloaded = btnDownloaded;
    this.constraintCustomCreate = constraintCustomCreate;
    this.constraintNoCustom = constraintNoCustom;
    this.header = header;
    this.ivAiWatchSkin = ivAiWatchSkin;
    this.ivNoCustom = ivNoCustom;
    this.ivStartCreate = ivStartCreate;
    this.linearWatchSkinSelect = linearWatchSkinSelect;
    this.recyclerWatchSkinCustom = recyclerWatchSkinCustom;
    this.recyclerWatchSkinDownload = recyclerWatchSkinDownload;
    this.rootWatchSkinHistory700 = rootWatchSkinHistory700;
    this.tvCustomCreate = tvCustomCreate;
    this.tvCustomFullTip = tvCustomFullTip;
    this.tvNoCustomTip = tvNoCustomTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityWatchSkinHistory700Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchSkinHistory700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies layout params, but with attachToParent true a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_watch_skin_history700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by id in the order below; the first id not found stops the
   * lookups, and later ids are never checked.
   */
  @NonNull
  public static ActivityWatchSkinHistory700Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just searched
    // for, so the code after the block can name it; a full pass returns from inside and never
    // reaches the throw.
    missingId: {
      id = R.id.btn_custom;
      Button btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btn_downloaded;
      Button btnDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloaded == null) {
        break missingId;
      }

      id = R.id.constraint_custom_create;
      ConstraintLayout constraintCustomCreate = ViewBindings.findChildViewById(rootView, id);
      if (constraintCustomCreate == null) {
        break missingId;
      }

      id = R.id.constraint_no_custom;
      ConstraintLayout constraintNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (constraintNoCustom == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View because only the binding built from it is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_ai_watch_skin;
      ImageView ivAiWatchSkin = ViewBindings.findChildViewById(rootView, id);
      if (ivAiWatchSkin == null) {
        break missingId;
      }

      id = R.id.iv_no_custom;
      ImageView ivNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCustom == null) {
        break missingId;
      }

      id = R.id.iv_start_create;
      ImageView ivStartCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivStartCreate == null) {
        break missingId;
      }

      id = R.id.linear_watch_skin_select;
      LinearLayout linearWatchSkinSelect = ViewBindings.findChildViewById(rootView, id);
      if (linearWatchSkinSelect == null) {
        break missingId;
      }

      id = R.id.recycler_watch_skin_custom;
      RecyclerView recyclerWatchSkinCustom = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWatchSkinCustom == null) {
        break missingId;
      }

      id = R.id.recycler_watch_skin_download;
      RecyclerView recyclerWatchSkinDownload = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWatchSkinDownload == null) {
        break missingId;
      }

      ConstraintLayout rootWatchSkinHistory700 = (ConstraintLayout) rootView;

      id = R.id.tv_custom_create;
      TextView tvCustomCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCreate == null) {
        break missingId;
      }

      id = R.id.tv_custom_full_tip;
      TextView tvCustomFullTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomFullTip == null) {
        break missingId;
      }

      id = R.id.tv_no_custom_tip;
      TextView tvNoCustomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCustomTip == null) {
        break missingId;
      }

      return new ActivityWatchSkinHistory700Binding((ConstraintLayout) rootView, btnCustom,
          btnDownloaded, constraintCustomCreate, constraintNoCustom, headerBinding, ivAiWatchSkin,
          ivNoCustom, ivStartCreate, linearWatchSkinSelect, recyclerWatchSkinCustom,
          recyclerWatchSkinDownload, rootWatchSkinHistory700, tvCustomCreate, tvCustomFullTip,
          tvNoCustomTip);
    }
    // Turns the numeric id into its resource name for the message; if btn_custom is absent, the
    // message ends with id/btn_custom and no later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
