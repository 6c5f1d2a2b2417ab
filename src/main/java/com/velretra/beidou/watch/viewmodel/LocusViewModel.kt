/*
 * Backs the track (locus) screens. Server queries run inside launchIO, either calling
 * LocusRepository directly or through the run* and post* helpers, and their results reach the UI
 * through paired LiveData fields: an underscore-prefixed mutable one and a public read-only one.
 * Writing a track to a watch is split into suspend steps that depend on the device model. A read
 * step first checks free track space: Watch2000 through sendPackageData, Watch900 through
 * readSharedTrackAddress900 or readSharedTrackAddress806. Flash is then erased and written through
 * the shared flashManager, with progress reported to an IDownloadListener. The 2000 and 900 read
 * steps keep their last reply in trackList2000 or allSharedTrack, and traceExtraction thins a
 * track's points in place on the caller's thread.
 */
package com.velretra.beidou.watch.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.ble.flash.FlashManager
import com.velretra.beidou.watch.ble.model.IBleData
import com.velretra.beidou.watch.ble.model2000.TrackList2000
import com.velretra.beidou.watch.ble.response.BleResponse
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.ble.response.ResponseOfShardTrack
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.data.repository.LocusRepository
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.ceil
import kotlin.math.floor

class LocusViewModel : BaseReactiveViewModel() {
    // 获取热点轨迹
    private val _serverResultHotLocusList = MutableLiveData<ServerResultData<List<Locus>>>()
    val serverResultHotLocusList: LiveData<ServerResultData<List<Locus>>> get() = _serverResultHotLocusList


    /**
     * Internal rather than private, so any code in this module can post search results here, while
     * UI code reads serverResultLocusList.
     */
    internal val _serverResultLocusList = MutableLiveData<ServerResultData<List<Locus>>>()
    val serverResultLocusList: LiveData<ServerResultData<List<Locus>>> get() = _serverResultLocusList

    private val _serverResultAllLocus = MutableLiveData<ServerResultData<List<Locus>>>()
    val serverResultAllLocus: LiveData<ServerResultData<List<Locus>>> get() = _serverResultAllLocus


    private val _serverResultLocusPriseResult = MutableLiveData<ServerResultData<Any>>()
    val serverResultLocusPriseResult: LiveData<ServerResultData<Any>> get() = _serverResultLocusPriseResult


    private val _serverResultLocusCollectResult = MutableLiveData<ServerResultData<Any>>()
    val serverResultLocusCollectResult: LiveData<ServerResultData<Any>> get() = _serverResultLocusCollectResult

    /**
     * Internal like _serverResultLocusList, and _serverResultLocus below is internal too; the
     * public getters expose only the read-only LiveData.
     */
    internal val _serverResultLocusPublishResult = MutableLiveData<ServerResultData<Any>>()
    val serverResultLocusPublishResult: LiveData<ServerResultData<Any>> get() = _serverResultLocusPublishResult

    internal val _serverResultLocus = MutableLiveData<ServerResultData<Locus>>()
    val serverResultLocus: LiveData<ServerResultData<Locus>> get() = _serverResultLocus


    /**
     * Last reply of readAllSharedTrackAddress, replaced on every call before the full check, so it
     * also holds a full-watch reply.
     */
    var allSharedTrack: ResponseOfAllSharedTrack = ResponseOfAllSharedTrack()

    /**
     * One instance serves every 806 write, so its isOpenFastConn flag carries over between calls;
     * writeLocusForTA806 relies on it to decide whether to restore the interval.
     */
    val flashManager = FlashManager()

    /**
     * Last reply of readTrackList2000, stored before the full check, so it keeps the reply even
     * when the watch is full.
     */
    var trackList2000: TrackList2000 = TrackList2000()


    fun getHotLocus() {
        launchIO {
            val resp = LocusRepository.getInstance().getHotLocus()
            _serverResultHotLocusList.postValue(resp)
        }
    }


    fun searchLocus(
        sportType: String = "",  // 运动类型（登山 马拉松 自驾 滑翔 无人机 等）
        city: String = "",  // 城市
        pageNum: Int = 1,  // 第几页
        pageSize: Int = 100  // 每页多少
    ) = launchIO { runSearchLocus(sportType, city, pageNum, pageSize, this@LocusViewModel) }

    /**
     * startDate and endDate have no defaults, so a call giving only sportType resolves to the
     * paged overload above.
     */
    fun searchLocus(
        sportType: String = "",  // 运动类型（登山 马拉松 自驾 滑翔 无人机 等）
        startDate: String, // 起始日期
        endDate: String  // 结束日期
    ) = launchIO { postSearchLocus(sportType, startDate, endDate) }

    /**
     * 使用固定的pageNum和pageSize查询全部轨迹
     */
    fun searchAllLocus() {
        launchIO {
            // Empty sport type and city with one page of 9999 entries request all tracks in a
            // single call.
            val resp = LocusRepository.getInstance().searchLocus("", "", 1, 9999)
            _serverResultAllLocus.postValue(resp)
        }
    }

