/*
 * Shows one cloud track that is stored as JSON in shared preferences. It converts the track's
 * WGS84 points to GCJ-02, draws the track on the map with start and end markers, and then fits the
 * camera to it. The download button writes a converted copy of the track to the bound watch
 * through LocusViewModel. The shared downloadListener drives the progress dialog, and when the
 * watch reports it is full, it opens a slot-replacement dialog that depends on the model. Other
 * buttons export KML, GPX or FIT files, start navigation to the track's first point, or publish
 * the track.
 */
package com.velretra.beidou.watch.activity.track

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.alibaba.fastjson.JSON
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.model2000.TrackList2000
import com.velretra.beidou.watch.ble.response.ResponseOfAllSharedTrack
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.repository.IDownloadListener
import com.velretra.beidou.watch.databinding.ActivityCloudLocusBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnSelectMapItemClickListener
import com.velretra.beidou.watch.dialog.OnTrackReplace2000ButtonClickListener
import com.velretra.beidou.watch.dialog.OnTrackReplaceButtonClickListener
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.ByteArrayUtils
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * Clicks on the header, map and export menu views all pass through onClick, which tells them apart
 * by view id.
 */
class CloudLocusDetailActivity : BaseMapActivity<ActivityCloudLocusBinding>(), OnSelectMapItemClickListener {

    companion object {

        const val TAG: String = "CloudLocusDetailActivity"
    }

    /**
     * Stays null unless index falls inside boundDeviceList. A null device makes the state check in
     * onClick fail, so the download shows the connect prompt.
     */
    var bondDevice: BaseDeviceInfo?=null

    /**
     * Looked up again inside each new progress dialog, so progress callbacks always update the
     * dialog shown most recently.
     */
    private var downloadProgress: RoundProgressBarWidthNumber? = null

    /**
     * Parsed from the stored JSON and never converted, so export, navigation and name editing all
     * work on the WGS84 points.
     */
    private var locus: Locus? = null

    private var locusDownloadDialog: Dialog? = null

    /**
     * Set by writeLocusToWatch to the GCJ-02 copy. The replace dialogs prefer it over locus, so
     * the retry after a "full" result sends the same converted points to the chosen slot.
     */
    private var convertedLocus: Locus? = null

    /**
     * Kept so writeLocusToWatch can parse an independent copy instead of changing locus.
     */
    var locusStr: String? = null

    /**
     * Position in BoundDeviceManager.boundDeviceList. The default of -1 fails the range check in
     * initView.
     */
    @JvmField
    var index: Int = -1

    /**
     * Each loadDataToMap call appends one converted segment, and calculateDistance flattens all of
     * them.
     */
    private var latlngDataList: MutableList<MutableList<LatLng>> = mutableListOf()

    override fun initView() {
        super.initView()
        // Both bounds are checked, so an index of 3 with three bound devices leaves bondDevice
        // null instead of throwing.
        if (index >= 0 && index < BoundDeviceManager.boundDeviceList.size) {
            bondDevice = BoundDeviceManager.boundDeviceList[index]
        }
        // All four views route to this activity's onClick.
        binding.switchMapView.setOnClickListener(this)
        binding.ivNavigation.setOnClickListener(this)
        binding.downloadButton.setOnClickListener(this)
        binding.ivLocusDetailPublish.setOnClickListener(this)
    }


