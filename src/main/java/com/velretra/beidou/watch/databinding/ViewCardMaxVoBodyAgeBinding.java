/*
 * Binds the view_card_max_vo_body_age layout, rooted in a LinearLayout, to fifteen required child
 * views that fall by name into a MaxVo group and a body-age group, each with a container, a
 * no-value container, icon and text, a date text and a progress view from the app's widgets
 * package, plus a conclusion text for body age. Both inflate overloads end in bind, which resolves
 * every child ID in order and builds the binding only if each exists, otherwise throwing a
 * NullPointerException naming the first absent ID. Fields are final and set once by the private
 * constructor.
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
import com.velretra.beidou.watch.widgets.progress.PressProgressBarWidthNumber;
import com.velretra.beidou.watch.widgets.progress.SemicircleMultistageProgressBar;

public final class ViewCardMaxVoBodyAgeBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind's cast requires the root passed to it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout constraintCardBodyAge;

    @NonNull
    public final ConstraintLayout constraintCardBodyAgeNoValue;

    @NonNull
    public final ConstraintLayout constraintCardMaxVo;

    @NonNull
    public final ConstraintLayout constraintCardMaxVoNoValue;

    @NonNull
    public final ImageView ivBodyAgeNoValue;

    @NonNull
    public final ImageView ivMaxVoNoValue;

    /**
     * The two progress fields use different widget classes, so each lookup's implicit cast checks
     * its own type; exchanging the classes in the layout would make bind throw ClassCastException
     * at the first of these lookups.
     */
    @NonNull
    public final PressProgressBarWidthNumber progressCardBodyAge;

    @NonNull
    public final SemicircleMultistageProgressBar progressCardVo2max;

    @NonNull
    public final TextView tvCardBodyAge;

    @NonNull
    public final TextView tvCardBodyAgeConclusion;

    @NonNull
    public final TextView tvCardBodyAgeDate;

    @NonNull
    public final TextView tvCardBodyAgeNoValue;

    @NonNull
    public final TextView tvCardMaxVo;

    @NonNull
    public final TextView tvCardMaxVoDate;

    @NonNull
    public final TextView tvCardMaxVoNoValue;

    /**
     * Only bind calls this, after every argument has passed its null check; the call in bind must
     * keep this parameter order, since seven parameters are TextViews and a swapped pair would
     * still compile.
     */
    private ViewCardMaxVoBodyAgeBinding(@NonNull LinearLayout rootView,
                                        @NonNull ConstraintLayout constraintCardBodyAge,
                                        @NonNull ConstraintLayout constraintCardBodyAgeNoValue,
                                        @NonNull ConstraintLayout constraintCardMaxVo,
                                        @NonNull ConstraintLayout constraintCardMaxVoNoValue,
                                        @NonNull ImageView ivBodyAgeNoValue,
                                        @NonNull ImageView ivMaxVoNoValue,
                                        @NonNull PressProgressBarWidthNumber progressCardBodyAge,
                                        @NonNull SemicircleMultistageProgressBar progressCardVo2max,
                                        @NonNull TextView tvCardBodyAge,
                                        @NonNull TextView tvCardBodyAgeConclusion,
                                        @NonNull TextView tvCardBodyAgeDate,
                                        @NonNull TextView tvCardBodyAgeNoValue,
                                        @NonNull TextView tvCardMaxVo,
                                        @NonNull TextView tvCardMaxVoDate,
                                        @NonNull TextView tvCardMaxVoNoValue) {
        this.rootView = rootView;
        this.constraintCardBodyAge = constraintCardBodyAge;
        this.constraintCardBodyAgeNoValue = constraintCardBodyAgeNoValue;
        this.constraintCardMaxVo = constraintCardMaxVo;
        this.constraintCardMaxVoNoValue = constraintCardMaxVoNoValue;
        this.ivBodyAgeNoValue = ivBodyAgeNoValue;
        this.ivMaxVoNoValue = ivMaxVoNoValue;
        this.progressCardBodyAge = progressCardBodyAge;
        this.progressCardVo2max = progressCardVo2max;
        this.tvCardBodyAge = tvCardBodyAge;
        this.tvCardBodyAgeConclusion = tvCardBodyAgeConclusion;
        this.tvCardBodyAgeDate = tvCardBodyAgeDate;
        this.tvCardBodyAgeNoValue = tvCardBodyAgeNoValue;
        this.tvCardMaxVo = tvCardMaxVo;
        this.tvCardMaxVoDate = tvCardMaxVoDate;
        this.tvCardMaxVoNoValue = tvCardMaxVoNoValue;
    }

    /**
     * Returns the LinearLayout root with its concrete type, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's XML layout_ attributes are not applied and the caller must
     * set LayoutParams when adding the view.
     */
    @NonNull
    public static ViewCardMaxVoBodyAgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it; with
     * false, parent is still used to build the inflated root's LayoutParams.
     */
    @NonNull
    public static ViewCardMaxVoBodyAgeBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToRoot false makes inflate return the card root itself, the view bind searches.
        View root = inflater.inflate(R.layout.view_card_max_vo_body_age, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup overwrites id before testing the result, so the throw after the labelled block
     * reports exactly the lookup that returned null. Example: if iv_max_vo_no_value is missing
     * while the five before it exist, id holds R.id.iv_max_vo_no_value when the break runs, and
     * the remaining nine IDs are never looked up.
     */
    @NonNull
    public static ViewCardMaxVoBodyAgeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.constraint_card_body_age;
            ConstraintLayout constraintCardBodyAge = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardBodyAge == null) {
                break missingId;
            }

            id = R.id.constraint_card_body_age_no_value;
            ConstraintLayout constraintCardBodyAgeNoValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardBodyAgeNoValue == null) {
                break missingId;
            }

            id = R.id.constraint_card_max_vo;
            ConstraintLayout constraintCardMaxVo = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardMaxVo == null) {
                break missingId;
            }

            id = R.id.constraint_card_max_vo_no_value;
            ConstraintLayout constraintCardMaxVoNoValue = ViewBindings.findChildViewById(rootView, id);
            if (constraintCardMaxVoNoValue == null) {
                break missingId;
            }

            id = R.id.iv_body_age_no_value;
            ImageView ivBodyAgeNoValue = ViewBindings.findChildViewById(rootView, id);
            if (ivBodyAgeNoValue == null) {
                break missingId;
            }

            id = R.id.iv_max_vo_no_value;
            ImageView ivMaxVoNoValue = ViewBindings.findChildViewById(rootView, id);
            if (ivMaxVoNoValue == null) {
                break missingId;
            }

            // The progress views are resolved only after both pairs of containers and both icons,
            // so a layout missing several views reports the earliest one in this order.
            id = R.id.progress_card_body_age;
            PressProgressBarWidthNumber progressCardBodyAge = ViewBindings.findChildViewById(rootView, id);
            if (progressCardBodyAge == null) {
                break missingId;
            }

            id = R.id.progress_card_vo2max;
            SemicircleMultistageProgressBar progressCardVo2max = ViewBindings.findChildViewById(rootView, id);
            if (progressCardVo2max == null) {
                break missingId;
            }

            id = R.id.tv_card_body_age;
            TextView tvCardBodyAge = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBodyAge == null) {
                break missingId;
            }

            id = R.id.tv_card_body_age_conclusion;
            TextView tvCardBodyAgeConclusion = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBodyAgeConclusion == null) {
                break missingId;
            }

            id = R.id.tv_card_body_age_date;
            TextView tvCardBodyAgeDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBodyAgeDate == null) {
                break missingId;
            }

            id = R.id.tv_card_body_age_no_value;
            TextView tvCardBodyAgeNoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardBodyAgeNoValue == null) {
                break missingId;
            }

            id = R.id.tv_card_max_vo;
            TextView tvCardMaxVo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMaxVo == null) {
                break missingId;
            }

            id = R.id.tv_card_max_vo_date;
            TextView tvCardMaxVoDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMaxVoDate == null) {
                break missingId;
            }

            id = R.id.tv_card_max_vo_no_value;
            TextView tvCardMaxVoNoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardMaxVoNoValue == null) {
                break missingId;
            }

            // Runs only once all fifteen lookups have succeeded; a root that is not a LinearLayout
            // fails here with ClassCastException.
            return new ViewCardMaxVoBodyAgeBinding((LinearLayout) rootView, constraintCardBodyAge,
                    constraintCardBodyAgeNoValue, constraintCardMaxVo, constraintCardMaxVoNoValue,
                    ivBodyAgeNoValue, ivMaxVoNoValue, progressCardBodyAge, progressCardVo2max,
                    tvCardBodyAge, tvCardBodyAgeConclusion, tvCardBodyAgeDate, tvCardBodyAgeNoValue,
                    tvCardMaxVo, tvCardMaxVoDate, tvCardMaxVoNoValue);
        }
        // The message uses the full resource name of the failing ID, so the exception points
        // directly at the absent layout child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