    fun getLocusDetail(locusId: Int) = launchIO { runGetLocusDetail(locusId, this@LocusViewModel) }

    fun searchLocusInMap(
        centralLatitude: String = "",
        centralLongitude: String = "",
        distance: Int = 2000,
    ) = launchIO { postSearchLocusInMap(centralLatitude, centralLongitude, distance) }

    fun publishLocus(locus: Locus) = launchIO { runPublishLocus(locus, this@LocusViewModel) }

    /**
     * The defaults ask for up to 9999 entries in one page.
     */
    fun getMyCollection(pageNum: Int = 1, pageSize: Int = 9999) =
        launchIO { runGetMyCollection(pageNum, pageSize, this@LocusViewModel) }

    fun getMyPublish(status: Int = 1, pageNum: Int = 1, pageSize: Int = 9999) =
        launchIO { runGetMyPublish(status, pageNum, pageSize, this@LocusViewModel) }


    fun priseLocus(locusId: Int, isPraise: Boolean) =
        launchIO { runPriseLocus(locusId, isPraise) }

    /**
     * Takes the id as a String, while priseLocus and addLocusToCollection take an Int.
     */
    fun deleteMyLocus(locusId: String) = launchIO { runDeleteMyLocus(locusId, this@LocusViewModel) }

    fun cancelCollectBatch(locusId: String) = launchIO { runCancelCollectBatch(locusId, this@LocusViewModel) }

    fun addLocusToCollection(locusId: Int, isCollect: Boolean) =
        launchIO { runAddLocusToCollection(locusId, isCollect) }

    fun writeLocusToWatch(
        locus: Locus,
        device: BaseDeviceInfo?,
        listener: IDownloadListener? = null
    ) =
        launchIO { runWriteLocusToWatch(listener, device, locus) }


    /**
     * 读取Track地址 2000
     */
    internal suspend fun readTrackList2000(
        device: BaseDeviceInfo?,
        listener: IDownloadListener?
    ): TrackList2000 {
        // Fails unless device is a non-null Watch2000; the 5 is passed to sendPackageData
        // unchanged.
        val httpResponse = (device as Watch2000).sendPackageData(
            TrackList2000(),
            5,
            TrackList2000()
        )
        trackList2000 = httpResponse
        // When full, the listener gets onFinish("full") and callers get a fresh empty
        // TrackList2000, not the reply; otherwise progress is set to 20.
        if (httpResponse.isFull) {
            listener?.onFinish("full")
            return TrackList2000()
        } else {
            listener?.onProgress(20)
            return httpResponse
        }
    }

    /**
     * 写入Track地址 2000
     */
    fun writeTrackData2000(
        device: BaseDeviceInfo?,
        trackData: TrackList2000.SharedTrackData,
        locus: Locus,
        listener: IDownloadListener? = null
    ) {
        // A standalone IO scope not tied to the view model, so the write is not cancelled with it
        // and no Job is returned to the caller.
        CoroutineScope(Dispatchers.IO).launch {
            // The arguments are in a different order, so this resolves to another
            // writeTrackData2000 overload and does not recurse.
            writeTrackData2000(locus, listener, trackData, device)
        }
    }



    /**
     * 读取Track地址 900
     */
    internal suspend fun readAllSharedTrackAddress(
        device: BaseDeviceInfo?,
        listener: IDownloadListener?
    ): ResponseOfAllSharedTrack {
        val httpResponse =
            (device as Watch900).readSharedTrackAddress900()
        allSharedTrack = httpResponse
        // Same full handling as the 2000 read, but an empty ResponseOfAllSharedTrack is returned.
        if (httpResponse.isFull) {
            listener?.onFinish("full")
            return ResponseOfAllSharedTrack()
        } else {
            listener?.onProgress(20)
            return httpResponse
        }
    }

