package com.velretra.beidou.watch.activity.trainplan

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.MainActivity
import com.velretra.beidou.watch.adapter.SportPlanListAdapter
import com.velretra.beidou.watch.adapter.plan.PlanDetailAdapter
import com.velretra.beidou.watch.robo.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** E7 training plans: join one from the plan list, then follow it in my training. */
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
}
