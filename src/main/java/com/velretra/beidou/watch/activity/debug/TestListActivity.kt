/*
 * Debug menu screen that links to the 3000 test page and has a switch bound to
 * GlobalObject.isCloseAutoBleSync.
 */
package com.velretra.beidou.watch.activity.debug

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityTestListBinding
import com.velretra.beidou.watch.global.GlobalObject

class TestListActivity : BaseHeaderActivity<ActivityTestListBinding>() {


    override fun initView() {
        super.initView()
        setTitle(getString(R.string.watch_system_upgrade))
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        binding.tvBle3000.setOnClickListener{
            // Opens the target by its ARouter path, so the path must match the route registered
            // for that activity.
            ARouter.getInstance().build("/app/activity/watch_test_3000").navigation()
        }

        // The switch shows the current flag, and turning it on sets isCloseAutoBleSync to true.
        binding.switchAutoSync.isChecked = GlobalObject.isCloseAutoBleSync
        binding.switchAutoSync.setOnCheckedChangeListener { _, isChecked ->
            GlobalObject.isCloseAutoBleSync = isChecked

        }
    }

    override fun initData() {
    }

}
