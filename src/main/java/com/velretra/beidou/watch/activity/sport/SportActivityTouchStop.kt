/*
 * Handles a press-and-hold on the stop button as a suspending routine. It first clears isRecord,
 * then advances stopTime toward 2000 while isContinueStop stays true, passing each value to the
 * progress bar through launchMain. Once the bar is full, recordCounter decides the path. A short
 * record shows a dialog to either finish or resume; a longer one releases sensors and location,
 * then saves and uploads. Exceptions from the save path are logged, not rethrown.
 */
package com.velretra.beidou.watch.activity.sport

import android.app.Dialog
import android.util.Log
import android.view.View
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import kotlinx.coroutines.delay

internal class SportActivityTouchStop(
    private val activity: SportActivity
) {

    suspend fun run() {
        try {
            activity.isRecord = false
            // An early return leaves isRecord false.
            if (!activity.isContinueStop) return
            // Holding the stop button fills the progress bar one step per millisecond until it reaches 2000
            if (activity.stopTime != 2000) {
                // delay(1) suspends for at least one millisecond, so filling from 0 takes at least
                // 2000 ms of holding.
                delay(1)
                do {
                    activity.stopTime += 1
                    activity.binding.progressSportStop.max = 2000
                    activity.binding.progressSportStop.min = 0
                    // The lambda reads stopTime when launchMain runs it, not when it is handed
                    // over.
                    activity.launchMain {
                        activity.binding.progressSportStop.progress = activity.stopTime
                    }
                    // stopTime is not reset on release, so the next hold resumes from the value
                    // reached here.
                    if (!activity.isContinueStop) return
                    if (activity.stopTime != 2000) {
                        delay(1)
                    } else {
                        break
                    }
                } while (true)
            }
            // stopTime is reset only after a full hold, so the next stop press starts from an
            // empty bar.
            activity.stopTime = 0
            // Sports shorter than a minute are not saved; ask whether to finish or keep moving
            if (activity.recordCounter <= 60) {
                activity.launchMain { activity.hideStopProgress() }
                KDialogHelper.showConfirmDialog(
                    activity,
                    message = activity.getString(R.string.sport_stop_tip),
                    buttonTextLeft = activity.getString(R.string.finish),
                    buttonTextRight = activity.getString(R.string.keep_moving),
                    listener = object : OnDialogButtonClickListener {
                        override fun onClick(dialog: Dialog, button: Int, data: String) {
                            // Button 1 is the keep-moving action, which restores the pause
                            // controls and sets isRecord back to true; any other button value
                            // takes the finish path.
                            if (button == 1) {
                                activity.launchMain {
                                    activity.binding.constraintSportStopOrStart.visibility = View.GONE
                                    activity.binding.constraintSportPause.visibility = View.VISIBLE
                                    activity.isRecord = true
                                }
                            } else {
                                // The finish path stops the step counter and location updates,
                                // then sets isStop, without any save or upload call.
                                activity.launchIO {
                                    try {
                                        activity.sensorManager?.stopSensor()
                                        activity.locationManager?.removeUpdates(activity.locationListener)
                                        activity.locationManager?.unregisterGnssStatusCallback(
                                            activity.callback
                                        )
                                        activity.isStop = true
                                    } catch (e: Exception) {
                                        Log.e(activity.TAG, "少于1分钟时保存运动异常:$e")
                                    }
                                }
                            }
                        }
                    })
            } else {
                // Above 60, sensors and location are released before saving and uploading, and
                // isStop is set last, after both calls return.
                activity.sensorManager?.stopSensor()
                activity.locationManager?.removeUpdates(activity.locationListener)
                activity.locationManager?.unregisterGnssStatusCallback(activity.callback)
                activity.saveSportData(activity.sportData)
                activity.uploadSportData(activity.sportData)
                activity.isStop = true
            }
        } catch (e: Exception) {
            Log.e(activity.TAG, "保存运动异常:$e")
        }
    }
}
