/*
 * Gives the team sport entry screen, where the user can create a team, join one by code or open
 * emergency contacts, and moves on automatically when a group already exists. initData registers
 * observers for the view model's group-info and join results, then requests the group info. A
 * status of 1 leads to the start screen and 2 to the map. Every failure shows a toast.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.app.Dialog
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityGroupSportAddBinding
import com.velretra.beidou.watch.viewmodel.GroupSportViewModel

class AddGroupSportActivity : BaseHeaderActivity<ActivityGroupSportAddBinding>() {

    /**
     * The factory builds a GroupSportViewModel with no arguments. viewModels keeps that instance
     * across configuration changes.
     */
    private val groupViewModel: GroupSportViewModel by viewModels {
        viewModelFactory {
            initializer { GroupSportViewModel() }
        }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.title_team_sport))
        setRightDrawableVisibility(View.GONE)
        setRightText(getString(R.string.add_emergency_contact))
        setRightViewVisibility(View.VISIBLE)
        binding.btnCreateTeam.setOnClickListener {
            ARouter.getInstance().build("/app/activity/group/set").navigation()
        }
        binding.btnAddTeam.setOnClickListener {
            showAddDialog()
        }
        setRightClickListener {
            ARouter.getInstance().build("/app/activity/emergencycontact").navigation()
        }
    }

    override fun initData() {
        groupViewModel.getGroupInfoSuccess.observe(this) {
            // 1: group created, 2: group sport in progress
            when (it?.groupInfo?.status ?: -1) {
                1 -> {
                    ARouter.getInstance().build("/app/activity/group/start").navigation()
                }
                2 -> {
                    ARouter.getInstance().build("/app/activity/group/map").navigation()
                }
            }
        }
        groupViewModel.getGroupInfoFailure.observe(this) { msg ->
            showToast(msg ?: getString(R.string.network_error))
        }
        // A successful join goes to the start screen no matter what it returns, the same screen as
        // a group at status 1.
        groupViewModel.joinSuccess.observe(this) {
            ARouter.getInstance().build("/app/activity/group/start").navigation()
        }
        groupViewModel.joinFailure.observe(this) { msg ->
            showToast(msg ?: getString(R.string.network_error))
        }
        // This runs after all four observers are registered, so both the success and failure
        // results of the request have a listener.
        groupViewModel.getGroupInfo()
    }

    fun showAddDialog() {
        KDialogHelper.showEditDialog(
            context = this,
            title = getString(R.string.title_dialog_add_group),
            textLength = 6,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, index: Int, data: String) {
                    // Only button index 1 submits the entered text as the code to join. Any other
                    // index does nothing here.
                    if (index == 1) {
                        groupViewModel.join(data)
                    }
                }
            }
        )
    }

}
