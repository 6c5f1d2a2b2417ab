/*
 * Gives typed access to the views of the activity_sport_setting700 layout, whose root is a
 * LinearLayout, so getRoot returns that type. inflate builds the tree and calls bind. bind finds
 * six children by id in a fixed order, turns the header view into a ViewPageHeaderBinding, and
 * passes everything to the private constructor. Fields are final and set only there; a missing
 * child makes bind throw rather than return.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivitySportSetting700Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final LinearLayout linearSportSetting700;

  @NonNull
  public final RecyclerView recyclerSportSetting700Add;

  @NonNull
  public final RecyclerView recyclerSportSetting700Selected;

  @NonNull
  public final NestedScrollView scrollSportSetting700;

  @NonNull
  public final TextView tvSportSetting700Add;

  private ActivitySportSetting700Binding(@NonNull LinearLayout rootView,
      @NonNull ViewPageHeaderBinding header, @NonNull LinearLayout linearSportSetting700,
      @NonNull RecyclerView recyclerSportSetting700Add,
      @NonNull RecyclerView recyclerSportSetting700Selected,
      @NonNull NestedScrollView scrollSportSetting700, @NonNull TextView tvSportSetting700Add) {
    this.rootView = rootView;
    this.header = header;
    this.linearSportSetting700 = linearSportSetting700;
    this.recyclerSportSetting700Add = recyclerSportSetting700Add;
    this.recyclerSportSetting700Selected = recyclerSportSetting700Selected;
    this.scrollSportSetting700 = scrollSportSetting700;
    this.tvSportSetting700Add = tvSportSetting700Add;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportSetting700Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportSetting700Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the parent only supplies layout params. The
    // addView below attaches the root once if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_setting700, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportSetting700Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw below with id still set to that lookup's id. With both
    // recycler views missing, recycler_sport_setting_700_add is reported because it is looked up
    // first.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.linear_sport_setting_700;
      LinearLayout linearSportSetting700 = ViewBindings.findChildViewById(rootView, id);
      if (linearSportSetting700 == null) {
        break missingId;
      }

      id = R.id.recycler_sport_setting_700_add;
      RecyclerView recyclerSportSetting700Add = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportSetting700Add == null) {
        break missingId;
      }

      id = R.id.recycler_sport_setting_700_selected;
      RecyclerView recyclerSportSetting700Selected = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSportSetting700Selected == null) {
        break missingId;
      }

      id = R.id.scroll_sport_setting_700;
      NestedScrollView scrollSportSetting700 = ViewBindings.findChildViewById(rootView, id);
      if (scrollSportSetting700 == null) {
        break missingId;
      }

      id = R.id.tv_sport_setting_700_add;
      TextView tvSportSetting700Add = ViewBindings.findChildViewById(rootView, id);
      if (tvSportSetting700Add == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is some
      // other view type.
      return new ActivitySportSetting700Binding((LinearLayout) rootView, binding_header,
          linearSportSetting700, recyclerSportSetting700Add, recyclerSportSetting700Selected,
          scrollSportSetting700, tvSportSetting700Add);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
