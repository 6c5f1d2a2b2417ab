/*
 * Covers password login and password reset, both reached from the login page. account() makes a
 * user known to the server with no local row, so the start leads to LoginActivity.
 * openPasswordLogin ticks the agreement and opens LoginByAccountActivity. logIn types the phone
 * and password, taps login and waits. Results are read from the current activity, the latest toast
 * and the stored user.
 */
package com.velretra.beidou.watch.activity.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.user.PersonalInfoPerfectActivity
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.helper.encryptByAes
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** B2 phone + password login and B5 resetting the password, opened from the login page's buttons. */
@RunWith(RobolectricTestRunner::class)
class LoginByAccountTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** A user known to the backend but not signed in on this phone. */
    private fun account(phone: String, vararg profile: Pair<String, String>) {
        AppHost.signIn(phone, *profile)
        // Removing every local row after signIn leaves only the server account, so the start page
        // cannot find a signed-in user.
        runBlocking { AppDatabase.getUserInfoDao().deleteAll() }
    }

    private fun openPasswordLogin(): LoginByAccountActivity {
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        val login = AppHost.current as LoginActivity
        login.tap(R.id.agreementCheckBox)
        login.tap(R.id.tv_login_by_psw)
        AppHost.settle(1000)
        return AppHost.current as LoginByAccountActivity
    }

    private fun LoginByAccountActivity.logIn(phone: String, pwd: String) {
        type(R.id.phoneNumberEditText, phone)
        type(R.id.pwdEditText, pwd)
        tap(R.id.loginButton)
        AppHost.settle(3000)
    }

    @Test
    fun passwordLoginOpensMain() {
        account("13820000001", *AppHost.completeProfile)
        // The password is set through the same SMS reset the app uses. A forget_pwd code is
        // dispatched, then replaceAes takes the new password encrypted with encryptByAes together
        // with that code.
        AppHost.post("sms/dispatch", null, "phone" to "13820000001", "type" to "forget_pwd")
        AppHost.post("user/password/replaceAes", null, "phone" to "13820000001",
            "newPwd" to "secret12".encryptByAes(), "smsCode" to AppHost.server.lastSmsCode("13820000001"))
        openPasswordLogin().logIn("13820000001", "secret12")
        // The complete profile makes this login end on MainActivity.
        // forgottenPasswordIsResetByCodeThenLogsIn has no profile and ends on the profile page
        // instead.
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)
        assertEquals("13820000001", runBlocking { AppDatabase.getUserInfoDao().getCurrentUserInfo() }?.userPhone)
    }

    @Test
    fun shortOrWrongPasswordIsRefused() {
        account("13820000002")
        val page = openPasswordLogin()
        // "12345" has five characters and is refused with invalid_pwd_length. "wrong-password"
        // reaches the server and is refused with login_failed followed by net_error_message0. The
        // page stays open either way.
        page.logIn("13820000002", "12345")
        assertEquals(page.getString(R.string.invalid_pwd_length), ShadowToast.getTextOfLatestToast())
        page.logIn("13820000002", "wrong-password")
        assertEquals(page.getString(R.string.login_failed) + page.getString(R.string.net_error_message0),
            ShadowToast.getTextOfLatestToast())
        assertEquals(LoginByAccountActivity::class.java, AppHost.current?.javaClass)
    }

    @Test
    fun forgottenPasswordIsResetByCodeThenLogsIn() {
        account("13820000003")
        val page = openPasswordLogin()
        page.type(R.id.phoneNumberEditText, "13820000003")
        page.tap(R.id.forgetPwdView)
        AppHost.settle(1000)
        val reset = AppHost.current as ForgetPwdActivity
        // The phone typed on the login page is carried over to the reset page.
        assertEquals("13820000003", reset.findViewById<EditText>(R.id.phoneNumberEditText).text.toString())
        reset.tap(R.id.requestSmsCodeView)
        AppHost.settle(1000)
        reset.type(R.id.smsCodeEditText, AppHost.server.lastSmsCode("13820000003"))
        reset.type(R.id.pwdEditText, "newpass1")
        reset.tap(R.id.okButton)
        AppHost.settle(2000)
        assertEquals(reset.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast())
        // After the reset toast, the reset page has closed and the same login page is current, so
        // it can be reused for logIn.
        assertEquals(page, AppHost.current)
        page.logIn("13820000003", "newpass1")
        // This account was made without a profile, so a successful login leads to
        // PersonalInfoPerfectActivity.
        assertEquals(PersonalInfoPerfectActivity::class.java, AppHost.current?.javaClass)
    }
}
