/*
 * Holds typed references to the views of the activity_sport_record layout, set once through the
 * private constructor. Both inflate overloads create the tree from the layout and end in bind.
 * bind looks up eight required children by id, builds a ViewPageHeaderBinding from the header
 * view, and uses the root view itself for rootLayoutOfSport. A returned binding has all fields
 * set; a missing view makes bind throw with that view's resource name.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySportRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintSportRecord;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ConstraintLayout ivNoSport;

  @NonNull
  public final ImageView noDataImageView;

  @NonNull
  public final TextView noDataTextView;

  @NonNull
  public final ConstraintLayout rootLayoutOfSport;

  @NonNull
  public final RecyclerView sportCardRecyclerView;

  @NonNull
  public final TextView tvSportRecord;

  @NonNull
  public final TextView tvSportRecordTypeSelect;

  private ActivitySportRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintSportRecord, @NonNull ViewPageHeaderBinding header,
      @NonNull ConstraintLayout ivNoSport, @NonNull ImageView noDataImageView,
      @NonNull TextView noDataTextView, @NonNull ConstraintLayout rootLayoutOfSport,
      @NonNull RecyclerView sportCardRecyclerView, @NonNull TextView tvSportRecord,
      @NonNull TextView tvSportRecordTypeSelect) {
    this.rootView = rootView;
    this.constraintSportRecord = constraintSportRecord;
    this.header = header;
    this.ivNoSport = ivNoSport;
    this.noDataImageView = noDataImageView;
    this.noDataTextView = noDataTextView;
    this.rootLayoutOfSport = rootLayoutOfSport;
    this.sportCardRecyclerView = sportCardRecyclerView;
    this.tvSportRecord = tvSportRecord;
    this.tvSportRecordTypeSelect = tvSportRecordTypeSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to create fitting layout params. Passing false keeps
    // the inflater from attaching, so the root is attached at most once, by the addView below.
    View root = inflater.inflate(R.layout.activity_sport_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportRecordBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run top to bottom, and the first null one leaves this block by break, skipping the
    // constructor call. With iv_no_sport and tv_sport_record both missing, iv_no_sport is
    // reported.
    missingId: {
      id = R.id.constraint_sport_record;
      ConstraintLayout constraintSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (constraintSportRecord == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The found header view is handed to ViewPageHeaderBinding.bind, and the resulting binding,
      // not the raw view, is what the header field keeps.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.iv_no_sport;
      ConstraintLayout ivNoSport = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSport == null) {
        break missingId;
      }

      id = R.id.noDataImageView;
      ImageView noDataImageView = ViewBindings.findChildViewById(rootView, id);
      if (noDataImageView == null) {
        break missingId;
      }

      id = R.id.noDataTextView;
      TextView noDataTextView = ViewBindings.findChildViewById(rootView, id);
      if (noDataTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; the constructor call
      // below makes the same cast.
      ConstraintLayout rootLayoutOfSport = (ConstraintLayout) rootView;

      id = R.id.sportCardRecyclerView;
      RecyclerView sportCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sportCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_sport_record;
      TextView tvSportRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecord == null) {
        break missingId;
      }

      id = R.id.tv_sport_record_type_select;
      TextView tvSportRecordTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSportRecordTypeSelect == null) {
        break missingId;
      }

      return new ActivitySportRecordBinding((ConstraintLayout) rootView,
          constraintSportRecord, binding_header, ivNoSport, noDataImageView, noDataTextView,
          rootLayoutOfSport, sportCardRecyclerView, tvSportRecord, tvSportRecordTypeSelect);
    }
    // Reached only after a break, when id holds the id whose lookup returned null; its resource
    // name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
