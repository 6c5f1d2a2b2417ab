/*
 * Shows an available app update and carries it out. The AppInfo comes from routing injection into
 * upgradeAppInfo or, when that is null, from UpgradeViewModel's server check, and inflateUI
 * renders it. Pressing confirm either opens the device brand's app store page or downloads
 * upgrade.apk on an IO coroutine. The download callbacks post messages to mHandler on the main
 * looper, which updates the progress bar and, on finish, launches the APK installer and closes the
 * screen. The back key is swallowed, and the cancel button, which is hidden for forced updates,
 * stops any download and closes the screen.
 */
package com.velretra.beidou.watch.activity.upgrade

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.data.model.AppInfo
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.UpgradeRepository
import com.velretra.beidou.watch.databinding.ActivityAppUpgradeBinding
import com.velretra.beidou.watch.viewmodel.UpgradeViewModel
import com.velretra.common.utils.InstallUtils
import java.util.Locale

class AppUpgradeActivity: BaseHeaderActivity<ActivityAppUpgradeBinding>() {

    val TAG = "AppUpgradeActivity"

    @JvmField
    var upgradeAppInfo: AppInfo? = null
    /**
     * Message codes for mHandler: an update message carries the percentage in arg1, and a finish
     * message carries the downloaded APK path in obj.
     */
    val MSG_PROGRESS_UPDATE = 0x100
    val MSG_PROGRESS_FINISH = 0x200
    private val upgradeViewModel: UpgradeViewModel by viewModels {
        viewModelFactory {
            initializer {
                UpgradeViewModel()
            }
        }
    }

