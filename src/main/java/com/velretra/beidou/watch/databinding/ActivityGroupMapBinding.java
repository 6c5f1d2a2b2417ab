/*
 * Holds direct references to the views of the activity_group_map layout, so callers read fields
 * instead of repeating lookups. An instance comes from inflate, which inflates the layout and
 * passes its root to bind, or from bind alone when the root is already inflated. bind resolves
 * each child by ID in a fixed order and calls the private constructor only after all of them are
 * found. The view under R.id.include is wrapped in its own ActivityBaseMapBinding, so its children
 * are reached through the include field. All fields are final and set once; a missing child stops
 * binding with an exception instead of leaving a field null.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.beidou.watch.R;

public final class ActivityGroupMapBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind stores the same ConstraintLayout instance here and in
     * customLocusRootLayout, so the two fields always refer to the same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final LinearLayout constraintSportDetailsStatistics1;

    @NonNull
    public final LinearLayout constraintSportDetailsStatistics2;

    /**
     * Not looked up by ID. bind casts the root view itself to fill this field, so it is an alias
     * of the root rather than one of its children.
     */
    @NonNull
    public final ConstraintLayout customLocusRootLayout;

    @NonNull
    public final ImageView imageView2;

    /**
     * Nested binding for the included layout. Its views are reached as include fields, and it is
     * built by ActivityBaseMapBinding.bind from the view found under R.id.include.
     */
    @NonNull
    public final ActivityBaseMapBinding include;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMapLayer;

    @NonNull
    public final ImageView ivMapMsg;

    @NonNull
    public final ImageView ivMapMyLoc;

    @NonNull
    public final ImageView ivMapMyLocDot;

    /**
     * Only the view reference is held. No adapter or layout manager is set on it anywhere in this
     * class.
     */
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView tvCal;

    @NonNull
    public final TextView tvCalTitle;

    @NonNull
    public final TextView tvCalUnit;

    @NonNull
    public final TextView tvDis;

    @NonNull
    public final TextView tvDisTitle;

    @NonNull
    public final TextView tvDisUnit;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvMarkIndex;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvStepTitle;

    @NonNull
    public final TextView tvStepUnit;

    @NonNull
    public final TextView tvTeamName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTitle;

    @NonNull
    public final CardView viewGroupInfo;

    @NonNull
    public final RelativeLayout viewGroupInfoSos;

    @NonNull
    public final ConstraintLayout viewHead;

    /**
     * Private, so instances can only be created by bind after every required view has been found.
     * It only stores the references and performs no checks of its own.
     */
    private ActivityGroupMapBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ConstraintLayout constraintLayout3,
            @NonNull LinearLayout constraintSportDetailsStatistics1,
            @NonNull LinearLayout constraintSportDetailsStatistics2,
            @NonNull ConstraintLayout customLocusRootLayout, @NonNull ImageView imageView2,
            @NonNull ActivityBaseMapBinding include, @NonNull ImageView ivIcon,
            @NonNull ImageView ivMapLayer, @NonNull ImageView ivMapMsg, @NonNull ImageView ivMapMyLoc,
            @NonNull ImageView ivMapMyLocDot, @NonNull RecyclerView list, @NonNull TextView tvCal,
            @NonNull TextView tvCalTitle, @NonNull TextView tvCalUnit, @NonNull TextView tvDis,
            @NonNull TextView tvDisTitle, @NonNull TextView tvDisUnit, @NonNull TextView tvInfo,
            @NonNull TextView tvMarkIndex, @NonNull TextView tvMsg, @NonNull TextView tvName,
            @NonNull TextView tvStep, @NonNull TextView tvStepTitle,
            @NonNull TextView tvStepUnit, @NonNull TextView tvTeamName, @NonNull TextView tvTime,
            @NonNull TextView tvTimeTitle, @NonNull CardView viewGroupInfo,
            @NonNull RelativeLayout viewGroupInfoSos, @NonNull ConstraintLayout viewHead) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.constraintLayout3 = constraintLayout3;
        this.constraintSportDetailsStatistics1 = constraintSportDetailsStatistics1;
        this.constraintSportDetailsStatistics2 = constraintSportDetailsStatistics2;
        this.customLocusRootLayout = customLocusRootLayout;
        this.imageView2 = imageView2;
        this.include = include;
        this.ivIcon = ivIcon;
        this.ivMapLayer = ivMapLayer;
        this.ivMapMsg = ivMapMsg;
        this.ivMapMyLoc = ivMapMyLoc;
        this.ivMapMyLocDot = ivMapMyLocDot;
        this.list = list;
        this.tvCal = tvCal;
        this.tvCalTitle = tvCalTitle;
        this.tvCalUnit = tvCalUnit;
        this.tvDis = tvDis;
        this.tvDisTitle = tvDisTitle;
        this.tvDisUnit = tvDisUnit;
        this.tvInfo = tvInfo;
        this.tvMarkIndex = tvMarkIndex;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvStep = tvStep;
        this.tvStepTitle = tvStepTitle;
        this.tvStepUnit = tvStepUnit;
        this.tvTeamName = tvTeamName;
        this.tvTime = tvTime;
        this.tvTimeTitle = tvTimeTitle;
        this.viewGroupInfo = viewGroupInfo;
        this.viewGroupInfoSos = viewGroupInfoSos;
        this.viewHead = viewHead;
    }

    /**
     * Returns the top view of the inflated layout, which is the same object that was passed to
     * bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the root's layout attributes get no parent-derived layout params and the
     * view is not attached anywhere. The caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityGroupMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent with attachToRoot set to false. The parent then only supplies layout
        // params for the root, and inflate returns the layout root rather than the parent, which
        // is the view bind expects.
        View root = inflater.inflate(R.layout.activity_group_map, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been attached, so if a child is missing the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in field order and then builds the binding.
     * rootView must be a ConstraintLayout because it is cast twice below; any other type causes a
     * ClassCastException.
     */
    @NonNull
    public static ActivityGroupMapBinding bind(@NonNull View rootView) {
        // Always holds the ID currently being looked up, so after a break it names the view that
        // was not found.
        int id;
        // Any break out of this labelled block skips the return and falls through to the exception
        // below. For example, if tv_cal is found but tv_cal_title is not, id is still
        // R.id.tv_cal_title when the break runs, and the message names that ID.
        missingId: {
            id = R.id.cardView;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the ID. The result type comes from the variable it is assigned to, so a view of
            // a different class under this ID fails with a ClassCastException instead of taking
            // the null path.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout3 == null) {
                break missingId;
            }

            id = R.id.constraint_sport_details_statistics1;
            LinearLayout constraintSportDetailsStatistics1 = ViewBindings.findChildViewById(rootView, id);
            if (constraintSportDetailsStatistics1 == null) {
                break missingId;
            }

            id = R.id.constraint_sport_details_statistics2;
            LinearLayout constraintSportDetailsStatistics2 = ViewBindings.findChildViewById(rootView, id);
            if (constraintSportDetailsStatistics2 == null) {
                break missingId;
            }

            // No lookup is done here because the root itself is used. For that reason this view
            // can never trigger the missing-ID path.
            ConstraintLayout customLocusRootLayout = (ConstraintLayout) rootView;

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.include;
            // Fetched as a plain View, because only the nested binding needs its concrete type.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Resolves the included layout's own children. Any exception this call raises
            // propagates unchanged, before iv_icon and the later lookups run.
            ActivityBaseMapBinding binding_include = ActivityBaseMapBinding.bind(include);

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_map_layer;
            ImageView ivMapLayer = ViewBindings.findChildViewById(rootView, id);
            if (ivMapLayer == null) {
                break missingId;
            }

            id = R.id.iv_map_msg;
            ImageView ivMapMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivMapMsg == null) {
                break missingId;
            }

            id = R.id.iv_map_my_loc;
            ImageView ivMapMyLoc = ViewBindings.findChildViewById(rootView, id);
            if (ivMapMyLoc == null) {
                break missingId;
            }

            id = R.id.iv_map_my_loc_dot;
            ImageView ivMapMyLocDot = ViewBindings.findChildViewById(rootView, id);
            if (ivMapMyLocDot == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_cal;
            TextView tvCal = ViewBindings.findChildViewById(rootView, id);
            if (tvCal == null) {
                break missingId;
            }

            id = R.id.tv_cal_title;
            TextView tvCalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCalTitle == null) {
                break missingId;
            }

            id = R.id.tv_cal_unit;
            TextView tvCalUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCalUnit == null) {
                break missingId;
            }

            id = R.id.tv_dis;
            TextView tvDis = ViewBindings.findChildViewById(rootView, id);
            if (tvDis == null) {
                break missingId;
            }

            id = R.id.tv_dis_title;
            TextView tvDisTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDisTitle == null) {
                break missingId;
            }

            id = R.id.tv_dis_unit;
            TextView tvDisUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDisUnit == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tv_mark_index;
            TextView tvMarkIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkIndex == null) {
                break missingId;
            }

            id = R.id.tv_msg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_step;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tv_step_title;
            TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStepTitle == null) {
                break missingId;
            }

            id = R.id.tv_step_unit;
            TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvStepUnit == null) {
                break missingId;
            }

            id = R.id.tv_team_name;
            TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_time_title;
            TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeTitle == null) {
                break missingId;
            }

            id = R.id.view_group_info;
            CardView viewGroupInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewGroupInfo == null) {
                break missingId;
            }

            id = R.id.view_group_info_sos;
            RelativeLayout viewGroupInfoSos = ViewBindings.findChildViewById(rootView, id);
            if (viewGroupInfoSos == null) {
                break missingId;
            }

            id = R.id.view_head;
            ConstraintLayout viewHead = ViewBindings.findChildViewById(rootView, id);
            if (viewHead == null) {
                break missingId;
            }

            // Reached only when every lookup has succeeded. The root is cast again for the
            // rootView field, so rootView and customLocusRootLayout end up as the same object.
            return new ActivityGroupMapBinding((ConstraintLayout) rootView, cardView,
                    constraintLayout3, constraintSportDetailsStatistics1,
                    constraintSportDetailsStatistics2, customLocusRootLayout, imageView2,
                    binding_include, ivIcon, ivMapLayer, ivMapMsg, ivMapMyLoc, ivMapMyLocDot, list,
                    tvCal, tvCalTitle, tvCalUnit, tvDis, tvDisTitle, tvDisUnit, tvInfo,
                    tvMarkIndex, tvMsg, tvName, tvStep, tvStepTitle, tvStepUnit, tvTeamName, tvTime,
                    tvTimeTitle, viewGroupInfo, viewGroupInfoSos, viewHead);
        }
        // getResourceName turns the int ID back into its full resource name (package, type and
        // entry) for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Because this throws at bind time, a layout missing a required view fails here rather
        // than later when one of the fields is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
