/*
 * Two tests drive the app through AppHost and check the ECG record list and the report it opens.
 * The first binds a watch through BindWatchTest, syncs that watch's one recording from the guide's
 * data-transmission page, opens the ECG list by its router path, taps the first row and compares
 * the report's fields with the record the server stored. The second puts a record with an empty
 * wave fragment straight into the server's store and checks that the list still shows its device
 * name.
 */
package com.velretra.beidou.watch.activity.health

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ECG: a recording synced from a W2 watch is uploaded; its report opens from the record list with the backend's figures. */
@RunWith(RobolectricTestRunner::class)
class EcgReportTest {

    /**
     * Closes every page the test opened, so the next test starts with none open.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun uploadedEcgReportOpensFromTheListWithTheBackendsFigures() {
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-9C0D", "C8:47:8C:00:9C:0D", "13800016101", "TA2000")
        // single() requires the watch to hold exactly one recording; its start is set to 600_000
        // ms, ten minutes, before now.
        watch.ecgs.single().start = System.currentTimeMillis() - 600_000L
        // commit() writes synchronously, so the city name is stored before the data-transmission
        // page is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        // The sync must finish and open the device details page within 150000 ms, far longer than
        // any other wait here.
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        // Closing the details page should leave the main page on top, which the next wait checks.
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current is MainActivity }

        // The home page's ECG card opens the record list; the synced recording is listed and opens its report.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/ecg_info").navigation()
        binder.settleUntil(5000) { AppHost.current is EcgInfoActivity }
        val records = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_ecg_data_in_ecg)
        binder.settleUntil(5000) { (records.adapter?.itemCount ?: 0) > 0 }
        // Without a measure and a layout the RecyclerView has no child views, so
        // findViewHolderForAdapterPosition(0) returns null and the !! throws.
        records.measure(0, 0); records.layout(0, 0, 1080, 3000)
        records.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        binder.settleUntil(5000) { AppHost.current is EcgDetailsActivity }
        val report = AppHost.current as EcgDetailsActivity
        // A fixed three-second settle lets the report fill its fields before they are read.
        AppHost.settle(3000)
        // single() fails if the server holds no record, or more than one, for this watch's MAC and
        // the signed-in user.
        val upload = AppHost.server.records("ecg").single { it.getString("mac") == watch.mac && it.getString("userId") == com.velretra.beidou.watch.global.GlobalObject.userInfo!!.userId }
        // 250 samples a second with a beat every 200: 75 a minute, a minute long, no finding.
        assertEquals("75", report.findViewById<TextView>(R.id.tv_aveHr_in_ecg).text.toString())
        // The score is compared with the stored record's value rather than a fixed number.
        assertEquals(upload.getString("score"), report.findViewById<TextView>(R.id.tv_ecg_details_hr_score).text.toString())
        // Duration is shown as hours, minutes and seconds, so one minute reads 00:01:00.
        assertEquals("00:01:00", report.findViewById<TextView>(R.id.tv_ecg_measure_duration).text.toString())
        assertEquals("1、" + report.getString(R.string.conclusion1) + ".", report.findViewById<TextView>(R.id.tv_comprehensive_conclusion).text.toString())
    }

    /** A record kept without its wave (an empty fragment) is listed all the same. */
    @Test
    fun recordWithoutAWaveIsListed() {
        val user = AppHost.signIn("13800016102", *AppHost.completeProfile)
        // The record goes into the server's store directly, with no watch bound, its startTime ten
        // minutes before now in yyyy-MM-dd HH:mm:ss form.
        AppHost.server.addRecord("ecg", mapOf("userId" to user.userId, "deviceName" to "TA2000-9C0E",
            "startTime" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(System.currentTimeMillis() - 600_000L)),
            "duration" to 60, "score" to 90, "conclusion" to "1、未见明显异常。", "ecgFragment" to ""))
        AppHost.startToMain()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/activity/ecg_info").navigation()
        // Here BindWatchTest is used only for settleUntil; nothing is bound.
        val binder = BindWatchTest()
        binder.settleUntil(5000) { AppHost.current is EcgInfoActivity }
        val records = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_ecg_data_in_ecg)
        binder.settleUntil(5000) { (records.adapter?.itemCount ?: 0) > 0 }
        records.measure(0, 0); records.layout(0, 0, 1080, 3000)
        // The first row must show the deviceName given to the seeded record.
        assertEquals("TA2000-9C0E", records.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_ecg_equipment_name).text.toString())
    }
}
