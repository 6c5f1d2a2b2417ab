package com.velretra.beidou.watch.activity.watch

import android.bluetooth.BluetoothStatusCodes
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.card.AccessCardActivity
import com.velretra.beidou.watch.activity.card.AccessCardDetailsActivity
import com.velretra.beidou.watch.activity.card.AccessCardSimulationActivity
import com.velretra.beidou.watch.activity.sport.SportSettingActivity
import com.velretra.beidou.watch.activity.sport.SportSettingListActivity
import com.velretra.beidou.watch.adapter.SportSetting806Adapter
import com.velretra.beidou.watch.adapter.card.AccessCardAdapter
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.cons.DeviceState
import com.velretra.beidou.watch.ble.devicemodule.Watch900
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.nfc.StandInCard
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Watch tools on the device page: sport-mode settings, access cards, recordings, and reconnecting. */
@RunWith(RobolectricTestRunner::class)
class WatchToolsTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    /**
     * A TA806 is bound with the serial number printed on it (two fields) instead of a code it shows:
     * the search as in [BindWatchTest.bind], then the SN dialog.
     */
    internal fun bindTA806(name: String, mac: String, phone: String): StandInWatch {
        val watch = binder.start(StandInWatch.Model.TA806, name, mac, phone)
        binder.tapFound("TA806")
        binder.settleUntil(15000) { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.dialogEdit1) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogEdit1).setText(watch.sn.take(4))
        dialog.findViewById<EditText>(R.id.dialogEdit2).setText(watch.sn.drop(4))
        dialog.findViewById<View>(R.id.btn_dialogRight).performClick()
        binder.settleUntil(10000) { AppHost.current !is SearchDeviceActivity }
        return watch
    }

    /** Binds the watch, leaves the guide and opens the device page from the main page's watch picture. */
    private fun openDetails(model: StandInWatch.Model, name: String, mac: String, phone: String, type: String): StandInWatch {
        val watch = if (model == StandInWatch.Model.TA806) bindTA806(name, mac, phone) else binder.bind(model, name, mac, phone, type)
        binder.leaveGuideToDetails()
        return watch
    }

    /** Lays a list out and taps the row at [position] (or the view [id] inside it). */
    private fun tap(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    /** D17: a TA806's outdoor run gets its distance reminder switched on at 5000 m, and the watch holds it. */
    @Test
    fun writesSportSettingToTA806() {
        val watch = openDetails(StandInWatch.Model.TA806, "TA806-5B01", "C8:47:8C:00:5B:01", "13800014201", "TA806")
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_gnss_upgrade).performClick()
        binder.settleUntil(5000) { AppHost.current is SportSettingListActivity }
        val sports = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_sports)
        binder.settleUntil(10000) { (sports.adapter?.itemCount ?: 0) == 10 }
        tap(sports, (sports.adapter as SportSetting806Adapter).data.indexOfFirst { it.type == 3 })
        binder.settleUntil(5000) { AppHost.current is SportSettingActivity }
        val page = AppHost.current!!
        val options = page.findViewById<RecyclerView>(R.id.recycler_sport_setting)
        // Heart rate, pace, distance, laps: a switch and a value each.
        tap(options, 4, R.id.switcher)
        tap(options, 5, R.id.optionValueView)
        AppHost.settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogEdit).setText("5000")
        dialog.findViewById<View>(R.id.dialogButtonLeft).performClick()
        page.findViewById<View>(R.id.rightButton).performClick()
        binder.settleUntil(10000) { watch.received("UART 3B") != null }
        val frame = watch.received("UART 3B")!!
        assertEquals("the outdoor run's settings", 1 shl 3, frame[8].toInt())
        assertEquals("distance reminder on, the others as the watch had them", 0x04, frame[32].toInt() and 0x0F)
        assertEquals(5000, (frame[35].toInt() and 0xFF) or (frame[36].toInt() and 0xFF shl 8))
        binder.settleUntil(3000) { page.isFinishing }
        assertTrue(page.isFinishing)
    }

    /** D17 / D18: the link to a TA806 drops while its sport modes are being read; the page tells the read failed. */
    @Test
    fun sportSettingReadFailsWhenTheLinkDrops() {
        val watch = openDetails(StandInWatch.Model.TA806, "TA806-5B06", "C8:47:8C:00:5B:06", "13800014206", "TA806")
        // The watch is out of range: the phone's writes to it go nowhere, and then the link drops.
        shadowOf((BoundDeviceManager.masterDevice as Watch900).bluetoothGatt!!).setWriteCharacteristicResult(BluetoothStatusCodes.ERROR_UNKNOWN)
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_gnss_upgrade).performClick()
        binder.settleUntil(5000) { AppHost.current is SportSettingListActivity }
        AppHost.settle(500)
        watch.dropLink()
        val failed = AppHost.current!!.getString(R.string.failed_read_sport_settings)
        binder.settleUntil(3000) { ShadowToast.showedToast(failed) }
        assertTrue(ShadowToast.showedToast(failed))
    }

    /** D14: on a TA3000 the card "Office" is renamed "Gym", then "Home" is deleted; the watch keeps what was done. */
    @Test
    fun renamesAndDeletesAccessCards() {
        val watch = openDetails(StandInWatch.Model.TA3000, "TA3000-5C01", "C8:47:8C:00:5C:01", "13800014202", "TA3000")
        watch.version = intArrayOf(1, 0, 9, 50) // cards come with V1.0.9B3
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_frequent_contact).performClick()
        binder.settleUntil(10000) { AppHost.current is AccessCardActivity }
        val cards = AppHost.current!!.findViewById<RecyclerView>(R.id.rv_access_card_list)
        binder.settleUntil(10000) { (cards.adapter?.itemCount ?: 0) == 2 }
        tap(cards, 1)
        binder.settleUntil(5000) { AppHost.current is AccessCardDetailsActivity }
        AppHost.current!!.findViewById<EditText>(R.id.et_card_name).setText("Gym")
        AppHost.current!!.findViewById<View>(R.id.tv_nfc_card_save).performClick()
        binder.settleUntil(10000) { AppHost.current is AccessCardActivity && watch.cards.any { it.name == "Gym" } }
        assertEquals(listOf("Home", "Gym"), watch.cards.map { it.name })
        assertEquals("the type and default stay", 2, watch.cards[1].type)

        AppHost.settle(2000)
        tap(cards, 0)
        binder.settleUntil(5000) { AppHost.current is AccessCardDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonRight).performClick()
        binder.settleUntil(10000) { watch.cards.size == 1 }
        assertEquals(listOf("Gym"), watch.cards.map { it.name })
    }

    /**
     * A card held to the phone on the access-card simulation page is read sector by sector with the
     * factory key (a sector under another key comes as zeros), named, copied to a TA3000 (W2 0x43)
     * and listed with the watch's cards back on the list.
     */
    @Test
    fun copiesACardReadByThePhone() {
        val watch = openDetails(StandInWatch.Model.TA3000, "TA3000-5C02", "C8:47:8C:00:5C:02", "13800014205", "TA3000")
        watch.version = intArrayOf(1, 0, 9, 50)
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_device_frequent_contact).performClick()
        binder.settleUntil(10000) { AppHost.current is AccessCardActivity }
        val list = AppHost.current!!
        val cards = list.findViewById<RecyclerView>(R.id.rv_access_card_list)
        binder.settleUntil(10000) { (cards.adapter?.itemCount ?: 0) == 2 }
        list.findViewById<View>(R.id.constraint_physical_door_card).performClick()
        binder.settleUntil(5000) { AppHost.current is AccessCardSimulationActivity }
        val page = AppHost.current!!
        // The phone has NFC, switched on.
        shadowOf(page.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(page)).setEnabled(true)
        page.findViewById<View>(R.id.tv_read_card).performClick()
        val buildingKey = byteArrayOf(0x4B, 0x65, 0x79, 0x31, 0x32, 0x33)
        val card = StandInCard(byteArrayOf(0x5A, 0x3C, 0x11, 0x7E)).write(4, "FLAT 12B".toByteArray())
            .write(8, "BUILDING".toByteArray()).setKeys(2, buildingKey, buildingKey)
        card.present(page)
        binder.settleUntil(5000) { page.findViewById<View>(R.id.constraint_read_card_successfully).visibility == View.VISIBLE }
        page.findViewById<EditText>(R.id.et_card_name).setText("Flat")
        page.findViewById<View>(R.id.tv_card_ok).performClick()
        binder.settleUntil(10000) { page.isFinishing }
        val copied = watch.cards.last()
        assertEquals("Flat", copied.name)
        assertArrayEquals("the card's UID", card.uid, copied.data.copyOf(4))
        assertArrayEquals("FLAT 12B".toByteArray(), copied.data.copyOfRange(64, 72))
        assertArrayEquals("the sector under the building's key", ByteArray(64), copied.data.copyOfRange(128, 192))
        // Back on the list, which reads the watch's cards again.
        AppHost.controllerOf(list).pause().stop().restart().start().resume()
        binder.settleUntil(10000) { (cards.adapter?.itemCount ?: 0) == 3 }
        assertEquals(listOf("Home", "Office", "Flat"), (cards.adapter as AccessCardAdapter).data.map { it.name })
    }

    /** D15: a TA700's recording is pulled to the phone from its detail page, then listed among those on the phone and played. */
    @Test
    fun pullsRecordingToThePhoneAndPlaysIt() {
        val watch = openDetails(StandInWatch.Model.TA700, "TA700B-5D01", "C8:47:8C:00:5D:01", "13800014203", "TA700")
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_sound_recorder).performClick()
        binder.settleUntil(10000) { AppHost.current is RecorderActivity }
        val recorder = AppHost.current!!
        val onWatch = recorder.findViewById<RecyclerView>(R.id.recycler_untransmitted_audio)
        binder.settleUntil(10000) { (onWatch.adapter?.itemCount ?: 0) == 1 }
        tap(onWatch, 0)
        binder.settleUntil(5000) { AppHost.current is RecorderDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.tv_transfer_to_phone).performClick()
        val folder = File(recorder.getExternalFilesDir("")!!, "record")
        binder.settleUntil(60000) { folder.listFiles()?.size == 1 }
        val saved = folder.listFiles()!!.single()
        assertArrayEquals(watch.recordings.single().data, saved.readBytes())
        // The phone's decoder knows the file as two seconds long (Robolectric has none of its own).
        val source = org.robolectric.shadows.util.DataSource.toDataSource(saved.path)
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0))
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        // Back to the device page, and the recorder again: the recording is now on the phone.
        AppHost.settle(1000)
        (AppHost.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        binder.settleUntil(5000) { AppHost.current === recorder }
        (recorder as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        binder.settleUntil(5000) { AppHost.current is DeviceDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_sound_recorder).performClick()
        binder.settleUntil(10000) { AppHost.current is RecorderActivity }
        val onPhone = AppHost.current!!.findViewById<RecyclerView>(R.id.recycler_transmitted_audio)
        binder.settleUntil(5000) { (onPhone.adapter?.itemCount ?: 0) == 1 }
        assertEquals(1, onPhone.adapter?.itemCount)
        // Played on the phone: its detail page's play button starts the saved file.
        tap(onPhone, 0)
        binder.settleUntil(5000) { AppHost.current is RecorderDetailsActivity }
        AppHost.current!!.findViewById<View>(R.id.iv_play_or_stop).performClick()
        AppHost.settle(500)
        val player = com.velretra.beidou.watch.helper.AudioManagerUtils::class.java.getDeclaredField("player")
            .apply { isAccessible = true }.get(com.velretra.beidou.watch.helper.AudioManagerUtils) as android.media.MediaPlayer?
        assertTrue(player!!.isPlaying)
        assertEquals(2000, player.duration) // the saved file's, as registered above
        // Paused again, the player stops and the page's timer with it.
        AppHost.current!!.findViewById<View>(R.id.iv_play_or_stop).performClick()
        AppHost.settle(300)
        assertTrue(!player.isPlaying)
    }

    /** D18: back in the foreground, the app reconnects a watch that drops within the foreground period (20 s). */
    @Test
    fun reconnectsDroppedWatchInTheForeground() {
        val watch = binder.bind(StandInWatch.Model.TA2000, "TA2000-5E01", "C8:47:8C:00:5E:01", "13800014204", "TA2000")
        AppHost.current!!.finish()
        binder.settleUntil(5000) { AppHost.current is MainActivity }
        binder.settleUntil(10000) { BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND }
        // Home, and back to the app a little later.
        val main = AppHost.controllerOf(AppHost.current!!)
        main.pause().stop()
        AppHost.settle(2000)
        main.restart().start().resume()
        AppHost.settle(2000)
        watch.dropLink()
        binder.settleUntil(3000) { BoundDeviceManager.masterDevice?.state == DeviceState.DISCONNECTED }
        assertEquals(DeviceState.DISCONNECTED, BoundDeviceManager.masterDevice?.state)
        binder.settleUntil(30000) { BoundDeviceManager.masterDevice?.state == DeviceState.READYSEND }
        assertEquals(DeviceState.READYSEND, BoundDeviceManager.masterDevice?.state)
        assertTrue(watch.isConnected)
    }
}
