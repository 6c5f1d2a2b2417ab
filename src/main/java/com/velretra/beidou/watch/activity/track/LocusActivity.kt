/*
 * Shows the public routes near the user on a map and sends the "add" choices to other pages.
 * initView checks the location permission; the first location fix stores myLatLng and starts a
 * search, whose result comes back through serverResultLocusList in initData and is drawn by
 * drawRoutes. Each start marker carries its position in routes as ROUTE_INDEX, and the marker
 * click listener set in doInitMap uses that position to pick the route. Every assignment to routes
 * is followed by a redraw, so marker positions and the list stay in step.
 */
package com.velretra.beidou.watch.activity.track

import android.Manifest
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.baidu.location.Address
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.constkey.SPConst
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.databinding.ActivityLocusBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnAddCloudLocusItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest

/**
 * Route map (/app/activity/cloud_locus): the public routes around the user's position, each drawn
 * with its start marked; tapping a start opens the route's detail for this watch. "Add" offers
 * importing a GPX/KML/FIT file or drawing a route (both in the route editor), or taking one from a
 * sport record; the image button switches between the standard and the satellite map.
 */
class LocusActivity : BaseMapActivity<ActivityLocusBinding>(), OnAddCloudLocusItemClickListener {

    private val TAG = "LocusActivity"

    /**
     * The watch index, passed on unchanged as PARAM_DEVICE_INDEX to every page this one opens; it
     * stays -1 when the page is opened without that extra.
     */
    @JvmField
    var index: Int = -1

    /** Routes are looked up within this many metres of the user. */
    private val searchDistance = 20000

    /**
     * Holds only the first location fix, because later fixes are ignored, so both the first search
     * and the search after a publish use the place where the page first found the user.
     */
    private var myLatLng: LatLng? = null

    /**
     * Replaced as a whole on each successful search; a marker's ROUTE_INDEX is a position in this
     * list.
     */
    private var routes: List<Locus> = ArrayList()

    private val locusViewModel by viewModels<LocusViewModel> {
        ViewModelFactory.build { LocusViewModel() }
    }

