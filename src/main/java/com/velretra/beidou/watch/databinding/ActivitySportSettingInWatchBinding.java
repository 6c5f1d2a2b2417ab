/*
 * Gives typed references to the views of the activity_sport_setting_in_watch layout: a
 * constraintStrideFrequency container, a header wrapped in a ViewPageHeaderBinding, the
 * switchMetronome Switch and the tvStrideFrequency text. inflate creates the tree from the layout,
 * and bind fills the private constructor from id lookups. A returned binding has every field set,
 * and a missing view ends in an exception.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySportSettingInWatchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintStrideFrequency;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final Switch switchMetronome;

  @NonNull
  public final TextView tvStrideFrequency;

  private ActivitySportSettingInWatchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintStrideFrequency, @NonNull ViewPageHeaderBinding header,
      @NonNull Switch switchMetronome, @NonNull TextView tvStrideFrequency) {
    this.rootView = rootView;
    this.constraintStrideFrequency = constraintStrideFrequency;
    this.header = header;
    this.switchMetronome = switchMetronome;
    this.tvStrideFrequency = tvStrideFrequency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSettingInWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSettingInWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent forced to false, the parent only shapes the root's layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_setting_in_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSettingInWatchBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null result jumps to the throw after this block.
    // With switch_metronome and tv_stride_frequency both missing, switch_metronome is named.
    missingId: {
      id = R.id.constraint_stride_frequency;
      ConstraintLayout constraintStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (constraintStrideFrequency == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.switch_metronome;
      Switch switchMetronome = ViewBindings.findChildViewById(rootView, id);
      if (switchMetronome == null) {
        break missingId;
      }

      id = R.id.tv_stride_frequency;
      TextView tvStrideFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvStrideFrequency == null) {
        break missingId;
      }

      return new ActivitySportSettingInWatchBinding((ConstraintLayout) rootView,
          constraintStrideFrequency, binding_header, switchMetronome, tvStrideFrequency);
    }
    // Resolves the failed id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
