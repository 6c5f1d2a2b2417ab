/*
 * Debug map screen that, once the start button is tapped, asks for a location fix every five
 * seconds and follows it on the map. A tap cancels any earlier timer and starts a new Timer whose
 * task calls GlobalObject.startMyLocation with index 2 and a listener. When a fix carries both
 * coordinates and altitude, the listener sets the my-location style, recentres the map on the
 * point and adds a marker overlay, keeping it in mapMarkers. The timer is shared state between
 * onClick and onDestroy, and onDestroy cancels it so no more ticks run after the screen goes away.
 */
package com.velretra.beidou.watch.activity.debug

import android.util.Log
import android.view.View
import com.baidu.location.Address
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.databinding.ActivityDebugBaiduBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MapUtils
import java.util.Timer
import java.util.TimerTask

class DebugBaiduActivity : BaseMapActivity<ActivityDebugBaiduBinding>() {
    val TAG = "DebugBaiduActivity"

    companion object {
        /**
         * Options are built once for the class and reused for every marker; the anchor of 0.5, 0.5
         * centres the icon on its position.
         */
        private val middleMarkerOptions = MarkerOptions().apply {
            anchor(0.5f, 0.5f)
            draggable(false)
            icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
        }
    }

    override fun doInitHeader() {
        setRightText("")
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        // Start button clicks are routed to onClick below.
        binding.btnStartLocation.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == binding.btnStartLocation) {
            binding.btnStartLocation.text = "正在持续定位"
            // Cancelling the old timer before creating a new one keeps repeated taps from running
            // several location loops at the same time.
            locationTimer?.cancel();
            locationTimer = null
            locationTimer = Timer()
            Log.e(TAG, "locationTimer = $locationTimer")
            // With a delay of 0 and a period of 5000 ms, fixes are requested at 0 s, 5 s, 10 s and
            // so on until the timer is cancelled.
            locationTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    GlobalObject.startMyLocation(2,object : GlobalObject.LocationListener{
                        override fun onLocationListener(
                            index: Int,
                            latLng: LatLng?,
                            address: Address?,
                            altitude: Double?,
                            error: String?
                        ) {
                            Log.e(TAG, "纬度=${latLng?.latitude},经度=${latLng?.longitude},海拔=${altitude}")
                            // A fix missing coordinates or altitude is only logged, and nothing is
                            // drawn for it.
                            if (latLng != null && altitude != null) {
                                MapUtils.GCJ2WGSLat(latLng.latitude, latLng.longitude)
                                MapUtils.GCJ2WGSLon(latLng.latitude, latLng.longitude)
                                val mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
                                val customMarker =
                                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location)

                                val config =
                                    MyLocationConfiguration(mCurrentMode, false, customMarker)
                                getAMap().setMyLocationConfiguration(config)
                                //设置当前位置
                                getAMap().setMapStatus(
                                    MapStatusUpdateFactory.newLatLng(
                                        LatLng(latLng.latitude, latLng.longitude)
                                    )
                                )
                                //设置顶点图标
                                val middleMarkder =
                                    middleMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_middle_point))
                                        .position(LatLng(latLng.latitude, latLng.longitude))
                                val lastMarkerOverLay = getAMap().addOverlay(middleMarkder)
                                // Each fix adds one more overlay, so markers build up along the
                                // path and this list holds a reference to every one.
                                mapMarkers.add(lastMarkerOverLay)
                            }
                        }

                    });
                }
            }, 0, 5000)
        }
    }

    val mapMarkers: MutableList<Overlay> = ArrayList()
    var locationTimer: Timer? = null

    override fun doInitMap() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks once the activity is destroyed.
        locationTimer?.cancel();
        locationTimer = null
    }
}
