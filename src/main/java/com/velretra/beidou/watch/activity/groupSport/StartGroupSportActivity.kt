/*
 * Shows a group exploration's members and lets the user start it, share its invite code, remove a
 * member, or quit or end the group. initView wires the header and buttons, and initData subscribes
 * to the view model's LiveData results before requesting the group info. That info then fills the
 * name, end-date tip, member count and list. A successful removal triggers a new fetch. A
 * successful quit sets isQuit and closes the screen. Both dialogs read
 * groupViewModel.groupListInfo and fall back to group id 0 when it or its group is null.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.group.StartGroupUserAdapter
import com.velretra.beidou.watch.data.model.group.GroupUserInfoDetail
import com.velretra.beidou.watch.databinding.ActivityGroupSportStartBinding
import com.velretra.beidou.watch.viewmodel.GroupSportViewModel
import com.velretra.common.utils.DateUtils

class StartGroupSportActivity : BaseHeaderActivity<ActivityGroupSportStartBinding>() {
    private val groupViewModel by viewModels<GroupSportViewModel>(factoryProducer = {
        viewModelFactory {
            initializer { GroupSportViewModel() }
        }
    })
    /**
     * Set only when quitSuccess fires. While it is false, the back button opens the quit dialog
     * instead of leaving.
     */
    var isQuit = false
    val adapter = StartGroupUserAdapter()
    override fun initView() {
        super.initView()
        setTitle("")
        // The header starts with the end label. Once the group info arrives, initData changes it
        // to the quit label if the user is not captain.
        setRightText(getString(R.string.end_group_explore))
        setRightDrawableVisibility(View.GONE)
        this.setRightViewVisibility(View.VISIBLE)
        setRightClickListener {
            showQuitGroupDialog()
        }
        binding.rvList.setAdapter(adapter)
        binding.btnStartTeam.setOnClickListener {
            ARouter.getInstance().build("/app/activity/group/map").navigation()
        }
        binding.tvInvite.setOnClickListener {
            // Both extras come from groupViewModel.groupListInfo, so they are null if the invite
            // button is tapped before that info is loaded.
            ARouter.getInstance().build("/app/activity/group/invitecode")
                .withString("PARAM_GROUP_NAME", groupViewModel.groupListInfo?.groupInfo?.groupName)
                .withString("PARAM_INVITE_CODE", groupViewModel.groupListInfo?.groupInfo?.inviteCode)
                .navigation()
        }
    }

    override fun onBackPressed() {
        if (isQuit) {
            super.onBackPressed()
        } else {
            showQuitGroupDialog()
        }
    }

    /**
     * All observers are attached first, and the group info request at the end of this method
     * starts the flow.
     */
    override fun initData() {

        groupViewModel.getGroupInfoSuccess.observe(this) {
            setRightText(
                if (it?.isCaptain == true) {
                    getString(R.string.end_group_explore)
                } else {
                    getString(R.string.quit_group_explore)
                }
            )
            binding.tvName.setText(it?.groupInfo?.groupName ?: "NONE")
            val endDate = it?.groupInfo?.endDate ?: ""
            Log.d("StartGroupSportActivity", "groupInfo: ${it}")
            binding.tvTip.setText(DateUtils.convert(endDate, "yyyy-MM-dd", getString(R.string.tip_end_date)))
            // A missing total is shown as 0. For example, a group of 5 fills group_list with 5.
            binding.tvNumGroup.setText(String.format(getString(R.string.group_list), it?.groupInfo?.userInfo?.total ?: 0))
            // The adapter receives the whole response and is fully redrawn, because
            // notifyDataSetChanged rebinds every row.
            adapter.groupListInfo = it

            adapter.notifyDataSetChanged()

            // The listener is replaced on every update. A delete tap on any row opens the removal
            // confirmation for that row's member.
            adapter.onDeleteClickListener = {
                showRemoveDialog(it)
            }
        }

        groupViewModel.getGroupInfoFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }

        groupViewModel.removeFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }

        groupViewModel.removeSuccess.observe(this) {
            // The list is fetched again after a removal, so the rows and member count show the
            // group as it now stands.
            groupViewModel.getGroupInfo()
        }

        groupViewModel.quitFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }

        groupViewModel.quitSuccess.observe(this) {
            isQuit = true
            finish()
        }
        groupViewModel.getGroupInfo()

    }

    fun showRemoveDialog(item: GroupUserInfoDetail) {
        KDialogHelper.showConfirmDialog(
            this, getString(R.string.title_remove_user), getString(R.string.msg_remove_user),
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // 1 is the confirm button
                    if (button == 1) {
                        // A missing group id is sent as 0 and a missing userId as an empty string.
                        // The view model gets these values unchanged.
                        groupViewModel.remove(groupViewModel.groupListInfo?.groupInfo?.groupId ?: 0, item.userId ?: "")
                    }
                }
            }
        )
    }

    fun showQuitGroupDialog() {
        var title = ""
        var msg = ""
        // Being captain only changes the dialog wording between ending and quitting. Both cases
        // make the same quit call below.
        if (groupViewModel.groupListInfo?.isCaptain == true) {
            title = getString(R.string.end_group_explore)
            msg = getString(R.string.msg_end_group_explore)

        } else {
            title = getString(R.string.quit_group_explore)
            msg = getString(R.string.msg_quit_group_explore)
        }
        KDialogHelper.showConfirmDialog(
            this, title, msg,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // 1 is the confirm button
                    if (button == 1) {
                        // Success sets isQuit and finishes the activity through the quitSuccess
                        // observer. Failure only shows a toast.
                        groupViewModel.quit(groupViewModel.groupListInfo?.groupInfo?.groupId ?: 0)
                    }
                }
            }
        )
    }
}
