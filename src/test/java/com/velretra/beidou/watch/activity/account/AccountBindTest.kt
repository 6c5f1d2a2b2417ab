/*
 * Drives account binding, phone binding, account deletion and logout through the real activities
 * under Robolectric. Each test signs a user in on AppHost's server, or stores one directly. It
 * then goes from SplashActivity to the settings page by its ARouter path and taps views by id.
 * Checks cover the current activity, the labels, the current user row in AppDatabase and, for
 * deletion, the server's user records. tearDown finishes all activities after every test, so each
 * test starts from a fresh launch.
 */
package com.velretra.beidou.watch.activity.account

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.setting.OtherSettingActivity
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** B6 bindings and bind phone, B7 delete account, B8 log out: from the settings page of a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class AccountBindTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()
    /**
     * Reads the stored current user synchronously through runBlocking. Null means no user row.
     */
    private fun currentUser() = runBlocking { AppDatabase.getUserInfoDao().getCurrentUserInfo() }

    /** The settings page, opened as the mine tab opens it, after the start took the user to main. */
    private fun openSettings(phone: String?): OtherSettingActivity {
        // A null phone skips signing in, for a caller that has already stored its user, as
        // phoneIsBoundByCode does.
        if (phone != null) AppHost.signIn(phone, *AppHost.completeProfile)
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(4000)
        // The route string must match the settings activity's ARouter path, or the cast below
        // fails.
        ARouter.getInstance().build("/app/activity/other_setting").navigation()
        AppHost.settle(500)
        return AppHost.current as OtherSettingActivity
    }

    private fun openAccountBind(phone: String?): AccountBindActivity {
        openSettings(phone).tap(R.id.accountBindView)
        AppHost.settle(1500)
        return AppHost.current as AccountBindActivity
    }

    @Test
    fun qqIsBoundAndShown() {
        val page = openAccountBind("13830000001")
        // The bound phone is shown with its middle four digits hidden: 13830000001 becomes
        // 138****0001.
        assertEquals("138****0001", page.findViewById<TextView>(R.id.telNumberView).text.toString())
        // This sets the account the QQ sign-in returns, so tapping qqBindView binds openid
        // qq-openid-b6 to the user. The button then reads unbind2.
        ShareSDK.setSignInUser(QQ.NAME, "qq-openid-b6", "QQ Runner", "", "f")
        page.tap(R.id.qqBindView)
        AppHost.settle(1500)
        assertEquals("qq-openid-b6", currentUser()?.qq)
        assertEquals(page.getString(R.string.unbind2), page.findViewById<TextView>(R.id.qqBindView).text.toString())
    }

    @Test
    fun phoneIsBoundByCode() {
        // A user who signed up with QQ has no phone yet.
        val token = AppHost.post("user/loginByThird", null, "thirdId" to "qq-openid-b6p", "userPlatForm" to "1")
            .getJSONObject("info").getString("token")
        AppHost.post("user/userInfo/update", token, *AppHost.completeProfile)
        val info = AppHost.post("user/userInfo/query", token).getJSONObject("info").apply { put("token", token) }
        runBlocking { AppDatabase.getUserInfoDao().insertAndUpdate(JSON.parseObject(info.toJSONString(), UserInfo::class.java)) }
        val page = openAccountBind(null)
        // With no phone the field shows the bind label, and tapping it opens BindPhoneActivity.
        assertEquals(page.getString(R.string.bind), page.findViewById<TextView>(R.id.telNumberView).text.toString())
        page.tap(R.id.telNumberView)
        AppHost.settle(500)
        val bind = AppHost.current as BindPhoneActivity
        bind.type(R.id.phoneNumberEditText, "13830000003")
        bind.tap(R.id.requestSmsCodeView)
        AppHost.settle(1000)
        // The code typed is the last one the server sent to the new number.
        bind.type(R.id.smsCodeEditText, AppHost.server.lastSmsCode("13830000003"))
        bind.tap(R.id.bindButton)
        AppHost.settle(2000)
        // A successful bind closes BindPhoneActivity, so the account page is current again and the
        // user row holds the new phone.
        assertEquals(page, AppHost.current)
        assertEquals("13830000003", currentUser()?.userPhone)
    }

    @Test
    fun deletingTheAccountClearsTheUserAndShowsLogin() {
        val page = openAccountBind("13830000004")
        page.tap(R.id.logoffTextView)
        AppHost.settle(300)
        // The left button is the one labelled to confirm the deletion.
        val confirm = ShadowDialog.getLatestDialog()
        // The label is checked before the click, so a swapped button order fails here instead of
        // dismissing the dialog.
        assertEquals(page.getString(R.string.confirm_cancel_an_account), confirm.findViewById<TextView>(R.id.dialogButtonLeft).text)
        confirm.findViewById<View>(R.id.dialogButtonLeft).performClick()
        AppHost.settle(3000)
        assertEquals(LoginActivity::class.java, AppHost.current?.javaClass)
        // Deletion removes both the local user row and every server record with that phone.
        assertNull(currentUser())
        assertEquals(0, AppHost.server.records("user").count { it.getString("phone") == "13830000004" })
    }

    @Test
    fun logoutClearsTheTokenAndShowsLogin() {
        openSettings("13830000005").tap(R.id.logoutButton)
        AppHost.settle(3000)
        assertEquals(LoginActivity::class.java, AppHost.current?.javaClass)
        // Logout keeps the user row but empties its token. A missing row would give null and fail
        // this check too.
        assertEquals("", currentUser()?.token)
    }
}
