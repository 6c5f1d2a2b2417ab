/*
 * Shows a group outing on a map screen. On start it asks the view model for group info, and the
 * observers fill the header stats, the SOS banner, the member list adapter and the latest chat
 * line. The right header button and the back key both open a confirm dialog that asks the view
 * model to quit. Only after quitSuccess arrives is isQuit set, and the activity finishes. A
 * successful removal triggers a fresh group info request.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.group.GroupUserInfoAdapter
import com.velretra.beidou.watch.databinding.ActivityGroupMapBinding
import com.velretra.beidou.watch.viewmodel.GroupSportViewModel

class GroupMapActivity : BaseMapActivity<ActivityGroupMapBinding>() {
    /**
     * Set only by the quitSuccess observer. While it is false, onBackPressed opens the quit dialog
     * instead of leaving.
     */
    var isQuit = false

    /**
     * Built through a factory with no arguments and scoped to this activity.
     */
    private val groupViewModel by viewModels<GroupSportViewModel> {
        viewModelFactory {
            initializer { GroupSportViewModel() }
        }
    }
    private val adapter = GroupUserInfoAdapter()
    override fun doInitMap() {
    }

    override fun doInitHeader() {

    }

    override fun initData() {
        setTitle(R.string.title_group_explore)
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        // Default label shown before group info arrives. The observer later switches it by captain
        // status.
        setRightText(getString(R.string.end_group_explore))
        setRightClickListener {
            showQuitGroupDialog()
        }
        binding.list.adapter = adapter
        binding.ivMapMsg.setOnClickListener {
            ARouter.getInstance().build("/app/activity/group/chat")
                .navigation()
        }
        binding.tvInfo.setOnClickListener {
            binding.viewGroupInfo.visibility = View.VISIBLE
        }


        // The value may be null, and each field then falls back: the name to "NONE", the stats to
        // 0, and the SOS view is hidden.
        groupViewModel.getGroupInfoSuccess.observe(this) {
            setRightText(
                getString(
                    if (it?.isCaptain == true) R.string.end_group_explore else R.string.quit_group_explore
                )
            )
            binding.tvName.text = it?.groupInfo?.groupName ?: "NONE"
            val endDate = it?.groupInfo?.endDate

            Log.d("StartGroupSportActivity", "groupInfo: ${it}")
            // Distance is divided by 1000 and shown with two decimals, so 1500 becomes "1.50".
            it?.let { data ->

                data.myUserInfo?.let { it ->

                    binding.tvDis.text = String.format(
                        "%.02f",
                        (it.activityData?.distance ?: 0) / 1000.toDouble()
                    )
                    binding.tvCal.text = (it.activityData?.calorie ?: 0).toString()
                    binding.tvStep.text = (it.activityData?.step ?: 0).toString()
                    binding.tvMarkIndex.text = (it.location?.markIndex ?: 0).toString()
                }
            }
            binding.viewGroupInfoSos.isVisible = it?.isSOS == true
            // The adapter receives the whole info object, including null.
            adapter.groupListInfo = it
        }
        groupViewModel.getGroupInfoFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }
        groupViewModel.removeFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }
        // After a removal, the info is reloaded so the list and stats reflect it.
        groupViewModel.removeSuccess.observe(this) {
            groupViewModel.getGroupInfo()
        }

        groupViewModel.quitFailure.observe(this) {
            showToast(it ?: getString(R.string.network_error))
        }
        groupViewModel.quitSuccess.observe(this) {
            isQuit = true
            finish()
        }
        groupViewModel.getNewChat.observe(this) {
            binding.tvMsg.text = it
        }


        // This is the first load. The observers are registered above, so its result reaches them.
        groupViewModel.getGroupInfo()
    }


    override fun onBackPressed() {
        if (isQuit) {
            super.onBackPressed()
            return
        }
        showQuitGroupDialog()

    }

    fun showQuitGroupDialog() {
        val tips: String
        val msg: String
        // Reads the view model's groupListInfo, not the last observed value. When it is null, the
        // non-captain texts are used.
        if (groupViewModel.groupListInfo?.isCaptain == true) {
            tips = getString(R.string.end_group_explore)
            msg = getString(R.string.msg_end_group_explore)
        } else {
            tips = getString(R.string.quit_group_explore)
            msg = getString(R.string.msg_quit_group_explore)
        }
        KDialogHelper.showConfirmDialog(this,
            tips,
            msg,
            listener = object : OnDialogButtonClickListener {
                override fun onClick(dialog: Dialog, button: Int, data: String) {
                    // Only button 1 triggers the quit. When no group id is known, 0 is sent.
                    if (button == 1) {
                        groupViewModel.quit(groupViewModel.groupListInfo?.groupInfo?.groupId ?: 0)
                    }
                }
            })
    }

    override fun onClick(v: View) {

    }

}
