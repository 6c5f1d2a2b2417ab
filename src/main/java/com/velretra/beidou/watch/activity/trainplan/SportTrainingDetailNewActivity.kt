/*
 * Shows one plan read from the sport_plant_item_info extra. The summary fields come straight from
 * that parcel in initView, while the description and the day-by-day list arrive later from a
 * detail request by plan id. initView must run before initData, since initData reads the planId
 * set there; with no plan or no planId nothing is requested and the lists stay empty.
 */
package com.velretra.beidou.watch.activity.trainplan

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.plan.PlanDetailAdapter
import com.velretra.beidou.watch.adapter.plan.WeekCalendarAdapter
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.databinding.ActivitySportTrainingDetailNewBinding
import com.velretra.beidou.watch.viewmodel.SportPlanInfoViewModel
import java.util.Date

/**
 * A plan the user has not joined (/app/activity/sport_training_detail_new): its target,
 * participants and description, its weeks day by day as they would fall from today, and "join",
 * which opens the join settings (/app/activity/plan_setting).
 */
class SportTrainingDetailNewActivity : BaseHeaderActivity<ActivitySportTrainingDetailNewBinding>() {

    private val TAG = "SportTrainingDetailNew"

    /**
     * A plain public field; initView sets it from the same extra that the join button forwards.
     */
    @JvmField
    var planInfo: SportPlanListItemInfo? = null

    private lateinit var detailAdapter: PlanDetailAdapter

    /**
     * Seven labels, one for each column of the 7-wide grid built in initView.
     */
    private val weekInfoList: MutableList<String> = mutableListOf("一", "二", "三", "四", "五", "六", "日")

    private val sportPlanViewModel by getViewModel(SportPlanInfoViewModel::class.java) { owner ->
        planDetailLiveData.observe(owner) {
            dismissLoading()
            val info = it.info
            // A missing info counts as a failure even when result is 1, so the description and the
            // day list keep their empty state.
            if (it.result != 1 || info == null) {
                Log.e(TAG, "SportDetailInfo(planId) get error. $it")
                return@observe
            }
            binding.tvTrainingOfDesc.text = info.describe ?: ""
            // detailAdapter is lateinit and is set in initView, which runs before initData sends
            // the request this observer answers.
            detailAdapter.setList(info.getDailyAdviceListForPlanId(Date()))
        }
    }

    override fun initView() {
        super.initView()
        planInfo = intent.getParcelableExtra("sport_plant_item_info")
        setTitle(planInfo?.planName ?: getString(R.string.training_plan))
        setBackViewVisibility(View.VISIBLE)
        setRightViewVisibility(View.GONE)
        binding.constraintPlanCompletionAlert.visibility = View.GONE
        binding.tvCycleOfTraining.text = planInfo?.getPlanTargetText() ?: ""
        binding.tvNumberOfParticipants.text = planInfo?.getJoinNumText() ?: ""
        binding.tvProgressOfCompletion.text = planInfo?.getProgressDesc() ?: ""

        binding.trainingWeekRecycle.layoutManager = GridLayoutManager(this, 7)
        binding.trainingWeekRecycle.adapter = WeekCalendarAdapter(weekInfoList)
        binding.trainingContentRecycle.layoutManager = LinearLayoutManager(this)
        detailAdapter = PlanDetailAdapter(2)
        binding.trainingContentRecycle.adapter = detailAdapter

        binding.btnAddPlan.setOnClickListener {
            ARouter.getInstance().build("/app/activity/plan_setting")
                .withParcelable("sport_plant_item_info", planInfo)
                .navigation()
        }
    }

    override fun initData() {
        // Without a planId the page stays on its parcel data and no loading dialog is shown, so
        // none is left open.
        val planId = planInfo?.planId ?: return
        showLoading()
        sportPlanViewModel.getSportPlanDetailInfoById(plantId = planId)
    }
}
