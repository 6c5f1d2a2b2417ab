package com.velretra.beidou.watch.activity.watch

import android.Manifest
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import kotlinx.coroutines.runBlocking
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
import java.text.SimpleDateFormat

/** D1 for a W2 watch (TA2000): scan, tap it, type the code it shows; the guide opens with it as master. */
@RunWith(RobolectricTestRunner::class)
class BindW2Test {

    @After
    fun tearDown() {
        AppHost.finishAll()
        // The bound watch outlives the test in the app's singletons: forget its link, list and rows.
        runBlocking {
            BleDeviceManager.stopReconnectTimer()
            BleDeviceManager.disconnectAll()
            AppDatabase.bleDeviceDao.queryDevices().forEach { AppDatabase.bleDeviceDao.deleteDeviceBy(it.name) }
        }
        BoundDeviceManager.boundDeviceList.clear()
        BoundDeviceManager.masterDevice = null
    }

    @Test
    fun bindsW2() {
        val watch = bindW2("13800005101")
        assertEquals(GuideActivity::class.java, AppHost.current?.javaClass)
        assertEquals(watch.name, BoundDeviceManager.masterDevice?.name)
    }

    /** D4: the guide's transfer page sets the watch's clock and profile, pulls its workouts, day totals, health, sleep and ECG and uploads them. */
    @Test
    fun syncsW2Records() {
        val watch = bindW2("13800005102")
        val night = watch.sleeps.last()
        val ecgStart = watch.ecgs.single().start
        // The weather city the user chose earlier (else the sync waits for a location fix first).
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        for (i in 0 until 150) {
            AppHost.settle(1000)
            if (AppHost.current is DeviceDetailsActivity) break
        }
        assertEquals(DeviceDetailsActivity::class.java, AppHost.current?.javaClass)
        val user = GlobalObject.userInfo!!.userId
        val mine = { table: String -> AppHost.server.records(table).filter { it.getString("userId") == user } }
        // Before the records: the clock, the profile, and the model and version read from the watch.
        assertTrue(Math.abs(watch.watchTime()!! - System.currentTimeMillis()) < 5000)
        assertEquals(175, watch.userInfo()["height"])
        assertEquals("TA2000 V1.0.9B60", mine("watch").single().let { it.getString("watchType") + " " + it.getString("watchVersion") })
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        assertEquals(watch.activities.map { time.format(it.start) }.sorted(), mine("sport").map { it.getString("startSportTime") }.sorted())
        assertEquals(watch.steps, mine("home").single().getIntValue("step"))
        assertEquals(watch.hrBasic, mine("health").single().getIntValue("hrBasic"))
        assertEquals(night.stages.joinToString(","), mine("sleep").single().getString("stages"))
        assertEquals(time.format(ecgStart), mine("ecg").single().getString("startTime"))
        assertTrue("the watch deletes the ECG it handed over", watch.ecgs.isEmpty())
    }

    companion object {
        /** Signs in, opens the search page for TA2000, taps the listed watch and types the code it shows. */
        fun bindW2(phone: String): StandInWatch {
            AppHost.signIn(phone, *AppHost.completeProfile)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
            )
            val watch = StandInWatch.install(StandInWatch.Model.TA2000, "TA2000-3C4D", "C8:47:8C:00:3C:4D").seed()
            AppHost.launch(MainActivity::class.java)
            AppHost.settle(1000)
            ARouter.getInstance().build("/app/activity/search_device").withString("PARAM_SEARCH_TYPE", "TA2000").navigation()
            AppHost.settle(1000)
            // The page opens the QR scanner first; the user backs out of it and searches the list.
            val capture = AppHost.current!!
            capture.finish()
            AppHost.settle(300)
            val page = AppHost.current as SearchDeviceActivity
            shadowOf(page).receiveResult(capture.intent, android.app.Activity.RESULT_CANCELED, null)
            AppHost.settle(500)
            page.findViewById<android.view.View>(R.id.searchBtn).performClick()
            AppHost.settle(3000)
            val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.deviceRecyclerView)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            var dialog = ShadowDialog.getLatestDialog()
            for (i in 0 until 20) {
                AppHost.settle(500)
                dialog = ShadowDialog.getLatestDialog()
                if (dialog?.findViewById<EditText>(R.id.dialog_editText) != null) break
            }
            assertNotNull("the watch shows a code", watch.shownCode())
            dialog.findViewById<EditText>(R.id.dialog_editText).setText(watch.shownCode().toString())
            dialog.findViewById<Button>(R.id.btn_dialogRight).performClick()
            AppHost.settle(3000)
            return watch
        }
    }
}