    override fun initData() {
        locusStr =
            SharedPreferenceUtils.getString(this, "KEY_LOCUS", "")
        locus = JSON.parseObject(locusStr, Locus::class.java)
        // If parsing gives no Locus, the title, texts and map stay unset, but the publish observer
        // below is still registered.
        locus?.let { item ->
            setTitle(item.name)
            binding.sportTypeTextView.text = item.sportType
            // The stored sport name is first mapped to a type, and then the type is mapped to an
            // icon resource.
            val iconResId = Sport.getIconFromType(Sport.getTypeFromName(item.sportType))
            binding.ivLocusDetailTypeIcon.setImageResource(iconResId)
            binding.distanceTextView.text = item.distance
            // The raw WGS84 points are passed here, and loadDataToMap does the conversion.
            loadDataToMap(item.trackPositions)
        }

        // On a successful publish, it posts EVENT_TRACK_SYNC with true and closes the screen. On
        // failure, only a toast is shown and the screen stays open.
        locusViewModel.serverResultLocusPublishResult.observe(
            this
        ) {
            dismissLoading()
            if (it.isSuccess) {
                showToast(getString(R.string.publish_locus_success))

                KMessageCenter.buildMessage().setTag(EventMessage.EVENT_TRACK_SYNC).setData(true).post()

                finish()
            } else {
                showToast(getString(R.string.public_locus_failed))
            }
        }
    }

    /**
     * One listener is shared by the plain write and both replace paths. Every UI change is wrapped
     * in runOnUiThread, so callbacks may arrive on any thread.
     */
    private val downloadListener = object : IDownloadListener {
        override fun onStart() {
            super.onStart()
        }

        override fun onProgress(p: Int) {
            this@CloudLocusDetailActivity.runOnUiThread {
                downloadProgress?.setProgress(p)
            }
        }

        // The path doubles as a status: "no space" and "full" are handled as failures, and any
        // other value counts as success.
        override fun onFinish(path: String) {
            super.onFinish(path)
            if (path == "no space") {
                this@CloudLocusDetailActivity.runOnUiThread {
                    locusDownloadDialog?.dismiss()
                    KDialogHelper.showNoteDialog(this@CloudLocusDetailActivity, message = getString(R.string.locus_no_space_tip))
                }
            }else{
                // "full" closes the progress dialog and lets the user pick an existing track to
                // overwrite.
                if (path == "full") {
                    this@CloudLocusDetailActivity.runOnUiThread {
                        locusDownloadDialog?.dismiss()
                        showReplaceDialog()
                    }
                } else {
                    // On success, the button is restyled to the downloaded state.
                    this@CloudLocusDetailActivity.runOnUiThread {
                        showToast(getString(R.string.locus_download_success))
                        locusDownloadDialog?.dismiss()
                        binding.downloadButton.text = getString(R.string.downloaded_to_watch)
                        binding.downloadButton.setTextColor(getColor(R.color.secondary_text_color))
                        binding.downloadButton.background = getDrawable(R.drawable.bg_item_rectangle_13)
                    }
                }
            }
        }

        // Logs the exception, closes the progress dialog and shows a failure toast.
        override fun onError(e: Exception) {
            super.onError(e)
            Log.e(TAG, "轨迹下载失败:${e}")
            this@CloudLocusDetailActivity.runOnUiThread {
                showToast(getString(R.string.locus_download_failed))
                locusDownloadDialog?.dismiss()
            }

        }
    }

