/*
 * Shows the group name and invite code that the ARouter injector copies into its public fields.
 * When they are not injected, both stay null and the text views appear empty.
 */
package com.velretra.beidou.watch.activity.groupSport

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityGroupInviteCodeBinding

class GroupInviteCodeActivity : BaseHeaderActivity<ActivityGroupInviteCodeBinding>() {

    @JvmField
    var inviteCode: String? = null

    @JvmField
    var name: String? = null

    override fun initData() {
        setTitle(getString(R.string.group_invite_friends))
        binding.tvName.text = name
        binding.tvCode.text = inviteCode
    }

}
