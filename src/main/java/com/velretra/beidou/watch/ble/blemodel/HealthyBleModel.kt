/*
 * Syncs a watch's health data with the server in one suspend pass. syncHealthy first fetches
 * today's home data from the server, retrying once a second. It then picks the first day to read:
 * the server's latest sport time if there is one, otherwise six days ago. It reads the main-screen
 * day record, and for the model tags it recognises it also reads heart rate, pressure, blood
 * oxygen and stamina over BLE packets or from flash. It then saves that record and uploads every
 * stored record. The casts assume a device whose name holds a listed tag is the matching Watch900
 * or Watch2000 object, and any exception other than cancellation ends the pass with only a log
 * line.
 */
package com.velretra.beidou.watch.ble.blemodel

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.ble.model.MainDayData
import com.velretra.beidou.watch.ble.model2000.HealthBodyData2000
import com.velretra.beidou.watch.data.model.HomeBasicDataNew
import com.velretra.beidou.watch.data.repository.HealthInfoRepository
import com.velretra.beidou.watch.data.repository.HomeDataRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.common.utils.DateUtils
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Date

/**
 * Model support is chosen by substring tests on device.name, so a name that holds no listed tag
 * gets no device-specific work.
 */
open class HealthyBleModel(var context: Context, var device: BaseDeviceInfo) {
    val TAG ="HealthyBleModel"
    /**
     * Instance state shared by every call on this object; syncHealthy sets it back to 5 before its
     * first request.
     */
    private var retryCount = 5


    /**
     * Used only by the flash path of syncHealthBodyData, for protocol versions below 2.
     */
    private val flashManager = FlashManager()
    open suspend fun syncHealthy() {
        //1、同步健康监测-主界面的数据
        LogUtils.d(TAG,"手表同步--同步健康监测数据")

        // Local midnight today, with milliseconds cleared; it also serves as the base for the
        // six-day default start.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        var dayCalendar =
            calendar.clone() as Calendar //默认从六天前的00:00:00开始读取
        var nextDay = dayCalendar.get(Calendar.DAY_OF_MONTH)
        // Calendar is lenient by default, so a day that goes to zero or below rolls back into the
        // previous month: on the 3rd after a 31-day month, 3 - 6 = -3 resolves to the 28th of that
        // month.
        dayCalendar.set(Calendar.DAY_OF_MONTH, nextDay-6)
        retryCount = 5
        // The date sent is formatted from the current clock as yyyy-MM-dd, not from the calendar
        // above.
        var adaWatchResult = HomeDataRepository.getInstance().getHomeDataByServerNew(
            DateUtils.getTimeText("yyyy-MM-dd", Date()), device.address, device.name
        )
        //请求失败时每秒重试一次，直到重试次数用完
        while (!adaWatchResult.isSuccess) {
            // A result code of -1 ends the sync at once, with no retries and no watch reads.
            if (adaWatchResult.result == -1) {
                return
            }
            // The counter lives on the instance and is reset to 5 at the start of each sync and
            // when it runs out. Starting
            // from 5, that allows the first request plus four retries before giving up.
            if (--retryCount == 0) {
                retryCount = 5
                return
            }
            delay(1000L)
            adaWatchResult = HomeDataRepository.getInstance().getHomeDataByServerNew(
                DateUtils.getTimeText("yyyy-MM-dd", Date()), device.address, device.name
            )
        }
        try {
            val globalBean = adaWatchResult.info
            // A missing or empty latestSportTime keeps the six-days-ago default.
            if (globalBean != null && globalBean.latestSportTime != null && !TextUtils.isEmpty(
                    globalBean.latestSportTime
                )
            ) {
                // The server time is parsed, then cut back to midnight, so reading starts at the
                // beginning of that day.
                dayCalendar.timeInMillis = DateUtils.getTimeNoZone("yyyy-MM-dd HH:mm:ss", globalBean.latestSportTime)
                dayCalendar.set(Calendar.HOUR_OF_DAY,0)
                dayCalendar.set(Calendar.MINUTE,0)
                dayCalendar.set(Calendar.SECOND,0)
                dayCalendar.set(Calendar.MILLISECOND,0)
            }
            // When info is null the day index defaults to 0.
            val mainDay = (adaWatchResult.info as HomeBasicDataNew?)?.index ?: 0
            val mainDayData = readMainDayData(dayCalendar, mainDay,calendar)
            //上传数据
            if(device.name.contains("TA806")){//只有806手表上传主界面数据
                // Only names containing TA806 upload the main-screen record, and this happens
                // before any body data is read.
                val healthBodyData = HealthBodyData().initMainDataValue(mainDayData)
                HealthInfoRepository.getInstance().uploadHealthData(healthBodyData)
            }
            //2、同步健康监测-心率等体征数据
            if (device.name.contains("TA900") || device.name.contains("TA600")|| device.name.contains("TA610")) {
                // The order matters: syncHealthBodyInfo supplies the flash addresses and sizes
                // that syncHealthBodyData reads from on older protocols.
                var healthBodyData = syncHealthBodyInfo()
                healthBodyData = syncHealthBodyData(healthBodyData)
                // Copies the basic heart rate into the day record. The body record is then saved
                // locally, and all stored records are uploaded.
                mainDayData.heartRate = healthBodyData.hrBasic
                //心率，心率、血氧、体压、运动状态保存
                healthBodyData.save()
                //4、上传数据
                uploadHealthBodyData()
            }else if(device.name.contains("TA2000") || device.name.contains("TA700")|| device.name.contains("TA3000")|| device.name.contains("TA3700")){
                var healthBodyData = syncHealthBodyInfo2000()
                val watch2000: Watch2000 = device as Watch2000
                var healthBodyInfo = watch2000.getHealthInfo()
                // With no health info, the record keeps only what the two packet requests filled
                // in.
                if (healthBodyInfo != null) {
                    healthBodyData.getHealthBodyInfo(device, healthBodyInfo)
                }
                //心率，心率、血氧、体压、运动状态保存
                healthBodyData.save()
                //4、上传数据
                uploadHealthBodyData()
            }


        } catch (e: Exception) {
            // Rethrowing lets coroutine cancellation propagate instead of being logged as a sync
            // failure.
            if (e is CancellationException) throw e
            LogUtils.e(TAG,"【同步健康信息】$e")
        }
    }

