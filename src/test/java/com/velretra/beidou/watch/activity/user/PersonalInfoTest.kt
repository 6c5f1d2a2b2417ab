package com.velretra.beidou.watch.activity.user

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.fragment.main.MineFragment
import com.velretra.beidou.watch.fragment.main.openMine
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** C1 editing the profile (from the mine tab), C2 completing it after the first login. */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /** Types [text] into the name dialog now showing and presses its OK button. */
    private fun enterName(text: String) {
        AppHost.settle(500)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialogEdit).setText(text)
        dialog.findViewById<TextView>(R.id.dialogButtonRight).performClick()
        AppHost.settle(2000)
    }

    private fun openPersonalInfo(phone: String): PersonalInfoActivity {
        openMine(phone).findViewById<View>(R.id.constraint_personal_info).performClick()
        AppHost.settle(2000)
        return AppHost.current as PersonalInfoActivity
    }

    @Test
    fun editedNameIsSavedToServerAndRoom() {
        val page = openPersonalInfo("13800081001")
        page.findViewById<View>(R.id.nicknameLayout).performClick()
        enterName("Walker")
        assertEquals("Walker", page.findViewById<TextView>(R.id.nicknameTextView).text.toString())
        // The token comes from the Room user record, so the server query below runs as the same
        // signed-in user.
        val token = runBlocking { AppDatabase.getUserInfoDao().getCurrentUserInfo() }!!.token
        assertEquals("Walker", AppHost.post("user/userInfo/query", token).getJSONObject("info").getString("userName"))
        assertEquals("Walker", runBlocking { AppDatabase.getUserInfoDao().getCurrentUserInfo() }?.userName)
    }

    /**
     * Returns the first WheelView found depth first, or null when the tree holds none.
     */
    private fun firstWheel(v: View): WheelView? = v as? WheelView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { firstWheel(g.getChildAt(it)) } }

    @Test
    fun editedHeightReachesTheBoundWatch() {
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA600, "TA600-5E6F", "C8:47:8C:00:5E:6F", "13800081004", "TA6")
        // Closing the guide leaves MainActivity as the current page.
        AppHost.current!!.finish() // the guide shown after binding
        AppHost.settle(500)
        val main = AppHost.current as MainActivity
        main.binding.tabLayoutMain.getTabAt(3)!!.select()
        AppHost.settle(500)
        (main.fragments[3] as MineFragment).binding.constraintPersonalInfo.performClick()
        AppHost.settle(2000)
        val page = AppHost.current as PersonalInfoActivity
        page.findViewById<View>(R.id.heightLayout).performClick()
        AppHost.settle(300)
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        // The height wheel starts at 150 cm, so index 35 is 150 + 35 = 185 cm.
        firstWheel(content)!!.currentItem = 35 // 185 cm
        content.findViewWithTag<View>("submit").performClick()
        binder.settleUntil(5000) { watch.userInfo()["height"] == 185 }
        assertEquals(185, watch.userInfo()["height"])
    }

    @Test
    fun emptyNameIsRefused() {
        val page = openPersonalInfo("13800081003")
        page.findViewById<View>(R.id.nicknameLayout).performClick()
        enterName("")
        assertEquals(page.getString(R.string.invalid_nickname), ShadowToast.getTextOfLatestToast())
        // The refused name leaves the earlier name "Runner" on the page.
        assertEquals("Runner", page.findViewById<TextView>(R.id.nicknameTextView).text.toString())
    }

    @Test
    fun completedProfileIsSavedAndOpensMain() {
        // Same profile as completeProfile, but with userName blank, so the profile is incomplete.
        val profile = AppHost.completeProfile.map { if (it.first == "userName") it.first to "" else it }.toTypedArray()
        val user = AppHost.signIn("13800081002", *profile)
        // With the name missing, startup from the splash leads to the completion page rather than
        // main.
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        val page = AppHost.current as PersonalInfoPerfectActivity
        page.findViewById<View>(R.id.tvPersonalInfoPerfectSave).performClick()
        AppHost.settle(500)
        assertEquals(page.getString(R.string.personal_info_incomplete), ShadowToast.getTextOfLatestToast())
        // The refused save keeps the completion page open.
        assertEquals(PersonalInfoPerfectActivity::class.java, AppHost.current?.javaClass)

        page.findViewById<View>(R.id.nicknameLayout).performClick()
        enterName("Newcomer")
        page.findViewById<View>(R.id.tvPersonalInfoPerfectSave).performClick()
        AppHost.settle(3000)
        assertEquals(MainActivity::class.java, AppHost.current?.javaClass)
        // The name entered on the completion page is stored on the server.
        assertEquals("Newcomer", AppHost.post("user/userInfo/query", user.token).getJSONObject("info").getString("userName"))
    }
}
