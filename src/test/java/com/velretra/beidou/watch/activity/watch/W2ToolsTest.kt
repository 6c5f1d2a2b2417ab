/*
 * Exercises three watch tools against a simulated watch bound through BindWatchTest's helpers.
 * openDetails binds, presets a weather city, runs the guide's transfer page and waits for the
 * device page the sync ends on; the music and self-test cases start there, while the contacts case
 * only binds. Each case fakes the content resolver or an activity result where the app reaches
 * outside itself, then checks what the watch received and what the backend recorded.
 */
package com.velretra.beidou.watch.activity.watch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.OpenableColumns
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.contacts.ContactsActivity
import com.velretra.beidou.watch.activity.contacts.ContactsFrequentActivity
import com.velretra.beidou.watch.activity.devicetesting.TestingResultActivity
import com.velretra.beidou.watch.activity.devicetesting.TestingStartActivity
import com.velretra.beidou.watch.activity.guide.GuideActivity
import com.velretra.beidou.watch.activity.music.MusicListActivity
import com.velretra.beidou.watch.adapter.contacts.ContactsData
import com.velretra.beidou.watch.adapter.music.MusicData
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.fakes.RoboCursor
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

/** Contacts (D12), music (D13) and the self-test (D16) on a bound W2 watch. */
@RunWith(RobolectricTestRunner::class)
class W2ToolsTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /** Binds the watch, lets the guide sync it and waits for the device page the guide ends on. */
    private fun openDetails(model: StandInWatch.Model, name: String, phone: String, version: IntArray): Pair<StandInWatch, DeviceDetailsActivity> {
        // The MAC ends with the name's last four characters in pairs, so "TA3000-7A8B" gives
        // C8:47:8C:00:7A:8B; the model's name doubles as the search type, and the version is set
        // on the watch before the app reads it.
        val watch = binder.bind(model, name, "C8:47:8C:00:" + name.takeLast(4).chunked(2).joinToString(":"), phone,
            model.name) { it.version = version }
        // The weather city the user chose earlier, set as in the other guide syncs.
        RuntimeEnvironment.getApplication().getSharedPreferences("WEATHER_CITY_NAME1", 0).edit()
            .putString("WEATHER_CITY_NAME1", "Beijing").commit()
        (AppHost.current as GuideActivity).displayDataTransmissionPage()
        // Waits at most 150 s, as on an idle machine, for the guide's sync to land on the device
        // page.
        binder.settleUntil(150000) { AppHost.current is DeviceDetailsActivity }
        // Extra time for the device page to finish loading before callers click its rows.
        AppHost.settle(2000)
        return watch to AppHost.current as DeviceDetailsActivity
    }

    /** D12: two contacts picked from the phone's address book are written to the TA700 and listed as its frequent contacts. */
    @Test
    fun phoneContactsReachTheWatch() {
        // Only binds: the contacts page is routed to directly, so no guide sync runs first.
        val watch = binder.bind(StandInWatch.Model.TA700, "TA700B-5E6F", "C8:47:8C:00:5E:6F", "13800012201", "TA700")
        val app = RuntimeEnvironment.getApplication()
        // Three address-book rows; Alice's number has a space and a hyphen, which the expected
        // list shows stripped, and only rows 0 and 1 are tapped, so Carol is not expected among
        // the frequent contacts.
        shadowOf(app.contentResolver).setCursor(Phone.CONTENT_URI,
            RoboCursor().apply {
                setColumnNames(listOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE))
                setResults(arrayOf(arrayOf<Any>("1", "Alice", "138 0013-8000", Phone.TYPE_MOBILE),
                    arrayOf<Any>("2", "Bob", "13900139000", Phone.TYPE_MOBILE), arrayOf<Any>("3", "Carol", "13700137000", Phone.TYPE_HOME)))
            })
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        ARouter.getInstance().build("/app/activity/contacts_frequent").withInt("PARAM_DEVICE_INDEX", 0).navigation()
        binder.settleUntil(5000) { AppHost.current is ContactsFrequentActivity }
        AppHost.settle(1500)
        AppHost.current!!.findViewById<View>(R.id.tv_add_contacts2).performClick()
        binder.settleUntil(5000) { AppHost.current is ContactsActivity }
        val picker = AppHost.current as ContactsActivity
        // The right button is clicked before and after the two row taps; after the second click
        // the test waits for the frequent-contacts page to be current again.
        picker.findViewById<View>(R.id.rightButton).performClick()
        val phoneList = picker.findViewById<RecyclerView>(R.id.recycler_contacts)
        binder.tapRow(phoneList, 0)
        binder.tapRow(phoneList, 1)
        picker.findViewById<View>(R.id.rightButton).performClick()
        binder.settleUntil(10000) { AppHost.current is ContactsFrequentActivity && AppHost.current !== picker }
        val list = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_contacts_frequent)
        binder.settleUntil(5000) { (list.adapter?.itemCount ?: 0) > 0 }
        val shown = (AppHost.current as ContactsFrequentActivity).selectedContactsList
        assertEquals(listOf("Alice 13800138000", "Bob 13900139000"), shown.map { it.contactName + " " + it.contactNumber })
        // The first byte the watch received under this key must equal the two contacts picked.
        assertEquals(2, watch.received("W2 1C")!![0].toInt())
    }

    /** D13: an MP3 picked on the music page of a TA3000 goes to /music over classic Bluetooth and is listed from the watch. */
    @Test
    fun mp3ReachesTheWatchOverClassicBluetooth() {
        // Version 1.0.9 build 60, the firmware shown elsewhere as V1.0.9B60.
        val (watch, details) = openDetails(StandInWatch.Model.TA3000, "TA3000-7A8B", "13800012202", intArrayOf(1, 0, 9, 60))
        // A repeating pattern rather than zeros, so a dropped or shifted byte fails the
        // comparison: byte 37 is 259, stored as 3.
        val song = ByteArray(5000) { (it * 7 % 256).toByte() }
        val uri = Uri.parse("content://com.android.providers.media.documents/document/audio%3A42")
        val resolver = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        // The resolver serves the bytes and a display name for the same URI; the name becomes the
        // file name under /music.
        resolver.registerInputStream(uri, ByteArrayInputStream(song))
        resolver.setCursor(uri, RoboCursor().apply { setColumnNames(listOf(OpenableColumns.DISPLAY_NAME)); setResults(arrayOf(arrayOf<Any>("song.mp3"))) })
        details.findViewById<View>(R.id.constraint_fragment_device_music).performClick()
        binder.settleUntil(5000) { AppHost.current is MusicListActivity }
        val page = AppHost.current as MusicListActivity
        AppHost.settle(2000)
        page.findViewById<View>(R.id.btn_music_install).performClick()
        AppHost.settle(500)
        // The install button fires an outside picker; its intent is the last one AppHost.external
        // recorded, and the reply hands back the song's URI.
        shadowOf(page).receiveResult(AppHost.external.last(), Activity.RESULT_OK, Intent().setData(uri))
        binder.settleUntil(30000) { page.musicList.isNotEmpty() }
        assertArrayEquals(song, watch.files()["/music/song.mp3"])
        // Only the presence of a "BT 31" entry is checked, marking the classic-Bluetooth path.
        assertNotNull("the song went over classic Bluetooth", watch.received("BT 31"))
        assertEquals(listOf("song.mp3"), page.musicList.map(MusicData::name))
    }

    /** D16: the self-test row of a TA700 runs the watch's check, shows its results and uploads them. */
    @Test
    fun ta700SelfTestRunsAndIsUploaded() {
        // Version 1.0.6 build 0, expected as V1.0.6B0 in the uploaded logs.
        val (watch, details) = openDetails(StandInWatch.Model.TA700, "TA700B-9C0D", "13800012203", intArrayOf(1, 0, 6, 0))
        val row = details.findViewById<View>(R.id.constraint_device_testing)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        binder.settleUntil(5000) { AppHost.current is TestingStartActivity }
        AppHost.current!!.findViewById<View>(R.id.btn_device_testing_start).performClick()
        // Re-reads the backend on each call, so the wait below sees new check logs as they arrive.
        val checks = { AppHost.server.records("log").filter { it.getString("logType") == "user_check_log" } }
        binder.settleUntil(15000) { checks().size >= 2 }
        assertEquals(TestingResultActivity::class.java, AppHost.current?.javaClass)
        assertNotNull(watch.received("PB 36"))
        // distinct collapses all check logs to one line, so each must carry the same kind, type,
        // watch name and version.
        assertEquals(listOf("uploadCommonLog user_check_log TA700B-9C0D V1.0.6B0"), checks().map {
            "${it.getString("kind")} ${it.getString("logType")} ${it.getString("watchName")} ${it.getString("watchVersion")}" }.distinct())
        val right = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_testing_right_result)
        assertEquals(17, right.adapter!!.itemCount)
    }
}
