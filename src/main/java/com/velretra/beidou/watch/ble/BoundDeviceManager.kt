/*
 * Keeps the bound devices in memory: it loads saved rows from the database once, builds a watch or
 * ECG object for each row, and keeps them all in one ordered list with the master device first.
 * initData passes each object to addSortDeviceData. That method skips duplicates by name and
 * address, and it remembers where the ECG entry sits so that later watches are inserted ahead of
 * it. masterDevice and ecg902Device are shared references, and the lookup methods all scan the
 * same list.
 */
package com.velretra.beidou.watch.ble

import android.text.TextUtils
import com.velretra.beidou.watch.ble.devicemodule.Ecg902
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.database.dao.BLEDeviceDao
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.helper.LogUtils
import java.util.concurrent.CopyOnWriteArrayList

object BoundDeviceManager {
    const val TAG = "BoundDeviceManager"

    @Volatile
    @get:JvmName("boundDeviceListValue")
    var boundDeviceList: CopyOnWriteArrayList<BaseDeviceInfo> = CopyOnWriteArrayList()
    /**
     * The JvmName on the property getter lets this explicit function keep the JVM name
     * getBoundDeviceList without a signature clash; the same renaming applies to the properties
     * below.
     */
    fun getBoundDeviceList() = boundDeviceList
    @get:JvmName("masterDeviceValue") @set:JvmName("masterDeviceValue")
    var masterDevice: BaseDeviceInfo? = null
        set(masterDevice) {
            field = masterDevice
        }
    fun getMasterDevice() = masterDevice
    fun setMasterDevice(device: BaseDeviceInfo?) { masterDevice = device }
    @get:JvmName("ecg902DeviceValue") @set:JvmName("ecg902DeviceValue")
    var ecg902Device: Ecg902? = null
        set(ecg902Device) {
            field = ecg902Device
        }
    fun getEcg902Device() = ecg902Device
    fun setEcg902Device(device: Ecg902?) { ecg902Device = device }

    // Read by SimpleWebActivity's page callbacks. No page of the app sets them, so they stay false.
    var isOnSetTimeTab = false
    var isInitPage = false
    fun getBoundDeviceInfo() = masterDevice

    suspend fun initData() {
        var BLEDeviceInfo: BaseDeviceInfo? = null
        // Loading runs only when nothing is held yet, so a second call keeps the existing state
        // and adds no duplicates.
        if (boundDeviceList.isNotEmpty() || masterDevice != null || ecg902Device != null) return
        boundDeviceList.clear()//清空所有设备
        ecg902Device = null
        masterDevice = null
        val devices: List<BleEntity> = getAllBoundWatch()
        for (device in devices) {
            // A deviceType of 0 is treated as a watch; any other value builds an Ecg902 with type
            // 1.
            if (device.deviceType == 0) {
                // Names containing one of these four model strings build a Watch900; the other two
                // branches both build a Watch2000, so any other watch name also becomes a
                // Watch2000.
                if (device.name.contains("TA806") || device.name.contains("TA900") || device.name.contains(
                        "TA600"
                    ) || device.name.contains("TA610")
                )  //TA806|TA900|TA600|TA610
                {
                    BLEDeviceInfo = Watch900()
                    BLEDeviceInfo!!.rssi = device.rssi
                    BLEDeviceInfo.device = null
                    BLEDeviceInfo.name = device.name
                    BLEDeviceInfo.address = device.address
                    BLEDeviceInfo.syncTime = device.lastSyncTime
                    BLEDeviceInfo.master = device.isMaster
                    BLEDeviceInfo.isBound = device.hasBound
                    BLEDeviceInfo.type = 0
                    BLEDeviceInfo.model = device.model//型号
                    // If several rows are marked master, the last one read becomes masterDevice.
                    if (BLEDeviceInfo.master) {
                        masterDevice = BLEDeviceInfo
                    }
                } else if (device.name.contains("TA2000") || device.name.contains("TA700") || device.name.contains(
                        "TA3000"
                    )
                    || device.name.contains("TA3700")
                ) {
                    BLEDeviceInfo = Watch2000()
                    BLEDeviceInfo!!.rssi = device.rssi
                    BLEDeviceInfo.device = null
                    BLEDeviceInfo.name = device.name
                    BLEDeviceInfo.address = device.address
                    BLEDeviceInfo.syncTime = device.lastSyncTime
                    BLEDeviceInfo.master = device.isMaster
                    BLEDeviceInfo.isBound = device.hasBound
                    BLEDeviceInfo.type = 0
                    BLEDeviceInfo.model = device.model
                    if (BLEDeviceInfo.master) {
                        masterDevice = BLEDeviceInfo
                    }
                } else {
                    BLEDeviceInfo = Watch2000()
                    BLEDeviceInfo!!.rssi = device.rssi
                    BLEDeviceInfo.device = null
                    BLEDeviceInfo.name = device.name
                    BLEDeviceInfo.address = device.address
                    BLEDeviceInfo.syncTime = device.lastSyncTime
                    BLEDeviceInfo.master = device.isMaster
                    BLEDeviceInfo.isBound = device.hasBound
                    BLEDeviceInfo.type = 0
                    BLEDeviceInfo.model = device.model
                    if (BLEDeviceInfo.master) {
                        masterDevice = BLEDeviceInfo
                    }
                }
            } else {
                BLEDeviceInfo = Ecg902()
                BLEDeviceInfo!!.rssi = device.rssi
                BLEDeviceInfo.device = null
                BLEDeviceInfo.name = device.name
                BLEDeviceInfo.address = device.address
                BLEDeviceInfo.syncTime = device.lastSyncTime
                BLEDeviceInfo.master = device.isMaster
                BLEDeviceInfo.isBound = device.hasBound
                BLEDeviceInfo.type = 1
                BLEDeviceInfo.model = device.model
                // ecg902Device is set before addSortDeviceData runs, so watches read later in the
                // loop are placed ahead of this entry.
                ecg902Device = BLEDeviceInfo
            }
            addSortDeviceData(BLEDeviceInfo)
        }
    }