    /**
     * Bound to the main looper so that download callbacks running off the UI thread can reach the
     * views. For example, a progress message with arg1 = 42 moves the bar to 42 and formats 42
     * into the upgrading_per2 text.
     */
    var mHandler: Handler = object: Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_PROGRESS_UPDATE) {
                binding.updateProgress.progress = msg.arg1
                binding.updateStateTextView.text = String.format(com.velretra.base.getString(R.string.upgrading_per2), msg.arg1)
            } else if (msg.what == MSG_PROGRESS_FINISH) {
                // Drops progress updates that are still queued, so none of them runs after the
                // installer starts and the activity finishes.
                removeMessages(MSG_PROGRESS_UPDATE)
                InstallUtils.installApk(this@AppUpgradeActivity, msg.obj as String)
                finish()
            }
        }
    }


    override fun initView() {
        super.initView()

        // Cancel asks the repository singleton to stop the download, then closes the screen.
        // onDestroy clears any messages that were already posted.
        binding.tvCancelUpgradeApp.setOnClickListener {
            UpgradeRepository.getInstance().cancelDownload()
            finish()
        }

        binding.updateConfirmButton.setOnClickListener {

            // A forced update (appForcible == 1) never goes to an app store: it swaps the confirm
            // button for the progress views and downloads at once. Any other value, including a
            // null AppInfo, takes the store branch below.
            if (upgradeAppInfo?.appForcible == 1) {
                binding.updateProgress.visibility = View.VISIBLE
                binding.updateStateTextView.visibility = View.VISIBLE
                binding.updateConfirmButton.visibility = View.INVISIBLE
                binding.tvCancelUpgradeApp.text = getString(R.string.upgrade_tip2)

                // The download runs on an IO coroutine. upgradeAppInfo is checked again there
                // because it is a mutable var, and the listener hands its results back through
                // mHandler.
                launchIO {
                    if (upgradeAppInfo != null) {
                        UpgradeRepository.getInstance().downloadFile(upgradeAppInfo!!.downloadUrl, "upgrade.apk", object :
                            IDownloadListener {
                            override fun onStart() {
                                super.onStart()
                            }

                            override fun onProgress(progress: Int) {
                                val message = Message.obtain()
                                message.what = MSG_PROGRESS_UPDATE
                                message.arg1 = progress
                                mHandler.sendMessage(message)
                            }

                            override fun onFinish(path: String) {
                                super.onFinish(path)
                                val saveApkFile = BleDeviceManager.context.getFileStreamPath(path)
                                val message = Message.obtain()
                                message.what = MSG_PROGRESS_FINISH
                                message.obj = saveApkFile.path
                                // The finish message is delayed 500 ms so that progress messages
                                // already queued are shown first. The handler then clears any that
                                // remain and installs the file resolved under the app's private
                                // files directory.
                                mHandler.sendMessageDelayed(message, 500)
                            }

                            override fun onError(e: Exception) {
                                super.onError(e)
                                // onDownloadFailed moves the UI reset onto the main thread.
                                onDownloadFailed(e)
                            }

                        })
                    }
                }

            } else {

                // Open the brand's app market if the app is published there, otherwise download directly
                val deviceBrand = Build.BRAND.uppercase()
                var skipPath = "market://details?id=com.example.watch"
                val isPublished: Boolean
                // Picks a store URI and the AppInfo flag that says whether the update is listed in
                // that brand's store. Build.BRAND is upper-cased so that case differences in the
                // brand string still match. One branch also switches to the appmarket scheme.
                when(deviceBrand) {
                    "XIAOMI" -> {
                        isPublished = upgradeAppInfo?.isPublicXiaomi == true
                    }
                    "ONEPLUS" -> {
                        isPublished = upgradeAppInfo?.isPublicOppo == true
                    }
                    "OPPO" -> {
                        isPublished = upgradeAppInfo?.isPublicOppo == true
                    }
                    "VIVO" -> {
                        isPublished = upgradeAppInfo?.isPublicVivo == true
                    }
                    "HUAWEI" -> {
                        isPublished = upgradeAppInfo?.isPublicHuawei == true
                        skipPath = "appmarket://details?id=com.example.watch"
                    }
                    else -> {
                        // Unknown brands never open a store: the empty URI is paired with
                        // isPublished = false, so these brands fall through to the direct
                        // download.
                        skipPath = ""
                        isPublished = false
                    }
                }

                // A listed update only opens the store page in a new task. This screen stays open
                // with its confirm button still shown.
                if (isPublished) {
                    try {
                        val uri = Uri.parse(skipPath)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e(TAG, "无法跳转,deviceBrand = $deviceBrand")
                        binding.updateProgress.visibility = View.VISIBLE
                        binding.updateStateTextView.visibility = View.VISIBLE
                        binding.updateConfirmButton.visibility = View.INVISIBLE
                        binding.tvCancelUpgradeApp.text = getString(R.string.upgrade_tip2)

                        launchIO {
                            if (upgradeAppInfo != null) {
                                UpgradeRepository.getInstance().downloadFile(upgradeAppInfo!!.downloadUrl, "upgrade.apk", object :
                                    IDownloadListener {
                                    override fun onStart() {
                                        super.onStart()
                                    }

                                    override fun onProgress(progress: Int) {
                                        val message = Message.obtain()
                                        message.what = MSG_PROGRESS_UPDATE
                                        message.arg1 = progress
                                        mHandler.sendMessage(message)
                                    }

                                    override fun onFinish(path: String) {
                                        super.onFinish(path)
                                        val saveApkFile = BleDeviceManager.context.getFileStreamPath(path)
                                        val message = Message.obtain()
                                        message.what = MSG_PROGRESS_FINISH
                                        message.obj = saveApkFile.path
                                        mHandler.sendMessageDelayed(message, 500)
                                    }

                                    override fun onError(e: Exception) {
                                        super.onError(e)
                                        onDownloadFailed(e)
                                    }

                                })
                            }
                        }
                    }
                } else {

                    // The update is not listed in this brand's store, or the brand is unknown, so
                    // the file is downloaded directly.
                    Log.e(TAG, "不需要跳转,deviceBrand = $deviceBrand")
                    binding.updateProgress.visibility = View.VISIBLE
                    binding.updateStateTextView.visibility = View.VISIBLE
                    binding.updateConfirmButton.visibility = View.INVISIBLE
                    binding.tvCancelUpgradeApp.text = getString(R.string.upgrade_tip2)

                    launchIO {
                        if (upgradeAppInfo != null) {
                            UpgradeRepository.getInstance().downloadFile(
                                upgradeAppInfo!!.downloadUrl,
                                "upgrade.apk",
                                object :
                                    IDownloadListener {
                                    override fun onStart() {
                                        super.onStart()
                                    }

                                    override fun onProgress(progress: Int) {
                                        val message = Message.obtain()
                                        message.what = MSG_PROGRESS_UPDATE
                                        message.arg1 = progress
                                        mHandler.sendMessage(message)
                                    }

                                    override fun onFinish(path: String) {
                                        super.onFinish(path)
                                        val saveApkFile = BleDeviceManager.context.getFileStreamPath(path)
                                        val message = Message.obtain()
                                        message.what = MSG_PROGRESS_FINISH
                                        message.obj = saveApkFile.path
                                        mHandler.sendMessageDelayed(message, 500)
                                    }

                                    override fun onError(e: Exception) {
                                        super.onError(e)
                                        onDownloadFailed(e)
                                    }

                                })
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        // Registered before the check below so that a server result gets rendered. A failed result
        // or a null info is ignored, which leaves the version details empty.
        upgradeViewModel.serverResultAppInfo.observe(this) {
            if (it.isSuccess) {
                val appInfo = it.info
                if (appInfo != null) {
                    upgradeAppInfo = appInfo
                    inflateUI(upgradeAppInfo)
                }
            }
        }
        // Injected info is shown at once. Only when it is missing does the view model query the
        // server, and its answer arrives through the observer above.
        if (upgradeAppInfo != null) {
            inflateUI(upgradeAppInfo)
        } else {
            upgradeViewModel.checkAppUpgrade()
        }
    }
    private fun inflateUI(upgradeAppInfo: AppInfo?) {
        // Only the exact language code en gets the English title image; every other locale gets
        // the default one.
        val language = Locale.getDefault().language
        if(language=="en"){
            binding.ivAppVersionTitle.setImageResource(R.mipmap.ic_app_new_en)
        }else{
            binding.ivAppVersionTitle.setImageResource(R.mipmap.ic_app_new)
        }
        binding.tvAppVersion.text = upgradeAppInfo?.versionName
        binding.updateContextTextView.text = upgradeAppInfo?.upgradeContent

        // A forced update hides cancel, and because back is swallowed, the screen then offers no
        // way to dismiss it.
        if (upgradeAppInfo?.appForcible == 1) {
            binding.tvCancelUpgradeApp.visibility = View.INVISIBLE
        }
    }

    private fun onDownloadFailed(e: Exception) {
        Log.e(TAG, "download failed", e)
        // Posted to the main thread because onError is called from the download side. The progress
        // views stay visible, and showing the confirm button again lets the user start another
        // attempt.
        mHandler.post {
            mHandler.removeMessages(MSG_PROGRESS_UPDATE)
            binding.updateConfirmButton.visibility = View.VISIBLE
            showToast(getString(R.string.download_failed))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes every back press so the screen cannot be dismissed during a download or a
        // forced update; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Clears pending progress and finish messages so that none of them touches the views or
        // launches the installer after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
