package com.velretra.beidou.watch.activity.sport

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.github.mikephil.charting.data.Entry
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.ImageSaveUtils
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.base.view.dialog.KDialogHelper
import com.mob.MobSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(),
    View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    private var sportData: SportData? = null
    var sportId = 0
    private var intervalTime = 0f
    var sportType: String? = null
    var sportStartTime: String? = null

    private var isBlackMapVisible = false
    private var mapType = 1
    private var preMapType = mapType

    private fun completionData(actStr: Int, actTime: Int): List<Entry> {
        val xValues: MutableList<Entry> = ArrayList()
        // Spreads the time left after actStr fixed intervals evenly over the remaining of 5 slots.
        // For example, intervalTime 60, actStr 2 and actTime 300 give (300 - 120) / 3 = 60, so
        // points fall at x = 180, 240 and 300, all with y 0.
        val totalSum = ((actTime - this.intervalTime * actStr) / (5 - actStr)).toFloat()
        // If the points already placed use more than actTime, no padding points are added. When
        // actStr is 5 or more, the loop below adds nothing.
        if (totalSum < 0) {
            return xValues
        }

        for (i in actStr until 5) {
            xValues.add(Entry(this.intervalTime * actStr + totalSum * (i - actStr + 1), 0f))
        }
        return xValues
    }


    @SuppressLint("InflateParams")
    private fun showExportDialog(locus: Locus) {
        menuDialog = Dialog(this, R.style.BottomMenuDialog)

        val exportDialogView: View = View.inflate(
            this@SportDetailActivity, R.layout.view_export_option, null
        )

        exportDialogView.findViewById<TextView>(R.id.exportKMLView).setOnClickListener {
            menuDialog?.dismiss()
            // If a generator returns null, the dialog is already dismissed and nothing else
            // happens. The KML, GPX and FIT handlers below all behave this way.
            val kmlFile = locus.generateKml(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                content = getString(R.string.export_successfully, kmlFile.absolutePath)
            )

            AppUtils.shareFileIntent(
                this@SportDetailActivity, kmlFile.absolutePath, "application/vnd.google-earth.kml+xml"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.exportGPXView).setOnClickListener {
            menuDialog?.dismiss()
            val gpxFile = locus.generateGpx(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                content = getString(R.string.export_successfully, gpxFile.absolutePath)
            )
            AppUtils.shareFileIntent(
                this@SportDetailActivity, gpxFile.absolutePath, "application/gpx+xml"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.exportFITView).setOnClickListener {
            menuDialog?.dismiss()
            val fitFile = locus.generateFit(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                content = getString(R.string.export_successfully, fitFile.absolutePath)
            )
            AppUtils.shareFileIntent(
                this@SportDetailActivity, fitFile.absolutePath, "application/fit"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.cancelView).setOnClickListener {
            menuDialog?.dismiss()
        }

        menuDialog?.setContentView(exportDialogView)
        val dialogWindow = menuDialog?.window
        dialogWindow?.let {
            it.setGravity(Gravity.BOTTOM) //设置弹出位置
            val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
            lp.x = 0 //设置 x 坐标
            lp.y = 0 //设置 Y 坐标
            // The bottom sheet spans the full screen width.
            lp.width = resources.displayMetrics.widthPixels
            // Measuring with 0, 0 (UNSPECIFIED) gives the content's natural height, which is then
            // used as the window height.
            exportDialogView.measure(0, 0)
            lp.height = exportDialogView.measuredHeight
            lp.alpha = 9f // 透明度
            dialogWindow.attributes = lp
        }
        menuDialog?.show()
    }

    private fun showPublicDialog(locus: Locus) {
        KDialogHelper.showEditDialog(
            this@SportDetailActivity, getString(R.string.locus_name),
            "", getString(R.string.input_locus_name), locus.name,
            getString(R.string.cancel), getString(R.string.ok),
            listener = PublicDialogButtonListener(locus, this@SportDetailActivity)
        )
    }

    override fun onShareItemClick(shareItemId: Int) {
        val locus = Locus()
        // Without sportData, the Locus keeps its defaults, and the export and publish checks below
        // work on that empty object.
        sportData?.let {
            locus.id = sportId
            locus.city = it.city
            locus.sportType = it.sportType
            locus.province = it.province
            locus.city = it.city
            locus.district = it.district
            locus.address = it.address
            locus.trackPositionStr = it.gpsData
            locus.status = 1
            locus.startTime = CalendarUtil.getDate(
                it.startSportTime, "yyyy-MM-dd HH:mm:ss"
            )
            locus.timeLength = it.actTime
            locus.name = it.sportType
            locus.distanceStr = it.distance.toString()
            locus.distance = it.distance.toString()
            locus.hrStr = it.heartrateData
            locus.speedStr = it.speedData
        }
        if (shareItemId == R.id.tvSportDetailDelete) {
            sportDataViewModel.deleteSport(sportId, sportType, sportStartTime)
        } else if (shareItemId == R.id.tvSportDetailOut) {
            // Export needs more than 10 track points, so at least 11.
            if (locus.trackPositions.size > 10) {
                showExportDialog(locus)
            } else {
                showToast(getString(R.string.locus_unable_export))
            }
        } else if (shareItemId == R.id.tvSportDetailPublic) {
            // Publishing uses the same 11-point minimum as export.
            if (locus.trackPositions.size > 10) {
                showPublicDialog(locus)
            } else {
                showToast(getString(R.string.locus_unable_publish))
            }
        } else {
            showLoading()
            // With the map hidden, there is no snapshot to wait for and only the layout is shared.
            if (mapView.visibility == View.GONE) {
                doNextShare(null, shareItemId)
            } else {
                // The snapshot arrives in a callback, so sharing continues from there rather than
                // inline.
                aMap.snapshot { bitmap -> doNextShare(bitmap, shareItemId) }
            }
        }
    }

    override fun onSwitchMapItemClick(mapItemId: Int) {
        if (mapItemId == R.id.constraint_map_privacy) {
            // Privacy mode sets the cover flag and hands visibility to showOrHideMap.
            shouldAddCoverToMap = true
            showOrHideMap()
        } else if (mapItemId == R.id.constraint_map_standard) {
            isBlackMapVisible = false
            shouldAddCoverToMap = true
            mapType = 1
            preMapType = mapType
            // Standard mode shows the cover circle and hides the black one. preMapType follows
            // mapType so both stay equal after a switch.
            circle.isVisible = shouldAddCoverToMap
            blackCircle.isVisible = isBlackMapVisible
            aMap.mapType = mapType
        } else if (mapItemId == R.id.constraint_map_satellite) {
            isBlackMapVisible = false
            shouldAddCoverToMap = false
            mapType = 2
            preMapType = mapType
            blackCircle.isVisible = isBlackMapVisible
            // Satellite mode hides both circles.
            circle.isVisible = shouldAddCoverToMap
            aMap.mapType = mapType
        }
    }

    private fun doNextShare(mapBitmap: Bitmap?, shareItemId: Int) {
        // Rendering and saving run on the IO dispatcher. Every dialog or action that touches the
        // UI is wrapped in withMain.
        lifecycleScope.launch(Dispatchers.IO) {
            val layoutBitmap = sportDataViewModel.getLongScreenshot(
                binding.scrollView, binding.sportDetailRoot
            )
            val lastBitmap = Bitmap.createBitmap(
                layoutBitmap.width, layoutBitmap.height, Bitmap.Config.ARGB_8888
            )
            val lastCanvas = Canvas(lastBitmap)
            // The map snapshot is drawn first so the layout screenshot sits on top of it. The
            // canvas is sized to the layout, so any part of the map bitmap beyond it is clipped.
            mapBitmap?.let {
                lastCanvas.drawBitmap(it, 0f, 0f, null)
            }
            lastCanvas.drawBitmap(layoutBitmap, 0f, 0f, null)
            var imagePath = ""
            var onekeyShare: OnekeyShare? = null
            when (shareItemId) {
                R.id.tvSportDetailShareQQ -> {
                    val shareResult = platShare(QQ.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareQQSpace -> {
                    val shareResult = platShare(QZone.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareWechat -> {
                    val shareResult = platShare(Wechat.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareWechatFriends -> {
                    val shareResult = platShare(WechatMoments.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                // Saving leaves onekeyShare null, so the share block below is skipped for this
                // item.
                R.id.tvSportDetailShareSave -> {
                    imagePath = ImageSaveUtils.cacheSportScreenshot(
                        this@SportDetailActivity, lastBitmap, true
                    )
                    if (imagePath.isNotEmpty()) {
                        withMain {
                            SaveShareAction(this@SportDetailActivity)
                        }
                    }
                }
            }
            dismissLoading()
            onekeyShare?.let {
                // An empty path means the image was not written, so the platform share is not
                // attempted.
                if (imagePath.isEmpty()) {
                    withMain {
                        ShareFailedAction(this@SportDetailActivity)
                    }
                } else {
                    it.setTitle("")
                    it.setText("")
                    it.setImagePath(imagePath)
                    it.setCallback(ShareResultCallback(imagePath))
                    // Any exception from the share UI is reported through ShowFailedAction instead
                    // of ending the coroutine.
                    try {
                        it.show(MobSDK.getContext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withMain {
                            ShowFailedAction(this@SportDetailActivity)
                        }
                    }
                }
            }
        }
    }
}
