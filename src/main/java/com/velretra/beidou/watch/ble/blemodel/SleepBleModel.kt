/*
 * Reads the latest sleep record from a connected watch, turns it into a SleepResultData that is
 * saved locally, then uploads every stored record and deletes the ones the server accepted.
 * syncSleep is the entry point: it filters by substrings of device.name, then runs syncSleepData
 * and uploadSleepData in that order, so a record saved in this sync is uploaded in the same call.
 * syncSleepData picks a path by name: Watch900 models read raw flash features and score them with
 * GMBase, while the others read a packet through Watch2000.sendPackageData in either the 2000 or
 * the 3000 format. The two packet paths fetch the day's home data from the server and skip saving
 * when its sleep times already match. Errors other than coroutine cancellation are logged and not
 * rethrown.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.util.Log
import com.belbemex.gomoreedgekit.GMBase
import com.belbemex.gomoreedgekit.GoMoreEdge
import com.google.gson.Gson
import com.velretra.base.KApplication
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model2000.SleepRead2000
import com.velretra.beidou.watch.ble.model3000.SleepRead3000
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.ble.util.HexUtil
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.HealthInfoRepository
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import com.velretra.common.utils.toUnsignedInt
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay

/**
 * device is cast to Watch900 or Watch2000 according to its name, so a name that matches a model
 * substring on a device of another class throws ClassCastException, which the surrounding catch
 * blocks log.
 */
open class SleepBleModel(var context: Context, var device: BaseDeviceInfo) {

    val TAG = "SleepBleModel"
    /**
     * Only the Watch900 path writes this instance, and it reuses it on every call; the packet
     * paths build a fresh SleepResultData each time.
     */
    val sleepResultData = SleepResultData()

    private val flashManager = FlashManager()
    private var retryCount = 5

