package com.velretra.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.ThemeManager

/**
 * Uses the application context, so it needs no activity.
 */
fun getString(id: Int): String {
    return KApplication.applicationContext.resources.getString(id)
}

/** The string resource with this id. */
@JvmName("getStringOf")
fun Int.getString(): String = getString(this)

/**
 * The application base: keeps the application and its activities at hand for code that has no
 * context of its own, and sets up routing and the saved theme.
 */
open class KApplication : Application(), Application.ActivityLifecycleCallbacks {

    companion object {
        private lateinit var instance: KApplication

        @get:JvmName("kApplication")
        val kApplication: KApplication
            get() = instance

        fun getKApplication(): KApplication = instance

        @get:JvmName("applicationContextOf")
        val applicationContext: Context
            get() = instance.applicationContext

        fun getApplicationContext(): Context = instance.applicationContext
    }

    private val activities = ArrayList<Activity>()

    /** The activity most recently resumed, until it is destroyed. */
    @get:JvmName("topActivity")
    var topActivity: Activity? = null
        private set

    fun getTopActivity(): Activity? = topActivity

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        ThemeManager.init(this)
        ARouter.init(this)
    }

    fun isNightMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The app's own setting first; following the system falls back to the configuration. */
    fun isNightModeActive(context: Context): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> isNightMode(context)
    }

    /** Finishes every activity and ends the process. */
    fun shutdownApp() {
        activities.toList().forEach { it.finish() }
        Process.killProcess(Process.myPid())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
        if (topActivity === activity) topActivity = null
    }
}
