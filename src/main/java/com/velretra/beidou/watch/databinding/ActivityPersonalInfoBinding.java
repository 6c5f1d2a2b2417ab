/*
 * Gives the personal-info screen's layout typed, ready-found view references, so callers reach
 * each row without repeated ID lookups. Callers get an instance either from inflate, which
 * inflates the layout resource and hands the root to bind, or by calling bind on a view tree
 * inflated elsewhere. bind looks up every required child by ID in a fixed order and wraps the
 * nested header view in its own binding. It builds the object only when all lookups succeed;
 * otherwise it throws, naming the first ID it could not find.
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

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

/**
 * Holds one final reference per required view of the layout, plus the root. Instances come only
 * from bind, because the constructor is private.
 */
public final class ActivityPersonalInfoBinding implements ViewBinding {
    /**
     * This is the view handed to bind, kept private and exposed through getRoot as ViewBinding
     * requires. Its type is ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout activeTimeTargetLayout;

    @NonNull
    public final TextView activeTimeTargetTextView;

    @NonNull
    public final ConstraintLayout ageLayout;

    @NonNull
    public final TextView ageTextView;

    @NonNull
    public final ConstraintLayout areaLayout;

    @NonNull
    public final ConstraintLayout avatarLayout;

    @NonNull
    public final ImageView avatarMoreView;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final ConstraintLayout bodyWeightLayout;

    @NonNull
    public final TextView bodyWeightTextView;

    @NonNull
    public final ConstraintLayout caloriesTargetLayout;

    @NonNull
    public final TextView caloriesTargetTextView;

    @NonNull
    public final TextView cityTextView;

    @NonNull
    public final ConstraintLayout genderLayout;

    @NonNull
    public final TextView genderTextView;

    /**
     * This field is a nested binding rather than a raw view. bind finds the header container and
     * passes it to ViewPageHeaderBinding.bind, so the header's own sub-views are reached through
     * this object.
     */
    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final ConstraintLayout heartRateRangeLayout;

    @NonNull
    public final TextView heartRateRangeTextView;

    @NonNull
    public final ConstraintLayout heightLayout;

    @NonNull
    public final TextView heightTextView;

    @NonNull
    public final ConstraintLayout nicknameLayout;

    @NonNull
    public final TextView nicknameTextView;

    @NonNull
    public final ConstraintLayout pInfoLayout;

    @NonNull
    public final ConstraintLayout sInfoLayout;

    @NonNull
    public final ConstraintLayout stepTargetLayout;

    @NonNull
    public final TextView stepTargetTextView;

    @NonNull
    public final ConstraintLayout stepWidthLayout;

    @NonNull
    public final TextView stepWidthTextView;

    @NonNull
    public final ConstraintLayout targetInfoLayout;

