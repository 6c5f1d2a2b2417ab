package com.velretra.beidou.watch.activity.sport

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.common.utils.ScreenUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Members used here but declared elsewhere in this class:
//   fun getSportDataViewModel(): SportDataViewModel
//   private fun loadDataToMap(latlngData: List<LatLng>, locusNumberMarkerIndexList: List<LatLng>, sampleTimeGps: Int)
class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    var pageType = SportDataInfoActivity.TYPE_DEFAULT
    var avatar: String? = null

    /**
     * This starts in the no-route layout, the same one setEmptyMapDataTip sets, and turns on the
     * map controls only when gpsData is present. initMapData can still fall back to that layout if
     * the route turns out too short.
     */
    private fun showSportImageOrMap(sportData: SportData) {
        getAMap().uiSettings.isScrollGesturesEnabled = false

        getBinding().ivSportDetailIndoorRunCover.visibility = View.INVISIBLE
        val layoutParams = getBinding().ivSportDetailIndoorRunCover.layoutParams
        // This height is in pixels, not dp.
        layoutParams.height = 720
        getBinding().ivSportDetailIndoorRunCover.layoutParams = layoutParams

        getBinding().switchMapView.visibility = View.GONE
        getBinding().ivPlayRoute.visibility = View.GONE
        getMapView().visibility = View.GONE
        getBinding().showLocusNumberView.visibility = View.GONE

        getBinding().fastView.visibility = View.INVISIBLE
        getBinding().slowView.visibility = View.INVISIBLE
        getBinding().fastSlowView.visibility = View.INVISIBLE

        if (!TextUtils.isEmpty(sportData.gpsData)) {

            getBinding().fastView.visibility = View.VISIBLE
            getBinding().slowView.visibility = View.VISIBLE
            getBinding().fastSlowView.visibility = View.VISIBLE

            getAMap().uiSettings.isScrollGesturesEnabled = true

            getBinding().ivSportDetailIndoorRunCover.visibility = View.GONE
            getBinding().ivPlayRoute.visibility = View.VISIBLE
            getBinding().showLocusNumberView.visibility = View.VISIBLE
            getBinding().switchMapView.visibility = View.VISIBLE
            getMapView().visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                initMapData(sportData)
            }
        }
    }

    fun setAvatar() {
        // The 30dp corner radius is converted to pixels here because GranularRoundedCorners
        // expects pixel values.
        val corner = ScreenUtils.dp2px(this, 30f)
        // Page type 2 shows the avatar URL held in this activity; every other type shows the
        // avatar of the user loaded in the view model.
        if (pageType == 2){
            Glide.with(this).load(avatar)
                .placeholder(R.mipmap.ic_default_avatar) // 加载过程中的占位图片
                .apply(
                    RequestOptions().centerInside().transform(CenterInside(),
                    GranularRoundedCorners(corner, corner, corner, corner))) // 设为圆角，半径为30dp
                .into(findViewById(R.id.avatarView))
        }else{
            Glide.with(this).load(getSportDataViewModel().userInfo?.userAvatar)
                .placeholder(R.mipmap.ic_default_avatar) // 加载过程中的占位图片
                .apply(
                    RequestOptions().centerInside().transform(CenterInside(),
                    GranularRoundedCorners(corner, corner, corner, corner))) // 设为圆角，半径为30dp
                .into(findViewById(R.id.avatarView))
        }
    }

    fun initWeatherData(sportData: SportData) {
        // With no weather, the whole panel is hidden and no field is filled.
        if (sportData.weather == null) {
            getBinding().constraintSportWeather.visibility = View.GONE
            return
        }
        getBinding().constraintSportWeather.visibility = View.VISIBLE

        getBinding().ivSportWeatherIcon.setImageDrawable(sportData.weather?.icon)
        getBinding().tvSportTemp.text = sportData.weather?.temp
        getBinding().tvSportWindDir.text = sportData.weather?.windDir
        getBinding().tvSportWindScale.text = sportData.weather?.windScale
    }

    fun showWatchInfo(sportData: SportData) {
        // These are substring checks and the first match wins, so a name that contains several
        // codes takes the earliest branch.
        if (sportData.watchName.contains("TA806")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_syntime1_smaller)
        } else if (sportData.watchName.contains("TA900")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_syntime2_smaller)
        } else if (sportData.watchName.contains("TA600")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_astrolink_smaller)
        } else if (sportData.watchName.contains("TA610")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_astrolink2_smaller)
        } else if (sportData.watchName.contains("TA2000")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_syntime3_smaller)
        } else if (sportData.watchName.contains("TA700S")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_astrolink_s_smaller)
        } else if (sportData.watchName.contains("TA700G")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_astrolink_g_smaller)
        } else if (sportData.watchName.contains("TA3000")) {
            getBinding().watchImgView.setImageResource(R.mipmap.icon_syntime5_smaller)
        } else {
            // Unknown names fall back to the same image as TA3000.
            getBinding().watchImgView.setImageResource(R.mipmap.icon_syntime5_smaller)
        }

        getBinding().watchNameTextView.text = getString(
            R.string.sport_from,
            GlobalObject.getShowBoundName(sportData.watchName)
        )
    }

    /**
     * This runs on the IO dispatcher, so every UI change below goes through withMain or
     * launchMain.
     */
    private suspend fun initMapData(sportData: SportData) {
        if (TextUtils.isEmpty(sportData.gpsData)) {
            setEmptyMapDataTip()
            return
        }

        // TextUtils.isEmpty already returns true for null, so this only narrows the type for the
        // calls below.
        val gpsData = sportData.gpsData ?: return
        val locusNumberMarkerIndexList = ArrayList<LatLng>()
        val gpsLatLngList = buildLatLonList(gpsData, sportData, locusNumberMarkerIndexList)
        // A route of two points or fewer is shown the same way as a missing route.
        if (gpsLatLngList.size <= 2) {
            setEmptyMapDataTip()
            return
        }
        delay(500)
        // The map and the views may only be touched on the main thread.
        launchMain {
            loadDataToMap(gpsLatLngList, locusNumberMarkerIndexList, sportData.sampleTimeGps)
        }
    }

    suspend fun setEmptyMapDataTip() {
        // This switches to the main thread because initMapData calls it from the IO dispatcher.
        withMain {
            getAMap().uiSettings.isScrollGesturesEnabled = false

            getBinding().ivSportDetailIndoorRunCover.visibility = View.INVISIBLE
            val layoutParams = getBinding().ivSportDetailIndoorRunCover.layoutParams
            layoutParams.height = 720
            getBinding().ivSportDetailIndoorRunCover.layoutParams = layoutParams

            getBinding().switchMapView.visibility = View.GONE
            getBinding().ivPlayRoute.visibility = View.GONE
            getMapView().visibility = View.GONE
            getBinding().showLocusNumberView.visibility = View.GONE

            getBinding().fastView.visibility = View.INVISIBLE
            getBinding().slowView.visibility = View.INVISIBLE
            getBinding().fastSlowView.visibility = View.INVISIBLE
        }
    }

    fun buildLatLonList(
        gpsData: String, sportData: SportData? = null,
        locusNumberMarkerIndexList: MutableList<LatLng>? = null
    ): List<LatLng> {
        // Lap markers are collected only when the caller passes a list; the route itself never
        // depends on them.
        locusNumberMarkerIndexList?.let { buildNumberMarkerIndexList(sportData, it) }
        // GlobalObject.isMapKalman decides whether the route is built with Kalman smoothing.
        return SportData.buildLatLonList(gpsData, GlobalObject.isMapKalman)
    }

    // lapsGpsData holds "lon,lat" pairs; each pair becomes a GCJ-02 marker point
    private fun buildNumberMarkerIndexList(sportData: SportData?, result: MutableList<LatLng>) {
        sportData?.lapsGpsData?.let {
            if (!TextUtils.isEmpty(it)) {
                val latlngListStrs = it.split(",")
                val latlngCount = latlngListStrs.size / 2
                for (index in 0 until latlngCount) {
                    // Even slots hold longitude and odd slots latitude; an odd trailing value is
                    // dropped by the integer division, so 5 values give 2 points. An unparsable
                    // number becomes 0.0 rather than skipping the point.
                    val lat = latlngListStrs[index * 2 + 1].toDoubleOrNull() ?: 0.0
                    val lon = latlngListStrs[index * 2].toDoubleOrNull() ?: 0.0
                    // Each pair is converted from WGS-84 to GCJ-02 before being stored, so
                    // "116.3,39.9" becomes a shifted LatLng(39.9, 116.3).
                    result.add(MapUtils.WGS2GCJ(LatLng(lat, lon)))
                }
            }
        }
    }
}
