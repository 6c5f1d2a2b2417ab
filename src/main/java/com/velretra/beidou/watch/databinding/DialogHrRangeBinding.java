/*
 * Holds typed references to the heart-rate range dialog: a close button, a divider view, a title
 * text and five TextWithSeparatorForHeartRange rows. inflate builds the layout and delegates to
 * bind, which checks eight child ids in a fixed order and only then calls the constructor. A
 * constructed binding therefore has every field set. The fields are public and final, so callers
 * read them directly and nothing changes after construction.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.text.TextWithSeparatorForHeartRange;

public final class DialogHrRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCloseHrRange;

  @NonNull
  public final View lineHrRange;

  /**
   * The five rows are found by ids with suffixes _1 to _5 and stored in the field with the same
   * number, so textWithSeparator3 always comes from textWithSeparator_3.
   */
  @NonNull
  public final TextWithSeparatorForHeartRange textWithSeparator1;

  @NonNull
  public final TextWithSeparatorForHeartRange textWithSeparator2;

  @NonNull
  public final TextWithSeparatorForHeartRange textWithSeparator3;

  @NonNull
  public final TextWithSeparatorForHeartRange textWithSeparator4;

  @NonNull
  public final TextWithSeparatorForHeartRange textWithSeparator5;

  @NonNull
  public final TextView tvHrRangTitle;

  private DialogHrRangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCloseHrRange,
      @NonNull View lineHrRange, @NonNull TextWithSeparatorForHeartRange textWithSeparator1,
      @NonNull TextWithSeparatorForHeartRange textWithSeparator2,
      @NonNull TextWithSeparatorForHeartRange textWithSeparator3,
      @NonNull TextWithSeparatorForHeartRange textWithSeparator4,
      @NonNull TextWithSeparatorForHeartRange textWithSeparator5, @NonNull TextView tvHrRangTitle) {
    this.rootView = rootView;
    this.btnCloseHrRange = btnCloseHrRange;
    this.lineHrRange = lineHrRange;
    this.textWithSeparator1 = textWithSeparator1;
    this.textWithSeparator2 = textWithSeparator2;
    this.textWithSeparator3 = textWithSeparator3;
    this.textWithSeparator4 = textWithSeparator4;
    this.textWithSeparator5 = textWithSeparator5;
    this.tvHrRangTitle = tvHrRangTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHrRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params when inflated and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHrRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the false flag leaves attaching to the addView
    // call, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hr_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHrRangeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. Since id always
    // holds the id being searched, the message names the first missing one: if rows 1 and 2 exist
    // but row 3 is absent, textWithSeparator_3 is reported and the later ids are never checked.
    missingId: {
      id = R.id.btn_close_hr_range;
      Button btnCloseHrRange = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseHrRange == null) {
        break missingId;
      }

      id = R.id.line_hr_range;
      View lineHrRange = ViewBindings.findChildViewById(rootView, id);
      if (lineHrRange == null) {
        break missingId;
      }

      id = R.id.textWithSeparator_1;
      TextWithSeparatorForHeartRange textWithSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (textWithSeparator1 == null) {
        break missingId;
      }

      id = R.id.textWithSeparator_2;
      TextWithSeparatorForHeartRange textWithSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (textWithSeparator2 == null) {
        break missingId;
      }

      id = R.id.textWithSeparator_3;
      TextWithSeparatorForHeartRange textWithSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (textWithSeparator3 == null) {
        break missingId;
      }

      id = R.id.textWithSeparator_4;
      TextWithSeparatorForHeartRange textWithSeparator4 = ViewBindings.findChildViewById(rootView, id);
      if (textWithSeparator4 == null) {
        break missingId;
      }

      id = R.id.textWithSeparator_5;
      TextWithSeparatorForHeartRange textWithSeparator5 = ViewBindings.findChildViewById(rootView, id);
      if (textWithSeparator5 == null) {
        break missingId;
      }

      id = R.id.tv_hr_rang_title;
      TextView tvHrRangTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHrRangTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new DialogHrRangeBinding((ConstraintLayout) rootView, btnCloseHrRange, lineHrRange,
          textWithSeparator1, textWithSeparator2, textWithSeparator3, textWithSeparator4,
          textWithSeparator5, tvHrRangTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the
    // NullPointerException message is readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
