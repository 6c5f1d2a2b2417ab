package com.velretra.beidou.watch.activity.base

import com.velretra.beidou.watch.activity.account.LoginActivity
import com.velretra.beidou.watch.activity.user.PersonalInfoPerfectActivity
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A1: the start goes to login, main or profile completion, as the stored user and the server say. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Finishing every activity after each test stops AppHost.current from carrying a page into the
     * next test.
     */
    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun noStoredUserGoesToLogin() {
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        assertEquals(LoginActivity::class.java, AppHost.current?.javaClass)
    }

    @Test
    fun storedUserWithCompleteProfileGoesToMain() {
        AppHost.server
        // Spreading completeProfile here is the only difference from the incomplete-profile case
        // below, where signIn gets the phone number alone.
        AppHost.signIn("13800000001", *AppHost.completeProfile)
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(4000)
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)
    }

    @Test
    fun storedUserWithIncompleteProfileGoesToCompletion() {
        AppHost.server
        AppHost.signIn("13800000002")
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        assertEquals(PersonalInfoPerfectActivity::class.java, AppHost.current?.javaClass)
    }
}