    /**
     * Makes two requests in sequence, type 0 for heart rate, pressure and stamina and type 1 for
     * blood oxygen, and parses each response into the same record.
     */
    suspend fun syncHealthBodyInfo2000(): HealthBodyData {//关于心率、体压、血氧、运动状态相关数据的获取
        var healthBodyData = HealthBodyData()
        if (device.name.contains("TA2000") || device.name.contains("TA700")|| device.name.contains("TA3000")|| device.name.contains("TA3700")) {
            val watch2000: Watch2000 = device as Watch2000
            val healthBodyDataspressStamina = HealthBodyData2000(0)
            //体征--心率、体压、运动状态
            var bleResponse= watch2000.sendPackageData(healthBodyDataspressStamina, 4, HealthBodyData2000(0), 0x80)
            var hrPressStamina =bleResponse.hrPressStaminaByteArray
            healthBodyData.getHrPressureStamina2000(hrPressStamina,device)
            //体位-血氧
            val healthBodyDataBos = HealthBodyData2000(1)
            var bleResponse2= watch2000.sendPackageData(healthBodyDataBos, 4, HealthBodyData2000(1), 0x80)
            var bos =bleResponse2.bosByteArray
            // The record returned is the one getBos2000 gives back after adding the blood oxygen
            // bytes.
            return healthBodyData.getBos2000(bos,device)
        }
        // Any other model gets an empty record.
        return healthBodyData
    }

    //读取800手表的健康监测数据接口
    private suspend fun readMainDayData(dayCalendar: Calendar, index: Int, todayCalendar: Calendar): MainDayData {
        // The watch takes a two-digit year and a one-based month. For example, 2024 becomes 24,
        // and Calendar's January value 0 becomes 1.
        var year = dayCalendar.get(Calendar.YEAR) - 2000
        var month = dayCalendar.get(Calendar.MONTH) + 1
        var day = dayCalendar.get(Calendar.DAY_OF_MONTH)
        if(device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains("TA610")) {
            return (device as Watch900).readMainDayData(year, month, day, index)
        } else {//除了806、900、600、610手表，其它手表显示数据为0
            // For other models a record is built from the date and index alone, so its readings
            // keep their defaults.
            return MainDayData(year, month, day, index)
        }
    }


    /**
     * For the TA900, TA600 and TA610 tags, the record returned here is the one the watch returns.
     * Other models get an empty record.
     */
    open suspend fun syncHealthBodyInfo(): HealthBodyData {//关于心率、体压、血氧、运动状态相关数据的获取
        var healthBodyData = HealthBodyData()
        if (device.name.contains("TA900") || device.name.contains("TA600") || device.name.contains("TA610")) {
            val watch900: Watch900 = device as Watch900
            healthBodyData = watch900.readHealthAndBodyInfo()
        }
        return healthBodyData
    }

