package com.velretra.beidou.watch.robo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.velretra.stubs.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The Robolectric setup that the start command and the tests share. It stands for the phone: the
 * app's backend is the stand-in server on this machine (the setting app.base.url points the app at
 * it), and activities that the app starts are started, as Android would, while time runs.
 */
object AppHost {

    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    }

    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Launches [cls] as the launcher would, with the backend up. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        server
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    /** Lets [millis] of time pass: the main looper runs, background work finishes, started pages start. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        val app = RuntimeEnvironment.getApplication()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                controllers.add(Robolectric.buildActivity(cls, next).setup())
                continue
            }
            controllers.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                controllers.remove(it)
            }
            Thread.sleep(20)
        }
    }

    /** The page now showing: the last started one that has not finished. */
    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /** Ends every page, so a test leaves no activity behind. */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }
}
