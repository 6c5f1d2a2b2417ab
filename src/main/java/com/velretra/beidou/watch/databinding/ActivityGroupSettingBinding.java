/*
 * Binds the activity_group_setting layout. inflate creates the view tree, and bind resolves the
 * required children by ID, in field order, before the private constructor stores them. The
 * included header is wrapped in a ViewPageHeaderBinding. main is the root itself rather than a
 * child, so it needs no lookup. If any child is missing, bind throws and names that ID.
 */
package com.velretra.beidou.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velretra.base.databinding.ViewPageHeaderBinding;
import com.velretra.beidou.watch.R;

public final class ActivityGroupSettingBinding implements ViewBinding {
    /**
     * Same instance as main, since bind casts the root for both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnCreateTeam;

    @NonNull
    public final EditText etName;

    /**
     * Nested binding built from the view under R.id.header. The header's children are reached
     * through this field.
     */
    @NonNull
    public final ViewPageHeaderBinding header;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final LinearLayout view1;

    private ActivityGroupSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnCreateTeam, @NonNull EditText etName,
            @NonNull ViewPageHeaderBinding header, @NonNull ConstraintLayout main,
            @NonNull TextView tvEndDate, @NonNull TextView tvTip, @NonNull LinearLayout view1) {
        this.rootView = rootView;
        this.btnCreateTeam = btnCreateTeam;
        this.etName = etName;
        this.header = header;
        this.main = main;
        this.tvEndDate = tvEndDate;
        this.tvTip = tvTip;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is done by hand so that the
        // returned view is this layout's root, and attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_group_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGroupSettingBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the ID last tried, so a break leaves it naming the missing view. For example, a
        // layout without tv_tip breaks with id equal to R.id.tv_tip.
        missingId: {
            id = R.id.btn_create_team;
            Button btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTeam == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // Any exception from the header binding propagates before tv_endDate and the later
            // lookups run.
            ViewPageHeaderBinding binding_header = ViewPageHeaderBinding.bind(header);

            // No lookup is done here. The root must be a ConstraintLayout, or this cast throws a
            // ClassCastException.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.tv_endDate;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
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

            return new ActivityGroupSettingBinding((ConstraintLayout) rootView, btnCreateTeam,
                    etName, binding_header, main, tvEndDate, tvTip, view1);
        }
        // Converts the int ID into its resource name for the message. The NullPointerException is
        // raised during bind, not on some later use of a field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
