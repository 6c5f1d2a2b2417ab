/*
 * Binds the activity_group_sport_start layout. inflate creates the tree, and bind finds a button,
 * the header, a RecyclerView, four TextViews and a LinearLayout by ID in that order, then takes
 * the root itself as main. The header gets its own ViewPageHeaderBinding. The private constructor
 * runs only once all lookups succeed, so no field is ever null; if a child is missing, bind throws
 * with that child's ID name.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGroupSportStartBinding implements ViewBinding {
    /**
     * Also stored as main, so both fields point to the same root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStartTeam;

    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final ConstraintLayout main;

    /**
     * Only the view reference is held. This class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNumGroup;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final LinearLayout view1;

    /**
     * Stores the references only, and is reachable solely through bind.
     */
    private ActivityGroupSportStartBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnStartTeam, @NonNull ViewPageHeaderBinding header,
            @NonNull ConstraintLayout main, @NonNull RecyclerView rvList,
            @NonNull TextView tvInvite, @NonNull TextView tvName, @NonNull TextView tvNumGroup,
            @NonNull TextView tvTip, @NonNull LinearLayout view1) {
        this.rootView = rootView;
        this.btnStartTeam = btnStartTeam;
        this.header = header;
        this.main = main;
        this.rvList = rvList;
        this.tvInvite = tvInvite;
        this.tvName = tvName;
        this.tvNumGroup = tvNumGroup;
        this.tvTip = tvTip;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSportStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSportStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, so inflate returns this layout's root. Attaching
        // is done below, and only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_group_sport_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws with the root already inside
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSportStartBinding bind(@NonNull View rootView) {
        int id;
        // A break anywhere in this block skips the return. id then still holds the failing ID; for
        // example, a missing tv_num_group leaves id equal to R.id.tv_num_group.
        missingId: {
            id = R.id.btn_start_team;
            Button btnStartTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnStartTeam == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Exceptions from the header's own binding propagate before rv_list is looked up.
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            // No lookup is done here. The root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_num_group;
            TextView tvNumGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvNumGroup == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.view_1;
            LinearLayout view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // The root is cast a second time for rootView, so rootView and main are the same
            // instance.
            return new ActivityGroupSportStartBinding((ConstraintLayout) rootView, btnStartTeam,
                    binding_header, main, rvList, tvInvite, tvName, tvNumGroup, tvTip, view1);
        }
        // Builds the message from the full resource name of the last ID tried. The
        // NullPointerException surfaces the missing view at bind time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
