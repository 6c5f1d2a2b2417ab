/*
 * Binds the activity_group_sport_add layout, whose root is a LinearLayout. Two buttons and an
 * included header are looked up by ID in order, and the root itself becomes main. inflate creates
 * the tree and hands it to bind, which throws with the ID of the first child it cannot find.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGroupSportAddBinding implements ViewBinding {
    /**
     * Same object as main, since bind casts the root for both fields.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddTeam;

    @NonNull
    public final Button btnCreateTeam;

    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final LinearLayout main;

    private ActivityGroupSportAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddTeam,
            @NonNull Button btnCreateTeam, @NonNull ViewPageHeaderBinding header,
            @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.btnAddTeam = btnAddTeam;
        this.btnCreateTeam = btnCreateTeam;
        this.header = header;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSportAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSportAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only shapes the root's layout params. The view is added to it below
        // only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_group_sport_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSportAddBinding bind(@NonNull View rootView) {
        int id;
        // Every break leaves id at the lookup that failed. For example, it is R.id.btn_create_team
        // when the layout has the add button but not the create button.
        missingId: {
            id = R.id.btn_add_team;
            Button btnAddTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnAddTeam == null) {
                break missingId;
            }

            id = R.id.btn_create_team;
            Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTeam == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header's own binding resolves the header's children, and anything it throws
            // propagates from here.
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            LinearLayout main = (LinearLayout) rootView;

            // Runs only after both buttons and the header have been found, so none of the stored
            // references is null.
            return new ActivityGroupSportAddBinding((LinearLayout) rootView, btnAddTeam,
                    btnCreateTeam, binding_header, main);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