    open suspend fun syncSleep() {
        LogUtils.d(TAG, "手表同步--同步睡眠信息")
        // Checked before the allow-list, so a name containing TA806 returns even if it also
        // contains one of the listed model substrings.
        if (device.name.contains("TA806")) {
            return
        }
        try {
            // Matching is by substring. Any other name returns before upload as well, so records
            // left in the table by earlier syncs are not sent on that call.
            if (!device.name.contains("TA900") &&
                !device.name.contains("TA600") &&
                !device.name.contains("TA2000") &&
                !device.name.contains("TA610") &&
                !device.name.contains("TA700") &&
                !device.name.contains("TA3000") &&
                !device.name.contains("TA3700")
            ) {
                return
            }
            // syncSleepData catches its own errors, so a failed read still lets uploadSleepData
            // send whatever earlier syncs left in the table.
            syncSleepData()
            uploadSleepData()
        } catch (e: java.lang.Exception) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being logged as a
            // sync error.
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "同步睡眠信息：$e")
        }
    }

    private suspend fun syncSleepData() {
        try {
            if (device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains(
                    "TA610"
                )
            ) {
                GoMoreEdge.initialize(context)
                val sinfo = (device as Watch900).readSleepInfo()
                // A nonzero status saves nothing here, but syncSleep still goes on to the upload.
                if (sinfo.status != 0) {
                    return
                }
                val sleepData = arrayListOf<Int>()
                Log.d(TAG, "sleep: 读取手表睡眠特征数据...")
                // The two addresses passed are readAddress and readAddress plus size; for example,
                // a readAddress of 4096 and a size of 512 pass 4096 and 4608.
                val end = sinfo.readAddress
                val start = sinfo.readAddress + sinfo.size
                val sleepfea = flashManager.readFlashData(11, end, start, device)
                Log.d(
                    TAG,
                    "sleep: 特征数据：${HexUtil.formatHexString(sleepfea.first, true)}"
                )
                FileUtils.saveFileToAppFolder(
                    KApplication.applicationContext,
                    "/user/",
                    "sleep.bin",
                    sleepfea.first
                )
                sleepData.add(0x80)
                // Each signed byte goes through UByte, so the list holds values 0 to 255; a byte
                // of -1 is added as 255.
                sleepfea.first.forEach { sleepData.add(it.toUByte().toInt()) }
                val startTime = CalendarUtil.getDate(sinfo.startTime, "yyyy-MM-dd HH:mm:ss")
                val endTime = CalendarUtil.getDate(sinfo.endTime, "yyyy-MM-dd HH:mm:ss")
                // The result is whole minutes, because Long division drops the seconds before the
                // conversion to Float; a window from 23:00:00 to 07:00:00 the next day gives
                // 28,800,000 ms / 60000 = 480.
                sleepResultData.sleepPeriod = ((endTime.time - startTime.time) / 60000).toFloat()
                // A window longer than a day returns before the save and the flash write.
                // sleepPeriod has already been set on the shared instance by this point.
                if (sleepResultData.sleepPeriod > 1440f) {
                    return
                }
                sleepResultData.totalSleepTime = sleepResultData.sleepPeriod
                // The record is dated by the day of endTime, so a night that crosses midnight is
                // filed under the morning it ended.
                sleepResultData.date =
                    SimpleDateFormat("yyyy-MM-dd").format(
                        CalendarUtil.getDate(
                            sinfo.endTime,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    )
                val gmSleepSummary = GMBase.sleepSummary(sleepData.toIntArray())
                Log.d(TAG, "GoMore gmSleepSummary = ${gmSleepSummary}")
                // first() throws NoSuchElementException when sleepStages is empty; the outer catch
                // logs it and nothing is saved.
                sleepResultData.copy(gmSleepSummary.sleepStages.first())
                // These are assigned after copy(), so the watch's own time strings are what gets
                // saved, whatever copy() wrote to them.
                sleepResultData.startTs = sinfo.startTime
                sleepResultData.endTs = sinfo.endTime
                // toByte keeps only the low 8 bits of each stage value before the values are
                // written back to flash.
                val sleepArray = ByteArray(gmSleepSummary.sleepStages.first().stage.size)
                gmSleepSummary.sleepStages.first().stage.forEachIndexed { index, i ->
                    sleepArray[index] = i.toByte()
                }
                // The record is saved before the flash write, so a failed write still leaves it in
                // the table for upload.
                sleepResultData.save()

                Log.d("sleep", sinfo.toString())

                val end_sleep = sinfo.writeAddress
                flashManager.writeFlashData(20, end_sleep, sleepArray, device)
            } else if (device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains(
                    "TA3000"
                ) || device.name.contains(
                    "TA3700"
                )
            ) {
                // TA2000 and TA700 always use the 2000 format, TA3000 depends on its firmware
                // version, and TA3700 always uses the 3000 format.
                if (device.name.contains("TA2000") || device.name.contains("TA700")) {
                    getLongSleepData2000()
                } else if (device.name.contains("TA3000")) {
                    val watch2000 = device as Watch2000
                    // With no device info, this returns without reading sleep in either format.
                    val device2000Info = watch2000.getDeviceInfo() ?: return
                    val appVersion =
                        DeviceVersionUtils.getVersionString4(device2000Info.appVersion)
                    // When isGreaterThan reports the firmware as greater than V1.0.8B42 with the
                    // flags shown, the 3000 read is used; otherwise the 2000 read is used.
                    if (appVersion.isGreaterThan(
                            "V1.0.8B42",
                            false,
                            true
                        )
                    ) {
                        getAllSleepData3000()
                    } else {
                        getLongSleepData2000()
                    }
                } else {
                    getAllSleepData3000()
                }
            }
        } catch (e: java.lang.Exception) {
            if (e is CancellationException) throw e
            LogUtils.e("同步睡眠数据错误", e.toString())
        }
    }

    //睡眠同步3000
    @Throws(ParseException::class)
    suspend fun getAllSleepData3000() {
        val calendar1 = Calendar.getInstance()
        calendar1.add(Calendar.DAY_OF_YEAR, -6)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val endDate = dateFormat.format(calendar1.time)
        val homeBasicData = getHomeBasicDataFromServer()
        val beginDate = homeBasicData?.latestSleepTime ?: endDate
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The calendar is reset to midnight today, and the request date is built from it.
        calendar1.time = dateFormat.parse(today)
        val currentYear = calendar1.get(Calendar.YEAR)

        // The request takes the year as an offset from 2000 and a 1-based month, because
        // Calendar.MONTH counts from 0; January gives 1.
        val year2000 = currentYear - 2000
        val month = calendar1.get(Calendar.MONTH) + 1
        val day = calendar1.get(Calendar.DAY_OF_MONTH)

        val sleepData = SleepResultData()
        sleepData.date = today
        val watch2000 = device as Watch2000

        // Naps are read from the answer to the request ending in 2, and the main sleep record from
        // the one ending in 1.
        val shortSleepRead3000 =
            watch2000.sendPackageData(SleepRead3000(
                year2000,
                month,
                day, 2
            ), 22, SleepRead3000(
                year2000,
                month,
                day, 2
            )
            )
        if (shortSleepRead3000.napCount > 0) {
            // shortSleep stays null when there are no naps, and the checks below depend on that.
            sleepData.shortSleep = Gson().toJson(shortSleepRead3000.naps)
        }
        val sleepInfo =
            watch2000.sendPackageData(
                SleepRead3000(year2000, month, day, 1),
                22,
                SleepRead3000(year2000, month, day, 1)
            )

        // With no main sleep record and no nap this returns before any save.
        if (sleepInfo.sleepCount == 0 && sleepData.shortSleep == null) {
            return
        }
        sleepData.sleepPeriod = sleepInfo.sleepPeriod.toFloat()
        // When there is no main sleep, or the period exceeds a day, a record holding only the
        // naps, today's date and this sleepPeriod is saved; the main sleep data is dropped.
        if (sleepInfo.sleepCount == 0 || sleepData.sleepPeriod.toFloat() > 1440f) {
            if (sleepData.shortSleep != null) {//午睡存在，保存一份手表数据
                sleepData.save()
            }
            return
        }
        sleepData.totalSleepTime = sleepData.sleepPeriod

        //转换开始时间
        val startTimestamp = sleepInfo.startTime * 1000L
        val startDateTime =
            Date(startTimestamp - TimeZone.getDefault().rawOffset)// 转换为 Date 对象
        //转换结束时间
        val endTimestamp = sleepInfo.endTime * 1000L
        val endDateTime =
            Date(endTimestamp - TimeZone.getDefault().rawOffset)// 转换为 Date 对象
        //转换日期
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd")
        // This replaces today's date, set earlier, with the day the sleep ended.
        sleepData.date = dateFormat2.format(endDateTime)// 格式化为字符串
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sleepData.startTs = formatter.format(startDateTime)
        sleepData.endTs = formatter.format(endDateTime)

        // Stages are joined with commas and no trailing comma, so entries 1, 2 and 3 give "1,2,3";
        // an empty array gives an empty string.
        val sb = java.lang.StringBuilder()
        for (index in 0 until sleepInfo.sleepData.size) {
            if (sb.isNotEmpty()) sb.append(",")
            sb.append(
                toUnsignedInt(
                    sleepInfo.sleepData[index]
                )
            )
        }

        sleepData.stages = sb.toString()
        sleepData.score = sleepInfo.score.toFloat()
        sleepData.efficiency = sleepInfo.efficiency.toFloat()
        sleepData.deepNumMinutes = sleepInfo.deepNumMinutes.toFloat()

        sleepData.lightNumMinutes = sleepInfo.lightNumMinutes.toFloat()
        sleepData.remNumMinutes = sleepInfo.remNumMinutes.toFloat()
        sleepData.wakeNumMinutes = sleepInfo.wakeNumMinutes.toFloat()

        // Each ratio is minutes over the period; 120 deep minutes in a 480-minute period gives
        // 0.25.
        sleepData.deepRatio = sleepInfo.deepNumMinutes / sleepData.sleepPeriod
        sleepData.lightRatio = sleepInfo.lightNumMinutes / sleepData.sleepPeriod
        sleepData.remRatio = sleepInfo.remNumMinutes / sleepData.sleepPeriod
        sleepData.wakeRatio = sleepInfo.wakeNumMinutes / sleepData.sleepPeriod
        sleepData.sleepType = sleepInfo.dataType
        // The server is asked a second time so the save can be skipped when it already holds this
        // sleep. If that call returns null, every comparison differs and the record is saved.
        val homeBasicData2 = getHomeBasicDataFromServer()
        val sinfo = homeBasicData2?.dailyReview
        if (sinfo?.sleepInfo?.startTs != sleepData.startTs || sinfo?.sleepInfo?.endTs != sleepData.endTs || sinfo?.sleepInfo?.shortSleep != sleepData.shortSleep) {
            sleepData.save()
        }
    }


    /**
     * Returns every day from startDate to today as (year, month, day), both ends included: a start
     * three days ago gives four triples, today gives one, and a future start gives none. A string
     * that is not ISO yyyy-MM-dd throws DateTimeParseException.
     */
    fun generateDateRangeUntilNow(startDate: String): List<Triple<Int, Int, Int>> {
        val formatter = DateTimeFormatter.ISO_LOCAL_DATE
        val start = LocalDate.parse(startDate, formatter)
        val endDate = LocalDate.now()

        if (start.isAfter(endDate)) return emptyList()

        return generateSequence(start) { it.plusDays(1) }
            .takeWhile { it <= endDate }
            .map { Triple(it.year, it.monthValue, it.dayOfMonth) }
            .toList()
    }


    /**
     * The 2000 format is one request with no date and no nap data, so only the main sleep record
     * is handled.
     */
    suspend fun getLongSleepData2000() {
        val watch2000 = device as Watch2000
        val sleepInfo =
            watch2000.sendPackageData(SleepRead2000(), 22, SleepRead2000())
        // Without a record, this returns before the server is contacted.
        if (sleepInfo.sleepCount == 0) {
            return
        }

        val sleepData = SleepResultData()
        sleepData.sleepPeriod = sleepInfo.sleepPeriod.toFloat()
        // Unlike the 3000 path, a period longer than a day saves nothing here, since there are no
        // naps to keep.
        if (sleepData.sleepPeriod > 1440f) {
            return
        }
        sleepData.totalSleepTime = sleepData.sleepPeriod
        //转换入睡时间
        val startTimestamp = sleepInfo.startTime * 1000L
        val startDateTime =
            Date(startTimestamp - TimeZone.getDefault().rawOffset)// 转换为 Date 对象
        //转换起床时间
        val endTimestamp = sleepInfo.endTime * 1000L
        val endDateTime =
            Date(endTimestamp - TimeZone.getDefault().rawOffset) // 转换为 Date 对象
        //转换日期
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd")
        sleepData.date = dateFormat2.format(endDateTime)// 格式化为字符串
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sleepData.startTs = formatter.format(startDateTime)
        sleepData.endTs = formatter.format(endDateTime)

        val sb = java.lang.StringBuilder()
        for (index in 0 until sleepInfo.sleepData.size) {
            if (sb.isNotEmpty()) sb.append(",")
            sb.append(
                toUnsignedInt(
                    sleepInfo.sleepData[index]
                )
            )
        }
        sleepData.stages = sb.toString()
        sleepData.score = sleepInfo.score.toFloat()
        sleepData.efficiency = sleepInfo.efficiency.toFloat()
        sleepData.deepNumMinutes = sleepInfo.deepNumMinutes.toFloat()
        sleepData.lightNumMinutes = sleepInfo.lightNumMinutes.toFloat()
        sleepData.remNumMinutes = sleepInfo.remNumMinutes.toFloat()
        sleepData.wakeNumMinutes = sleepInfo.wakeNumMinutes.toFloat()
        sleepData.deepRatio = sleepInfo.deepNumMinutes / sleepData.sleepPeriod
        sleepData.lightRatio = sleepInfo.lightNumMinutes / sleepData.sleepPeriod
        sleepData.remRatio = sleepInfo.remNumMinutes / sleepData.sleepPeriod
        sleepData.wakeRatio = sleepInfo.wakeNumMinutes / sleepData.sleepPeriod
        sleepData.sleepType = sleepInfo.dataType
        val homeBasicData2 = getHomeBasicDataFromServer()
        val sinfo = homeBasicData2?.dailyReview
        // Only the start and end times are compared, because this format carries no naps; a null
        // from the server leads to a save.
        if (sinfo?.sleepInfo?.startTs != sleepData.startTs || sinfo?.sleepInfo?.endTs != sleepData.endTs) {
            sleepData.save()
        }
    }

    /**
     * Uploads every row the DAO returns. On success, Watch900 models also receive the result
     * before the row is deleted. An exception from writeSleepResult or addSleep ends the loop with
     * that row kept and later rows untried, and it propagates to the catch in syncSleep.
     */
    open suspend fun uploadSleepData() {
        val sleepData = AppDatabase.getHealthSleepDataDao().getSleepData()
        for (data in sleepData) {
            //上传服务器
            data.watchName = device.name
            val result = HealthInfoRepository.getInstance().addSleep(data)
            if (result.isSuccess) {
                if (device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains(
                        "TA610"
                    )
                ) {
                    val watch900 = device as Watch900
                    watch900.writeSleepResult(data)
                }
            } else {
                LogUtils.e(TAG, "手表同步--上传睡眠数据失败")
                continue
            }
            // Deletion follows a successful upload. A failed record stays in this table and is
            // tried again on the next sync.
            AppDatabase.getDatabase().healthSleepDataDao.delete(data)
        }
    }

    private suspend fun getHomeBasicDataFromServer(): HomeBasicDataNew? {

        // Tries up to five times with a one second pause between tries. A result of -1 returns
        // null at once without retrying. retryCount is a field and is reset to 5 on success or
        // when it reaches zero, so only tries used by an earlier unsuccessful call count against
        // the next one.
        while (true) {
            // Each try asks for today's home data, keyed by the device address and name.
            val data = HomeDataRepository.getInstance().getHomeDataByServerNew(
                DateUtils.getTimeText("yyyy-MM-dd", Date()),
                device.address,
                device.name
            )
            if (data.isSuccess) {
                Log.d(TAG, "后台睡眠数据=" + data.info?.dailyReview?.sleepInfo)
                retryCount = 5
                return data.info
            } else {
                if (data.result != null && data.result == -1) {
                    //TOKEN无效
                    LogUtils.e(TAG, "同步getBasicData TOKEN无效")
                    return null
                }
            }
            // A call that fails every time makes five tries with four one-second pauses, because
            // it returns right after the fifth failure without waiting.
            retryCount--
            if (retryCount == 0) {
                retryCount = 5
                LogUtils.e(TAG, "同步getBasicData超时")
                return null
            }
            delay(1000)
        }
    }
}