    /**
     * Only bind calls this, and only after every argument was found non-null. Many parameters
     * share a type, so the argument order in bind must match this list exactly; a swap would still
     * compile.
     */
    private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout activeTimeTargetLayout,
            @NonNull TextView activeTimeTargetTextView, @NonNull ConstraintLayout ageLayout,
            @NonNull TextView ageTextView, @NonNull ConstraintLayout areaLayout,
            @NonNull ConstraintLayout avatarLayout, @NonNull ImageView avatarMoreView,
            @NonNull ImageView avatarView, @NonNull ConstraintLayout bodyWeightLayout,
            @NonNull TextView bodyWeightTextView,
            @NonNull ConstraintLayout caloriesTargetLayout,
            @NonNull TextView caloriesTargetTextView, @NonNull TextView cityTextView,
            @NonNull ConstraintLayout genderLayout, @NonNull TextView genderTextView,
            @NonNull ViewPageHeaderBinding header,
            @NonNull ConstraintLayout heartRateRangeLayout,
            @NonNull TextView heartRateRangeTextView, @NonNull ConstraintLayout heightLayout,
            @NonNull TextView heightTextView, @NonNull ConstraintLayout nicknameLayout,
            @NonNull TextView nicknameTextView, @NonNull ConstraintLayout pInfoLayout,
            @NonNull ConstraintLayout sInfoLayout, @NonNull ConstraintLayout stepTargetLayout,
            @NonNull TextView stepTargetTextView, @NonNull ConstraintLayout stepWidthLayout,
            @NonNull TextView stepWidthTextView,
            @NonNull ConstraintLayout targetInfoLayout) {
        this.rootView = rootView;
        // Plain reference assignments with no checks here; the non-null guarantee behind the
        // @NonNull fields rests entirely on bind.
        this.activeTimeTargetLayout = activeTimeTargetLayout;
        this.activeTimeTargetTextView = activeTimeTargetTextView;
        this.ageLayout = ageLayout;
        this.ageTextView = ageTextView;
        this.areaLayout = areaLayout;
        this.avatarLayout = avatarLayout;
        this.avatarMoreView = avatarMoreView;
        this.avatarView = avatarView;
        this.bodyWeightLayout = bodyWeightLayout;
        this.bodyWeightTextView = bodyWeightTextView;
        this.caloriesTargetLayout = caloriesTargetLayout;
        this.caloriesTargetTextView = caloriesTargetTextView;
        this.cityTextView = cityTextView;
        this.genderLayout = genderLayout;
        this.genderTextView = genderTextView;
        this.header = header;
        this.heartRateRangeLayout = heartRateRangeLayout;
        this.heartRateRangeTextView = heartRateRangeTextView;
        this.heightLayout = heightLayout;
        this.heightTextView = heightTextView;
        this.nicknameLayout = nicknameLayout;
        this.nicknameTextView = nicknameTextView;
        this.pInfoLayout = pInfoLayout;
        this.sInfoLayout = sInfoLayout;
        this.stepTargetLayout = stepTargetLayout;
        this.stepTargetTextView = stepTargetTextView;
        this.stepWidthLayout = stepWidthLayout;
        this.stepWidthTextView = stepWidthTextView;
        this.targetInfoLayout = targetInfoLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view object bind received, without any lookup.
        return rootView;
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the returned root is detached. The caller must add
        // getRoot() to a hierarchy itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attachToParent is true, then adds the
        // view by hand. Passing parent still lets the inflater build layout params for the root
        // that suit that parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout lacking any required ID
        // fails here with the NullPointerException built below.
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first; a missing view breaks out with that ID.
        int id;
        // The block never completes normally, because its last statement returns. Any break skips
        // that return and lands on the error path after the block. For example, if ageLayout is
        // absent, the first four lookups succeed, id holds R.id.ageLayout when the break fires,
        // the later lookups never run, and the message names that resource.
        missingId: {
            id = R.id.activeTimeTargetLayout;
            // findChildViewById searches the descendants of rootView. Assigning the result to a
            // typed local relies on the view with this ID having that type. A view of another type
            // raises a ClassCastException here rather than the missing-view error.
            ConstraintLayout activeTimeTargetLayout = ViewBindings.findChildViewById(rootView, id);
            if (activeTimeTargetLayout == null) {
                break missingId;
            }

            id = R.id.activeTimeTargetTextView;
            TextView activeTimeTargetTextView = ViewBindings.findChildViewById(rootView, id);
            if (activeTimeTargetTextView == null) {
                break missingId;
            }

            id = R.id.ageLayout;
            ConstraintLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
            if (ageLayout == null) {
                break missingId;
            }

            id = R.id.ageTextView;
            TextView ageTextView = ViewBindings.findChildViewById(rootView, id);
            if (ageTextView == null) {
                break missingId;
            }

            id = R.id.areaLayout;
            ConstraintLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaLayout == null) {
                break missingId;
            }

            id = R.id.avatarLayout;
            ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.avatarMoreView;
            ImageView avatarMoreView = ViewBindings.findChildViewById(rootView, id);
            if (avatarMoreView == null) {
                break missingId;
            }

            id = R.id.avatarView;
            ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.bodyWeightLayout;
            ConstraintLayout bodyWeightLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyWeightLayout == null) {
                break missingId;
            }

            id = R.id.bodyWeightTextView;
            TextView bodyWeightTextView = ViewBindings.findChildViewById(rootView, id);
            if (bodyWeightTextView == null) {
                break missingId;
            }

            id = R.id.caloriesTargetLayout;
            ConstraintLayout caloriesTargetLayout = ViewBindings.findChildViewById(rootView, id);
            if (caloriesTargetLayout == null) {
                break missingId;
            }

            id = R.id.caloriesTargetTextView;
            TextView caloriesTargetTextView = ViewBindings.findChildViewById(rootView, id);
            if (caloriesTargetTextView == null) {
                break missingId;
            }

            id = R.id.cityTextView;
            TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
            if (cityTextView == null) {
                break missingId;
            }

            id = R.id.genderLayout;
            ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.genderTextView;
            TextView genderTextView = ViewBindings.findChildViewById(rootView, id);
            if (genderTextView == null) {
                break missingId;
            }

            id = R.id.header;
            // The header is fetched as a plain View because its contents are bound by a separate
            // binding class, not by fields of this one.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is bound before the remaining lookups run. Any error
            // ViewPageHeaderBinding.bind raises for its own sub-views therefore surfaces ahead of
            // a missing view listed further down.
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            id = R.id.heartRateRangeLayout;
            ConstraintLayout heartRateRangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (heartRateRangeLayout == null) {
                break missingId;
            }

            id = R.id.heartRateRangeTextView;
            TextView heartRateRangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (heartRateRangeTextView == null) {
                break missingId;
            }

            id = R.id.heightLayout;
            ConstraintLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
            if (heightLayout == null) {
                break missingId;
            }

            id = R.id.heightTextView;
            TextView heightTextView = ViewBindings.findChildViewById(rootView, id);
            if (heightTextView == null) {
                break missingId;
            }

            id = R.id.nicknameLayout;
            ConstraintLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nicknameLayout == null) {
                break missingId;
            }

            id = R.id.nicknameTextView;
            TextView nicknameTextView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameTextView == null) {
                break missingId;
            }

            id = R.id.pInfoLayout;
            ConstraintLayout pInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (pInfoLayout == null) {
                break missingId;
            }

            id = R.id.sInfoLayout;
            ConstraintLayout sInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (sInfoLayout == null) {
                break missingId;
            }

            id = R.id.stepTargetLayout;
            ConstraintLayout stepTargetLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepTargetLayout == null) {
                break missingId;
            }

            id = R.id.stepTargetTextView;
            TextView stepTargetTextView = ViewBindings.findChildViewById(rootView, id);
            if (stepTargetTextView == null) {
                break missingId;
            }

            id = R.id.stepWidthLayout;
            ConstraintLayout stepWidthLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepWidthLayout == null) {
                break missingId;
            }

            id = R.id.stepWidthTextView;
            TextView stepWidthTextView = ViewBindings.findChildViewById(rootView, id);
            if (stepWidthTextView == null) {
                break missingId;
            }

            // This is the final lookup. Once it passes, every argument for the constructor is
            // non-null.
            id = R.id.targetInfoLayout;
            ConstraintLayout targetInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (targetInfoLayout == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a ConstraintLayout. Calling bind on
            // any other root type fails here, after all child lookups have already succeeded.
            return new ActivityPersonalInfoBinding((ConstraintLayout) rootView,
                    activeTimeTargetLayout, activeTimeTargetTextView, ageLayout, ageTextView,
                    areaLayout, avatarLayout, avatarMoreView, avatarView, bodyWeightLayout,
                    bodyWeightTextView, caloriesTargetLayout, caloriesTargetTextView, cityTextView,
                    genderLayout, genderTextView, binding_header, heartRateRangeLayout,
                    heartRateRangeTextView, heightLayout, heightTextView, nicknameLayout,
                    nicknameTextView, pInfoLayout, sInfoLayout, stepTargetLayout,
                    stepTargetTextView, stepWidthLayout, stepWidthTextView, targetInfoLayout);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        // getResourceName turns that numeric ID into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception signals that a required view is absent, matching the @NonNull contract on
        // every field. The caller never receives a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