    private suspend fun syncHealthBodyData(healthBodyData: HealthBodyData):HealthBodyData {//关于心率、体压、血氧、运动状态相关数据的获取
        var healthBodyDatas =healthBodyData
        var hrData: ByteArray
        var bosData: ByteArray
        var pressureData: ByteArray
        var staminaStatusData: ByteArray
        val deviceModel = FirmwareBleModel(context, device)
        // Device info is read first so that protocolVersion below reflects the connected watch.
        deviceModel.readDeviceInfo()
        // Versions below 2 read raw flash regions. Newer versions request four packets. Version 3
        // and above also fetch timestamps.
        var isSpi = device.deviceInfo.protocolVersion < 2
        if (isSpi) {//协议版本低于2时从FLASH读取
            // A null address or size becomes 0.
            var hrAddress = healthBodyDatas.hrAddress ?: 0
            var hrSize = healthBodyDatas.hrSize ?: 0
            // The end is the start plus the size. For example, address 4096 with size 512 reads up
            // to 4608. Only the first element of the returned pair is kept.
            var hrResult = flashManager.readFlashData(1,hrAddress, hrAddress+hrSize,device)//心率
            hrData =hrResult.first
            var pressureAddress = healthBodyDatas.pressureAddress ?: 0
            var pressureSize = healthBodyDatas.pressureSize ?: 0
            var pressureResult = flashManager.readFlashData(2,pressureAddress, pressureAddress+pressureSize,device)//压力
            pressureData =pressureResult.first

            var bosAddress = healthBodyDatas.bosAddress ?: 0
            var bosSize = healthBodyDatas.bosSize ?: 0
            var bosResult = flashManager.readFlashData(3,bosAddress, bosAddress+bosSize,device)//血氧
            bosData =bosResult.first

            var staminaAddress = healthBodyDatas.staminaAddress ?: 0
            var staminaSize = healthBodyDatas.staminaSize ?: 0
            var stamineResult = flashManager.readFlashData(4,staminaAddress, staminaAddress+staminaSize,device)//运动状态+体力
            staminaStatusData =stamineResult.first
        }else{//逻辑同900较新的手表协议
            val watch900: Watch900 = device as Watch900
            // Packet types 0 to 3 give heart rate, pressure, blood oxygen and stamina/status,
            // matching the flash read order above.
            hrData = watch900.requestPackageData(0)
            pressureData = watch900.requestPackageData(1)
            bosData = watch900.requestPackageData(2)
            staminaStatusData = watch900.requestPackageData(3)
        }
        // Each parse returns the record, so the four streams are added to the same object in turn.
        healthBodyDatas.parseHRData(hrData).parseBosData(bosData).parsePressureData(pressureData)
            .parseStaminaStatusData(staminaStatusData)
        // Protocol version 2 stops here, without timestamps.
        if (device.deviceInfo.protocolVersion < 3) {
            return healthBodyDatas
        }
        var status: ByteArray
        // Packet type 4 carries the status bytes, which are parsed together with the heart-rate
        // and pressure data to give timestamps.
        var statusResult = (device as Watch900).requestPackageData(4)
        status =statusResult
        healthBodyDatas.parseTimeStampData(hrData, pressureData, status)
        return healthBodyDatas
    }

    //上传健康体能数据到服务器
    open suspend fun uploadHealthBodyData() {
        if(device.name.contains("TA900") || device.name.contains("TA600")|| device.name.contains("TA610")) {
            // Reads every stored record, including ones left behind by earlier failed uploads, not
            // only the record just saved.
            val list = AppDatabase.healthBodyDataDao.getAllData()
            list.forEach { healthBodyData ->
                val res = HealthInfoRepository.getInstance().uploadHealthData(healthBodyData)
                // A failed upload leaves the row in place, so a later call sends it again.
                // Successful rows are deleted one by one.
                if (res.isSuccess) {
                    //如果上传成功，从数据库中删除这条健康数据
                    AppDatabase.getDatabase().healthBodyDataDao.delete(healthBodyData)
                } else {
                    //如果没有上传成功，暂不删除这条健康数据
                    Log.e(TAG,"模块同步--------上传健康体能数据失败")
                }
            }
        }else if(device.name.contains("TA2000") || device.name.contains("TA700")|| device.name.contains("TA3000")|| device.name.contains("TA3700")) {
            // Same upload-then-delete loop as above, with the device name added to the logs.
            // Models that match neither group upload nothing.
            val list = AppDatabase.healthBodyDataDao.getAllData()
            Log.d(TAG,"模块同步--------健康数据"+device.name+" = "+list)
            list.forEach { healthBodyData ->
                val res = HealthInfoRepository.getInstance().uploadHealthData(healthBodyData)
                if (res.isSuccess) {
                    //如果上传成功，从数据库中删除这条健康数据
                    AppDatabase.getDatabase().healthBodyDataDao.delete(healthBodyData)
                } else {
                    //如果没有上传成功，暂不删除这条健康数据
                    Log.e(TAG,"模块同步--------上传健康体能数据失败"+device.name)
                }
            }
        }

    }


}
