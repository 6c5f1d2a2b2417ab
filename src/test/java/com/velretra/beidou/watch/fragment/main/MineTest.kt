/*
 * Drives the Mine tab through the real app. showMine launches from SplashActivity, waits, selects
 * tab 3 and returns that fragment's view. openMine first signs in a user with a complete profile
 * and runs a setup step with the new user id. That step seeds server records and database rows
 * before the launch, so they are present when the tab first loads. The tests check the shown user,
 * points, medals, unread dot and after-sales news, the feedback page's URL, and the bind-phone
 * prompt for an account with no phone.
 */
package com.velretra.beidou.watch.fragment.main

import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.account.AccountBindActivity
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.user.SimpleWebActivity
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Starts the app for the stored user and opens the Mine tab; returns its view. */
fun showMine(): View {
    // The 3000 ms settle has to cover the move from the splash to MainActivity, or the cast below
    // fails.
    AppHost.launch(SplashActivity::class.java)
    AppHost.settle(3000)
    val main = AppHost.current as MainActivity
    // The tab index and the fragment index must match: 3 in both places.
    main.findViewById<TabLayout>(R.id.tabLayout_main).getTabAt(3)!!.select()
    AppHost.settle(2500)
    return main.fragments[3].requireView()
}

/** The Mine tab of a user signed in with [phone] (complete profile); [setup] runs before the start. */
fun openMine(phone: String, setup: (userId: String) -> Unit = {}): View {
    // Setup runs between sign-in and launch, so anything it adds is already stored when the tab
    // loads.
    setup(AppHost.signIn(phone, *AppHost.completeProfile).userId)
    return showMine()
}

/** C4: the Mine tab shows the user, medals, points, the unread dot and after-sales news, and opens the web pages. */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun mineShowsUserMedalsPointsUnreadDotAndAfterSales() {
        val mine = openMine("13800082001") { userId ->
            AppHost.server.addRecord("userMedal", mapOf("userId" to userId, "medalName" to "First run", "integral" to 20))
            // The after-sales record is matched by the same phone number the user signed in with.
            AppHost.server.addRecord("afterSales", mapOf("phone" to "13800082001", "process" to "Repair shipped"))
            runBlocking {
                // A stored message for this user is what makes the unread dot visible.
                AppDatabase.getPushMessageDao().insert(GetuiPersonal().apply { id = 82001; this.userId = userId; title = "Hi" })
            }
        }
        assertEquals("Runner", mine.findViewById<TextView>(R.id.userNameView).text.toString())
        assertEquals("20", mine.findViewById<TextView>(R.id.tv_mine_points_value).text.toString())
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.recycler_mine_medal).visibility)
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.iv_mine_msg_red).visibility)
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.constraint_after_sales_service_tip).visibility)
        assertEquals("Repair shipped", mine.findViewById<TextView>(R.id.tv_after_sales_service_content).text.toString())
    }

    @Test
    fun feedbackOpensItsWebPage() {
        val mine = openMine("13800082002")
        mine.findViewById<View>(R.id.constraint_mine_feedback).performClick()
        AppHost.settle(1500)
        val web = AppHost.current as SimpleWebActivity
        // Only the prefix is compared, so anything the app appends after the feedback URL is
        // allowed.
        assertTrue(web.intent.getStringExtra("PARAM_URL")!!.startsWith(CommonConst.URL_MY_FEEDBACK))
    }

    @Test
    fun repairWithoutPhoneAsksToBindOne() {
        // A user who signed up with QQ has no phone.
        val token = AppHost.post("user/loginByThird", null, "thirdId" to "qq-openid-c4", "userPlatForm" to "1")
            .getJSONObject("info").getString("token")
        // The profile is completed through the server, as signIn does for phone users.
        AppHost.post("user/userInfo/update", token, *AppHost.completeProfile)
        // The queried profile carries no token, so it is added before the JSON is parsed into a
        // UserInfo.
        val info = AppHost.post("user/userInfo/query", token).getJSONObject("info").apply { put("token", token) }
        // The user is stored by hand because this account has no phone to pass to AppHost.signIn.
        runBlocking { AppDatabase.getUserInfoDao().insertAndUpdate(JSON.parseObject(info.toJSONString(), UserInfo::class.java)) }
        val mine = showMine()
        // For a user without a phone, the maintenance entry shows a dialog instead of opening a
        // page.
        mine.findViewById<View>(R.id.constraint_mine_product_maintenance).performClick()
        AppHost.settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(mine.context.getString(R.string.bind_phone_first), dialog.findViewById<TextView>(R.id.tv_note_message2).text.toString())
        // The dialog's right button leads to the account binding screen.
        dialog.findViewById<View>(R.id.btn_note_right).performClick()
        AppHost.settle(1500)
        assertEquals(AccountBindActivity::class.java, AppHost.current?.javaClass)
    }
}
