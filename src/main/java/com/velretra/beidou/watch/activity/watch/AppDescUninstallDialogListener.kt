/*
 * Handles the uninstall confirmation dialog. Button 1 shows a loading indicator, then removes the
 * app's entries from the activity's dragList and addList off the main thread and sends both lists
 * to the bonded Watch2000. Results go back to the main thread, where loading is dismissed on every
 * outcome. Success opens the app list and closes the activity, while failure or an exception only
 * shows a failure toast.
 */
package com.velretra.beidou.watch.activity.watch

import android.app.Dialog
import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model700.WatchSetSend
import kotlinx.coroutines.delay

/**
 *  卸载App
 */
class AppDescUninstallDialogListener(
    private val activity: AppDescActivity
) : OnDialogButtonClickListener {

    override fun onClick(dialog: Dialog, button: Int, data: String) {
        // Any other button value does nothing, so the lists stay untouched.
        if (button == 1) {
            activity.showLoading()
            activity.launchIO {
                try {
                    (activity.bondDevice as Watch2000).apply {
                        // On any page other than 1, the user gets the watch-face tip and nothing
                        // is removed or sent.
                        if (this.getCurrentPage() != 1) {
                            activity.launchMain {
                                activity.dismissLoading()
                                activity.showToast(activity.getString(R.string.watch_face_tips))
                            }
                            return@launchIO
                        }
                        // 只移除第一个匹配的条目
                        for (index1 in 0 until activity.dragList.size) {
                            if (activity.dragList[index1].dragContentIndex == activity.appIndex) {
                                // This removes by element and breaks at once, so the loop never
                                // reads past the shrunken list, and later entries with the same
                                // index stay.
                                activity.dragList.remove(activity.dragList[index1])
                                break
                            }
                        }
                        for (index1 in 0 until activity.addList.size) {
                            if (activity.addList[index1].dragContentIndex == activity.appIndex) {
                                activity.addList.remove(activity.addList[index1])
                                break
                            }
                        }
                        delay(500)
                        // The message carries both lists and their sizes as they stand after
                        // removal.
                        val bleStatus: BleStatus2000 =
                            this.sendPackageData(BleStatus2000(), 27, WatchSetSend(2, activity.dragList.size, activity.dragList, activity.addList.size, activity.addList))
                        if (!bleStatus.isError) {
                            activity.launchMain {
                                activity.showToast(activity.getString(R.string.uninstall_successfully))
                                // The device index goes back as PARAM_DEVICE_INDEX, so the list
                                // opens for the same device.
                                ARouter.getInstance().build("/app/activity/app_list").withInt("PARAM_DEVICE_INDEX", activity.index).navigation()
                                activity.dismissLoading()
                                activity.finish()
                            }
                        } else {
                            activity.launchMain {
                                activity.dismissLoading()
                                activity.showToast(activity.getString(R.string.uninstall_failure))
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure, including a bondDevice that is not a Watch2000, is logged here
                    // and reported to the user.
                    Log.e(AppDescActivity.TAG, "菜单管理发送至手表失败:$e")
                    activity.launchMain {
                        activity.dismissLoading()
                        activity.showToast(activity.getString(R.string.uninstall_failure))
                    }
                }
            }
        }
    }
}