    /** A picked GPX/KML/FIT file is copied into the cache and handed to the editor by path. */
    private val importLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { importFile(it) }
    }

    override fun doInitMap() {
        allowScaleControl = true
        allowZoomControl = true
        // A marker without ROUTE_INDEX yields -1, which lies outside routes.indices, so the
        // listener returns false and leaves the click unhandled; returning true takes the click.
        aMap.setOnMarkerClickListener { marker ->
            val position = marker.extraInfo?.getInt("ROUTE_INDEX", -1) ?: -1
            // For example, with three routes the marker of the third carries 2, which lies in
            // 0..2, so routes[2] opens.
            if (position in routes.indices) {
                openRoute(routes[position])
                true
            } else {
                false
            }
        }
    }

    override fun doInitHeader() {
        setTitle(getString(R.string.cloud_track_route))
        setHeaderBackgroundColor(getColor(R.color.window_background))
    }

    override fun initView() {
        super.initView()
        // The current value is the default, so a missing extra leaves -1.
        index = intent.getIntExtra("PARAM_DEVICE_INDEX", index)
        binding.ivSwitchMap.setOnClickListener(this)
        binding.btnAddLocus.setOnClickListener(this)
        // The generated check runs doPermissionThings at once when location is already granted;
        // otherwise it asks, showing the rationale dialog first when one is needed.
        doPermissionThingsWithPermissionCheck()
    }

    override fun initData() {
        // Only a successful result replaces routes; on failure the old routes and drawing stay,
        // and a toast shows the remark or the network error text.
        locusViewModel.serverResultLocusList.observe(this) { result ->
            if (result.isSuccess()) {
                routes = result.info ?: ArrayList()
                drawRoutes()
            } else {
                showToast(result.remark ?: getString(R.string.network_error))
            }
        }
    }

    /** Location granted: centre on the user and fetch the routes around. */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun doPermissionThings() {
        startMyLocation(2, object : GlobalObject.LocationListener {
            override fun onLocationListener(
                index: Int, latLng: LatLng?, address: Address?,
                altitude: Double?, error: String?
            ) {
                // A null fix and every fix after the first are dropped, so only one search starts
                // even if the location is reported repeatedly.
                if (latLng == null || myLatLng != null) return
                myLatLng = latLng
                // The coordinates are sent as strings and the radius as searchDistance, 20000.
                locusViewModel.searchLocusInMap(latLng.latitude.toString(), latLng.longitude.toString(), searchDistance)
            }
        })
    }

    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun showRationaleForLocation(request: PermissionRequest) {
        // The dialog can't be dismissed, so the request is always either proceeded or cancelled.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.location_permission_title))
            .setMessage(getString(R.string.location_permission_message))
            .setPositiveButton(getString(R.string.yes)) { _, _ -> request.proceed() }
            .setNegativeButton(getString(R.string.no)) { _, _ -> request.cancel() }
            .setCancelable(false)
            .show()
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    fun onLocationPermissionDenied() {
        showToast(getString(R.string.location_permission_denied))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which then calls doPermissionThings or
        // onLocationPermissionDenied; without this call a grant in the system dialog would not
        // start the location.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /** A route published from a sport record (tag 2567) shows up on the next search. */
    @KSubscriber(tag = EventMessage.EVENT_TRACK_SYNC)
    fun onLocusPublished(published: Boolean) {
        // Before the first fix there is no centre, so the event is ignored; the published flag is
        // not read.
        val center = myLatLng ?: return
        locusViewModel.searchLocusInMap(center.latitude.toString(), center.longitude.toString(), searchDistance)
    }

    /** Routes come in WGS-84; the map shows GCJ-02. */
    private fun drawRoutes() {
        // Clears every overlay first, so no marker from the old list stays behind with a
        // ROUTE_INDEX that would point at the wrong route.
        aMap.clear()
        val startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start_point)
        routes.forEachIndexed { position, locus ->
            val points = locus.trackPositions.map { MapUtils.WGS2GCJ(it) }
            // A route without track points gets neither a line nor a marker, and its index is
            // skipped; the other markers keep their own positions.
            if (points.isEmpty()) return@forEachIndexed
            // A single point can't make a line, but it still gets its start marker.
            if (points.size > 1) {
                aMap.addOverlay(PolylineOptions().width(8).color(getColor(R.color.app_light_green)).points(points))
            }
            aMap.addOverlay(
                MarkerOptions().position(points.first()).icon(startIcon)
                    .extraInfo(Bundle().apply { putInt("ROUTE_INDEX", position) })
            )
        }
        // The view is fitted to every track point of every route plus the user's position; with no
        // routes but a known position, the list holds just that point.
        val all = routes.flatMap { it.trackPositions }.map { MapUtils.WGS2GCJ(it) }.toMutableList()
        myLatLng?.let { all.add(it) }
        // With no routes and no position, the map view is left where it is.
        if (all.isNotEmpty()) {
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(getShowBounds(all), 150, 350, 150, 250))
        }
    }

    /** The detail page reads the route from KEY_LOCUS. */
    private fun openRoute(locus: Locus) {
        // Written before navigating, so the detail page finds this route and not one stored
        // earlier.
        SharedPreferenceUtils.putString(this, SPConst.KEY_LOCUS, JSON.toJSONString(locus))
        ARouter.getInstance().build("/app/activity/cloud_locus_detail")
            .withInt("PARAM_DEVICE_INDEX", index)
            .navigation()
    }

    override fun onClick(v: View) {
        when (v) {
            binding.ivSwitchMap -> switchMap()
            binding.btnAddLocus -> DialogManager.showAddCloudLocusDialog(this, this)
        }
    }

    override fun onAddCloudLocusItemClick(addItemId: Int) {
        when (addItemId) {
            // Any MIME type may be picked, and the format is not checked here: the editor gets
            // whatever file was copied.
            R.id.constraint_import_file -> importLauncher.launch("*/*")
            R.id.constraint_self_define -> ARouter.getInstance().build("/app/activity/custom_locus")
                .withInt("PARAM_DEVICE_INDEX", index)
                .navigation()

            R.id.constraint_sport_record -> ARouter.getInstance().build("/app/activity/locus_select")
                .withInt("PARAM_DEVICE_INDEX", index)
                .navigation()
        }
    }

    private fun importFile(uri: Uri) {
        try {
            // The file name is the URI's last segment after its last slash, and a missing or empty
            // segment becomes import.gpx. For example, a segment of docs/run.kml gives run.kml. A
            // cached file with the same name is overwritten.
            val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "import.gpx"
            val target = File(cacheDir, name)
            contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            ARouter.getInstance().build("/app/activity/custom_locus")
                .withInt("PARAM_DEVICE_INDEX", index)
                .withString("PARAM_LOCUS_IMPORT_URI", target.path)
                .navigation()
        } catch (e: Exception) {
            Log.e(TAG, "导入轨迹文件失败:$e")
            showToast(getString(R.string.network_error))
        }
    }
}
