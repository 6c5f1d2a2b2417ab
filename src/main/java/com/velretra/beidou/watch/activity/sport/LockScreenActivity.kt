/*
 * Shows live sport figures in an activity that can appear over the lock screen and be dragged
 * away. initView makes the status bar transparent, allows display while locked, wraps the window
 * content in a SuperSwipeLayout and records itself in the shared companion instance. gotoMe starts
 * the activity only while no instance is recorded, and finishInstance finishes and clears it.
 * updateLockScreenData receives LockSportData under its subscriber tag and writes formatted values
 * into the binding on the main thread.
 */
package com.velretra.beidou.watch.activity.sport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.BaseActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.LockSportData
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.databinding.ActivityLockScreenBinding
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.widgets.swipe.SuperSwipeLayout
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.times
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LockScreenActivity : BaseActivity<ActivityLockScreenBinding>() {
    val TAG = "LockScreenActivity"

    companion object {
        // One for the class: the screen listener calls gotoMe and finishInstance on new objects.
        private var instance: LockScreenActivity? = null
    }

    override fun initView() {
        ImmersionBar.with(this).transparentStatusBar().init()
        setShowWhenLocked(true)
        // False means no status-bar spacer view is added to the swipe layout.
        openSlidingExitToWindow(window, false)

        instance = this
    }

    override fun initData() {

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check keeps an older activity being destroyed from clearing an instance
        // that a newer one has already set.
        if (instance === this) {
            instance = null
        }
    }

    private var swipLayout: SuperSwipeLayout? = null

    /**
     * A zero value shows "__" instead of dividing by zero.
     */
    private fun getPaceValue(value: Int): String {
        return if (value == 0)
            "__"
        else{
            // Integer division happens before formatting, so a value of 250 passes 40 to
            // Sport.formatPace.
            Sport.formatPace(10000/value)
        }
    }

    fun gotoMe(activity: Activity) {
        if (instance == null) {
            val intent = Intent(
                activity,
                javaClass
            )
            // These flags start the activity in a new task and keep it out of the recent-apps
            // list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            activity.startActivity(intent)
        }
    }

    fun finishInstance() {
        instance?.finish()
        // The instance is cleared even if it was already null, so a later gotoMe call can start a
        // fresh activity.
        instance = null
    }

    /**
     * 滚动退出Activity时，需要将window传过来
     * 用来实现拖动效果
     */
    fun openSlidingExitToWindow(window: Window, addReplaceStatus: Boolean) {
        val decorView: View = window.decorView
        val decor = decorView as ViewGroup
        val decorChild = decor.getChildAt(0)
        // The decor's first child is detached before it is handed to SuperSwipeLayout, because
        // Android rejects adding a view that still has a parent.
        decor.removeView(decorChild)
        swipLayout = SuperSwipeLayout(decorChild, window)
        val context: Context = decorChild.getContext()
        val contentFrameLayout = LinearLayout(context)
        contentFrameLayout.setOrientation(LinearLayout.VERTICAL)
        if (addReplaceStatus) {
            // Index 0 places the spacer before any other child of the swipe layout.
            swipLayout!!.addView(getStatusBarView(swipLayout!!.getContext()), 0)
        }
        contentFrameLayout.addView(
            swipLayout, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // The swipe layout, inside a vertical LinearLayout, becomes the decor's new full-size
        // content.
        decor.addView(
            contentFrameLayout, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Swiping is enabled only after the layout is attached to the decor.
        swipLayout!!.setSwipe(true)
    }

    private fun getStatusBarView(context: Context): View {
        val statusBarView = View(context)
        statusBarView.setBackgroundResource(android.R.color.transparent)
        statusBarView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AppUtils.getStatusBarHeight(context)
        )
        return statusBarView
    }

    @KSubscriber(tag = EventMessage.EVENT_LOCK_SCREEN_UPDATE)
    fun updateLockScreenData(data: LockSportData) {
        // This runs on the main dispatcher because the views can only be changed there, and the
        // calling thread is not assumed.
        CoroutineScope(Dispatchers.Main).launch {
            binding.tvSportLockType.text = Sport.getNameFromType(Sport.getTypeFromServerName(data.sportType))
            // The distance is divided by 100 and then by 1000. For example, 523400 becomes "5.23
            // ".
            binding.tvSportLockDistance.text = "${String.format("%1$.2f ", data.distance / 100f / 1000)}"
            binding.tvLockSportDuration.text = data.duration.times()
            // Only the exact sportType string "骑行" is shown as speed. For example, a speed of 5
            // becomes "18.00 ". Every other type is shown as pace.
            if (data.sportType == "骑行") {
                binding.tvLockSportPace.text = "${String.format("%1$.2f ", data.speed * 3.6f)}"
                binding.tvLockSportUnit.text = getString(R.string.real_time_speed)
            } else {
                binding.tvLockSportPace.text = getPaceValue(data.speed)
                binding.tvLockSportUnit.text = getString(R.string.real_time_pace)
            }
            binding.tvLockSportStepCount.text = data.stepCount.toString()
            binding.tvLockSportCalories.text = data.calories.toString()
        }
    }
}
