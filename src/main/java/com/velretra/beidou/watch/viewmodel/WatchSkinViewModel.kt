/*
 * Backs the watch-face screens with two kinds of work: server requests to WatchSkinRepository,
 * whose results are posted into LiveData fields, and Bluetooth operations on the connected watch,
 * reached by casting the BaseDeviceInfo to Watch900 or Watch2000. Server methods return nothing;
 * each launches a coroutine on an IO dispatcher and posts the repository result for observers.
 * Device methods are mostly suspend functions that hand back a Boolean, a response object or null,
 * so the caller decides how to chain them. Installing a dial on Watch2000-family devices tries
 * classic BT first and falls back to BLE, reporting progress through IUpgradeProgressListener.
 */
package com.velretra.beidou.watch.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.velretra.base.getString
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.cons.BleConstant
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.dispatch.IBleResponseCallBack
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model2000.ActionDial2000
import com.velretra.beidou.watch.ble.model2000.BleStatus2000
import com.velretra.beidou.watch.ble.model2000.DfuStatus2000
import com.velretra.beidou.watch.ble.model2000.WatchSkin2000
import com.velretra.beidou.watch.ble.response.BleWatchSkinInfo
import com.velretra.beidou.watch.ble.response.ResponseOfNormalWatchSkin
import com.velretra.beidou.watch.ble.util.DeviceVersionUtils
import com.velretra.beidou.watch.data.model.DialModel
import com.velretra.beidou.watch.data.model.WatchSkinCustomListData
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo
import com.velretra.beidou.watch.data.model.WatchSkinLikeInfo
import com.velretra.beidou.watch.data.model.WatchSkinListData
import com.velretra.beidou.watch.data.model.ai.AiStyle
import com.velretra.beidou.watch.data.model.isGreaterThan
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.IUpgradeProgressListener
import com.velretra.beidou.watch.data.repository.WatchSkinRepository
import com.velretra.beidou.watch.helper.LogUtils

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The suppression covers the casts of repository results to generic ServerResultData types; at
 * runtime only the outer type is checked, so a payload of the wrong element type surfaces later,
 * where an observer reads the items.
 */
@Suppress("UNCHECKED_CAST")
class WatchSkinViewModel : BaseReactiveViewModel() {
    lateinit var repository: WatchSkinRepository
    /**
     * Lazy, so each LiveData is created on first access, whether by an observer or by the posting
     * coroutine; postValue may be called from IO threads, and if several values are posted before
     * the main thread delivers them, only the latest arrives.
     */
    val watchSkinList by lazy {
        MutableLiveData<ServerResultData<List<WatchSkinItemInfo?>?>>()
    }

    val watchSkinListNew by lazy {
        MutableLiveData<ServerResultData<WatchSkinListData>>()
    }

    val watchSkinList3 by lazy {
        MutableLiveData<ServerResultData<List<WatchSkinItemInfo?>?>>()
    }

    val watchSkinHistoryList by lazy {
        MutableLiveData<ServerResultData<List<WatchSkinItemInfo?>?>>()
    }

    val watchGiveLike by lazy {
        MutableLiveData<ServerResultData<WatchSkinLikeInfo>>()
    }

    val watchSkinUserList by lazy {
        MutableLiveData<ServerResultData<WatchSkinCustomListData>>()
    }

    val deleteSuccess = MutableLiveData<Boolean>()

    val dialModelList by lazy {
        MutableLiveData<ServerResultData<List<DialModel>>>()
    }

    val dialDataModelList by lazy {
        MutableLiveData<ServerResultData<List<DialModel>>>()
    }

    val aiDial by lazy {
        MutableLiveData<ServerResultData<String?>>()
    }

    val aiStyle by lazy {
        MutableLiveData<ServerResultData<List<AiStyle>>>()
    }

    val flashManager = FlashManager()

    /**
     * 查询蓝牙定制表盘列表
     * @param device
     * @param pageSize
     * @param pageNum
     */
    fun queryDialList(
        device: BaseDeviceInfo?,
        pageSize: Int = 10,
        pageNum: Int = 1
    ){
        // Page numbers start at 1 by default, and the whole request runs inside loadDialListPage
        // on the IO scope.
        launchIO { loadDialListPage(device, pageSize, pageNum) }
    }

