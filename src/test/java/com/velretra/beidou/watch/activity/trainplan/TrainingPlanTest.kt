package com.velretra.beidou.watch.activity.trainplan

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.contrarywind.view.WheelView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.activity.customdial.cropOnItsPage
import com.velretra.beidou.watch.activity.customdial.pickFromGallery
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.activity.watch.WatchToolsTest
import com.velretra.beidou.watch.adapter.SportPlanListAdapter
import com.velretra.beidou.watch.adapter.plan.PlanDetailAdapter
import com.velretra.beidou.watch.fragment.main.SportFragment
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.robo.AppHost
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

/** E7 training plans: join one from the plan list, then follow it in my training; create one. */
@RunWith(RobolectricTestRunner::class)
class TrainingPlanTest {

    @After
    fun tearDown() = AppHost.finishAll()

    private val advice = (1..10).joinToString(",", "[", "]") { """{"type":"跑步","content":"Run day $it","targetType":"0","targetMin":"${10 + it}"}""" }

    /** Signs in, puts a 10-day plan in the library and opens the plan list (the sport tab's training-plan button, once a watch is bound). */
    private fun openPlans(phone: String, planName: String): Pair<String, Int> {
        AppHost.server
        val token = AppHost.signIn(phone, *AppHost.completeProfile).token!!
        val plan = AppHost.server.addRecord("plan", mapOf("name" to planName, "cycle" to 10, "mileage" to 20,
            "describe" to "Ten easy days", "dailyAdvice" to advice))
        AppHost.launch(MainActivity::class.java)
        AppHost.settle(2000)
        return token to plan.getIntValue("id")
    }

    private fun clickRow(list: RecyclerView, position: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppHost.settle(2000)
    }

    private fun days(adapter: RecyclerView.Adapter<*>) = (adapter as PlanDetailAdapter).data.flatMap { it.dayTrainingList }