    /**
     * The index at which the last ECG device was appended; it is written only in addSortDeviceData
     * and is used as the insert index for non-master watches.
     */
    private var ecgIndex = 0

    /**
     * 保存并排序数据
     */
    fun addSortDeviceData(baseDeviceInfo: BaseDeviceInfo) {
        LogUtils.d(TAG, "绑定设备：$baseDeviceInfo")
        // A device with the same address and name as one already listed is ignored, so repeated
        // calls keep one entry each.
        if (!isExitDevice(baseDeviceInfo)) {
            if (baseDeviceInfo.master) { //如果当前手环是主手环，则把该位置千定在0
                boundDeviceList.add(0, baseDeviceInfo)
            } else {
                // Example: from [W1], adding an ECG sets ecgIndex to 1 and gives [W1, E]; a later
                // non-master watch W2 goes to index 1, giving [W1, W2, E]. With no ECG device set,
                // watches are appended.
                if (baseDeviceInfo.type == 0) { //如果当前设备是手环，则插到心电设备之前
                    if (ecg902Device != null) {
                        boundDeviceList.add(ecgIndex, baseDeviceInfo)
                    } else {
                        boundDeviceList.add(baseDeviceInfo)
                    }
                } else if (baseDeviceInfo.type == 1) { //如果是心电，记录当前位置
                    // The size before appending is the index this ECG entry lands at; a non-master
                    // entry of any type other than 0 or 1 is not added.
                    ecgIndex = boundDeviceList.size
                    boundDeviceList.add(baseDeviceInfo)
                }
            }
        }
    }

    /**
     * 查询所有绑定的手环
     */
    suspend fun getAllBoundWatch(): List<BleEntity> {
        val bleDao: BLEDeviceDao = AppDatabase.bleDeviceDao
        val devices = bleDao.queryDevices()
        // A null result from the query becomes an empty list, so callers can loop without a null
        // check.
        return devices ?: ArrayList()
    }


    /**
     * 把设备信息转实体并拿到数据库Id
     */
    suspend fun deviceToBleEntity(baseDeviceInfo: BaseDeviceInfo?): BleEntity? {
        // Looks up the saved row by name and address; a null argument passes null for both.
        val bleDao: BLEDeviceDao = AppDatabase.bleDeviceDao
        //数据库中是否看被存在
        return bleDao.queryDeviceBy(baseDeviceInfo?.name, baseDeviceInfo?.address)
    }

    /**
     * 判断有没有绑定手环
     */
    @get:JvmName("isExitWatchValue")
    val isExitWatch: Boolean get() = isExitWatch()
    fun isExitWatch(): Boolean {
        val size = boundDeviceList.size
        for (i in 0 until size) {
            // Detects a watch by "TA" anywhere in the name, not by the type field as isExitEcg
            // does.
            if (boundDeviceList[i].name.contains("TA")) {
                return true
            }
        }
        return false
    }

    /**
     * 判断有没有绑定心电设备
     */
    fun isExitEcg(): Boolean {
        val size = boundDeviceList.size
        for (i in 0 until size) {
            if (boundDeviceList[i].type == 1) {
                return true
            }
        }
        return false
    }

    /**
     * 判断设备是否被绑定
     */
    fun isExitDevice(baseDeviceInfo: BaseDeviceInfo): Boolean {
        val size = boundDeviceList.size
        for (i in 0 until size) {
            // TextUtils.equals treats two null values as equal, so entries that lack an address or
            // name can match each other.
            if (TextUtils.equals(
                    baseDeviceInfo.address, boundDeviceList[i].address
                ) && TextUtils.equals(
                    baseDeviceInfo.name, boundDeviceList[i].name
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 获取已绑定设备的位置
     */
    fun getDeviceIndex(newDevice: BaseDeviceInfo?): Int {
        val size = boundDeviceList.size
        for (i in 0 until size) {
            // Returns the first index whose name and address both equal the given device's, or -1
            // when none matches.
            if ((boundDeviceList[i].name == newDevice?.name) && (boundDeviceList[i].address == newDevice.address)) {
                return i
            }
        }
        return -1
    }
}
