/*
 * Sets the title and lets the message icon show or hide the quick message panel.
 */
package com.velretra.beidou.watch.activity.groupSport

import android.view.View

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityGroupChatBinding

class GroupChatActivity : BaseHeaderActivity<ActivityGroupChatBinding>() {

    override fun initData() {
        setTitle(getString(R.string.title_group_chat))
        binding.ivMsg.setOnClickListener {
            // Only VISIBLE counts as shown, so an INVISIBLE or GONE panel becomes VISIBLE on the
            // next tap.
            val flag = binding.viewFastMsg.visibility == View.VISIBLE
            binding.viewFastMsg.visibility = if (flag) View.GONE else View.VISIBLE
        }
    }

}