    /**
     * 获取用户私有定制表盘列表
     * @param device
     * @param pageSize
     * @param pageNum
     */
    fun getUserDial(
        device: BaseDeviceInfo?,
        pageSize: Int = 10,
        pageNum: Int = 1
    ){
        launchIO { loadUserDialPage(device, pageSize, pageNum) }
    }

    /**
     * 删除用户私有蓝牙定制表盘
     * @param id
     */
    fun deleteUserDial(id: Int){
        // A fresh CoroutineScope is not tied to the ViewModel, so this delete keeps running, and
        // may post its result, after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch { deleteUserDialAndPostResult(id) }
    }

    /**
     * 获取自定义表盘数据模板
     */
    fun getDialModel(watchModel: String, dialType: Int) {
        // Runs in the ViewModel's IO scope, so it ends with the ViewModel.
        launchIO {
            dialModelList.postValue(
                WatchSkinRepository.getInstance().getDialModel(watchModel, dialType) as ServerResultData<List<DialModel>>
            )
        }
    }
    /**
     * Makes the same repository call as getDialModel but posts into dialDataModelList, so two
     * observers can load templates without receiving each other's results.
     */
    fun getDialDataModel(watchModel: String, dialType: Int) {
        launchIO {
            dialDataModelList.postValue(
                WatchSkinRepository.getInstance().getDialModel(watchModel, dialType) as ServerResultData<List<DialModel>>
            )
        }
    }

