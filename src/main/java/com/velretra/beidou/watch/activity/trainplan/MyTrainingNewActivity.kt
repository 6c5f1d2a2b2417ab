/*
 * Shows a plan the user has joined. planInfo comes from the intent, and its userPlanId loads the
 * detail. showDetail fills the header, and only when the start date parses does it store the daily
 * results and advice and start loadDailyAdvice on an IO coroutine. Without a userPlanId nothing is
 * loaded, and the page keeps only its title and description.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.plan.PlanDetailAdapter
import com.velretra.beidou.watch.adapter.plan.WeekCalendarAdapter
import com.velretra.beidou.watch.data.model.DailyAdviceOfJoin
import com.velretra.beidou.watch.data.model.DailyAdviceResult
import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.databinding.ActivitySportTrainingDetailNewBinding
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * My training: a plan the user has joined (route /app/activity/sport_training_new, from the plan
 * list). It shows the plan's target, participants and progress, and its weeks day by day with
 * each day's advice and whether it was done (loadDailyAdvice).
 */
class MyTrainingNewActivity : BaseHeaderActivity<ActivitySportTrainingDetailNewBinding>() {

    private val TAG = "MyTrainingNewActivity"

    @JvmField
    var planInfo: SportPlanListItemInfo? = null

    @JvmField
    var isCompleted = 0

    /** The plan's first day; the weeks are counted from it. */
    var startDateCalendar: Date? = null

    /**
     * Set in showDetail from the detail, just before loadDailyAdvice is launched.
     */
    var dailyAdviceResultList: List<DailyAdviceResult> = ArrayList()

    var dailyAdviceListForJoin: List<DailyAdviceOfJoin> = ArrayList()

    lateinit var detailAdapter: PlanDetailAdapter

    /**
     * Seven labels, one for each column of the seven-span week grid.
     */
    private val weekInfoList: MutableList<String> = mutableListOf("一", "二", "三", "四", "五", "六", "日")

    private val sportPlanViewModel by getViewModel(SportPlanInfoViewModel::class.java) { owner ->
        userPlanDetailLiveData.observe(owner) {
            dismissLoading()
            val info = it.info
            // A result other than 1, or a missing info, is only logged, and the page stays as
            // initView left it.
            if (it.result != 1 || info == null) {
                Log.e(TAG, "SportDetailInfo(userPlanId) get error. $it")
            } else {
                showDetail(info)
            }
        }
    }

    override fun initView() {
        super.initView()
        planInfo = intent.getParcelableExtra("sport_plant_item_info")
        isCompleted = intent.getIntExtra("sport_plant_is_completed", isCompleted)
        setTitle(planInfo?.planName ?: getString(R.string.training_plan))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.GONE)

        binding.trainingWeekRecycle.layoutManager = GridLayoutManager(this, 7)
        binding.trainingWeekRecycle.adapter = WeekCalendarAdapter(weekInfoList)
        binding.trainingContentRecycle.layoutManager = LinearLayoutManager(this)
        detailAdapter = PlanDetailAdapter(3)
        binding.trainingContentRecycle.adapter = detailAdapter

        // The plan is already joined, so there is nothing to add.
        binding.btnAddPlan.visibility = View.GONE
        binding.tvTrainingOfDesc.text = planInfo?.desc ?: ""
        // Stays hidden until showDetail finds a non-empty hint.
        binding.constraintPlanCompletionAlert.visibility = View.GONE
    }

    override fun initData() {
        // Without a plan or a userPlanId, no request is made and no loading is shown.
        val userPlanId = planInfo?.userPlanId ?: return
        showLoading()
        sportPlanViewModel.getSportPlanDetailInfoById(userPlantId = userPlanId)
    }

    private fun showDetail(info: SportPlanDetailInfoOfUserPlanId) {
        binding.tvCycleOfTraining.text = info.planTargetText
        binding.tvNumberOfParticipants.text = info.joinNumText
        binding.tvProgressOfCompletion.text = info.getDataProgressNoTip(getColor(R.color.app_light_green))
        // The server's note on the plan (e.g. that it is finished) shows above the weeks.
        val hint = info.hint
        if (!hint.isNullOrEmpty()) {
            binding.constraintPlanCompletionAlert.visibility = View.VISIBLE
            binding.tvPlanTip.text = hint
        }

        // Any parse failure, a null dateStart included, is caught and leaves the start date null.
        startDateCalendar = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(info.dateStart)
        } catch (e: Exception) {
            null
        }
        if (startDateCalendar == null) {
            Log.e(TAG, "Plan start date can't be read: ${info.dateStart}")
            // Without a start date the weeks can't be counted, so the advice lists are not filled
            // and loadDailyAdvice does not start; the header stays filled.
            return
        }
        dailyAdviceResultList = info.getDailyResultList()
        dailyAdviceListForJoin = info.getDailyAdviceList()
        // The detail and this activity are passed on, and the work runs on an IO coroutine.
        launchIO { loadDailyAdvice(info, this@MyTrainingNewActivity) }
    }
}
