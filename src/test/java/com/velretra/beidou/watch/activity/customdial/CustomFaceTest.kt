package com.velretra.beidou.watch.activity.customdial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.WatchSkinDetailActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinListNewActivity
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import com.yalantis.ucrop.UCropActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.math.abs

/** A TA700's own face: made on the semicircle page from a photo and a module, uploaded, then installed from "Mine". */
@RunWith(RobolectricTestRunner::class)
class CustomFaceTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val binder = BindWatchTest()

    private fun RecyclerView.tapItem(position: Int) {
        measure(0, 0); layout(0, 0, 1000, 2000)
        if (findViewHolderForAdapterPosition(position) == null) { AppHost.settle(1000); measure(0, 0); layout(0, 0, 1000, 2000) }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** A face module at the backend for [watchModel]: a zip holding the picture [name].png, laid out by its xml. */
    private fun addModule(id: Int, watchModel: String, name: String, vararg more: Pair<String, Any>) {
        val module = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("$name.png")); it.write(ByteArray(300) { i -> i.toByte() }); it.closeEntry() }
        }.toByteArray()
        AppHost.server.addRecord("dialModel", mapOf("id" to id, "supportWatch" to watchModel, "file" to AppHost.server.putFile("$name.zip", module),
            "xml" to "<static_img id=\"$name\" position=\"0 0\" img_name=\"./dial/dial_name/$name.png\"></static_img>", *more))
    }

    /** From the app's start: the watch bound, its faces' "Mine" page opened from the device page's face market. */
    private fun openMine(model: StandInWatch.Model, name: String, mac: String, phone: String, type: String): Pair<StandInWatch, WatchSkinHistory700Activity> {
        val watch = binder.bind(model, name, mac, phone, type)
        binder.leaveGuideToDetails()
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_skin_market).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        AppHost.current!!.findViewById<View>(R.id.rightButton).performClick() // "Mine"
        binder.settleUntil(5000) { AppHost.current is WatchSkinHistory700Activity }
        return watch to AppHost.current as WatchSkinHistory700Activity
    }

    /** Names and saves the face on [page]; back on [mine], installs the face it lists at [item] from its detail page. */
    private fun saveAndInstall(page: Activity, mine: WatchSkinHistory700Activity, watch: StandInWatch, item: Int = 0) {
        val had = watch.dials().size
        page.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(300)
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<EditText>(R.id.dialogEdit).setText("Sea")
        name.findViewById<View>(R.id.dialogButtonRight).performClick()
        binder.settleUntil(15000) { page.isFinishing }
        if (AppHost.current is AIWatchSkinActivity) AppHost.current!!.finish() // the user goes back to "Mine"
        binder.settleUntil(5000) { AppHost.current is WatchSkinHistory700Activity }
        mine.binding.btnCustom.performClick() // the list as it is now
        binder.settleUntil(5000) { (mine.binding.recyclerWatchSkinCustom.adapter?.itemCount ?: 0) > item }
        mine.binding.recyclerWatchSkinCustom.tapItem(item)
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        AppHost.current!!.findViewById<View>(R.id.btn_watch_skin_install).performClick()
        binder.settleUntil(60000) { watch.dials().size > had }
    }

    /** The files of the face package the watch holds (in [slot]), by name. */
    private fun faceFiles(watch: StandInWatch, slot: Int = watch.dials().keys.single()): Map<String, ByteArray> {
        val entries = HashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(watch.dials().getValue(slot))).use { z ->
            generateSequence { z.nextEntry }.forEach { entries[it.name.substringAfterLast('/')] = z.readBytes() }
        }
        return entries
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page maps its picture with Matrix, which LEGACY graphics does not keep
    fun faceMadeOnTheSemicirclePageReachesTheWatch() {
        addModule(1, "TA700B_S", "step")
        val (watch, mine) = openMine(StandInWatch.Model.TA700, "TA700B-5D11", "C8:47:8C:00:5D:11", "13800012501", "TA700")
        mine.binding.btnCustom.performClick()
        AppHost.settle(2000)
        mine.binding.ivStartCreate.performClick()
        binder.settleUntil(5000) { AppHost.current is CustomSemicircleActivity }
        val page = AppHost.current as CustomSemicircleActivity
        AppHost.settle(2000)

        page.binding.recycleSelectModule.tapItem(0)
        // The photo comes from the gallery and is cropped to the half circle on the crop page.
        pickFromGallery(page, page.binding.ivCustomSelectHalfCircle, "sea.png", 466, 233, Color.BLUE)
        // The picture library's crop page opens on the photo; the user crops, and its result goes back to the page.
        cropOnItsPage()

        // Named and saved: the face is built and uploaded for this user, and "Mine" lists it.
        saveAndInstall(page, mine, watch)

        // What the watch holds is the face's package: its layout names the module over the photo.
        val entries = faceFiles(watch)
        val userId = GlobalObject.userInfo!!.userId
        assertTrue(String(entries.getValue("$userId.xml")).contains("step.png"))
        assertTrue(entries.containsKey("step.png"))
        assertTrue(entries.containsKey("background.png"))
    }

    /** A TA3000's own round face: made on the circle page, sent over classic Bluetooth, known to the watch by the id the app gave it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page maps its picture with Matrix, which LEGACY graphics does not keep
    fun roundFaceReachesTa3000OverClassicBluetooth() {
        addModule(2, "TA3000", "time", "width" to 100, "height" to 40)
        val (watch, mine) = openMine(StandInWatch.Model.TA3000, "TA3000-5D13", "C8:47:8C:00:5D:13", "13800012503", "TA3000")
        mine.binding.btnCustom.performClick()
        AppHost.settle(2000)
        mine.binding.ivStartCreate.performClick()
        binder.settleUntil(5000) { AppHost.current is CustomCircleActivity }
        val page = AppHost.current as CustomCircleActivity
        binder.settleUntil(5000) { (page.binding.recycleSelectTime.adapter?.itemCount ?: 0) > 0 }
        page.binding.recycleSelectTime.tapItem(0)

        pickFromGallery(page, page.binding.ivBackground, "sky.png", 466, 466, Color.CYAN)
        cropOnItsPage()
        saveAndInstall(page, mine, watch)
        assertNotNull("the face went over classic Bluetooth", watch.received("BT 0A"))

        // The face the watch holds names the id the app made for it: 1, the user id's last two digits, face 01.
        val userId = GlobalObject.userInfo!!.userId
        assertTrue(String(faceFiles(watch).getValue("$userId.xml")).contains("<dial id=\"1${userId.takeLast(2)}01\""))
        // Back on "Mine", the face opens as one the watch has: it offers a switch, not an install.
        AppHost.current!!.finish()
        binder.settleUntil(3000) { AppHost.current === mine }
        mine.binding.recyclerWatchSkinCustom.tapItem(0)
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        val detail = AppHost.current!!
        assertEquals(detail.getString(R.string.switch_dial), detail.findViewById<Button>(R.id.btn_watch_skin_install).text.toString())

        // Picked in edit mode, then left by switching tabs: tapping "Edit" again deletes nothing.
        detail.finish()
        binder.settleUntil(3000) { AppHost.current === mine }
        mine.findViewById<View>(R.id.rightButton).performClick()
        mine.binding.recyclerWatchSkinCustom.tapItem(0)
        mine.binding.btnDownloaded.performClick()
        AppHost.settle(2000)
        mine.binding.btnCustom.performClick()
        AppHost.settle(2000)
        mine.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(5000)
        assertEquals(1, AppHost.server.records("userDial").count { it.getString("userId") == userId })
    }

    /** The AI face: a keyword and a style make a picture at the backend, which the semicircle page makes into the face the watch gets; a second one in the same run gets its own picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page maps its picture with Matrix, which LEGACY graphics does not keep
    fun aiFaceFromKeywordAndStyleReachesTheWatch() {
        AppHost.server.addRecord("aiStyle", mapOf("cn" to "卡通", "code" to "cartoon", "en" to "Cartoon"))
        AppHost.server.addRecord("aiStyle", mapOf("cn" to "水墨", "code" to "ink", "en" to "Ink"))
        addModule(1, "TA700B_S", "step")
        val (watch, mine) = openMine(StandInWatch.Model.TA700, "TA700B-5D12", "C8:47:8C:00:5D:12", "13800012502", "TA700")
        mine.binding.btnCustom.performClick() // the AI entry shows on the "Custom" tab
        AppHost.settle(2000)
        assertEquals(View.VISIBLE, mine.binding.ivAiWatchSkin.visibility)
        val slots = HashSet<Int>()
        for ((style, keyword) in listOf(0 to "Sea", 1 to "a red fox in snow")) {
            mine.binding.ivAiWatchSkin.performClick()
            binder.settleUntil(5000) { AppHost.current is AIWatchSkinActivity }
            val ai = AppHost.current as AIWatchSkinActivity
            AppHost.settle(1000)
            ai.binding.recyclerAiStyle.tapItem(style)
            ai.binding.etAiInputKeyword.setText(keyword)
            ai.binding.tvStartCreating.performClick()
            // The picture is fetched and the semicircle page opens on it, with the crop page over it.
            binder.settleUntil(15000) { AppHost.current is UCropActivity }
            val picture = BitmapFactory.decodeFile(File(FileManager.getAppFolder(ai, "/user"), "AiBitmap.png").path)
            val page = cropOnItsPage() as CustomSemicircleActivity
            page.binding.recycleSelectModule.tapItem(0)
            saveAndInstall(page, mine, watch, slots.size)

            // The new slot holds the face built on this picture: the middle of its lower half is the picture's middle (the keyword's disc).
            val slot = watch.dials().keys.single { it !in slots }.also { slots += it }
            val face = faceFiles(watch, slot).getValue("background.png").let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            val want = picture.getPixel(233, 233)
            val got = face.getPixel(233, 349)
            assertTrue("$keyword: ${Integer.toHexString(got)} for ${Integer.toHexString(want)}",
                listOf(16, 8, 0).all { abs((got shr it and 0xFF) - (want shr it and 0xFF)) <= 8 })
            AppHost.current!!.finish() // back to "Mine"
            binder.settleUntil(3000) { AppHost.current === mine }
        }
        // Both are AI faces (type 1) at the backend.
        val userId = GlobalObject.userInfo!!.userId
        assertEquals(listOf("1", "1"), AppHost.server.records("userDial").filter { it.getString("userId") == userId }.map { it.getString("dialType") })
    }
}

/**
 * The user taps [button] on [page], picks "from the gallery" and gets back [photo], a [width] x [height]
 * picture of [color]; the page then opens the picture library's crop page on it.
 */
internal fun pickFromGallery(page: Activity, button: View, photo: String, width: Int, height: Int, color: Int) {
    button.performClick()
    AppHost.settle(300)
    ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_more_message2).performClick()
    AppHost.settle(300)
    val file = File(page.cacheDir, photo)
    file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    shadowOf(page).receiveResult(AppHost.external.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    BindWatchTest().settleUntil(5000) { AppHost.current !== page }
}

/** On the picture library's crop page, now on top, the user crops; its result goes back to the page below, which is returned. */
internal fun cropOnItsPage(): Activity {
    val crop = AppHost.current!!
    AppHost.settle(1000)
    shadowOf(crop).clickMenuItem(R.id.menu_crop)
    BindWatchTest().settleUntil(5000) { AppHost.current !== crop }
    val page = AppHost.current!!
    shadowOf(page).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    AppHost.settle(500)
    return page
}
