/*
 * Exercises SMS login, QQ login and the privacy agreement, starting from SplashActivity, which
 * these tests expect to lead to LoginActivity when no user is stored. enterSmsCode fills the
 * phone, asks for a code and types the one the AppHost server issued. Tests then tick the
 * agreement and tap a login button, and let AppHost settle. They check the current activity, the
 * latest toast or dialog, the stored user, the server's user records and the saved agreement flag.
 */
package com.velretra.beidou.watch.activity.account

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.user.PersonalInfoPerfectActivity
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.common.utils.SharedPreferenceUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** B1 SMS login, B3 QQ login and B4 the privacy agreement, from the start page as the user meets them. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun startAtLogin(): LoginActivity {
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        return AppHost.current as LoginActivity
    }

    /** Types the phone, asks for a code and types the code the backend sent (or [code]). */
    private fun LoginActivity.enterSmsCode(phone: String, code: String? = null) {
        type(R.id.phoneNumberEditText, phone)
        tap(R.id.tv_get_sms_code)
        AppHost.settle(1000)
        // The default is the last code the server sent to this phone. A caller may pass its own
        // code instead.
        type(R.id.et_sms_code, code ?: AppHost.server.lastSmsCode(phone))
    }

    private fun currentUser() = runBlocking { AppDatabase.getUserInfoDao().getCurrentUserInfo() }

    @Test
    fun smsLoginStoresTheUserAndAsksForTheProfile() {
        val login = startAtLogin()
        login.enterSmsCode("13810000001")
        login.tap(R.id.agreementCheckBox)
        login.tap(R.id.btn_login_by_sms)
        AppHost.settle(3000)
        assertEquals(PersonalInfoPerfectActivity::class.java, AppHost.current?.javaClass)
        // This number has no profile, so the user is stored and the app asks for the profile.
        assertEquals("13810000001", currentUser()?.userPhone)
    }

    @Test
    fun getCodeWithNoPhoneNumberShowsInvalidNumber() {
        val login = startAtLogin()
        // With the phone field empty, tapping get code only shows invalid_phone_number. The toast
        // is read without settle, so it is shown during the click.
        login.tap(R.id.tv_get_sms_code)
        assertEquals(login.getString(R.string.invalid_phone_number), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongSmsCodeShowsLoginFailed() {
        val login = startAtLogin()
        login.enterSmsCode("13810000002")
        // Picks a code that surely differs from the one sent: 222222 when the sent code is 111111,
        // otherwise 111111.
        val wrong = if (AppHost.server.lastSmsCode("13810000002") == "111111") "222222" else "111111"
        login.type(R.id.et_sms_code, wrong)
        login.tap(R.id.agreementCheckBox)
        login.tap(R.id.btn_login_by_sms)
        AppHost.settle(2000)
        assertEquals(
            login.getString(R.string.login_failed) + login.getString(R.string.net_error_message0),
            ShadowToast.getTextOfLatestToast()
        )
        // A refused code stores no user.
        assertEquals(null, currentUser())
    }

    @Test
    fun qqLoginSignsInTheQqUser() {
        // Set before launch, so the QQ button signs in with openid qq-openid-b3 and the name QQ
        // Runner.
        ShareSDK.setSignInUser(QQ.NAME, "qq-openid-b3", "QQ Runner", "", "m")
        val login = startAtLogin()
        login.tap(R.id.agreementCheckBox)
        login.tap(R.id.loginByQQView)
        AppHost.settle(3000)
        assertEquals(PersonalInfoPerfectActivity::class.java, AppHost.current?.javaClass)
        assertEquals("QQ Runner", currentUser()?.userName)
        // single requires exactly one server user named QQ Runner, and that user's qq field must
        // hold the openid.
        assertEquals("qq-openid-b3", AppHost.server.records("user").single { it.getString("userName") == "QQ Runner" }.getString("qq"))
    }

    @Test
    fun acceptingThePrivacyAgreementLetsTheUserLogIn() {
        // This makes an account with a complete profile but no local row, so a successful login
        // ends on MainActivity rather than the profile page.
        AppHost.signIn("13810000003", *AppHost.completeProfile)
        runBlocking { AppDatabase.getUserInfoDao().deleteAll() }
        val login = startAtLogin()
        // First start: the agreement shows; declined, login shows it again and sends nothing.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonLeft).performClick()
        login.enterSmsCode("13810000003")
        // The agreement box was never ticked, so this tap shows the dialog again instead of
        // logging in.
        login.tap(R.id.btn_login_by_sms)
        AppHost.settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(LoginActivity::class.java, AppHost.current?.javaClass)
        // The right button accepts: it ticks the box and closes the dialog, and the next tap logs
        // in.
        dialog.findViewById<View>(R.id.dialogButtonRight).performClick()
        assertTrue(login.findViewById<CheckBox>(R.id.agreementCheckBox).isChecked)
        assertFalse(dialog.isShowing)
        login.tap(R.id.btn_login_by_sms)
        AppHost.settle(4000)
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)
        // Acceptance is saved under KEY_AGREE_PRIVACY.
        assertTrue(SharedPreferenceUtils.getBoolean(login, "KEY_AGREE_PRIVACY", false))
    }
}
