/*
 * Checks that UserRepository.query sends the stored user's token, and that a token unknown to the
 * server leads to a logout message through KMessageCenter. setUp reads AppHost.server, initialises
 * the app and then registers a LogoutListener, which collects the reason of each logout message.
 * tearDown unregisters it before AppHost.finishAll. Messages are delivered only once the main
 * looper is idled, so each test idles it before reading the reasons.
 */
package com.velretra.beidou.watch.net

import android.os.Looper
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.repository.UserRepository
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.beidou.watch.router.RouterConfig
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** D4: requests carry the stored user's token; a token the server does not know ends in the logout message. */
@RunWith(RobolectricTestRunner::class)
class TokenTest {

    /** Stands where MainActivity listens for the logout message. */
    class LogoutListener {
        val reasons = ArrayList<String>()

        /**
         * The tag must match the one the logout message is posted under, or reasons stays empty.
         */
        @KSubscriber(tag = 1)
        fun loginOff(reason: String) {
            reasons.add(reason)
        }
    }

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private val listener = LogoutListener()

    @Before
    fun setUp() {
        AppHost.server
        App.application.initApp()
        KMessageCenter.register(listener)
    }

    @After
    fun tearDown() {
        KMessageCenter.unregister(listener)
        AppHost.finishAll()
    }

    @Test
    fun storedTokenIdentifiesTheUser() = runBlocking {
        val user = AppHost.signIn("13900000411")
        val answer = UserRepository.getInstance().query()
        assertEquals(1, answer.result)
        assertEquals(user.userId, answer.info!!.userId)
        // Idling the main looper delivers any pending message, so an empty list means none was
        // posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), listener.reasons)
    }

    @Test
    fun unknownTokenPostsTheLogoutReason() = runBlocking {
        // A user the server has never seen is made current, so its token is unknown.
        AppDatabase.getUserInfoDao().insertAndUpdate(UserInfo().apply { userId = "stale-1"; token = "expired-token" })
        val answer = UserRepository.getInstance().query()
        // The unknown token gives result -1, not the 0 of an ordinary refusal.
        assertEquals(-1, answer.result)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(RouterConfig.PARAM_LOGIN_REASON_TOKEN_EXPIRE), listener.reasons)
    }
}
