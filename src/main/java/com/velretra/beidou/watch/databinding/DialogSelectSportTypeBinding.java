/*
 * Holds the one required view of the dialog_select_sport_type layout, a ListView named lsvMore,
 * under a LinearLayout root. inflate builds the tree and bind finds the list by id, throwing if it
 * is absent.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class DialogSelectSportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lsvMore;

  private DialogSelectSportTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lsvMore) {
    this.rootView = rootView;
    this.lsvMore = lsvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_sport_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSportTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // With a single lookup, id can only be R.id.lsvMore when the block is left, so that is the
      // id any error names.
      id = R.id.lsvMore;
      ListView lsvMore = ViewBindings.findChildViewById(rootView, id);
      if (lsvMore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout whose root is another class fails here with
      // ClassCastException rather than the missing-view error.
      return new DialogSelectSportTypeBinding((LinearLayout) rootView, lsvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
