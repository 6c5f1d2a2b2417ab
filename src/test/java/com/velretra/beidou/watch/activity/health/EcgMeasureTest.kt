package com.velretra.beidou.watch.activity.health

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.common.utils.FileUtils
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import kotlin.math.roundToInt

/** F1: ECG with the TH902 patch. */
@RunWith(RobolectricTestRunner::class)
class EcgMeasureTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /**
     * Back to [page] as on a phone: the pages above it close and it comes to the front again
     * (AppHost starts a page over another without pausing the one below, so none resumes by itself).
     */
    private fun backTo(page: Activity) {
        while (AppHost.current !== page) { AppHost.current!!.finish(); AppHost.settle(500) }
        AppHost.controllerOf(page).pause().stop().restart().start().resume()
    }

    /**
     * A minute's measurement shows its curve and heart rate and is saved; its report draws the wave
     * and its share makes a PDF; back on the ECG page the list shows it, and its report there has the
     * backend's figures, its heart-rate trend and its rhythm.
     */
    @Test
    fun th902MeasurementIsSavedAndItsReportDrawsTheWave() {
        val patch = binder.start(StandInWatch.Model.TH902, "TH902-7A8B", "C8:47:8C:00:7A:8B", "13800013301")
        // the patch is found on the search page and bound without a code
        binder.tapFound("TH902")
        binder.settleUntil(15000) { AppHost.current is DeviceDetailsActivity }
        val user = GlobalObject.userInfo!!.userId
        assertTrue(AppHost.server.records("watch").any { it.getString("userId") == user && it.getString("watchMac") == "C8:47:8C:00:7A:8B" })
        // back to the main page: the bind opened the patch's details alone, no watch guide
        AppHost.current!!.finish(); AppHost.settle(500)
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)

        // the patch on the chest streams; the home page's measuring tip opens the ECG page
        patch.streamEcg(30)
        val home = AppHost.current!!
        binder.settleUntil(5000) { home.findViewById<View>(R.id.cv_ecg_tip2).visibility == View.VISIBLE }
        home.findViewById<View>(R.id.cv_ecg_tip2).performClick()
        binder.settleUntil(3000) { AppHost.current is EcgInfoActivity }
        val page = AppHost.current as EcgInfoActivity
        val hr = page.findViewById<TextView>(R.id.tv_nowHr_in_ecg)
        binder.settleUntil(5000) { hr.text.toString() != "--" }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.constraint_ecg_curve).visibility)
        assertTrue(hr.text.toString().toInt() in 40..200)

        // a one-minute report is measured and saved at the backend
        page.findViewById<View>(R.id.iv_ecg_report_1).performClick()
        binder.settleUntil(20000) { AppHost.server.records("ecg").any { it.getString("userId") == user } }
        AppHost.settle(1000)
        val tip = page.findViewById<View>(R.id.constraint_measured_tip)
        assertEquals(View.VISIBLE, tip.visibility)
        val saved = AppHost.server.records("ecg").single { it.getString("userId") == user }
        assertEquals("TH902", saved.getString("deviceName"))

        // its report draws the wave
        tip.performClick()
        binder.settleUntil(3000) { AppHost.current is EcgDetailsActivity }
        val details = AppHost.current as EcgDetailsActivity
        val wave = details.findViewById<RecyclerView>(R.id.recycler_ecg_curve_in_detail)
        binder.settleUntil(5000) { (wave.adapter?.itemCount ?: 0) > 0 }
        assertEquals(60 / 4, wave.adapter!!.itemCount) // a row for each 4 s of the minute

        // the report's share (its more menu) makes a PDF of it
        val pdf = FileUtils.getFile(details, "user", "心电图.pdf")
        pdf.delete()
        details.findViewById<View>(R.id.rightButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_more_message1).performClick()
        binder.settleUntil(3000) { AppHost.current is EcgShareActivity }
        binder.settleUntil(10000) { pdf.length() > 0 }
        assertEquals("%PDF", String(pdf.readBytes().copyOf(4), Charsets.US_ASCII))

        // back on the ECG page its list shows the upload, whose report has the backend's figures
        backTo(page)
        val records = page.findViewById<RecyclerView>(R.id.recycler_ecg_data_in_ecg)
        binder.settleUntil(5000) { (records.adapter?.itemCount ?: 0) > 0 }
        records.measure(0, 0); records.layout(0, 0, 1080, 3000)
        records.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binder.settleUntil(5000) { AppHost.current is EcgDetailsActivity }
        val report = AppHost.current as EcgDetailsActivity
        val upload = AppHost.server.records("ecg").single { it.getString("userId") == user && it.getString("mac") == patch.mac }
        val score = report.findViewById<TextView>(R.id.tv_ecg_details_hr_score)
        binder.settleUntil(5000) { score.text.toString() == upload.getString("score") }
        assertEquals(upload.getString("hrAvg"), report.findViewById<TextView>(R.id.tv_aveHr_in_ecg).text.toString())
        assertEquals("00:01:00", report.findViewById<TextView>(R.id.tv_ecg_measure_duration).text.toString())
        assertEquals("1、" + report.getString(R.string.conclusion1) + ".", report.findViewById<TextView>(R.id.tv_comprehensive_conclusion).text.toString())
        // its heart-rate trend and rhythm are the measurement's: the patch beats evenly, every 102 of its 128 samples a second
        val trend = report.findViewById<LineChart>(R.id.chart_ecg_hr).data.getDataSetByIndex(0)
        assertEquals(60 / 5, trend.entryCount) // a point for each 5 s
        assertTrue((0 until trend.entryCount).all { trend.getEntryForIndex(it).y.roundToInt() == Math.round(60 * 128 / 102.0).toInt() })
        assertEquals("100.0%", report.findViewById<TextView>(R.id.tv_normal_rhythm).text.toString())
        assertEquals("0.0%", report.findViewById<TextView>(R.id.tv_tachycardia).text.toString())
        for (id in listOf(R.id.tv_ecg_af_statistics, R.id.tv_ecg_vpb_statistics, R.id.tv_ecg_svpb_statistics, R.id.tv_ecg_longRR_statistics))
            assertEquals(report.getString(R.string.ecg_statistics_not_found), report.findViewById<TextView>(id).text.toString())
    }
}