    /**
     * Picks the replace dialog by a substring of the device name. A name containing TA900 is
     * tested first, then TA2000 or TA3000, and any other name shows nothing. In the second test,
     * && binds tighter than ||, so each name check is paired with its own null check.
     */
    fun showReplaceDialog() {
        if (bondDevice?.name != null && bondDevice?.name?.contains("TA900") == true) {
            DialogManager.showTrackReplaceDialog(
                this@CloudLocusDetailActivity,
                locusViewModel.allSharedTrack.trackList,
                object : OnTrackReplaceButtonClickListener {
                    // Opens a fresh progress dialog. It then sets the first byte of trackNumber to
                    // the chosen slot number and writes the slot's address plus 138 as four bytes.
                    override fun onReplaceTrackClick(info: ResponseOfAllSharedTrack.SharedTrackData?) {
                        locusDownloadDialog =
                            DialogManager.showDownloadProgressDialog(this@CloudLocusDetailActivity)
                        downloadProgress =
                            locusDownloadDialog?.findViewById(R.id.downloadCircleProgress)

                        (convertedLocus ?: locus)?.let { item ->
                            item.trackNumber[0] = info!!.number.toByte()
                            // For example, a slot address of 4096 becomes 4234 before
                            // uint32ToByteArray encodes it.
                            item.addressNavigation =
                                ByteArrayUtils.uint32ToByteArray(info.address+138)
                            // The result comes back through downloadListener, so a second "full"
                            // reopens this dialog.
                            locusViewModel.writeSharedTrackAddress(
                                bondDevice,
                                info,
                                item,
                                downloadListener
                            )
                        }
                    }
                })
        }else if (bondDevice?.name != null && bondDevice?.name?.contains("TA2000") == true || bondDevice?.name != null && bondDevice?.name?.contains("TA3000") == true){
            DialogManager.showTrackReplaceDialog2000(
                this@CloudLocusDetailActivity,
                locusViewModel.trackList2000.trackList,
                object : OnTrackReplace2000ButtonClickListener {
                    // Unlike the TA900 path, this path sets only the slot number and leaves
                    // addressNavigation untouched.
                    override fun onReplaceTrackClick(info: TrackList2000.SharedTrackData?) {
                        locusDownloadDialog =
                            DialogManager.showDownloadProgressDialog(this@CloudLocusDetailActivity)
                        downloadProgress =
                            locusDownloadDialog?.findViewById(R.id.downloadCircleProgress)

                        (convertedLocus ?: locus)?.let { item ->
                            item.trackNumber[0] = info!!.num.toByte()
                            // Progress and the result are again reported to downloadListener.
                            locusViewModel.writeTrackData2000(
                                bondDevice,
                                info,
                                item,
                                downloadListener
                            )
                        }
                    }
                })
        }
    }

    /**
     * Turns on the scale and zoom controls from the base map activity.
     */
    override fun doInitMap() {
        allowScaleControl = true
        allowZoomControl = true
    }

    /**
     * Matches the header to the window background and hides its right-hand view.
     */
    override fun doInitHeader() {
        setHeaderBackgroundColor(getColor(R.color.window_background))
        setRightViewVisibility(View.GONE)
        setRightText("")
    }

    /**
     * Flattens every segment into one list and sums the distance between each pair of neighbours.
     * The last point of one segment therefore joins the first point of the next. The total is
     * returned in km with one decimal, so 1234 m gives "1.2".
     */
    private fun calculateDistance(): String {
        val allPointsConverted: MutableList<LatLng> = mutableListOf()
        for (points in latlngDataList) {
            for (latLng in points) {
                allPointsConverted.add(latLng)
            }
        }

        var distance = 0.0

        // Index 0 is skipped because it has no predecessor. With fewer than two points the sum
        // stays 0.0 and the result is "0.0".
        for (temp in allPointsConverted.indices) {
            if (temp > 0) {
                distance += DistanceUtil.getDistance(
                    allPointsConverted[temp - 1],
                    allPointsConverted[temp]
                )
            }
        }

        val df = DecimalFormat("0.0")
        return df.format(distance / 1000)
    }

