/*
 * Binds the child views of the view_card_lt_grade_forecast layout, whose root is a LinearLayout,
 * to typed non-null fields so callers reach them without repeated ID lookups. Both inflate
 * overloads build the hierarchy and end in bind, and callers holding an already inflated root can
 * call bind directly. bind resolves the twenty-six required child IDs in a fixed order and builds
 * the binding only when every one is found; the first absent ID stops the search with a
 * NullPointerException naming that resource. An instance holds nothing beyond these final
 * references, set once by the private constructor.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

/**
 * Implementing ViewBinding lets generic code call getRoot without knowing this concrete layout;
 * every public field is final and assigned once, so a binding keeps pointing at the same view
 * objects for as long as it is held.
 */
public final class ViewCardLtGradeForecastBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot with the narrower LinearLayout type; bind casts
     * the passed view to LinearLayout only after all child lookups succeed, so a root of another
     * type fails with ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintCardGradeForecast;

    /**
     * The grade forecast card has separate NoValue and Value containers; this class never switches
     * between them, so any visibility choice is left to the code holding the binding.
     */
    @NonNull
    public final ConstraintLayout constraintCardGradeForecastNoValue;

    @NonNull
    public final ConstraintLayout constraintCardGradeForecastValue;

    @NonNull
    public final ConstraintLayout constraintCardLt;

    @NonNull
    public final ConstraintLayout constraintCardLtNoValue;

    @NonNull
    public final ConstraintLayout constraintCardLtValue;

    /**
     * The image views and the two LinearLayout rows are bound by their declared class; if the
     * layout used another class under the same ID, the implicit cast of the generic lookup in bind
     * throws ClassCastException instead of yielding null.
     */
    @NonNull
    public final ImageView ivHrNoValueMain;

    @NonNull
    public final ImageView ivLtNoValue;

    @NonNull
    public final LinearLayout linearLtHr;

    @NonNull
    public final LinearLayout linearLtSpeedPace;

    @NonNull
    public final TextView tvCardGradeForecast;

    @NonNull
    public final TextView tvCardGradeForecastDate;

    @NonNull
    public final TextView tvCardGradeForecastNoValue;

    @NonNull
    public final TextView tvCardHalfMarathon;

    @NonNull
    public final TextView tvCardHalfMarathonValue;

    @NonNull
    public final TextView tvCardLt;

    @NonNull
    public final TextView tvCardLtDate;

    @NonNull
    public final TextView tvCardLtHr;

    @NonNull
    public final TextView tvCardLtHrUnit;

    @NonNull
    public final TextView tvCardLtHrValue;

    @NonNull
    public final TextView tvCardLtNoValue;

    @NonNull
    public final TextView tvCardLtSpeedPace;

    @NonNull
    public final TextView tvCardLtSpeedPaceUnit;

    @NonNull
    public final TextView tvCardLtSpeedPaceValue;

    @NonNull
    public final TextView tvCardMarathon;

    @NonNull
    public final TextView tvCardMarathonValue;

    /**
     * Private so instances come only from bind, which has already null-checked every argument; the
     * argument order in bind must match this list exactly, because most parameters are TextViews
     * and a swapped pair would still compile.
     */
    private ViewCardLtGradeForecastBinding(@NonNull LinearLayout rootView,
                                           @NonNull ConstraintLayout constraintCardGradeForecast,
                                           @NonNull ConstraintLayout constraintCardGradeForecastNoValue,
                                           @NonNull ConstraintLayout constraintCardGradeForecastValue,
                                           @NonNull ConstraintLayout constraintCardLt,
                                           @NonNull ConstraintLayout constraintCardLtNoValue,
                                           @NonNull ConstraintLayout constraintCardLtValue,
                                           @NonNull ImageView ivHrNoValueMain,
                                           @NonNull ImageView ivLtNoValue,
                                           @NonNull LinearLayout linearLtHr,
                                           @NonNull LinearLayout linearLtSpeedPace,
                                           @NonNull TextView tvCardGradeForecast,
                                           @NonNull TextView tvCardGradeForecastDate,
                                           @NonNull TextView tvCardGradeForecastNoValue,
                                           @NonNull TextView tvCardHalfMarathon,
                                           @NonNull TextView tvCardHalfMarathonValue,
                                           @NonNull TextView tvCardLt,
                                           @NonNull TextView tvCardLtDate,
                                           @NonNull TextView tvCardLtHr,
                                           @NonNull TextView tvCardLtHrUnit,
                                           @NonNull TextView tvCardLtHrValue,
                                           @NonNull TextView tvCardLtNoValue,
                                           @NonNull TextView tvCardLtSpeedPace,
                                           @NonNull TextView tvCardLtSpeedPaceUnit,
                                           @NonNull TextView tvCardLtSpeedPaceValue,
                                           @NonNull TextView tvCardMarathon,
                                           @NonNull TextView tvCardMarathonValue) {
        this.rootView = rootView;
        this.constraintCardGradeForecast = constraintCardGradeForecast;
        this.constraintCardGradeForecastNoValue = constraintCardGradeForecastNoValue;
        this.constraintCardGradeForecastValue = constraintCardGradeForecastValue;
        this.constraintCardLt = constraintCardLt;
        this.constraintCardLtNoValue = constraintCardLtNoValue;
        this.constraintCardLtValue = constraintCardLtValue;
        this.ivHrNoValueMain = ivHrNoValueMain;
        this.ivLtNoValue = ivLtNoValue;
        this.linearLtHr = linearLtHr;
        this.linearLtSpeedPace = linearLtSpeedPace;
        this.tvCardGradeForecast = tvCardGradeForecast;
        this.tvCardGradeForecastDate = tvCardGradeForecastDate;
        this.tvCardGradeForecastNoValue = tvCardGradeForecastNoValue;
        this.tvCardHalfMarathon = tvCardHalfMarathon;
        this.tvCardHalfMarathonValue = tvCardHalfMarathonValue;
        this.tvCardLt = tvCardLt;
        this.tvCardLtDate = tvCardLtDate;
        this.tvCardLtHr = tvCardLtHr;
        this.tvCardLtHrUnit = tvCardLtHrUnit;
        this.tvCardLtHrValue = tvCardLtHrValue;
        this.tvCardLtNoValue = tvCardLtNoValue;
        this.tvCardLtSpeedPace = tvCardLtSpeedPace;
        this.tvCardLtSpeedPaceUnit = tvCardLtSpeedPaceUnit;
        this.tvCardLtSpeedPaceValue = tvCardLtSpeedPaceValue;
        this.tvCardMarathon = tvCardMarathon;
        this.tvCardMarathonValue = tvCardMarathonValue;
    }

    /**
     * Returns the same view bind received; for the inflate overloads this is the freshly inflated
     * root, already added to the parent when attachToParent was true.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with no parent means the root's XML layout_ attributes are not turned into
     * LayoutParams, so the caller must supply them when adding the view to a container.
     */
    @NonNull
    public static ViewCardLtGradeForecastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly; when it is false, parent is still passed to the inflater so the root gets
     * LayoutParams matching the parent's type.
     */
    @NonNull
    public static ViewCardLtGradeForecastBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false makes inflate return the layout root itself rather than the parent, and
        // that root is what bind searches for children.
        View root = inflater.inflate(R.layout.view_card_lt_grade_forecast, parent, false);
        if (attachToParent) {
            // The view is attached before binding, so if bind then throws for a missing child, the
            // root stays added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites the single id variable before its null check, so when control leaves
     * the labelled block early, id still holds the ID that failed. Example: if
     * constraint_card_lt_value were absent, the first five lookups succeed, id is set to
     * R.id.constraint_card_lt_value, the check breaks out, the exception names that resource, and
     * the later twenty IDs are never looked up.
     */
    @NonNull
    public static ViewCardLtGradeForecastBinding bind(@NonNull View rootView) {
        int id;
        // Every break jumps past the return to the throw at the end of the method, so the
        // successful return must remain the last statement inside this block.
        missingId:
        {
            // ViewBindings.findChildViewById returns null when no view under rootView carries the
            // ID, which is the case each following check tests.
            id = R.id.constraint_card_grade_forecast;
            ConstraintLayout constraintCardGradeForecast = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardGradeForecast == null) {
                break missingId;
            }

            id = R.id.constraint_card_grade_forecast_no_value;
            ConstraintLayout constraintCardGradeForecastNoValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardGradeForecastNoValue == null) {
                break missingId;
            }

            id = R.id.constraint_card_grade_forecast_value;
            ConstraintLayout constraintCardGradeForecastValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardGradeForecastValue == null) {
                break missingId;
            }

            id = R.id.constraint_card_lt;
            ConstraintLayout constraintCardLt = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardLt == null) {
                break missingId;
            }

            id = R.id.constraint_card_lt_no_value;
            ConstraintLayout constraintCardLtNoValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardLtNoValue == null) {
                break missingId;
            }

            id = R.id.constraint_card_lt_value;
            ConstraintLayout constraintCardLtValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardLtValue == null) {
                break missingId;
            }

            id = R.id.iv_hr_no_value_main;
            ImageView ivHrNoValueMain = ViewBindings.findChildViewById(rootView, id);
            if (ivHrNoValueMain == null) {
                break missingId;
            }

            id = R.id.iv_lt_no_value;
            ImageView ivLtNoValue = ViewBindings.findChildViewById(rootView, id);
            if (ivLtNoValue == null) {
                break missingId;
            }

            id = R.id.linear_lt_hr;
            LinearLayout linearLtHr = ViewBindings.findChildViewById(rootView, id);
            if (linearLtHr == null) {
                break missingId;
            }

            id = R.id.linear_lt_speed_pace;
            LinearLayout linearLtSpeedPace = ViewBindings.findChildViewById(rootView, id);
            if (linearLtSpeedPace == null) {
                break missingId;
            }

            // The text views are resolved after the containers, images and rows; this order only
            // decides which ID is reported when several are missing, since the first null ends the
            // search.
            id = R.id.tv_card_grade_forecast;
            TextView tvCardGradeForecast = ViewBindings.findChildViewById(rootView, id);
            if (tvCardGradeForecast == null) {
                break missingId;
            }

            id = R.id.tv_card_grade_forecast_date;
            TextView tvCardGradeForecastDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardGradeForecastDate == null) {
                break missingId;
            }

            id = R.id.tv_card_grade_forecast_no_value;
            TextView tvCardGradeForecastNoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardGradeForecastNoValue == null) {
                break missingId;
            }

            id = R.id.tv_card_half_marathon;
            TextView tvCardHalfMarathon = ViewBindings.findChildViewById(rootView, id);
            if (tvCardHalfMarathon == null) {
                break missingId;
            }

            id = R.id.tv_card_half_marathon_value;
            TextView tvCardHalfMarathonValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardHalfMarathonValue == null) {
                break missingId;
            }

            id = R.id.tv_card_lt;
            TextView tvCardLt = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLt == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_date;
            TextView tvCardLtDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtDate == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_hr;
            TextView tvCardLtHr = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtHr == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_hr_unit;
            TextView tvCardLtHrUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtHrUnit == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_hr_value;
            TextView tvCardLtHrValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtHrValue == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_no_value;
            TextView tvCardLtNoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtNoValue == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_speed_pace;
            TextView tvCardLtSpeedPace = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtSpeedPace == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_speed_pace_unit;
            TextView tvCardLtSpeedPaceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtSpeedPaceUnit == null) {
                break missingId;
            }

            id = R.id.tv_card_lt_speed_pace_value;
            TextView tvCardLtSpeedPaceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLtSpeedPaceValue == null) {
                break missingId;
            }

            id = R.id.tv_card_marathon;
            TextView tvCardMarathon = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMarathon == null) {
                break missingId;
            }

            id = R.id.tv_card_marathon_value;
            TextView tvCardMarathonValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMarathonValue == null) {
                break missingId;
            }

            // Reached only when all twenty-six lookups returned non-null views; a root that is not
            // a LinearLayout throws ClassCastException here rather than the missing-ID error.
            return new ViewCardLtGradeForecastBinding((LinearLayout) rootView,
                    constraintCardGradeForecast, constraintCardGradeForecastNoValue,
                    constraintCardGradeForecastValue, constraintCardLt, constraintCardLtNoValue,
                    constraintCardLtValue, ivHrNoValueMain, ivLtNoValue, linearLtHr,
                    linearLtSpeedPace, tvCardGradeForecast, tvCardGradeForecastDate,
                    tvCardGradeForecastNoValue, tvCardHalfMarathon, tvCardHalfMarathonValue,
                    tvCardLt, tvCardLtDate, tvCardLtHr, tvCardLtHrUnit, tvCardLtHrValue,
                    tvCardLtNoValue, tvCardLtSpeedPace, tvCardLtSpeedPaceUnit,
                    tvCardLtSpeedPaceValue, tvCardMarathon, tvCardMarathonValue);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, so the
        // message identifies the absent child; this local variable may share the label's name
        // because labels and variables live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced, so code that wants
        // to catch a missing layout child must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
