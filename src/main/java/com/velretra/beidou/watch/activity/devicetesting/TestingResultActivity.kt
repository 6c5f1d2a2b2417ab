/*
 * Runs a watch self-check and shows which checks failed and which passed, saving and uploading the
 * check logs. initView picks the bound device by index and sets up the two result lists and the
 * repair button. initData then starts one background job. That job reads the device's test data,
 * saves and uploads it as a binary log, asks the watch to restart, and fills both lists. It then
 * saves and uploads a text summary. Both log names use one timestamp taken at the job's start, and
 * list updates are posted to the main thread.
 */
package com.velretra.beidou.watch.activity.devicetesting

import android.icu.text.SimpleDateFormat
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.KApplication
import com.velretra.base.getString as appString
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.devicetesting.TestAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.model700.TestData700Info
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.databinding.ActivityTestingResultBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.common.utils.FileUtils
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TestingResultActivity : BaseHeaderActivity<ActivityTestingResultBinding>() {
    val TAG = this.javaClass.simpleName

    /**
     * Read only in initView: if it is still -1 or past the end of the bound list there, bondDevice
     * stays null.
     */
    @JvmField
    var index: Int = -1

    var bondDevice: BaseDeviceInfo? = null

    private lateinit var wrongAdapter: TestAdapter
    private lateinit var rightAdapter: TestAdapter

    /**
     * weekFormat gives a 14-digit stamp with no separators for file names, and txtFormat gives the
     * readable time written into the summary text.
     */
    private val weekFormat = SimpleDateFormat("yyyyMMddHHmmss")
    private val txtFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * The full set of check names in resource order. The passed list is this set minus every name
     * the device reports as failed, so a reported name only moves out of the passed list if it
     * equals one of these strings exactly.
     */
    val type1 = mutableListOf<String>(
        appString(R.string.item1),
        appString(R.string.item2),
        appString(R.string.item3),
        appString(R.string.item4),
        appString(R.string.item5),
        appString(R.string.item6),
        appString(R.string.item7),
        appString(R.string.item8),
        appString(R.string.item9),
        appString(R.string.item10),
        appString(R.string.item11),
        appString(R.string.item12),
        appString(R.string.item13),
        appString(R.string.item14),
        appString(R.string.item15),
        appString(R.string.item16),
        appString(R.string.item17)
    )

    override fun initView() {
        super.initView()
        // Bounds check: an out-of-range index leaves bondDevice null instead of throwing here.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        setTitle(resources.getString(R.string.test_result))
        setRightDrawableVisibility(View.GONE)
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        // The adapters differ only by their constructor argument: the first receives the failed
        // items and the second receives the rest.
        wrongAdapter = TestAdapter(0)
        rightAdapter = TestAdapter(1)
        binding.recyclerTestingWrongResult.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = wrongAdapter
        }
        binding.recyclerTestingRightResult.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = rightAdapter
        }
        binding.btnWatchRepair.setOnClickListener {

            // The signed-in user's phone, name and avatar go into the after-sale URL with a fixed
            // page value, and the URL is handed to the routed page as PARAM_URL.
            val parameters = mapOf(
                "phone" to GlobalObject.userInfo?.userPhone,
                "userName" to GlobalObject.userInfo?.userName,
                "userAvatar" to GlobalObject.userInfo?.userAvatar,
                "page" to "linerepairs"
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_AFTER_SALE, parameters)
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
    }

    override fun initData() {
        uploadAndRestart()
    }

    /**
     * 自动上传并重启
     */
    private fun uploadAndRestart() {
        launchIO {
            try {
                // Taken once, so the .bin and .txt names below carry the same stamp.
                val saveTimeStr = weekFormat.format(Date())
                // If index was out of range, bondDevice is still null and this cast throws. The
                // catch below then reports it, and both lists stay empty.
                val bDevice = bondDevice as Watch2000
                val deviceInfo = bDevice.getDeviceInfo()
                // With no device info the version is an empty string, and that string is still
                // sent with both uploads.
                val currentVersion = if (deviceInfo != null) {
                    DeviceVersionUtils.getVersionString4(deviceInfo.appVersion)
                } else {
                    ""
                }
                // The test data, version, upload name and reboot all use bondDevice.
                val md700Info = bDevice.sendPackageData(TestData700Info(3), 32, TestData700Info(3), 256)
                // For example, this gives log_<userId>_<stamp>_WATCH_USERCHECK.bin. A null userId
                // is formatted by %s as the text "null".
                val fileName = String.format("log_%1s_%2s_%3s.bin", GlobalObject.userInfo?.userId, saveTimeStr, "WATCH_USERCHECK")
                //保存文件
                val logFilePath =
                    FileUtils.saveFileToAppFolder(
                        KApplication.applicationContext,
                        "/log",
                        fileName,
                        md700Info.checkBytes
                    )
                //上传文件
                val response1 = UserRepository.getInstance()
                    .uploadCommonLog(logFilePath, "user_check_log", bondDevice!!.name, currentVersion)
                // Only logs the upload response and does not check it, so the restart below is
                // sent whatever the server returned.
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "uploadCommonLog $logFilePath: $response1")
                }
                //发送0x0b重启
                (bondDevice as Watch2000).sendProtoBufDataNoCallBack(11)
                //获取故障列表
                val list = md700Info.get700WrongItems()
                // launchMain does not wait, so the job goes on to build the summary while the list
                // update is pending.
                launchMain {
                    //展示异常项
                    wrongAdapter.setList(list)
                }
                //拼接异常项
                val wrongItems = list.joinToString(",")
                // If the device reports two of the seventeen names, the passed list shows the
                // other fifteen in their original order.
                launchMain { rightAdapter.setList(type1.filter { !list.contains(it) }) }
                //使用 SimpleDateFormat 格式化日期
                val nowStr = txtFormat.format(Date())
                // Three lines: the failed count, the check time, then the failed names joined by
                // commas (empty when none failed).
                val error = "异常项:" + list.size + "个\n测量时间:" + nowStr + "\n异常项如下:" + wrongItems
                val logFileName = String.format("log_%1s_%2s.txt", GlobalObject.userInfo?.userId, saveTimeStr)
                //保存到文件中
                val logFileInfo =
                    FileUtils.saveLogFileWithString(this@TestingResultActivity, "/log", logFileName, error)
                // Same tag, device name and version as the binary upload, so the two files arrive
                // as a pair.
                val response = UserRepository.getInstance()
                    .uploadCommonLog(logFileInfo, "user_check_log", bondDevice!!.name, currentVersion)
                withContext(Dispatchers.Main) {
                    Log.d(TAG, "uploadCommonLog $logFileInfo: $response")
                }
            } catch (ex: Exception) {
                // Rethrown so that cancelling the job is not reported to the user as a failed
                // check.
                if (ex is CancellationException) throw ex
                // Any failure stops every later step, so the user is told and the watch is asked to
                // restart (again, if the failure came after the restart above), as the start page
                // does when the check fails.
                Log.e(TAG, "uploadAndRestart异常:${ex}")
                showToast(getString(R.string.acquisition_failure))
                // Wrapped so that an exception here, such as the cast on a null device, cannot
                // escape the handler.
                runCatching { (bondDevice as Watch2000).sendProtoBufDataNoCallBack(11) }
            }
        }

    }
}
