package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.text.TextUtils
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.ble.model.QuerySportDataInfo
import com.velretra.beidou.watch.ble.model2000.HealthBodyData2000
import com.velretra.beidou.watch.ble.model2000.SportCount2000
import com.velretra.beidou.watch.ble.model2000.SportData2000
import com.velretra.beidou.watch.ble.modelProtoBuf.MainDayData2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportPrase
import com.velretra.beidou.watch.data.model.UserCheckup
import com.velretra.beidou.watch.data.repository.HealthInfoRepository
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.data.repository.SportDataRepository
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Syncs one watch's daily activity: the day's counters (steps, calories, distance, water) and the
 * workouts recorded on the watch. Workouts are parsed with SportPrase, kept in the sport_data table
 * and uploaded from there, so a failed upload is retried on the next sync. The device name
 * substring decides which protocol class the device is cast to, as in the sibling models.
 */
open class DailyActivitiesBleModel(var context: Context, var device: BaseDeviceInfo) {
    val TAG = "DailyActivitiesBleModel"
    private var retryCount = 5

    private val sportPrase = SportPrase()
    private val flashManager = FlashManager()
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 同步日常数据与运动数据，读到的运动记录先存数据库，再上传
     */
    open suspend fun syncWatchDataToDevices() {
        LogUtils.d(TAG, "手表同步--同步日常活动与运动数据")
        try {
            // The server's home data says where the last upload stopped: the day of the latest
            // sport and the index (W2: subIndex too) of the last workout it holds.
            val homeBasicData = getHomeBasicDataFromServer()
            if (isWatch900()) {
                syncSportData900(homeBasicData)
                // 806 has no sport log.
                if (!device.name.contains("TA806")) {
                    uploadSportLog900()
                }
            } else if (isWatch2000()) {
                syncDailyData2000()
                syncSportData2000(homeBasicData)
            } else {
                return
            }
            uploadDatabaseSportData()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "【同步运动数据】$e")
        }
    }

    /**
     * 上传数据库里的运动数据，上传成功的记录从数据库删除
     */
    open suspend fun uploadDatabaseSportData() {
        val sportDataDao = AppDatabase.getSportDataDao()
        sportDataDao.getAllData().forEach { sportData ->
            val res = SportDataRepository.instance!!.uploadSportData(sportData, sportData.filePath)
            if (res.isSuccess) {
                sportDataDao.delete(sportData)
            } else {
                //没有上传成功，暂不删除，下次同步再传
                LogUtils.e(TAG, "模块同步--------上传运动数据失败：${sportData.startSportTime}")
            }
        }
    }

    /**
     * 读取手表的体检(MPE)数据并上传。手表通过请求同步(类型5)通知APP
     */
    open suspend fun getMpeData() {
        if (!isWatch2000()) {
            return
        }
        try {
            val watch2000 = device as Watch2000
            // PB43 says whether a check result is waiting on the watch.
            if (watch2000.getMPEInfo() != true) {
                LogUtils.d(TAG, "手表没有体检数据")
                return
            }
            val mpe = watch2000.sendPackageData(HealthBodyData2000(5), 4, HealthBodyData2000(5), 0x80)
            val userCheckup = parseUserCheckup(mpe.mpeByteArray) ?: return
            val res = HealthInfoRepository.getInstance().addUserCheckup(userCheckup)
            if (res.isSuccess) {
                // PB44 tells the watch that its result was taken.
                watch2000.sendMPEStatus()
            } else {
                LogUtils.e(TAG, "上传体检数据失败：${res.remark}")
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "【同步体检数据】$e")
        }
    }

    /**
     * W9: FLASH 05 lists, per day from the day of the last uploaded sport on, how many workouts
     * the watch holds and where; FLASH 06 reads each record (reply 0x86), which SportPrase
     * parses, reading the data regions from flash with the FLASH 07 boundaries.
     */
    private suspend fun syncSportData900(homeBasicData: HomeBasicDataNew?) {
        val watch900 = device as Watch900
        val startDay = Calendar.getInstance()
        val latestSportTime = homeBasicData?.latestSportTime
        if (!TextUtils.isEmpty(latestSportTime)) {
            startDay.time = timeFormat.parse(latestSportTime!!)!!
        } else {
            // 默认从六天前开始读取
            startDay.add(Calendar.DAY_OF_MONTH, -6)
        }
        val lastIndex = if (TextUtils.isEmpty(latestSportTime)) 0 else homeBasicData?.index ?: 0
        val mainDayData = watch900.readMainDayData(
            startDay.get(Calendar.YEAR) - 2000,
            startDay.get(Calendar.MONTH) + 1,
            startDay.get(Calendar.DAY_OF_MONTH),
            lastIndex
        )
        LogUtils.d(TAG, "日常数据：$mainDayData")
        // The day counters go to the home page data. The watch counts kcal; the server keeps cal,
        // as the W2 day and the W9 calorie history are sent.
        mainDayData.calorie *= 1000
        mainDayData.uploadDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        mainDayData.city = GlobalObject.locationCity
        mainDayData.watchType = device.name
        val res = HomeDataRepository.getInstance().uploadMainDayData(mainDayData)
        if (!res.isSuccess) {
            LogUtils.e(TAG, "上传日常数据失败：${res.remark}")
        }
        for (dayInfo in mainDayData.querySportDataInfoList) {
            val isStartDay = dayInfo.year + 2000 == startDay.get(Calendar.YEAR) &&
                    dayInfo.month == startDay.get(Calendar.MONTH) + 1 &&
                    dayInfo.day == startDay.get(Calendar.DAY_OF_MONTH)
            // Workouts of the start day up to the last uploaded index are already on the server.
            val firstIndex = if (isStartDay) lastIndex + 1 else 1
            for (index in firstIndex..dayInfo.activityCnt) {
                dayInfo.activityIndex = index
                LogUtils.d(TAG, "读取运动数据：$dayInfo")
                val bytes = readActivityData(watch900, dayInfo)
                val sportData = SportData()
                sportPrase.parsePublicParameters(sportData, bytes)
                // Only a finished record (status 0x86) fills the type.
                if (sportData.activityType == 0) {
                    continue
                }
                if (device.name.contains("TA806")) {
                    sportPrase.parseTypeData(sportData, bytes)
                    sportPrase.parseAddressDataFor806(sportData, bytes, device)
                } else if (!sportPrase.parseAddressDataFor900(sportData, bytes, device)) {
                    LogUtils.e(TAG, "运动数据读取失败：$dayInfo")
                    continue
                }
                saveSportData(sportData)
            }
        }
    }

    private suspend fun readActivityData(watch900: Watch900, dayInfo: QuerySportDataInfo): ByteArray =
        suspendCancellableCoroutine { continuation ->
            watch900.readActivityData(
                dayInfo.year, dayInfo.month, dayInfo.day, dayInfo.activityIndex, dayInfo.address,
                object : IBleResponseCallBack {
                    override fun onSuccess(response: BleResponse) {
                        if (continuation.isActive) continuation.resume(response.result)
                    }

                    override fun onFail(error: String) {
                        if (continuation.isActive) continuation.resumeWithException(Exception(error))
                    }
                })
        }

    /**
     * W9 sport log (only while the watch's sport-log mode is on): FLASH 38 gives the address range
     * of the current log. Its first 7 bytes are the sport type and start time, the rest is the log
     * that is uploaded as a file.
     */
    private suspend fun uploadSportLog900() {
        val watch900 = device as Watch900
        if (!watch900.readSportLogMode()) {
            return
        }
        val address = watch900.readSportLogAddress()
        if (!address.status) {
            return
        }
        val log = flashManager.readFlashData(0, address.startAddress, address.endAddress, device).first
        if (log.size < 7) {
            LogUtils.d(TAG, "手表没有运动日志")
            return
        }
        val sportType = Sport.getServerTypeFromBluetooth(log[0].toInt() and 0xff, device)
        val startTime = String.format(
            "%04d-%02d-%02d %02d:%02d:%02d", (log[1].toInt() and 0xff) + 2000,
            log[2].toInt() and 0xff, log[3].toInt() and 0xff,
            log[4].toInt() and 0xff, log[5].toInt() and 0xff, log[6].toInt() and 0xff
        )
        val fileName = String.format("sportlog_%s.bin", SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
        val path = FileUtils.saveFileToAppFolder(context, "/sportlog/", fileName, log.copyOfRange(7, log.size))
        val res = UserRepository.getInstance().uploadSportLog(path, sportType, startTime, device.name)
        if (!res.isSuccess) {
            LogUtils.e(TAG, "上传运动日志失败：${res.remark}")
        }
    }

    /**
     * W2 day counters: PB7 gives today's steps, calories and base heart rate; cmd4 types 2 and 3
     * give the last days' steps/calories and water; type 4 (700 family) the half-hour records.
     */
    private suspend fun syncDailyData2000() {
        val watch2000 = device as Watch2000
        val mainDayData = MainDayData2000()
        watch2000.getHealthInfo()?.let { mainDayData.getMainDayDate(it) }
        val healthBodyData = HealthBodyData()
        val stepCal = watch2000.sendPackageData(HealthBodyData2000(2), 4, HealthBodyData2000(2), 0x80)
        healthBodyData.getStepCal2000(stepCal.stepCalByteArray)
        mainDayData.stepHistory = healthBodyData.stepResult
        mainDayData.calorieHistory = healthBodyData.calResult
        val water = watch2000.sendPackageData(HealthBodyData2000(3), 4, HealthBodyData2000(3), 0x80)
        healthBodyData.getWater2000(water.waterByteArray)
        mainDayData.waterCountHistory = healthBodyData.waterResult
        mainDayData.waterTargetHistory = healthBodyData.waterTargetResult
        watch2000.getWaterCountInfo()?.let { mainDayData.waterCount = it.waterCount }
        watch2000.getWaterSetInfo()?.let { mainDayData.waterTarget = it.goal }
        if (!device.name.contains("TA2000")) {
            val halfHour = watch2000.sendPackageData(HealthBodyData2000(4), 4, HealthBodyData2000(4), 0x80)
            healthBodyData.getHalfHourStepCalExercise700(halfHour.halfHourDataByteArray)
            mainDayData.dailyStep = healthBodyData.stepHalfHourResult
            mainDayData.dailyStepList = healthBodyData.stepTodayResult
            mainDayData.dailyCalorie = healthBodyData.calHalfHourResult
            mainDayData.dailyCalorieList = healthBodyData.calTodayResult
            mainDayData.dailySportStrength = healthBodyData.exerciseHalfHourResult
            mainDayData.dailySportStrengthList = healthBodyData.exerciseTodayResult
            mainDayData.sportStrength = healthBodyData.exerciseTodayAllResult ?: 0
            mainDayData.sportStrengthHistory = healthBodyData.exerciseAllResult
        }
        mainDayData.uploadDate = SimpleDateFormat("yyyy-MM-dd").format(Date())
        mainDayData.city = GlobalObject.locationCity
        mainDayData.watchType = device.name
        LogUtils.d(TAG, mainDayData.toString())
        val res = HomeDataRepository.getInstance().uploadMainDayData2000(mainDayData)
        if (!res.isSuccess) {
            LogUtils.e(TAG, "上传日常数据失败：${res.remark}")
        }
    }

    /**
     * W2 workouts: cmd2 lists the start times (seconds, numbered by subIndex when repeated) of the
     * workouts after the last uploaded one; cmd3 reads a workout by type: 0 is the summary record,
     * laid out as the W9 0x86 record, and 1 to 10 the data regions in SportPrase's numbering.
     */
    private suspend fun syncSportData2000(homeBasicData: HomeBasicDataNew?) {
        val watch2000 = device as Watch2000
        val index = homeBasicData?.index ?: 0
        val subIndex = homeBasicData?.subIndex ?: 0
        val sportCount = watch2000.sendPackageData(
            SportCount2000(index, subIndex), 2, SportCount2000(index, subIndex)
        )
        LogUtils.d(TAG, "手表运动记录数：${sportCount.count}")
        for ((timeSec, subIndexes) in sportCount.indexDic) {
            for (sub in subIndexes) {
                val summary = readSportData2000(watch2000, timeSec, sub, 0)
                val sportData = SportData()
                sportPrase.parsePublicParameters(sportData, summary)
                if (sportData.activityType == 0) {
                    continue
                }
                sportPrase.parseTypeData(sportData, summary)
                // The start time is the workout's key on the watch, so it is what the server keeps
                // as the last synced index.
                sportData.activityIndex = timeSec
                sportData.subIndex = sub
                for (region in 1..10) {
                    val bytes = readSportData2000(watch2000, timeSec, sub, region)
                    val size = bytes.size.toLong()
                    when (region) {
                        1 -> sportData.stepData = sportPrase.parse4Byte(size, bytes)
                        2 -> sportData.heartrateData = bytes.joinToString(",") { (it.toInt() and 0xFF).toString() }
                        4 -> sportData.gpsData = sportPrase.parse8Byte(size, bytes)
                        5 -> sportData.distanceData = sportPrase.parse4Byte(size, bytes)
                        6 -> sportData.calorieData = sportPrase.parse4Byte(size, bytes)
                        7 -> sportData.speedData = (0 until bytes.size / 2).joinToString(",") {
                            (ByteBuffer.wrap(bytes, it * 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toInt() and 0xFFFF).toString()
                        }
                        8 -> sportData.lapsGpsData = sportPrase.parse8Byte(size, bytes)
                        9 -> sportData.lapsData = sportPrase.parse4Byte(size, bytes)
                        10 -> sportData.slopeData = sportPrase.parse4ByteToInt(sportData, size, bytes)
                        // 3: air pressure samples, kept as signed values like the W9 regions.
                        else -> sportData.pressureData = (0 until bytes.size / 2).joinToString(",") {
                            ByteBuffer.wrap(bytes, it * 2, 2).order(ByteOrder.LITTLE_ENDIAN).short.toString()
                        }
                    }
                }
                saveSportData(sportData)
            }
        }
    }

    private suspend fun readSportData2000(watch2000: Watch2000, index: Int, subIndex: Int, dataType: Int): ByteArray {
        return watch2000.sendPackageData(
            SportData2000(index, subIndex, dataType), 3, SportData2000(index, subIndex, dataType),
            device.getSendPackageCount(2)
        ).dataArray
    }

    /**
     * Fills what the watch record does not hold and keeps the workout in the sport_data table,
     * keyed by its start time.
     */
    private suspend fun saveSportData(sportData: SportData) {
        sportData.sportType = Sport.getServerTypeFromBluetooth(sportData.activityType, device)
        sportData.watchMac = device.address
        sportData.watchName = device.name
        sportData.watchVersion = device.watchVersion
        sportData.synchronizeTime = timeFormat.format(Date())
        // Repeated start times (W2 subIndex 1, 2, ...) stay apart by their subIndex.
        sportData.timeStamp = (timeFormat.parse(sportData.startSportTime)?.time ?: 0L) + sportData.subIndex
        sportData.province = GlobalObject.locationProvince
        sportData.city = GlobalObject.locationCity
        sportData.district = GlobalObject.locationDistrict
        sportData.address = GlobalObject.locationAddress
        val sportDataDao = AppDatabase.getSportDataDao()
        if (sportDataDao.getAllDataByItem(sportData.timeStamp, sportData.activityType).isEmpty()) {
            sportDataDao.insert(sportData)
        }
        LogUtils.d(TAG, "保存运动数据：${sportData.sportType} ${sportData.startSportTime}")
    }

    /**
     * MPE (health check) result, cmd4 type 5: time u32 (watch seconds), heart rate, SpO2, stress
     * and respiratory rate one byte each, body and skin temperature as s16 tenths of a degree,
     * then one byte of error flags (bit 0 heart rate, 1 SpO2, 2 stress, 3 respiratory rate,
     * 4 temperature). Null when the watch sent less than that.
     */
    private fun parseUserCheckup(bytes: ByteArray): UserCheckup? {
        if (bytes.size < 13) {
            return null
        }
        val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        val time = buffer.getInt(0) + TimeData2000(device.name).timeDifference
        val errors = bytes[12].toInt()
        return UserCheckup().apply {
            checkupTime = timeFormat.format(Date(time * 1000L))
            hr = bytes[4].toInt() and 0xFF
            bos = bytes[5].toInt() and 0xFF
            pressure = bytes[6].toInt() and 0xFF
            respiratoryRate = bytes[7].toInt() and 0xFF
            temperature = buffer.getShort(8) / 10f
            skinTemperature = buffer.getShort(10) / 10f
            setHrError(errors and 1)
            setBosError(errors shr 1 and 1)
            setPressureError(errors shr 2 and 1)
            setRespiratoryRateError(errors shr 3 and 1)
            setTemperatureError(errors shr 4 and 1)
            setError(if (errors and 0x1F != 0) 1 else 0)
            updateTime = timeFormat.format(Date())
            watchName = device.name
            watchMac = device.address
        }
    }

    private fun isWatch900(): Boolean = device is Watch900 && (device.name.contains("TA806") ||
            device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains("TA610"))

    private fun isWatch2000(): Boolean = device is Watch2000 && (device.name.contains("TA2000") ||
            device.name.contains("TA700") || device.name.contains("TA3000") || device.name.contains("TA3700"))

    private suspend fun getHomeBasicDataFromServer(): HomeBasicDataNew? {
        //请求失败时每秒重试一次，直到重试次数用完
        while (true) {
            val data = HomeDataRepository.getInstance().getHomeDataByServerNew(
                DateUtils.getTimeText("yyyy-MM-dd", Date()), device.address, device.name
            )
            if (data.isSuccess) {
                retryCount = 5
                return data.info
            }
            if (data.result == -1) {
                //TOKEN无效
                return null
            }
            if (--retryCount == 0) {
                retryCount = 5
                return null
            }
            delay(1000L)
        }
    }
}
