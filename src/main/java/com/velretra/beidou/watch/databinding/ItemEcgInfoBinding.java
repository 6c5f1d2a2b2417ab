/*
 * Holds typed references into the item_ecg_info layout: an EcgLineView, a tip ImageView, a nested
 * ConstraintLayout and six TextViews. Both inflate overloads produce a root View and pass it to
 * bind, which resolves all nine children by id and constructs the binding only when each one
 * exists. A missing child stops the lookup at that id and throws NullPointerException naming it,
 * so no partly filled binding is returned. The root must itself be a ConstraintLayout, because
 * bind casts it before construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.widgets.EcgLineView;

public final class ItemEcgInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EcgLineView ecgLineViewEcgCurve;

  @NonNull
  public final ImageView ivEcgResultTip;

  @NonNull
  public final ConstraintLayout linearEcgResult;

  @NonNull
  public final TextView tvBlank;

  @NonNull
  public final TextView tvEcgEquipmentInfo1;

  @NonNull
  public final TextView tvEcgEquipmentInfo2;

  @NonNull
  public final TextView tvEcgEquipmentName;

  @NonNull
  public final TextView tvEcgMeasureDate;

  @NonNull
  public final TextView tvEcgResult;

  private ItemEcgInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull EcgLineView ecgLineViewEcgCurve, @NonNull ImageView ivEcgResultTip,
      @NonNull ConstraintLayout linearEcgResult, @NonNull TextView tvBlank,
      @NonNull TextView tvEcgEquipmentInfo1, @NonNull TextView tvEcgEquipmentInfo2,
      @NonNull TextView tvEcgEquipmentName, @NonNull TextView tvEcgMeasureDate,
      @NonNull TextView tvEcgResult) {
    this.rootView = rootView;
    this.ecgLineViewEcgCurve = ecgLineViewEcgCurve;
    this.ivEcgResultTip = ivEcgResultTip;
    this.linearEcgResult = linearEcgResult;
    this.tvBlank = tvBlank;
    this.tvEcgEquipmentInfo1 = tvEcgEquipmentInfo1;
    this.tvEcgEquipmentInfo2 = tvEcgEquipmentInfo2;
    this.tvEcgEquipmentName = tvEcgEquipmentName;
    this.tvEcgMeasureDate = tvEcgMeasureDate;
    this.tvEcgResult = tvEcgResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEcgInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, the one combination of the three-argument form
    // that needs no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEcgInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout's own root; true
    // would return parent, whose children bind would not match. When a parent is given, it still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_ecg_info, parent, false);
    // Attachment happens by hand after inflation, so attachToParent true requires a non-null
    // parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEcgInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // findChildViewById searches the descendants of rootView and returns null when the id is
    // absent, which is what each check below tests.
    missingId: {
      id = R.id.ecgLineView_ecg_curve;
      EcgLineView ecgLineViewEcgCurve = ViewBindings.findChildViewById(rootView, id);
      if (ecgLineViewEcgCurve == null) {
        break missingId;
      }

      id = R.id.iv_ecg_result_tip;
      ImageView ivEcgResultTip = ViewBindings.findChildViewById(rootView, id);
      if (ivEcgResultTip == null) {
        break missingId;
      }

      // The declared type must match the widget in the layout: the generic result is cast on
      // assignment, so a different view class under this id would fail with ClassCastException.
      id = R.id.linear_ecg_result;
      ConstraintLayout linearEcgResult = ViewBindings.findChildViewById(rootView, id);
      if (linearEcgResult == null) {
        break missingId;
      }

      id = R.id.tv_blank;
      TextView tvBlank = ViewBindings.findChildViewById(rootView, id);
      if (tvBlank == null) {
        break missingId;
      }

      id = R.id.tv_ecg_equipment_info1;
      TextView tvEcgEquipmentInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgEquipmentInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_ecg_equipment_info2;
      TextView tvEcgEquipmentInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgEquipmentInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_ecg_equipment_name;
      TextView tvEcgEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgEquipmentName == null) {
        break missingId;
      }

      id = R.id.tv_ecg_measure_date;
      TextView tvEcgMeasureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgMeasureDate == null) {
        break missingId;
      }

      id = R.id.tv_ecg_result;
      TextView tvEcgResult = ViewBindings.findChildViewById(rootView, id);
      if (tvEcgResult == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the ConstraintLayout cast throws
      // ClassCastException if a root of another type was passed to bind.
      return new ItemEcgInfoBinding((ConstraintLayout) rootView, ecgLineViewEcgCurve, ivEcgResultTip,
          linearEcgResult, tvBlank, tvEcgEquipmentInfo1, tvEcgEquipmentInfo2, tvEcgEquipmentName,
          tvEcgMeasureDate, tvEcgResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
