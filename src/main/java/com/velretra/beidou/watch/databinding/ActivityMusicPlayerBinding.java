/*
 * Binds the R.layout.activity_music_player layout to typed fields: two image buttons, a play
 * button, two seek bars, a text view and a nested header binding. inflate creates the views and
 * passes the root to bind. bind searches the root for each id in turn and hands everything to the
 * private constructor only if all are found. main is the root cast to LinearLayout, so it and
 * getRoot refer to one view.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityMusicPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnMusicBefore;

  @NonNull
  public final ImageButton btnMusicNext;

  @NonNull
  public final Button btnMusicPlay;

  /**
   * A nested binding built from the header view by ViewPageHeaderBinding.bind.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  /**
   * The root itself, assigned in bind by a cast rather than a search.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final TextView tvMusicInfo;

  @NonNull
  public final SeekBar voiceSeekBar;

  private ActivityMusicPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnMusicBefore, @NonNull ImageButton btnMusicNext,
      @NonNull Button btnMusicPlay, @NonNull ViewPageHeaderBinding header,
      @NonNull LinearLayout main, @NonNull SeekBar musicSeekBar, @NonNull TextView tvMusicInfo,
      @NonNull SeekBar voiceSeekBar) {
    this.rootView = rootView;
    this.btnMusicBefore = btnMusicBefore;
    this.btnMusicNext = btnMusicNext;
    this.btnMusicPlay = btnMusicPlay;
    this.header = header;
    this.main = main;
    this.musicSeekBar = musicSeekBar;
    this.tvMusicInfo = tvMusicInfo;
    this.voiceSeekBar = voiceSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its layout_ attributes go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; attaching is left to the next lines.
    View root = inflater.inflate(R.layout.activity_music_player, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order, and id always holds the id under test. A missing btn_music_next
    // therefore reports btn_music_next even if voiceSeekBar is also absent.
    missingId: {
      id = R.id.btn_music_before;
      ImageButton btnMusicBefore = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicBefore == null) {
        break missingId;
      }

      id = R.id.btn_music_next;
      ImageButton btnMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicNext == null) {
        break missingId;
      }

      id = R.id.btn_music_play;
      Button btnMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicPlay == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding is created only after the header view itself was found.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      // This cast runs before the seek bar lookups, so a non-LinearLayout root fails here with
      // ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.musicSeekBar;
      SeekBar musicSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_music_info;
      TextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.voiceSeekBar;
      SeekBar voiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekBar == null) {
        break missingId;
      }

      return new ActivityMusicPlayerBinding((LinearLayout) rootView, btnMusicBefore, btnMusicNext,
          btnMusicPlay, binding_header, main, musicSeekBar, tvMusicInfo, voiceSeekBar);
    }
    // Reached only by a break; the resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
