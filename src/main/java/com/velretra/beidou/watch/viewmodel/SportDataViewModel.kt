/*
 * Loads sport lists, statistics, details and the current user from a repository and the database,
 * off the main thread, and tells the UI when each load is done. Each loader starts a coroutine on
 * the IO dispatcher, stores its result in one of the nullable result fields, then posts true to
 * loadState. Observers therefore read the matching field once loadState fires. Because every
 * loader shares loadState, an observer cannot tell from it which load finished. Deletion reports
 * separately through deleteSuccess, and a helper renders a scroll view into a bitmap on the
 * calling thread.
 */
package com.velretra.beidou.watch.viewmodel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.lifecycle.MutableLiveData

import com.velretra.base.model.ServerResultData
import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.data.model.AllSportStatisticsData
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportListData
import com.velretra.beidou.watch.data.model.SportStatisticsMonth
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.repository.SportDataRepository
import com.velretra.beidou.watch.database.AppDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportDataViewModel : BaseReactiveViewModel() {

    var userInfo: UserInfo? = null

    /**
     * Each result field is written from an IO thread and read after loadState fires; nothing here
     * clears them between loads.
     */
    var latest7SportData: ServerResultData<MutableList<SportListDataItems>>? = null
    var sportListData: ServerResultData<SportListData>? = null
    var allSportStatisticsData: ServerResultData<AllSportStatisticsData>? = null
    var sportDetail: ServerResultData<SportData>? = null
    var sportTriathlonDetail: ServerResultData<SportTriathlonData>? = null

    
    /**
     * Starts as false and is only ever posted true here, with the same flag reused by every
     * loader.
     */
    val loadState: MutableLiveData<Boolean> by lazy { MutableLiveData(false) }
    val deleteSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var sportListNewData: ServerResultData<SportStatisticsMonth>? = null

    fun getSportListAndStatisticsData(
        pageNum: Int,
        pageSize: Int,
        startDate: String,
        endDate: String,
        sportType: String
    ) {
        // The list is fetched before the statistics, and loadState is posted only after both
        // fields are set.
        CoroutineScope(Dispatchers.IO).launch {
            sportListData = SportDataRepository.getInstance().getSportData(pageNum, pageSize, startDate, endDate, sportType)
            allSportStatisticsData =
                SportDataRepository.getInstance().getSportStatistics(startDate, endDate, sportType)
            loadState.postValue(true)
        }
    }

    fun getSportMonth(date: String, type: String = "") {
        CoroutineScope(Dispatchers.IO).launch {
            sportListNewData = SportDataRepository.getInstance().getSportMonth(date, type)
            loadState.postValue(true)
        }
    }

    fun getLatest7SportData_2() {
        CoroutineScope(Dispatchers.IO).launch {
            latest7SportData = SportDataRepository.getInstance().getLatest7SportData()

            Log.e(TAG, "latest7SportData = ${latest7SportData}")
            loadState.postValue(true)
        }
    }

    /**
     * Stores the detail and reloads userInfo before signalling, so an observer of loadState sees
     * both fields filled.
     */
    fun getSportDetail(id: Int, sportType: String, startSportTime: String) {
        CoroutineScope(Dispatchers.IO).launch {
            sportDetail = SportDataRepository.getInstance().getSportDetail(id, sportType, startSportTime)
            userInfo = AppDatabase.getUserInfoDao().getCurrentUserInfo()
            loadState.postValue(true)
        }
    }
    
     fun getSportOutDoorClimbingDetail(id: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            sportDetail = SportDataRepository.getInstance().getOutDoorClimbDes(id)
            userInfo = AppDatabase.getUserInfoDao().getCurrentUserInfo()
            loadState.postValue(true)
        }
    }

    /**
     * Writes sportTriathlonDetail rather than sportDetail, but signals through the same loadState.
     */
    fun getSportTriathlonDetail(id: Int, sportType: String, startSportTime: String) {
        CoroutineScope(Dispatchers.IO).launch {
            sportTriathlonDetail =
                SportDataRepository.getInstance().getSportTriathlonDetail(id, sportType, startSportTime)
            userInfo = AppDatabase.getUserInfoDao().getCurrentUserInfo()
            loadState.postValue(true)
        }
    }

    /**
     * The bitmap takes root's width and height, so the scroll view is drawn only within that area.
     * Root must already be laid out, since a zero width or height makes Bitmap.createBitmap throw.
     */
    fun getLongScreenshot(scrollView: ScrollView, root: ViewGroup): Bitmap {
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }
    /**
     * Posts true when the repository result reports success and false otherwise, on deleteSuccess
     * rather than loadState.
     */
    fun deleteSport(id: Int, sportType: String, startSportTime: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val resultMsg =  SportDataRepository.getInstance().deleteSport(id, sportType, startSportTime)
            if(resultMsg.isSuccess) deleteSuccess.postValue(true)
            else deleteSuccess.postValue(false)
        }
    }
}