    /**
     * 根据风格模板，ai生成表盘
     * @param prompt
     * @param style
     * @param watchModel
     */
    fun getAiDialNew(prompt: String, style: String, watchModel: String){
        // Uses a standalone scope like deleteUserDial, so the generated dial can still be posted
        // to aiDial after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            aiDial.postValue(
                WatchSkinRepository.getInstance().getAiDialNew(prompt, style, watchModel) as ServerResultData<String?>
            )
        }
    }

    /**
     * 获取图形风格列表
     */
    fun getAiStyle_2() {
        CoroutineScope(Dispatchers.IO).launch {
            aiStyle.postValue(
                WatchSkinRepository.getInstance().getAiStyle() as ServerResultData<List<AiStyle>>
            )
        }
    }

    /**
     * Unlike the other queries here, this one catches any exception and only logs it; nothing is
     * posted, so observers of watchSkinList3 keep their previous value.
     */
    fun queryDialListLast(model: String) {
        Log.d(TAG, "获取最新腕表表盘3个,model=$model")
        launchIO {
            try {
                watchSkinList3.postValue(WatchSkinRepository.getInstance().queryDialListLast(model) as ServerResultData<List<WatchSkinItemInfo?>?>)
            } catch (ex: Exception) {
                Log.e(TAG, "获取最新腕表表盘3个异常:$ex")
            }
        }
    }
    /**
     * 获取历史已下载的表盘数据
     */
    fun queryHistoryList() {
        launchIO {
            watchSkinHistoryList.postValue(WatchSkinRepository.getInstance().getWatchSkinDownloadList() as ServerResultData<List<WatchSkinItemInfo?>?>)
        }
    }

    /**
     * 喜欢表盘
     * @param id
     * @param isLike
     */
    fun giveLike(id: Int, isLike: Boolean) {
        launchIO {
            // The Boolean is sent as an integer flag: true becomes 1 and false becomes 0.
            watchGiveLike.postValue(
                WatchSkinRepository.getInstance().giveLike(id, if (isLike) 1 else 0)
            )
        }
    }

    /**
     * 上报表盘下载次数
     * @param skinId
     */
    fun reportDownloadCount(skinId: Int){
        launchIO { reportDownloadCountEnd(skinId) }
    }

    /**
     * 下载表盘文件
     * @param url
     * @param fileName
     * @param listener
     */
    fun downloadFile(url: String, fileName: String = "temp", listener: IDownloadListener? = null){
        launchIO { downloadSkinFile(url, fileName, listener) }
    }

    /**
     * 向设备写入表盘
     * @param bleBinFile
     * @param address
     * @param device
     * @param listener
     */
    fun writeSkinToWatch(
        bleBinFile: File,
        address: Int,
        device: BaseDeviceInfo?,
        listener: IUpgradeProgressListener? = null
    ) {
        launchIO { writeSkinBytesToWatch(bleBinFile, device, listener, address) }
    }

    /**
     * 通知设备安装指定的表盘
     * @param action
     * @param watchFace 需要安装的表盘info
     * @param callback 结果回调
     */
    fun notifySkinUpdateSuccess(
        action: Int,
        watchFace: BleWatchSkinInfo,
        device: BaseDeviceInfo?,
        callback: IBleResponseCallBack? = null
    ){
        // A null device or one without a name takes the else branch, where the cast to Watch900
        // throws; the exception is logged and the callback is not invoked.
        if(device?.name?.contains("TA806") == true){
            try {
                (device as Watch900).also{
                    // On TA806 devices, action and watchFace are not sent; only the finish notice
                    // goes out.
                    it.notifyWatchFaceFinish(callback)
                }
            } catch (e: Exception) {
                Log.e(TAG, e.toString())
            }
        }else{
            try {
                (device as Watch900).also {
                    // action is narrowed to a byte, so values above 127 wrap, for example 200
                    // becomes -56.
                    it.notifyWatchFaceRefresh(
                        action.toByte(),
                        watchFace.index,
                        watchFace.address, callback
                    )
                }
            } catch (e: Exception) {
                Log.e(TAG, "表盘错误：$e")
            }
        }
    }

    /**
     * 擦除设备表盘flash中存储的空间
     * @param address 地址
     * @param size 区域大小
     */
    suspend fun eraseWatchSkin(address: Int, size: Int, device: BaseDeviceInfo?): Boolean {
        Log.d(TAG, "Erase watch-skin item flash address.")
        // Returns whatever FlashManager reports for erasing size bytes starting at address; the
        // shared flashManager instance serves every erase call.
        return flashManager.eraseFlashData(16, address, size, device)
    }

    /**
     * 从设备端获取表盘中已安装的指定表盘信息
     * @return 表盘数据
     */
    suspend fun getSkinInfoInWatch(device: BaseDeviceInfo?): ResponseOfNormalWatchSkin? {
        try {
            // A null device or one that is not a Watch900 makes the cast throw, which is logged
            // and turns into a null result.
            return (device as Watch900).getNormalWatchFaceBleInfo()
        } catch (e: Exception) {
            Log.e(TAG, "获取手表中的蓝牙表盘信息失败：$e")
        }
        return null
    }

    /**
     * 从设备端获取表盘中已安装的指定表盘信息
     * 2000获取表盘最新信息，指令0x0008
     * @return 表盘数据
     */
    suspend fun getSkinInfoInWatch2000(device: BaseDeviceInfo?): WatchSkin2000? {
        try {
            // Command 8, with a WatchSkin2000 built for the same device passed both as the first
            // argument and as the payload; any failure is logged and returns null.
            return (device as Watch2000).sendPackageData(
                WatchSkin2000(device),
                8,
                WatchSkin2000(device)
            )
        } catch (e: Exception) {
            Log.e(TAG, "2000获取手表中的蓝牙表盘信息失败：$e")
        }
        return null
    }

    /**
     * 应用表盘
     * @param num 表盘位置
     * @param action 1、删除表盘；2、应用表盘；3、启动校验；4、写入表盘
     */
    suspend fun actionDial2000(num: Int, action: Int, timeOut: Long = 3 * 1000, device: BaseDeviceInfo?): Boolean {
        try {
            Log.d(TAG, "表盘位置num=$num,action=$action(1、删除表盘；2、应用表盘；3、启动校验；4、写入表盘)")
            // Command 9 carries the slot number and action code; the default timeout is 3000 ms.
            val response = (device as Watch2000).sendPackageData(
                BleStatus2000(),
                9,
                ActionDial2000(num, action),
                timeOut = timeOut
            )
            // Success means only that the reply was not flagged as an error; exceptions, including
            // a failed cast, give false.
            return !response.isError
        } catch (e: Exception) {
            Log.e(TAG, "2000表盘错误：$e")
        }
        return false
    }

    /**
     * 手表安装表盘文件2000，优先使用BT传输，失败后切换为BLE传输
     * @param dialBinFile 需要安装的表盘文件
     * @param listener 结果回调
     */
    suspend fun writeDialToWatch2000(
        dialBinFile: File,
        device: BaseDeviceInfo,
        listener: IUpgradeProgressListener? = null
    ) {
        try {
            // Only TA3000 devices can succeed here; other names throw at once and drop to the BLE
            // path below. BT errors are only logged, never passed to the listener, and the 500 ms
            // pause comes before the BLE attempt.
            writeDialToWatch3000ByBt(dialBinFile, device, listener)
            return
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message.toString())
            delay(500)
        }
        try {
            val packLength = device.getSendPackageCount()
            //每包发送后的等待时间
            var tempWaitAfter = 40L
            val tempName = device.name
            if(!tempName.contains("TA2000")){
                //固件版本高于V1.0.4B10时不额外等待
                val deviceVersion = (device as Watch2000).getDeviceInfo()
                if(deviceVersion != null && DeviceVersionUtils.getVersionString4(deviceVersion.appVersion).isGreaterThan("V1.0.4B10", isIgnoreFirst = true)){
                    tempWaitAfter = 0
                }
            }
            val fileBytes =  dialBinFile.readBytes()
            // If the BT attempt got past reading the file, the listener receives 15 a second time
            // here.
            listener?.onProgress(15)
            // Names that match none of the three models leave the link settings unchanged.
            if (device.name.contains("TA2000")) {
                (device as Watch2000).setSystemBleConn(true)
            } else if(device.name.contains("TA700") || device.name.contains("TA3000")) {
                (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_FAST)
            }
            val resp = try {
                (device as Watch2000).sendPackageData(
                    DfuStatus2000(), 10, fileBytes, packLength, 2000,
                    waitAfterTime = tempWaitAfter,
                    listener = WriteDialBleStatus2000Listener(listener)
                )
            } finally {
                // Settings are restored before the status is checked, even when the send throws,
                // so a failed write and a successful one both leave the link at its normal speed.
                if (device.name.contains("TA2000")) {
                    (device as Watch2000).setSystemBleConn(false)
                } else if(device.name.contains("TA700") || device.name.contains("TA3000")) {
                    (device as Watch2000).setSystemBleConn700(BleConstant.BLE_SPEED_LOWER)
                }
            }
            // A status of 0 is the only success; any other status becomes an exception that the
            // outer catch hands to listener.onError, along with errors from reading the file,
            // querying device info or sending.
            val writeSuccess = resp.status == 0
            if (writeSuccess) {
                listener?.onFinish()
            } else {
                throw Exception(getString(R.string.watch_skin_write_exception))
            }
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }

    /**
     * 通过BT向3000手表安装表盘文件，失败时抛出异常
     * @param dialBinFile 需要安装的表盘文件
     * @param listener 结果回调
     */
    suspend fun writeDialToWatch3000ByBt(
        dialBinFile: File,
        device: BaseDeviceInfo,
        listener: IUpgradeProgressListener? = null
    ) {
        //只有3000支持BT模式传输表盘
        if (!device.name.contains("TA3000")) {
            throw Exception("不支持该设备使用BT传输表盘")
        }
        // Connects BT only when it is not already connected; a failed connect throws, so the
        // caller falls back to BLE.
        if (!device.btManager.isConnectBt()) {
            val connectResult = device.btManager.connectDevice(device.address)
            if (!connectResult) {
                throw Exception("BT连接失败，切换为BLE传输表盘")
            }
        }
        val fileBytes =  dialBinFile.readBytes()
        listener?.onProgress(15)
        // If toWatch2000 returns null, the non-null assertion throws, which the caller treats like
        // any other BT failure.
        val resp2 = device.toWatch2000()!!.btManager.sendBtPackageData(
            device,
            DfuStatus2000(), 10, fileBytes,
            listener = WriteDialBleStatus3000BtListener(listener)
        )
        // Here success means the reply was not flagged as an error, unlike the BLE path, which
        // checks for status 0.
        val writeSuccess = !resp2.isError
        if (writeSuccess) {
            listener?.onFinish()
        } else {
            throw Exception("BT传输结束，写入失败，切换为BLE传输表盘")
        }
    }
}
