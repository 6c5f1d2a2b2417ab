package com.velretra.beidou.watch.activity.customdial

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.DeviceDetailsActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinDetailActivity
import com.velretra.beidou.watch.activity.watch.WatchSkinListNewActivity
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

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

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page maps its picture with Matrix, which LEGACY graphics does not keep
    fun faceMadeOnTheSemicirclePageReachesTheWatch() {
        val module = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { it.putNextEntry(ZipEntry("step.png")); it.write(ByteArray(300) { i -> i.toByte() }); it.closeEntry() }
        }.toByteArray()
        AppHost.server.addRecord("dialModel", mapOf("id" to 1, "supportWatch" to "TA700B_S", "file" to AppHost.server.putFile("step.zip", module),
            "xml" to "<static_img id=\"step\" position=\"0 0\" img_name=\"./dial/dial_name/step.png\"></static_img>"))
        val watch = binder.bind(StandInWatch.Model.TA700, "TA700B-5D11", "C8:47:8C:00:5D:11", "13800012501", "TA700")
        AppHost.current!!.finish() // the user leaves the guide
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        AppHost.current!!.findViewById<View>(R.id.deviceImageView).performClick()
        binder.settleUntil(5000) { AppHost.current is DeviceDetailsActivity }
        AppHost.settle(3000)
        AppHost.current!!.findViewById<View>(R.id.constraint_fragment_skin_market).performClick()
        binder.settleUntil(5000) { AppHost.current is WatchSkinListNewActivity }
        AppHost.current!!.findViewById<View>(R.id.rightButton).performClick() // "Mine"
        binder.settleUntil(5000) { AppHost.current is WatchSkinHistory700Activity }
        val mine = AppHost.current as WatchSkinHistory700Activity
        mine.binding.btnCustom.performClick()
        AppHost.settle(2000)
        mine.binding.ivStartCreate.performClick()
        binder.settleUntil(5000) { AppHost.current is CustomSemicircleActivity }
        val page = AppHost.current as CustomSemicircleActivity
        AppHost.settle(2000)

        page.binding.recycleSelectModule.tapItem(0)
        // The photo comes from the gallery and is cropped to the half circle on the crop page.
        page.binding.ivCustomSelectHalfCircle.performClick()
        AppHost.settle(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_more_message2).performClick()
        AppHost.settle(300)
        val photo = File(page.cacheDir, "sea.png")
        photo.outputStream().use { Bitmap.createBitmap(466, 233, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(AppHost.external.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        binder.settleUntil(5000) { AppHost.current !is CustomSemicircleActivity }
        // The picture library's crop page opens on the photo; the user crops, and its result goes back to the page.
        val crop = AppHost.current!!
        AppHost.settle(1000)
        shadowOf(crop).clickMenuItem(R.id.menu_crop)
        binder.settleUntil(5000) { crop.isFinishing }
        shadowOf(page).receiveResult(crop.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        AppHost.settle(500)

        // Named and saved: the face is built and uploaded for this user, and "Mine" lists it.
        page.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(300)
        val name = ShadowDialog.getLatestDialog()
        name.findViewById<EditText>(R.id.dialogEdit).setText("Sea")
        name.findViewById<View>(R.id.dialogButtonRight).performClick()
        binder.settleUntil(15000) { AppHost.current is WatchSkinHistory700Activity }
        binder.settleUntil(5000) { (mine.binding.recyclerWatchSkinCustom.adapter?.itemCount ?: 0) > 0 }
        mine.binding.recyclerWatchSkinCustom.tapItem(0)
        binder.settleUntil(5000) { AppHost.current is WatchSkinDetailActivity }
        AppHost.settle(3000)
        AppHost.current!!.findViewById<View>(R.id.btn_watch_skin_install).performClick()
        binder.settleUntil(60000) { watch.dials().isNotEmpty() }

        // What the watch holds is the face's package: its layout names the module over the photo.
        val entries = HashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(watch.dials().values.single())).use { z ->
            generateSequence { z.nextEntry }.forEach { entries[it.name.substringAfterLast('/')] = z.readBytes() }
        }
        val userId = GlobalObject.userInfo!!.userId
        assertTrue(String(entries.getValue("$userId.xml")).contains("step.png"))
        assertTrue(entries.containsKey("step.png"))
        assertTrue(entries.containsKey("background.png"))
    }
}
