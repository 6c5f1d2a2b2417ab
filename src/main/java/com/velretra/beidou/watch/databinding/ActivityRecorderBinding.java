/*
 * Binds the recorder screen layout to typed view references. The inflate overloads build the tree
 * from R.layout.activity_recorder and pass its top view to bind. bind looks up each required child
 * by id and wraps the header view in its own ViewPageHeaderBinding. It either returns a binding
 * with every field set or throws, so callers never get a partly filled instance.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityRecorderBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the top view to LinearLayout, so a layout with another top
   * element fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintScrollRecorder;

  /**
   * A nested binding built in bind from the child view with id header, not the raw view itself.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerTransmittedAudio;

  @NonNull
  public final RecyclerView recyclerUntransmittedAudio;

  @NonNull
  public final ScrollView scrollRecorder;

  @NonNull
  public final TextView tvTransmittedAudio;

  @NonNull
  public final TextView tvUntransmittedAudio;

  /**
   * Called only from bind, which has already checked every argument for null.
   */
  private ActivityRecorderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintScrollRecorder, @NonNull ViewPageHeaderBinding header,
      @NonNull RecyclerView recyclerTransmittedAudio,
      @NonNull RecyclerView recyclerUntransmittedAudio, @NonNull ScrollView scrollRecorder,
      @NonNull TextView tvTransmittedAudio, @NonNull TextView tvUntransmittedAudio) {
    this.rootView = rootView;
    this.constraintScrollRecorder = constraintScrollRecorder;
    this.header = header;
    this.recyclerTransmittedAudio = recyclerTransmittedAudio;
    this.recyclerUntransmittedAudio = recyclerUntransmittedAudio;
    this.scrollRecorder = scrollRecorder;
    this.tvTransmittedAudio = tvTransmittedAudio;
    this.tvUntransmittedAudio = tvUntransmittedAudio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree is created detached and the top view's layout params from the XML
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If the inflater attached the tree itself, it would return
    // the parent, and bind would then search the wrong view. A given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_recorder, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found. For
      // example, if the first five lookups succeed and tv_transmitted_audio is missing, the
      // exception reports that id.
      id = R.id.constraint_scroll_recorder;
      ConstraintLayout constraintScrollRecorder = ViewBindings.findChildViewById(rootView, id);
      if (constraintScrollRecorder == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.recycler_transmitted_audio;
      RecyclerView recyclerTransmittedAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTransmittedAudio == null) {
        break missingId;
      }

      id = R.id.recycler_untransmitted_audio;
      RecyclerView recyclerUntransmittedAudio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUntransmittedAudio == null) {
        break missingId;
      }

      id = R.id.scroll_recorder;
      ScrollView scrollRecorder = ViewBindings.findChildViewById(rootView, id);
      if (scrollRecorder == null) {
        break missingId;
      }

      id = R.id.tv_transmitted_audio;
      TextView tvTransmittedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvTransmittedAudio == null) {
        break missingId;
      }

      id = R.id.tv_untransmitted_audio;
      TextView tvUntransmittedAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvUntransmittedAudio == null) {
        break missingId;
      }

      return new ActivityRecorderBinding((LinearLayout) rootView, constraintScrollRecorder,
          binding_header, recyclerTransmittedAudio, recyclerUntransmittedAudio, scrollRecorder,
          tvTransmittedAudio, tvUntransmittedAudio);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
