package com.velretra.beidou.watch.robo

import android.graphics.Bitmap
import android.graphics.Canvas
import com.velretra.beidou.watch.activity.base.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): boots App in Robolectric with the stand-in backend, launches
 * SplashActivity, lets the app run, prints the page now showing and saves a screenshot of it to
 * target/screenshot.png. Not a test (its name keeps it out of `mvn test`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(System.getProperty("run.millis", "4000").toLong())
        val page = AppHost.current ?: error("no page is showing")
        println("Page now showing: ${page.javaClass.name}")
        val root = page.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