    /**
     * 写入Track地址 900
     */
    fun writeSharedTrackAddress(
        device: BaseDeviceInfo?,
        trackData: ResponseOfAllSharedTrack.SharedTrackData,
        locus: Locus,
        listener: IDownloadListener? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // device!! throws inside the launched coroutine, not at the call site, when device is
            // null; the argument order again selects another overload.
            writeSharedTrackAddress(listener, locus, device!!, trackData)
        }
    }



    /**
     * 806读取轨迹地址
     */
    internal suspend fun readSharedTrackAddress(
        device: BaseDeviceInfo?,
        listener: IDownloadListener?
    ): ResponseOfShardTrack? {
        val httpResponse =
            (device as Watch900).readSharedTrackAddress806()
        // Unlike the 2000 and 900 reads, nothing is cached here, and the no-space case returns
        // null rather than an empty response.
        if (httpResponse.hasSpace()) {
            listener?.onProgress(20)
            return httpResponse
        } else {
            listener?.onFinish("no space")
            return null
        }
    }

    /**
     * 806写入轨迹
     */
    internal suspend fun writeLocusForTA806(
        trackAddressRequest: ResponseOfShardTrack,
        gpsData: ByteArray,
        device: BaseDeviceInfo,
        listener: IDownloadListener?
    ): Boolean {
        // The first four bytes of each address field, read little-endian, give the flash address
        // used below; a field shorter than four bytes throws BufferUnderflowException.
        val nav = ByteBuffer.wrap(trackAddressRequest.addressNavigation)
            .order(ByteOrder.LITTLE_ENDIAN).getInt()

        val era = ByteBuffer.wrap(trackAddressRequest.addressErase)
            .order(ByteOrder.LITTLE_ENDIAN).getInt()

        // The erased length is gpsData.size plus 4 plus 134, so 138 bytes more than the track
        // itself; a failed erase returns false before any interval change or write.
        if (flashManager.eraseFlashData(0x10, era, gpsData.size + 4 + 134, device)) {
            listener?.onProgress(30)
        } else {
            return false
        }

        // 通讯间隔修改
        if (gpsData.size > flashManager.limitSize && !flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(true, device)
        }

        val writeInJpgCallbck =
            Ta806FlashProgressListener(listener)

        // If the write throws, the interval is restored, any failure of that restore is swallowed
        // by runCatching, and the original exception is rethrown to the caller.
        val jpegResult = try {
            flashManager.writeFlashData(0x11, nav, gpsData, device, writeInJpgCallbck)
        } catch (e: Exception) {
            if (flashManager.isOpenFastConn) {
                runCatching { flashManager.modifyConnectionInterval(false, device) }
            }
            throw e
        }

        // 通讯间隔修改
        if (flashManager.isOpenFastConn) {
            flashManager.modifyConnectionInterval(false, device)
        }

        // onFinish("") fires whether writeFlashData returned true or false; only the Boolean
        // result tells them apart.
        listener?.onFinish("")

        return jpegResult
    }



    /**
     *   写入轨迹头信息
     */
    internal suspend fun writeLocusHeaderFlash(
        data: IBleData,
        device: BaseDeviceInfo?, listener: IDownloadListener?
    ): BleResponse {

        // Suspends until LocusHeaderFlashCallback resumes this continuation with a BleResponse;
        // device must be a Watch900 or the cast fails.
        return suspendCancellableCoroutine {
            (device as Watch900).writeShareTrackHeader(
                data,
                LocusHeaderFlashCallback(listener, it)
            )
        }

    }


    /**
     * 轨迹抽稀
     *
     */
    fun traceExtraction(locus: Locus): Locus {

        /**
         * 以2800个点为单位抽稀轨迹点
         */
        val points = locus.trackPositions.size

        // Copying subList(0, 0) into an ArrayList gives an empty mutable list with the same
        // element type.
        val array = ArrayList(locus.trackPositions.subList(0, 0))

        // 点数不足2800的两倍时，按间隔剔除点
        if ((points / 2800) < 2) {

            // Worked example: 3000 points gives errGap 2998 / 200 = 14.99 and a gap of 14, so
            // interior indices 14, 28, … 2996 are dropped (214 points), leaving 2786. The gap is
            // at least 2, so 5599 points drop every other interior point, not all of them.
            val errGap = (points - 2).toFloat() / (points % 2800)
            // Below 2800 points, points % 2800 is points itself, so errGap is under 1 and the gap
            // is 2: with 100 points, indices 2, 4 … 98 are dropped and 51 remain. At exactly 2800
            // the remainder is 0, the float division gives infinity, toInt() saturates at
            // Int.MAX_VALUE, and every point is kept.
            val squelryGap = floor(errGap).toInt().coerceAtLeast(2)

            // squelryDo counts the dropped points; the next index to drop is always squelryDo *
            // squelryGap, so drops land on exact multiples of the gap.
            var squelryDo = 1
            var index = 0
            while (index < points) {
                // The first and last points are always kept, so an empty track stays empty and a
                // one-point track keeps its point.
                if (index == 0 || index == points - 1) {
                    array.add(locus.trackPositions[index])
                } else {
                    if (index != (squelryDo * squelryGap)) {
                        array.add(locus.trackPositions[index])
                    } else {
                        squelryDo++
                    }
                }
                index++
            }
            // The Locus passed in is changed in place, and the same instance is returned.
            locus.trackPositions = array
            return locus
        }

        // 按间隔保留点
        val squelryGap = ceil(points / 2800.0f).toInt()

        // From 5600 points on, one point per gap is kept, starting at squelryDo * squelryGap. For
        // 6000 points the gap is 3 and squelryDo starts at 1, so indices 3, 6 … 5997 plus both
        // ends remain, 2001 points. For 20000 points the gap is 8 and squelryDo starts at 6, so
        // interior points before index 48 are skipped and 2496 remain.
        var squelryDo = floor((points - 2800) / 2800.0f).toInt()
        var index = 0
        while (index < points) {
            if (index == 0 || index == points - 1) {
                array.add(locus.trackPositions[index])
            } else {
                // Only an exact match advances squelryDo, so the kept indices step by exactly the
                // gap.
                if (index == squelryGap * squelryDo) {
                    array.add(locus.trackPositions[index])
                    squelryDo++
                }
            }
            index++
        }
        locus.trackPositions = array
        return locus
    }


}
