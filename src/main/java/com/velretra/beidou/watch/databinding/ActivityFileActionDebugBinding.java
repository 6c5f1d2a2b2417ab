/*
 * Maps the views of the file-action debug layout to typed final fields, with a LinearLayout as the
 * root. An inflate overload builds the tree, and bind looks up each of the twenty-three child
 * views by ID in a fixed order. bind then either constructs the holder or throws, naming the first
 * ID it could not find. The included header is kept as its own nested binding, and unlike the
 * emergency-contact binding no field aliases the root. The edit texts, spinner and progress bar
 * are exposed as they are, with no content set here.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Built only by bind through the private constructor, so a live instance means all twenty-three
 * child views were found.
 */
public final class ActivityFileActionDebugBinding implements ViewBinding {
  /**
   * The LinearLayout that inflate created or bind received; it is never looked up by ID, and no
   * public field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBtLogUpload;

  @NonNull
  public final Button btnDeleteFile;

  @NonNull
  public final Button btnDeleteJs;

  @NonNull
  public final Button btnReadPath;

  @NonNull
  public final Button btnSelectWriteFile;

  @NonNull
  public final Button btnSelectWriteJs;

  @NonNull
  public final Button btnWriteFile;

  @NonNull
  public final Button btnWriteJs;

  @NonNull
  public final ConstraintLayout constraintBtLogUpload;

  @NonNull
  public final EditText etJsPath;

  @NonNull
  public final EditText etReadFilePath;

  /**
   * The included header is exposed as its own binding object, built from the view found under
   * R.id.header.
   */
  @NonNull
  public final ViewPageHeaderBinding header;

  @NonNull
  public final ProgressBar progressReadFile;

  @NonNull
  public final Spinner spinnerReadAddress;

  @NonNull
  public final TextView tvBtLogUpload;

  @NonNull
  public final TextView tvJsPath;

  @NonNull
  public final TextView tvPpglog;

  @NonNull
  public final TextView tvReadFile;

  @NonNull
  public final TextView tvReadFileTip;

  @NonNull
  public final TextView tvReadFileValue;

  @NonNull
  public final TextView tvSelectWriteFile;

  @NonNull
  public final TextView tvSelectWriteJs;

  @NonNull
  public final TextView tvWriteJs;