    /** Drags a picker wheel up by [steps] entries; the picker's 150dp wheel holds four entries (15sp text, 2.5 spacing). */
    private fun turn(wheel: WheelView, steps: Int) {
        val now = SystemClock.uptimeMillis()
        val y = wheel.height / 2f
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, y, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10f, y - steps * wheel.height / 4f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10f, y - steps * wheel.height / 4f, 0))
    }

    @Test
    fun planFromTheLibraryIsJoinedFromItsPage() {
        val (_, planId) = openPlans("13800000701", "Ten days A")
        ARouter.getInstance().build("/app/activity/sport_plan").navigation()
        AppHost.settle(2000)
        val plans = AppHost.current as SportPlanActivity
        val library = plans.binding.planLibraryRecycler
        clickRow(library, (library.adapter as SportPlanListAdapter).data.indexOfFirst { it.planName == "Ten days A" })

        val page = AppHost.current as SportTrainingDetailNewActivity
        assertEquals("Ten easy days", page.binding.tvTrainingOfDesc.text.toString())
        val shown = days(page.binding.trainingContentRecycle.adapter!!)
        assertEquals((1..10).map { "Run day $it" }, shown.map { it.dayTrainingTarget })
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("MM.dd")), shown.first().dayDate)

        page.binding.btnAddPlan.performClick()
        AppHost.settle(1500)
        (AppHost.current as PlanSettingActivity).binding.btnConfirm.performClick()
        AppHost.settle(2000)
        val joined = AppHost.server.records("userPlan").single { it.getIntValue("planId") == planId }
        assertEquals(LocalDate.now().toString(), joined.getString("planBegin"))
        assertEquals(LocalDate.now().plusDays(9).toString(), joined.getString("planEnd"))
    }

    @Test
    fun myTrainingShowsAJoinedPlansDaysFromItsStart() {
        val (token, planId) = openPlans("13800000702", "Ten days B")
        val begin = LocalDate.now().minusDays(2)
        AppHost.post("userSportPlan/addUserSportPlan", token, "planId" to "$planId", "planBegin" to begin.toString(), "remind" to "0")
        ARouter.getInstance().build("/app/activity/sport_plan").navigation()
        AppHost.settle(2000)
        val plans = AppHost.current as SportPlanActivity
        assertEquals(View.VISIBLE, plans.binding.simpleContentRecycler.visibility)
        clickRow(plans.binding.simpleContentRecycler, 0)

        val page = AppHost.current as MyTrainingNewActivity
        AppHost.settle(1000)
        val shown = days(page.detailAdapter)
        assertEquals((1..10).map { "Run day $it" }, shown.map { it.dayTrainingTarget })
        assertEquals((0L..9L).map { begin.plusDays(it).format(DateTimeFormatter.ofPattern("MM.dd")) }, shown.map { it.dayDate })
        assertEquals(View.GONE, page.binding.btnAddPlan.visibility)
    }

    @Test
    fun myTrainingMarksPastDaysByTheResultsTheWatchUploaded() {
        val (token, planId) = openPlans("13800000703", "Ten days C")
        val begin = LocalDate.now().minusDays(2)
        AppHost.post("userSportPlan/addUserSportPlan", token, "planId" to "$planId", "planBegin" to begin.toString(), "remind" to "0")
        AppHost.post("userSportPlan/updateActivityResult", token, "date" to begin.toString(), "index" to "0", "isComplete" to "1")
        AppHost.post("userSportPlan/updateActivityResult", token, "date" to begin.plusDays(1).toString(), "index" to "1", "isComplete" to "0")
        ARouter.getInstance().build("/app/activity/sport_plan").navigation()
        AppHost.settle(2000)
        clickRow((AppHost.current as SportPlanActivity).binding.simpleContentRecycler, 0)
        AppHost.settle(1000)
        val page = AppHost.current as MyTrainingNewActivity
        val states = days(page.detailAdapter).map { it.dayTrainingState }
        assertEquals(listOf(page.getString(R.string.complete), page.getString(R.string.uncompleted)), states.take(2))
    }

    /** A TA806 user joins a library plan whose day text is longer than the watch's 20-byte field: the plan reaches the watch, its text cut to fit. */
    @Test
    fun planWithALongDayTextIsJoinedOntoTheWatch() {
        val binder = BindWatchTest()
        val watch = WatchToolsTest().bindTA806("TA806-7A05", "C8:47:8C:00:7A:05", "13800000705")
        AppHost.current!!.finish() // the user leaves the guide
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        AppHost.server.addRecord("plan", mapOf("name" to "Easy day", "cycle" to 1, "mileage" to 5, "describe" to "One easy run",
            "dailyAdvice" to """[{"type":"21","content":"Easy run at a talking pace","targetType":"0","targetMin":"30"}]"""))
        ARouter.getInstance().build("/app/activity/sport_plan").navigation()
        binder.settleUntil(3000) { AppHost.current is SportPlanActivity }
        val library = (AppHost.current as SportPlanActivity).binding.planLibraryRecycler
        val row = { (library.adapter as SportPlanListAdapter).data.indexOfFirst { it.planName == "Easy day" } }
        binder.settleUntil(5000) { row() >= 0 }
        clickRow(library, row())
        (AppHost.current as SportTrainingDetailNewActivity).binding.btnAddPlan.performClick()
        AppHost.settle(1500)
        val setting = AppHost.current as PlanSettingActivity
        setting.binding.btnConfirm.performClick()
        binder.settleUntil(10000) { setting.isFinishing }
        // The day's text follows the plan's 108-byte header and the day's sport byte.
        assertEquals("Easy run at a talkin", String(watch.flash(109, 20)!!))
    }

    /** From the sport tab of a TA806 user: three days picked on the picker's wheels, a gallery photo cropped for the cover, saved as the user's own plan and shown on its page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop page maps its picture with Matrix, which LEGACY graphics does not keep
    fun planCreatedWithThreeDaysAndACroppedCover() {
        val binder = BindWatchTest()
        WatchToolsTest().bindTA806("TA806-7A04", "C8:47:8C:00:7A:04", "13800000704")
        AppHost.current!!.finish() // the user leaves the guide
        binder.settleUntil(3000) { AppHost.current is MainActivity }
        val main = AppHost.current as MainActivity
        main.binding.tabLayoutMain.getTabAt(1)!!.select()
        AppHost.settle(1000)
        val sport = (main.fragments[1] as SportFragment).binding.sportCardRecyclerView
        sport.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        sport.layout(0, 0, 1080, 1920)
        sport.findViewById<View>(R.id.constraint_sport_header_training_plan).performClick()
        binder.settleUntil(3000) { AppHost.current is SportPlanActivity }
        (AppHost.current as SportPlanActivity).binding.btnAddPlan.performClick()
        binder.settleUntil(3000) { AppHost.current is CreatePlanActivity }
        val page = AppHost.current as CreatePlanActivity
        page.binding.edtTrainingName.setText("3 days")
        page.binding.edtTrainingDescription.setText("Two runs, then rest")
        // Each "add" turns the picker's wheels (sport, target kind, value; the fourth shows the unit) to a
        // day: a 3 km run, a 30 minute run (the value wheel past its third entry), a rest day.
        for ((type, kind, value) in listOf(Triple(0, 0, 2), Triple(0, 1, 29), Triple(2, 0, 0))) {
            page.binding.btnAddOrModify.performClick()
            AppHost.settle(300)
            turn(page.findViewById(R.id.wv_options1), type)
            turn(page.findViewById(R.id.wv_options2), kind)
            turn(page.findViewById(R.id.wv_options3), value)
            if (kind == 1) assertEquals("分钟", page.findViewById<WheelView>(R.id.wv_options4).currentSelectText)
            page.findViewById<View>(R.id.btn_confirm).performClick()
            AppHost.settle(300)
        }

        // The cover comes from the gallery and is cropped to a square on the crop page.
        pickFromGallery(page, page.binding.ivTrainingCover, "track.png", 640, 480, Color.GREEN)
        cropOnItsPage()

        page.findViewById<View>(R.id.rightButton).performClick()
        binder.settleUntil(10000) { page.isFinishing }
        val plan = AppHost.server.records("plan").single { it.getString("createUserId") == GlobalObject.userInfo!!.userId }
        // Three days, two of them sport days, 3 km in all.
        assertEquals(listOf("3 days", "3", "2", "3000"), listOf("name", "cycle", "sportCycle", "mileage").map { plan.getString(it) })
        val advice = JSON.parseArray(plan.getString("dailyAdvice")).map { it as Map<*, *> }
        assertEquals(listOf("21", "21", "0"), advice.map { it["type"] })
        assertEquals(listOf("1", "0"), advice.take(2).map { it["targetType"] })
        assertEquals("3000" to "30", advice[0]["targetDistance"] to advice[1]["targetMin"])
        val cover = OkHttpClient().newCall(Request.Builder().url(plan.getString("imgUrl")).build()).execute().use { ImageIO.read(it.body!!.byteStream()) }
        assertEquals(cover.width, cover.height)

        // The plan list, read again after the save, opens the plan's page with its three days.
        val library = (AppHost.current as SportPlanActivity).binding.planLibraryRecycler
        val row = { (library.adapter as SportPlanListAdapter).data.indexOfFirst { it.planName == "3 days" } }
        binder.settleUntil(5000) { row() >= 0 }
        clickRow(library, row())
        val shown = days((AppHost.current as SportTrainingDetailNewActivity).binding.trainingContentRecycle.adapter!!)
        assertEquals(listOf("跑步" + page.getString(R.string.mileage_progress_str, "3"), "跑步" + page.getString(R.string.training_duration_str, "30"), "休息日"),
            shown.map { it.dayTrainingTarget })
    }
}
