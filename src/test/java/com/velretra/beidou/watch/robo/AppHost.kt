package com.velretra.beidou.watch.robo

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.velretra.beidou.watch.service.MusicService
import com.velretra.common.utils.SharedPreferenceUtils
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.stubs.server.BackendServer
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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

    val server: BackendServer by lazy { BackendServer.start(0).also { pointAt(it) } }

    /**
     * Points the app's settings at [it]. Set again at each launch: tests under another graphics
     * mode run in a second Robolectric sandbox, with an AppHost and a backend of its own.
     */
    private fun pointAt(it: BackendServer) {
        System.setProperty("app.base.url", it.baseUrl())
        // The after-sales query goes to the stand-in server too.
        System.setProperty("app.after.sales.url", it.baseUrl().replace("api_service/", "after/"))
        // So does the group sport socket.
        System.setProperty("app.socket.url", it.socketUrl())
        // So does the voice assistant's bot.
        System.setProperty("app.volc.bot.url", it.baseUrl().replace("api_service/", "bot/chat/completions"))
    }

    /** A form POST to the backend, as the app sends it; returns the answer's JSON. */
    fun post(path: String, token: String? = null, vararg fields: Pair<String, String>): com.alibaba.fastjson.JSONObject {
        val body = FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()
        val request = Request.Builder().url(server.baseUrl() + path).post(body)
            .apply { if (token != null) header("token", token) }.build()
        return OkHttpClient().newCall(request).execute().use { JSON.parseObject(it.body!!.string()) }
    }

    /**
     * A user who logged in on this phone earlier: signed in at the backend by SMS code and stored
     * as the app's current user, as LoginActivity leaves it. [profile] fields are saved at the
     * backend first (a complete profile takes the start to the main page).
     */
    fun signIn(phone: String, vararg profile: Pair<String, String>): UserInfo {
        post("sms/dispatch", null, "phone" to phone, "type" to "login")
        val login = post("user/loginBySmsCode", null, "phone" to phone, "smsCode" to server.lastSmsCode(phone))
        val token = login.getJSONObject("info").getString("token")
        if (profile.isNotEmpty()) post("user/userInfo/update", token, *profile)
        val info = post("user/userInfo/query", token).getJSONObject("info")
        info["token"] = token
        val user = JSON.parseObject(info.toJSONString(), UserInfo::class.java)
        runBlocking { AppDatabase.getUserInfoDao().insertAndUpdate(user) }
        return user
    }

    /** The profile fields that make a user's profile complete. */
    val completeProfile = arrayOf(
        "userName" to "Runner", "userBirthday" to "1990-05-01", "userHeight" to "175", "userWeight" to "70",
        "userStep" to "75", "userTargetSportStrength" to "30", "userTargetStep" to "8000", "userTargetCalorie" to "300"
    )

    /** Intents the app sent to other apps' pages, newest last. */
    val external = ArrayList<Intent>()

    private val controllers = ArrayList<ActivityController<out Activity>>()

    /** Launches [cls] as the launcher would, with the backend up. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        pointAt(server)
        val app = RuntimeEnvironment.getApplication()
        // A phone has an Android id (Robolectric leaves it unset); logins send it as the device id.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // ARouter initialises once per JVM and keeps the first test's application for routes
        // opened without a context; each test has its own application.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
            .apply { isAccessible = true }.set(null, app)
        // A phone creates the app's content providers as its process starts (androidx.startup's
        // runs lifecycle-process, which gives ProcessLifecycleOwner its events); Robolectric creates
        // them when first resolved. androidx.startup keeps the first test's application, like ARouter.
        Class.forName("androidx.startup.AppInitializer").getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers
            ?.forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
        // Binding a service creates it, as on a phone (Robolectric hands out no binder by itself).
        val music = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), music.onBind(Intent(app, MusicService::class.java))
        )
        keepCrashesInTheTest()
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controllers.add(controller)
        return controller.get()
    }

    private val printCrash = Thread.UncaughtExceptionHandler { thread, e ->
        System.err.println("App crash on ${thread.name}:")
        e.printStackTrace()
    }

    /**
     * On a phone a crash on a background thread ends the app's process; here the app's crash
     * reporter (Bugly, installed when the app starts) would end the whole test JVM. The crash is
     * printed instead, and the test that caused it sees what broke.
     */
    private fun keepCrashesInTheTest() {
        if (Thread.getDefaultUncaughtExceptionHandler() !== printCrash) Thread.setDefaultUncaughtExceptionHandler(printCrash)
    }

    /**
     * How many times longer than on an idle machine a wait may take before it gives up: CI shares its
     * machine with other runs. A wait still ends as soon as what it waits for has come.
     */
    const val PATIENCE = 10L

    /** The wall-clock time at which a wait that takes up to [millis] on an idle machine gives up. */
    fun deadline(millis: Long) = System.currentTimeMillis() + millis * PATIENCE

    /**
     * Lets [millis] of time pass: the main looper runs, background work finishes, started pages start.
     * On a busy machine the looper's rounds come slower; it still runs a round for each 40 ms of
     * [millis], so the app's own clock moves at least [millis] / 2 whatever the machine.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        val app = RuntimeEnvironment.getApplication()
        var rounds = 0L
        while (System.currentTimeMillis() < end || rounds < millis / 40) {
            rounds++
            keepCrashesInTheTest()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component?.packageName != app.packageName) {
                external.add(next) // another app's page (system settings, installer, share sheet)
                continue
            }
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

    /** The app's start for a signed-in user: the splash page opens the main page, returned once it is up. */
    fun startToMain(): MainActivity {
        launch(SplashActivity::class.java)
        val end = deadline(8000)
        while (System.currentTimeMillis() < end) {
            controllers.map { it.get() }.lastOrNull { it is MainActivity && !it.isFinishing }
                ?.let { return it as MainActivity }
            settle(300)
        }
        error("the start did not reach the main page")
    }

    /** The controller that runs [page], to take it through its lifecycle as a phone would (home and back, back to a covered page). */
    fun controllerOf(page: Activity): ActivityController<out Activity> = controllers.last { it.get() === page }

    /** The page now showing: the last started one that has not finished. */
    val current: Activity?
        get() = controllers.lastOrNull { !it.get().isFinishing }?.get()

    /**
     * Ends every page and forgets the signed-in user, so a test leaves nothing behind: the app's
     * singletons (its database among them) outlive one test in Robolectric's sandbox.
     */
    fun finishAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        // The process hears that the app left (ProcessLifecycleOwner waits 700 ms), as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        external.clear()
        runBlocking { AppDatabase.getUserInfoDao().deleteAll() }
        forgetWatches()
        keepCrashesInTheTest()
        // The app keeps its "config" preferences open from the first application it saw; the next
        // test's application opens its own.
        SharedPreferenceUtils::class.java.getDeclaredField("sharedPreferences")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Forgets the bound watches: their links, the app's in-memory list and their Room rows. */
    private fun forgetWatches() = runBlocking {
        BleDeviceManager.stopReconnectTimer()
        BleDeviceManager.disconnectAll()
        AppDatabase.bleDeviceDao.queryDevices().forEach { AppDatabase.bleDeviceDao.deleteDeviceBy(it.name) }
        BoundDeviceManager.boundDeviceList.clear()
        BoundDeviceManager.masterDevice = null
        BoundDeviceManager.ecg902Device = null
    }
}