  /**
   * Stores each argument unchanged; bind passes only views it has already checked for null, so no
   * validation happens here.
   */
  private ActivityFileActionDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBtLogUpload, @NonNull Button btnDeleteFile, @NonNull Button btnDeleteJs,
      @NonNull Button btnReadPath, @NonNull Button btnSelectWriteFile, @NonNull Button btnSelectWriteJs,
      @NonNull Button btnWriteFile, @NonNull Button btnWriteJs,
      @NonNull ConstraintLayout constraintBtLogUpload, @NonNull EditText etJsPath,
      @NonNull EditText etReadFilePath, @NonNull ViewPageHeaderBinding header,
      @NonNull ProgressBar progressReadFile, @NonNull Spinner spinnerReadAddress,
      @NonNull TextView tvBtLogUpload, @NonNull TextView tvJsPath, @NonNull TextView tvPpglog,
      @NonNull TextView tvReadFile, @NonNull TextView tvReadFileTip,
      @NonNull TextView tvReadFileValue, @NonNull TextView tvSelectWriteFile,
      @NonNull TextView tvSelectWriteJs, @NonNull TextView tvWriteJs) {
    this.rootView = rootView;
    this.btnBtLogUpload = btnBtLogUpload;
    this.btnDeleteFile = btnDeleteFile;
    this.btnDeleteJs = btnDeleteJs;
    this.btnReadPath = btnReadPath;
    this.btnSelectWriteFile = btnSelectWriteFile;
    this.btnSelectWriteJs = btnSelectWriteJs;
    this.btnWriteFile = btnWriteFile;
    this.btnWriteJs = btnWriteJs;
    this.constraintBtLogUpload = constraintBtLogUpload;
    this.etJsPath = etJsPath;
    this.etReadFilePath = etReadFilePath;
    this.header = header;
    this.progressReadFile = progressReadFile;
    this.spinnerReadAddress = spinnerReadAddress;
    this.tvBtLogUpload = tvBtLogUpload;
    this.tvJsPath = tvJsPath;
    this.tvPpglog = tvPpglog;
    this.tvReadFile = tvReadFile;
    this.tvReadFileTip = tvReadFileTip;
    this.tvReadFileValue = tvReadFileValue;
    this.tvSelectWriteFile = tvSelectWriteFile;
    this.tvSelectWriteJs = tvSelectWriteJs;
    this.tvWriteJs = tvWriteJs;
  }

  /**
   * Returns the same LinearLayout that bind received, cast when the instance was created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent; the caller attaches the returned root itself.
   */
  @NonNull
  public static ActivityFileActionDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileActionDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call, so the returned view is the inflated root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_file_action_debug, parent, false);
    // The manual addView keeps the attach option but needs a non-null parent when it is true;
    // because it runs before bind, the root is already in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, including one inflated elsewhere; the root
   * must be a LinearLayout, and that cast only happens in the constructor call after all lookups
   * succeed.
   */
  @NonNull
  public static ActivityFileActionDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // set to exactly that ID for the error message below.
    missingId: {
      id = R.id.btn_bt_log_upload;
      Button btnBtLogUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnBtLogUpload == null) {
        break missingId;
      }

      id = R.id.btn_delete_file;
      Button btnDeleteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteFile == null) {
        break missingId;
      }

      id = R.id.btn_delete_js;
      Button btnDeleteJs = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteJs == null) {
        break missingId;
      }

      id = R.id.btn_read_path;
      Button btnReadPath = ViewBindings.findChildViewById(rootView, id);
      if (btnReadPath == null) {
        break missingId;
      }

      id = R.id.btn_select_write_file;
      Button btnSelectWriteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWriteFile == null) {
        break missingId;
      }

      id = R.id.btn_select_write_js;
      Button btnSelectWriteJs = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectWriteJs == null) {
        break missingId;
      }

      id = R.id.btn_write_file;
      Button btnWriteFile = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteFile == null) {
        break missingId;
      }

      id = R.id.btn_write_js;
      Button btnWriteJs = ViewBindings.findChildViewById(rootView, id);
      if (btnWriteJs == null) {
        break missingId;
      }

      id = R.id.constraint_bt_log_upload;
      ConstraintLayout constraintBtLogUpload = ViewBindings.findChildViewById(rootView, id);
      if (constraintBtLogUpload == null) {
        break missingId;
      }

      id = R.id.et_js_path;
      EditText etJsPath = ViewBindings.findChildViewById(rootView, id);
      if (etJsPath == null) {
        break missingId;
      }

      id = R.id.et_read_file_path;
      EditText etReadFilePath = ViewBindings.findChildViewById(rootView, id);
      if (etReadFilePath == null) {
        break missingId;
      }

      // Fetched as a plain View because only the nested binding built from it is stored.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Wrapping happens only after the null check above, so the nested bind always receives a
      // real view.
      ViewPageHeaderBinding headerBinding = ViewPageHeaderBinding.bind(header);

      id = R.id.progress_read_file;
      ProgressBar progressReadFile = ViewBindings.findChildViewById(rootView, id);
      if (progressReadFile == null) {
        break missingId;
      }

      id = R.id.spinner_read_address;
      Spinner spinnerReadAddress = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReadAddress == null) {
        break missingId;
      }

      id = R.id.tv_bt_log_upload;
      TextView tvBtLogUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvBtLogUpload == null) {
        break missingId;
      }

      id = R.id.tv_js_path;
      TextView tvJsPath = ViewBindings.findChildViewById(rootView, id);
      if (tvJsPath == null) {
        break missingId;
      }

      id = R.id.tv_ppglog;
      TextView tvPpglog = ViewBindings.findChildViewById(rootView, id);
      if (tvPpglog == null) {
        break missingId;
      }

      id = R.id.tv_read_file;
      TextView tvReadFile = ViewBindings.findChildViewById(rootView, id);
      if (tvReadFile == null) {
        break missingId;
      }

      id = R.id.tv_read_file_tip;
      TextView tvReadFileTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReadFileTip == null) {
        break missingId;
      }

      id = R.id.tv_read_file_value;
      TextView tvReadFileValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadFileValue == null) {
        break missingId;
      }

      id = R.id.tv_select_write_file;
      TextView tvSelectWriteFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWriteFile == null) {
        break missingId;
      }

      id = R.id.tv_select_write_js;
      TextView tvSelectWriteJs = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWriteJs == null) {
        break missingId;
      }

      id = R.id.tv_write_js;
      TextView tvWriteJs = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteJs == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null, which matches the @NonNull
      // fields; a non-LinearLayout root fails here with ClassCastException.
      return new ActivityFileActionDebugBinding((LinearLayout) rootView, btnBtLogUpload,
          btnDeleteFile, btnDeleteJs, btnReadPath, btnSelectWriteFile, btnSelectWriteJs,
          btnWriteFile, btnWriteJs, constraintBtLogUpload, etJsPath, etReadFilePath, headerBinding,
          progressReadFile, spinnerReadAddress, tvBtLogUpload, tvJsPath, tvPpglog, tvReadFile,
          tvReadFileTip, tvReadFileValue, tvSelectWriteFile, tvSelectWriteJs, tvWriteJs);
    }
    // Converts the remembered ID to a name; for example, if the layout lacked tv_read_file_tip,
    // every lookup through tv_read_file succeeds, the next returns null, id equals
    // R.id.tv_read_file_tip, and the message ends with "id/tv_read_file_tip".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate or bind get either a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
