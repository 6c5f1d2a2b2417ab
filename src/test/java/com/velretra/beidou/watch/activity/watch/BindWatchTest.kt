package com.velretra.beidou.watch.activity.watch

import android.Manifest
import com.alibaba.android.arouter.launcher.ARouter
import android.widget.Button
import android.widget.EditText
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** W1: scan for a watch, tap it, type the code it shows; the guide opens with the watch as master. */
@RunWith(RobolectricTestRunner::class)
class BindWatchTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /** From the app's start, opens the search page for [type], taps the watch once listed and types the code it shows; [prepare] sets the watch up first. */
    internal fun bind(model: StandInWatch.Model, name: String, mac: String, phone: String, type: String,
                      prepare: (StandInWatch) -> Unit = {}): StandInWatch = pair(start(model, name, mac, phone, prepare), type)

    /** A signed-in user with Bluetooth allowed and a watch near the phone ([prepare] sets it up): the app's start up to the main page. */
    internal fun start(model: StandInWatch.Model, name: String, mac: String, phone: String,
                       prepare: (StandInWatch) -> Unit = {}): StandInWatch {
        AppHost.server
        AppHost.signIn(phone, *AppHost.completeProfile)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val watch = StandInWatch.install(model, name, mac).seed().also(prepare)
        AppHost.startToMain()
        return watch
    }

    /** Opens the search page for [type], taps [watch] once listed and types the code it shows. */
    internal fun pair(watch: StandInWatch, type: String): StandInWatch {
        tapFound(type)
        settleUntil(15000) { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.dialog_editText) != null }
        assertNotNull("the watch shows a code", watch.shownCode())
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_editText).setText(watch.shownCode().toString())
        dialog.findViewById<Button>(R.id.btn_dialogRight).performClick()
        AppHost.settle(3000)
        return watch
    }

    /** Opens the search page for [type] and taps the first watch found. */
    internal fun tapFound(type: String) {
        // The model list opens the search for the tapped model.
        ARouter.getInstance().build("/app/activity/search_device").withString("PARAM_SEARCH_TYPE", type).navigation()
        AppHost.settle(1000)
        // The page opens the QR scanner first; the user backs out of it, and the list scan starts.
        val capture = AppHost.current!!
        capture.finish()
        AppHost.settle(300)
        val page = AppHost.current as SearchDeviceActivity
        shadowOf(page).receiveResult(capture.intent, android.app.Activity.RESULT_CANCELED, null)
        AppHost.settle(500)
        page.findViewById<android.view.View>(R.id.searchBtn).performClick()
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceRecyclerView)
        settleUntil(10000) { (list.adapter?.itemCount ?: 0) > 0 }
        tapRow(list, 0)
    }

    /** Lays out a page's list and taps its row [at]. */
    internal fun tapRow(list: androidx.recyclerview.widget.RecyclerView, at: Int) {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
    }

    /** The user leaves the guide that a bind ends on and opens the bound watch's device page from the main page. */
    internal fun leaveGuideToDetails() {
        AppHost.current!!.finish()
        settleUntil(5000) { AppHost.current is MainActivity }
        AppHost.current!!.findViewById<android.view.View>(R.id.deviceImageView).performClick()
        settleUntil(5000) { AppHost.current is DeviceDetailsActivity }
        AppHost.settle(3000)
    }

    /** Lets time pass until [done] holds, at most [millis] as on an idle machine (see [AppHost.deadline]). */
    internal fun settleUntil(millis: Long, done: () -> Boolean) {
        val end = AppHost.deadline(millis)
        while (!done() && System.currentTimeMillis() < end) AppHost.settle(300)
    }

    /** The phone is in a half-hour zone (UTC+5:30): the watch takes the phone's offset, 330 minutes. */
    @Test
    fun bindsW9() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val watch = bind(StandInWatch.Model.TA600, "TA600-1A2B", "C8:47:8C:00:1A:2B", "13800005001", "TA6")
            assertEquals(GuideActivity::class.java, AppHost.current?.javaClass)
            assertEquals("TA600-1A2B", BoundDeviceManager.masterDevice?.name)
            assertEquals(330, watch.timeZoneMinutes())
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** A TA900 shows the code the app sends, as a TA600 does. */
    @Test
    fun bindsTA900() {
        bind(StandInWatch.Model.TA900, "TA900-9A01", "C8:47:8C:00:9A:01", "13800005002", "TA900")
        assertEquals(GuideActivity::class.java, AppHost.current?.javaClass)
        assertEquals("TA900-9A01", BoundDeviceManager.masterDevice?.name)
    }
}
