/*
 * Holds typed references to the views of the activity_flash_manager layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes it to bind, which looks up every
 * required child by id, wraps the header include in a ViewPageHeaderBinding, and only then calls
 * the private constructor. A missing child stops bind with a NullPointerException naming that id,
 * so callers never receive a partly filled binding.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityFlashManagerBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; unlike the children it comes from the cast in bind, not
   * from a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final EditText etReadAddress;

  @NonNull
  public final Button fileButton;

  @NonNull
  public final TextView fileTextView;

  /**
   * Nested binding of the included header, built in bind from the view found under the header id.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressTextView;

  @NonNull
  public final Button readBtn;

  @NonNull
  public final EditText readSizeEditText;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final Button writeBtn;

  /**
   * Only reachable through bind, after each argument has passed its null check.
   */
  private ActivityFlashManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addressEditText, @NonNull EditText etReadAddress,
      @NonNull Button fileButton, @NonNull TextView fileTextView,
      @NonNull ViewPageHeaderBinding header, @NonNull ProgressBar progressBar,
      @NonNull TextView progressTextView, @NonNull Button readBtn,
      @NonNull EditText readSizeEditText, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull Button writeBtn) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.etReadAddress = etReadAddress;
    this.fileButton = fileButton;
    this.fileTextView = fileTextView;
    this.header = header;
    this.progressBar = progressBar;
    this.progressTextView = progressTextView;
    this.readBtn = readBtn;
    this.readSizeEditText = readSizeEditText;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.writeBtn = writeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment happens in the next
    // step so bind always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_flash_manager, parent, false);
    if (attachToParent) {
      // A true flag with a null parent cannot work, so callers that attach must supply parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the child views one after another in a fixed order and returns a complete binding, or
   * throws NullPointerException for the first id it cannot find.
   */
  @NonNull
  public static ActivityFlashManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks here to the throw; the order of lookups decides which
    // id is reported when several are missing, since only the first is named.
    missingId: {
      id = R.id.addressEditText;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.et_read_address;
      EditText etReadAddress = ViewBindings.findChildViewById(rootView, id);
      if (etReadAddress == null) {
        break missingId;
      }

      id = R.id.fileButton;
      Button fileButton = ViewBindings.findChildViewById(rootView, id);
      if (fileButton == null) {
        break missingId;
      }

      id = R.id.fileTextView;
      TextView fileTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileTextView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Converts the raw header view into its nested binding before the remaining lookups
      // continue.
      ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.readBtn;
      Button readBtn = ViewBindings.findChildViewById(rootView, id);
      if (readBtn == null) {
        break missingId;
      }

      id = R.id.readSizeEditText;
      EditText readSizeEditText = ViewBindings.findChildViewById(rootView, id);
      if (readSizeEditText == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.writeBtn;
      Button writeBtn = ViewBindings.findChildViewById(rootView, id);
      if (writeBtn == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityFlashManagerBinding((ConstraintLayout) rootView, addressEditText,
          etReadAddress, fileButton, fileTextView, binding_header, progressBar, progressTextView,
          readBtn, readSizeEditText, textView11, textView12, textView13, textView14, writeBtn);
    }
    // For example, if writeBtn is the only absent view, every earlier check passes, id holds
    // R.id.writeBtn, and the message ends with ":id/writeBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
