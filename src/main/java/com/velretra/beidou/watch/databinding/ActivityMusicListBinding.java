/*
 * Binds the R.layout.activity_music_list layout to typed fields: a button, a constraint layout,
 * two progress bars, a RecyclerView, five text views and a nested header binding. inflate builds
 * the view tree and hands it to bind, which finds each widget under the root and stops at the
 * first one absent. The private constructor then receives the already-checked widgets. The main
 * field is the root itself rather than a looked-up child, so it is always the same object that
 * getRoot returns.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMusicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMusicInstall;

  @NonNull
  public final ConstraintLayout constraintMusicProgress;

  /**
   * Holds the binding made from the header view, not the header view itself. Its inner widgets are
   * reached through that binding.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * Same object as rootView: bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressMusicStorage;

  @NonNull
  public final ProgressBar progressMusicUpdate;

  @NonNull
  public final RecyclerView rvMusicList;

  @NonNull
  public final TextView tvAddMusicTip;

  @NonNull
  public final TextView tvImportMusicTip;

  @NonNull
  public final TextView tvMusicCount;

  @NonNull
  public final TextView tvMusicStorage;

  @NonNull
  public final TextView tvMusicUpdate;

  /**
   * Called only from bind, after every argument has been null-checked there.
   */
  private ActivityMusicListBinding(@NonNull LinearLayout rootView, @NonNull Button btnMusicInstall,
      @NonNull ConstraintLayout constraintMusicProgress, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout main, @NonNull ProgressBar progressMusicStorage,
      @NonNull ProgressBar progressMusicUpdate, @NonNull RecyclerView rvMusicList,
      @NonNull TextView tvAddMusicTip, @NonNull TextView tvImportMusicTip,
      @NonNull TextView tvMusicCount, @NonNull TextView tvMusicStorage,
      @NonNull TextView tvMusicUpdate) {
    this.rootView = rootView;
    this.btnMusicInstall = btnMusicInstall;
    this.constraintMusicProgress = constraintMusicProgress;
    this.header = header;
    this.main = main;
    this.progressMusicStorage = progressMusicStorage;
    this.progressMusicUpdate = progressMusicUpdate;
    this.rvMusicList = rvMusicList;
    this.tvAddMusicTip = tvAddMusicTip;
    this.tvImportMusicTip = tvImportMusicTip;
    this.tvMusicCount = tvMusicCount;
    this.tvMusicStorage = tvMusicStorage;
    this.tvMusicUpdate = tvMusicUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes are not resolved against any parent, and
    // the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the inflater is told not to attach.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so on a break it names the first missing view in this order;
    // if both btn_music_install and rv_music_list are missing, the message names
    // btn_music_install.
    missingId: {
      id = R.id.btn_music_install;
      Button btnMusicInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicInstall == null) {
        break missingId;
      }

      id = R.id.constraint_music_progress;
      ConstraintLayout constraintMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (constraintMusicProgress == null) {
        break missingId;
      }

      // The header is fetched as a plain View because it is handed straight to
      // ViewPageHeaderBinding.bind. This method itself only checks that the header is present.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // This cast happens before the remaining lookups, so a root that is not a LinearLayout
      // throws ClassCastException before progress_music_storage is searched.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progress_music_storage;
      ProgressBar progressMusicStorage = ViewBindings.findChildViewById(rootView, id);
      if (progressMusicStorage == null) {
        break missingId;
      }

      id = R.id.progress_music_update;
      ProgressBar progressMusicUpdate = ViewBindings.findChildViewById(rootView, id);
      if (progressMusicUpdate == null) {
        break missingId;
      }

      id = R.id.rv_music_list;
      RecyclerView rvMusicList = ViewBindings.findChildViewById(rootView, id);
      if (rvMusicList == null) {
        break missingId;
      }

      id = R.id.tv_add_music_tip;
      TextView tvAddMusicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMusicTip == null) {
        break missingId;
      }

      id = R.id.tv_import_music_tip;
      TextView tvImportMusicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvImportMusicTip == null) {
        break missingId;
      }

      id = R.id.tv_music_count;
      TextView tvMusicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCount == null) {
        break missingId;
      }

      id = R.id.tv_music_storage;
      TextView tvMusicStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicStorage == null) {
        break missingId;
      }

      id = R.id.tv_music_update;
      TextView tvMusicUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicUpdate == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityMusicListBinding((LinearLayout) rootView, btnMusicInstall,
          constraintMusicProgress, binding_header, main, progressMusicStorage, progressMusicUpdate,
          rvMusicList, tvAddMusicTip, tvImportMusicTip, tvMusicCount, tvMusicStorage,
          tvMusicUpdate);
    }
    // Resolves the int id to its resource name so the exception text says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