    /**
     * The early return on empty data keeps first() and last() from throwing below.
     */
    private fun loadDataToMap(data: MutableList<LatLng>) {
        if (data.isEmpty()) {
            return
        }
        // Every overlay below is drawn from the converted points, not from the raw WGS84 list.
        var newData = MapUtils.WGS2GCJ(data)
        val startIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_start_point)
        val endIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_locus_end_point)
        val startLatLng = newData.first()
        val endLatLng = newData.last()
        getCentroid(newData)
        val aMap = aMap

        // The hex literal is out of Int range, so Kotlin types it as Long, and toInt keeps the
        // same 32 bits as the ARGB colour.
        aMap.addOverlay(
            PolylineOptions()
                .points(newData)
                .isGeodesic(true)
                .color(0xFF20D38F.toInt())
        )

        latlngDataList.add(newData)

        calculateDistance()

        // The anchor (0.5, 1.0) puts the bottom centre of each icon on the point.
        aMap.addOverlay(
            MarkerOptions().position(startLatLng).anchor(0.5f, 1.0f)
                .draggable(false).icon(startIcon)
        )

        aMap.addOverlay(
            MarkerOptions().position(endLatLng).anchor(0.5f, 1.0f)
                .draggable(false).icon(endIcon)
        )

        // The camera fit runs 500 ms after the overlays are added and switches to the main thread
        // to move the map.
        launchIO {
            delay(500)
            withMain {
                // fit the map to the whole track
                val boundsBuilder = LatLngBounds.Builder()
                // Including every point makes the bounds cover the whole track, not just its two
                // ends.
                for (point in newData) {
                    boundsBuilder.include(point)
                }
                aMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build()))
            }
        }

    }

    override fun onClick(v: View) {
        if (v?.id == R.id.iv_navigation) {
            // The navigation target is the first track point. If there are no track points, it is
            // the first place marker, whose coordinates are converted to Double. Either way the
            // point goes through WGS2GCJ first.
            locus?.let { item ->
                if (item.trackPositions.size > 0) {
                    val gpsPoint = MapUtils.WGS2GCJ(LatLng(item.trackPositions[0].latitude, item.trackPositions[0].longitude))
                    startNavigation(gpsPoint.latitude, gpsPoint.longitude)
                } else if (item.trackPlaceMarkers.size > 0) {
                    val gpsPoint = MapUtils.WGS2GCJ(
                        LatLng(
                            item.trackPlaceMarkers[0].latitude.toDouble(),
                            item.trackPlaceMarkers[0].longitude.toDouble(),
                        )
                    )
                    startNavigation(gpsPoint.latitude, gpsPoint.longitude)
                } else {
                    showToast(getString(R.string.no_navi_info))
                }
            }
        }else if (v?.id == R.id.switchMapView) {
            switchMap()
        } else if (v?.id == R.id.downloadButton) {
            // A null device also fails this check, so the connect prompt covers both an unbound
            // and a disconnected watch.
            if(bondDevice?.state != DeviceState.READYSEND){
                showToast(getString(R.string.please_connect_device))
                return
            }
            // Devices with TA600 or TA610 in their name only get a not-supported note.
            if (bondDevice?.name != null && bondDevice?.name?.contains("TA600") == true || bondDevice?.name != null && bondDevice?.name?.contains("TA610") == true) {
                KDialogHelper.showNoteDialog(
                    this@CloudLocusDetailActivity,
                    message = getString(R.string.nonsupport_600)
                )
            }else {
                // When the model contains TA906, the name is set to a 14-digit timestamp from
                // yyyyMMddHHmmss and nothing is asked. Otherwise the user types a name.
                locus?.let { item ->
                    if (bondDevice?.model != null && bondDevice?.model?.contains("TA906") == true){
                        val formatter: SimpleDateFormat =
                            SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                        val curDate: Date = Date()
                        item.name = formatter.format(curDate)
                        writeLocusToWatch(item)
                    }else {
                        KDialogHelper.showEditDialog(
                            this@CloudLocusDetailActivity,
                            getString(R.string.input_locus_name),
                            String.format(getString(R.string.modify_user_name_hint), "10"),
                            getString(R.string.input_tip),
                            item.name,
                            getString(R.string.cancel),
                            getString(R.string.ok),
                            listener = object : OnDialogButtonClickListener {
                                override fun onClick(
                                    dialog: Dialog,
                                    button: Int,
                                    data: String
                                ) {
                                    // Only button value 1 continues. An empty name is rejected,
                                    // and so is one longer than 6 characters: "Morning" (7) fails
                                    // while "Hike" passes.
                                    if (button == 1) {
                                        if (data.isEmpty()) {
                                            showToast(getString(R.string.input_locus_name))
                                            return
                                        }
                                        if (data.length > 6) {
                                            showToast(getString(R.string.tips_locus_name))
                                            return
                                        }
                                        // The name is set on locus, and writeLocusToWatch copies
                                        // only this field into the converted copy.
                                        item.name = data
                                        writeLocusToWatch(item)
                                    }
                                }

                            }
                        )
                    }

                }
            }
        } else if (v?.id == R.id.iv_locus_detail_publish) {
            // The export menu's KML, GPX and FIT rows come back into this method by their ids.
            showExportOption()
        } else if (v?.id == R.id.exportKMLView) {
            // Closes the menu first, then shows the path and opens a share intent only when a file
            // results.
            var dialog = menuDialog
            dialog?.dismiss()
            var kmlFile: File? = null
            locus?.let { item ->
                kmlFile = item.generateKml(getApplication())
            }
            kmlFile?.let {
                KDialogHelper.showNoteDialog(this@CloudLocusDetailActivity, message = getString(R.string.export_successfully, it.absolutePath))
                // The MIME type given to the share intent matches the exported format.
                AppUtils.shareFileIntent(this, it.absolutePath, "application/vnd.google-earth.kml+xml")
            }
        } else if (v?.id == R.id.exportGPXView) {
            var dialog = menuDialog
            dialog?.dismiss()
            var gpxFile: File? = null
            locus?.let { item ->
                gpxFile = item.generateGpx(getApplication())
            }
            gpxFile?.let {
                KDialogHelper.showNoteDialog(this@CloudLocusDetailActivity, message = getString(R.string.export_successfully, it.absolutePath))
                AppUtils.shareFileIntent(this, it.absolutePath, "application/gpx+xml")
            }
        } else if (v?.id == R.id.exportFITView) {
            var dialog = menuDialog
            dialog?.dismiss()
            var fitFile: File? = null
            locus?.let { item ->
                fitFile = item.generateFit(getApplication())
            }
            fitFile?.let {
                KDialogHelper.showNoteDialog(this@CloudLocusDetailActivity, message = getString(R.string.export_successfully, it.absolutePath))
                AppUtils.shareFileIntent(this, it.absolutePath, "application/fit")
            }
        }
    }

    /**
     * The factory builds a plain LocusViewModel tied to this activity's lifetime.
     */
    private val locusViewModel: LocusViewModel by viewModels {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(LocusViewModel::class) { LocusViewModel() }
        builder.build()
    }

    /**
     * The passed Locus keeps its WGS84 points; a fresh copy from the stored text gets GCJ-02
     * points and is written.
     */
    private fun writeLocusToWatch(locus: Locus) {
        // 写入手表前将轨迹点由WGS84坐标转换为GCJ-02坐标
        locusDownloadDialog = DialogManager.showDownloadProgressDialog(this)
        // The progress view lives inside the dialog, so it can only be found after the dialog is
        // shown.
        downloadProgress = locusDownloadDialog?.findViewById(R.id.downloadCircleProgress)
        // Only the name is taken from the passed item. All other fields come from the stored JSON.
        val watchLocus = JSON.parseObject(locusStr, Locus::class.java)
        watchLocus.name = locus.name
        // The converted points are copied back index by index, so the copy keeps its own list
        // object with GCJ-02 contents.
        var trackPositions = MapUtils.WGS2GCJ(watchLocus.trackPositions)
        val min = trackPositions.size
        for (i in 0 until min){
            watchLocus.trackPositions[i] = trackPositions[i]
        }
        // Kept for the replace dialogs in case the watch answers "full".
        convertedLocus = watchLocus

        // Progress and the result come back through downloadListener.
        locusViewModel.writeLocusToWatch(watchLocus, bondDevice, downloadListener)
    }

    /**
     * The map item selection callback is deliberately a no-op here.
     */
    override fun onSelectMapItemClick(mapItemId: Int) {

    }

    /**
     * Clears the track point list and drops the locus before the base class tears down the map.
     */
    override fun onDestroy() {
        locus?.let { item ->
            item.trackPositions?.clear()
        }
        locus = null
        super.onDestroy()
    }
}
