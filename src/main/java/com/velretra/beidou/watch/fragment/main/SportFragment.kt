/*
 * Shows the user's sport records as a list of month sections, each a SportTitleBean header holding
 * that month's totals and records, loaded one month at a time through SportDataViewModel. initData
 * asks for the current month. The loadState observer then appends the month, skips back over empty
 * months, or loads earlier months until at least ten records are shown. Scrolling to the bottom or
 * a shrink event asks for the month before the last one shown. The fields isRequest,
 * reloadPending, itemCount, head and sportStatisticsData are shared by these paths, and every
 * request path checks isRequest first, so only one month request is sent at a time. A reload from
 * the current month (after a delete, a filter change or a change event) empties the list first, or
 * waits for the pending response, while the header cards open web pages or other screens through
 * ARouter.
 */
package com.velretra.beidou.watch.fragment.main

import android.app.Dialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.entity.node.BaseNode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderFragment
import com.velretra.base.getString as appString
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.adapter.sport.SportTitleBean
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.SportStatisticsMonth
import com.velretra.beidou.watch.databinding.FragmentSportBinding
import com.velretra.beidou.watch.databinding.ViewSportFragmentHeaderBinding
import com.velretra.beidou.watch.dialog.CustomDialogManager
import com.velretra.beidou.watch.dialog.OnCustomClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.common.message.KSubscriber
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SportFragment : BaseHeaderFragment<FragmentSportBinding>(), View.OnClickListener {

    /**
     * Log tag for the exception messages written in onClick and showDeleteDialog.
     */
    val TAG = "SportFragment"

    //是否请求
    var isRequest = false

    /**
     * Set when a reload from the current month is asked for while a request is pending. The
     * pending response is then discarded and the reload starts.
     */
    private var reloadPending = false

    /**
     * Runs a deferred reload if one was asked for and returns whether it did, so the caller drops
     * the response it is handling. The flag is cleared before onSportDeleteCallBack runs, and the
     * caller has already reset isRequest, so the reload is sent now rather than deferred again.
     */
    private fun reloadPendingMonth(): Boolean {
        if (!reloadPending) return false
        reloadPending = false
        onSportDeleteCallBack(null)
        return true
    }
    /**
     * Binding of the list header view made in initView. It stays null until then and is used to
     * update the sport type label after a pick.
     */
    private var headerBinding: ViewSportFragmentHeaderBinding? = null

    /**
     * Records appended since the last reset, summed over months appended in a row. After each
     * appended month, a total below 10 loads the previous month at once. For example, a month with
     * 4 records gives 4, so the earlier month is loaded; if that one has 7, the total reaches 11,
     * the chain stops and the count goes back to 0. A reload also resets it.
     */
    var itemCount = 0
    /**
     * The last month response that was appended. Its sportMonthLast is the month that bottom
     * scrolling and the shrink event load next, and null there means no earlier month remains.
     */
    var sportStatisticsData: SportStatisticsMonth = SportStatisticsMonth()
    /**
     * Section header being built for the next month to load. Its sportMonth is set before the
     * request is sent, and its totals and records are filled from the response. After it is added
     * to the adapter, a new instance takes its place.
     */
    var head: SportTitleBean = SportTitleBean()

    /**
     * ViewModel scoped to this fragment and built by a factory that calls the no-argument
     * constructor. It exposes deleteSuccess, loadState and sportListNewData, which initData
     * observes and reads.
     */
    private val sportDataViewModel: SportDataViewModel by viewModels {
        viewModelFactory {
            initializer {
                SportDataViewModel()
            }
        }
    }

    //运动类型列表
    val sportTypeListForEn: List<String> = mutableListOf(
        "全部运动",
        "跑步",
        "登山",
        "骑行",
        "室内跑",
        "健走",
        "徒步穿越",
        "越野跑",
        "马拉松",
        "室内游泳",
        "铁人三项",
        "自由训练",
        "俯卧撑",
        "深蹲",
        "卷腹",
        "平板支撑",
        "椭圆机",
        "跳绳",
        "划船机",
        "滑雪登山",
        "室内攀岩",
        "户外攀岩",
        "操场跑",
        "户外游泳",
        "拳击",
        "足球",
        "网球",
        "羽毛球",
        "乒乓球",
        "篮球",
        "皮划艇",
        "冲浪",
        "帆板",
        "越野骑行",
        "骑马",
        "越野滑雪",
        "爬楼",
        "跳伞",
        "蹦极",
        "射箭",
        "飞盘",
        "轮滑",
        "室内步行",
        "障碍赛跑",
        "越野摩托",
        "摩托艇",
        "漂流",
        "风筝冲浪",
        "滑水",
        "赛艇",
        "龙舟",
        "浮潜",
        "跳水",
        "有氧运动",
        "室内单车",
        "踏步机",
        "爬楼机",
        "漫步机",
        "瑜伽",
        "普拉提",
        "空手道",
        "跆拳道",
        "HIIT",
        "体操",
        "单杠",
        "双杠",
        "室内滑冰",
        "冰壶",
        "跑酷",
        "BMX",
        "赛车",
        "水球",
        "排球",
        "棒球",
        "橄榄球",
        "曲棍球",
        "门球",
        "板球",
        "台球",
        "保龄球",
        "匹克球",
        "垒球",
        "壁球",
        "冰球",
        "手球",
        "舞蹈",
        "太极拳",
        "健身操",
        "武术",
        "击剑",
        "滑板",
        "摔跤",
        "钓鱼",
        "体感游戏",
        "户外滑冰",
        "单板滑雪",
        "双板滑雪",
        "雪地摩托",
        "雪橇",
        "雪车",
        "雪鞋徒步"
    )
    /**
     * Localized labels shown in the type picker. A picked position becomes selectIndex and also
     * indexes sportTypeListForEn, whose entry is the filter sent with the request, so both lists
     * must keep the same order. Position 0 is the unfiltered choice; its entry in
     * sportTypeListForEn is never sent, because index 0 requests without a type.
     */
    val sportTypeList: List<String> = mutableListOf(
        appString(R.string.sport_type_all),
        appString(R.string.sport_type_run),
        appString(R.string.sport_type_climbing),
        appString(R.string.sport_type_cycling),
        appString(R.string.sport_type_run_indoor),
        appString(R.string.sport_type_racing),
        appString(R.string.sport_type_off_road),
        appString(R.string.sport_type_run_outdoor),
        appString(R.string.sport_type_marathon),
        appString(R.string.sport_type_swimming_indoor),
        appString(R.string.sport_type_triathlon),
        appString(R.string.sport_type_free_train),
        appString(R.string.sport_type_push_up),
        appString(R.string.sport_type_squats),
        appString(R.string.sport_type_crunch),
        appString(R.string.sport_type_plank),
        appString(R.string.sport_type_elliptical),
        appString(R.string.sport_type_skip_rope),
        appString(R.string.sport_type_row_machine),
        appString(R.string.sport_type_ski_climbing),
        appString(R.string.sport_type_indoor_climbing),
        appString(R.string.sport_type_outdoor_climbing),
        appString(R.string.sport_type_playground_running),
        appString(R.string.sport_type_outdoor_swimming),
        appString(R.string.sport_type_boxing),
        appString(R.string.sport_type_football),
        appString(R.string.sport_type_tennis),
        appString(R.string.sport_type_badminton),
        appString(R.string.sport_type_ping_pong),
        appString(R.string.sport_type_basketball),
        appString(R.string.sport_type_canoe),
        appString(R.string.sport_type_surfing),
        appString(R.string.sport_type_windsurfing_board),
        appString(R.string.sport_type_cross_country_riding),
        appString(R.string.sport_type_horse_riding),
        appString(R.string.sport_type_cross_country_skiing),
        appString(R.string.sport_type_climb_stairs),
        appString(R.string.sport_type_parachute),
        appString(R.string.sport_type_bungee),
        appString(R.string.sport_type_archery),
        appString(R.string.sport_type_frisbee),
        appString(R.string.sport_type_roller_skating),
        appString(R.string.sport_type_walk_indoor),
        appString(R.string.sport_type_steeplechase),
        appString(R.string.sport_type_mtx_mototrax),
        appString(R.string.sport_type_motorboat),
        appString(R.string.sport_type_drift),
        appString(R.string.sport_type_kite_surfing),
        appString(R.string.sport_type_water_ski),
        appString(R.string.sport_type_rowing),
        appString(R.string.sport_type_dragon_boat),
        appString(R.string.sport_type_snorkeling),
        appString(R.string.sport_type_dive),
        appString(R.string.sport_type_aerobic_exercise),
        appString(R.string.sport_type_bike_indoor),
        appString(R.string.sport_type_stepper),
        appString(R.string.sport_type_climbing_machine),
        appString(R.string.sport_type_strolling_machine),
        appString(R.string.sport_type_yoga),
        appString(R.string.sport_type_pilates),
        appString(R.string.sport_type_karate),
        appString(R.string.sport_type_taekwondo),
        appString(R.string.sport_type_hiit),
        appString(R.string.sport_type_gymnastics),
        appString(R.string.sport_type_horizontal_bar),
        appString(R.string.sport_type_parallel_bars),
        appString(R.string.sport_type_ice_skating_indoor),
        appString(R.string.sport_type_curling),
        appString(R.string.sport_type_parkour),
        appString(R.string.sport_type_bmx),
        appString(R.string.sport_type_race_car),
        appString(R.string.sport_type_water_polo),
        appString(R.string.sport_type_volleyball),
        appString(R.string.sport_type_baseball),
        appString(R.string.sport_type_rugby),
        appString(R.string.sport_type_hockey),
        appString(R.string.sport_type_gate_ball),
        appString(R.string.sport_type_cricket),
        appString(R.string.sport_type_billiards),
        appString(R.string.sport_type_bowling),
        appString(R.string.sport_type_pickleball),
        appString(R.string.sport_type_softball),
        appString(R.string.sport_type_squash),
        appString(R.string.sport_type_ice_hockey),
        appString(R.string.sport_type_handball),
        appString(R.string.sport_type_dance),
        appString(R.string.sport_type_tai_chi),
        appString(R.string.sport_type_body_building_exercise),
        appString(R.string.sport_type_wushu),
        appString(R.string.sport_type_fencing),
        appString(R.string.sport_type_skateboard),
        appString(R.string.sport_type_wrestling),
        appString(R.string.sport_type_fishing),
        appString(R.string.sport_type_motion_sensing_game),
        appString(R.string.sport_type_ice_skating_outdoor),
        appString(R.string.sport_type_snowboard),
        appString(R.string.sport_type_snow_double_board),
        appString(R.string.sport_type_snow_motor),
        appString(R.string.sport_type_sleigh),
        appString(R.string.sport_type_bobsled),
        appString(R.string.sport_type_snow_shoe_walk)
    )

    /**
     * Inflated with attachToParent set to false, because the fragment machinery adds the returned
     * view to the container itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSportBinding {
        return FragmentSportBinding.inflate(inflater, container, false)
    }

    //运动统计
    private lateinit var sportAdapterNew: SportAdapter
    /**
     * Index of the picked sport type in both type lists. A value of 0 requests every type, and any
     * other value adds a type filter to each month request, including paging and auto-fill.
     */
    var selectIndex: Int = 0

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // Opens the statistics page through the privacy policy route, which receives the URL as
        // PARAM_URL. URLUtils adds the login token (null when no user info is held), night mode as
        // the theme and the device language as parameters.
        binding.ivSportStatistics.setOnClickListener {
            val language = Locale.getDefault().language
            val isNightModeActive = App.application.isNightModeActive(BleDeviceManager.context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModeActive,
                "lang" to language
            )
            val newUrl = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_STATISTICS, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", newUrl)
                .navigation()
        }
        //构建页面布局
        val sportCardRecyclerView = binding.sportCardRecyclerView
        // Keeps no recycled views for view type 0, so items of that type are created fresh instead
        // of being taken from the pool.
        sportCardRecyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
        val sportAdapter = SportAdapter()

        // The layout manager is vertical, and the scroll listener below casts it to
        // LinearLayoutManager to find the last visible position.
        val wrapContentLinearLayoutManager =
            WrapContentLinearLayoutManager(sportCardRecyclerView.context)
        wrapContentLinearLayoutManager.orientation = RecyclerView.VERTICAL
        sportCardRecyclerView.layoutManager = wrapContentLinearLayoutManager

        // The header is inflated without a parent and given to the adapter, so it scrolls as the
        // list's first row. Its binding is kept for the type label, and the three cards and the
        // label send their clicks to onClick.
        val headerView = LayoutInflater.from(sportCardRecyclerView.context)
            .inflate(R.layout.view_sport_fragment_header, null, false)
        sportAdapter.setHeaderView(headerView)
        headerBinding = ViewSportFragmentHeaderBinding.bind(headerView)
        headerView.findViewById<ConstraintLayout>(R.id.constraint_sport_header_training_plan)
            .setOnClickListener(this)
        headerView.findViewById<ConstraintLayout>(R.id.constraint_sport_header_challenge)
            .setOnClickListener(this)
        headerView.findViewById<ConstraintLayout>(R.id.constraint_sport_header_track_route)
            .setOnClickListener(this)
        headerView.findViewById<TextView>(R.id.tv_sport_fragment_type_select)
            .setOnClickListener(this)
        // A long press on a record asks whether to delete it.
        sportAdapter.setOnItemLongClickListener { adapter, _, position ->
            (adapter.getItem(position) as? SportListDataItems)?.let { showDeleteDialog(it) } != null
        }
        // RecyclerView 滚动监听
        sportAdapterNew = sportAdapter
        // Paging: when scrolling stops with the last item visible, the month in
        // sportStatisticsData.sportMonthLast is requested, and the loadState observer appends the
        // response. With no earlier month, a toast says there are no more records; with a request
        // pending, nothing is sent.
        sportCardRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The adapter is set at the end of initView, before any scroll can happen, so the
                // non-null assertion holds here.
                val adapter = recyclerView.adapter!!
                val totalItemCount = adapter.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount

                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItemPosition == totalItemCount - 1 &&
                    childCount > 0
                ) {

                    if (sportStatisticsData.sportMonthLast == null) {
                        Toast.makeText(
                            sportCardRecyclerView.context,
                            appString(R.string.no_sport_more_record),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // head takes this month as its label, because the response will be appended as
                    // head's section.
                    val time = sportStatisticsData.sportMonthLast!!
                    head.sportMonth = time
                    if (!isRequest) {
                        isRequest = true
                        if (selectIndex != 0) {
                            sportDataViewModel.getSportMonth(time, sportTypeListForEn[selectIndex])
                        } else {
                            sportDataViewModel.getSportMonth(time)
                        }
                    }
                }
            }
        })
        // Attached last, after the header, the listeners and the layout manager are in place.
        sportCardRecyclerView.adapter = sportAdapterNew
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // A successful delete reloads from the current month with the list cleared. If a request
        // is pending, the reload waits for its response.
        sportDataViewModel.deleteSuccess.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    context,
                    resources.getString(R.string.sport_delete_success),
                    Toast.LENGTH_SHORT
                ).show()
                // Null is passed as the event payload, which onSportDeleteCallBack does not read.
                onSportDeleteCallBack(null)
            } else {
                Toast.makeText(
                    context,
                    resources.getString(R.string.sport_delete_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // A true value means sportListNewData holds the result to show. There are three outcomes:
        // an empty month with no earlier one shows the empty image (or, with months shown, ends
        // the paging), an empty month with an earlier one skips back to it, and anything else is
        // appended.
        sportDataViewModel.loadState.observe(viewLifecycleOwner) { isFromLocal ->
            if (isFromLocal) {
                // The empty image is hidden first, and each branch below that ends with an empty
                // list makes it visible again.
                binding.ivNoSport.visibility = View.GONE
                // The result is read from the ViewModel field, not from the observed value. When
                // it is null, nothing below runs.
                val sportStatisticsResult = sportDataViewModel.sportListNewData
                if (sportStatisticsResult != null) {
                    // Cleared before anything else, so the deferred reload and the follow-up
                    // requests below can be sent.
                    isRequest = false
                    // A response that arrives after a reload was asked for belongs to the list as
                    // it was before the delete, filter change or change event, so it is dropped
                    // without being shown.
                    if (reloadPendingMonth()) return@observe
                    if (sportStatisticsResult.isSuccess) {
                        // 使用安全调用和 let 来处理可空数据

                        sportStatisticsResult.info?.let { data ->
                            if (data.data != null && data.data!!.isEmpty() && data.sportMonthLast == null) {
                                // 列表为空且没有更早的月份，设置空列表
                                // With months already shown, paging back ends here and they stay.
                                if (sportAdapterNew.data.isNotEmpty()) {
                                    // Clearing sportMonthLast makes the next bottom scroll show
                                    // the no-more-records toast instead of asking again.
                                    sportStatisticsData.sportMonthLast = null
                                    return@let
                                }
                                // No month was ever shown here, so the list is emptied and the
                                // empty image is shown.
                                sportAdapterNew.setList(emptyList())
                                binding.ivNoSport.visibility = View.VISIBLE
                                sportAdapterNew.notifyDataSetChanged()
                            } else if (data.data != null && data.data!!.isEmpty() && data.sportMonthLast != "") {
                                head.sportMonth = data.sportMonthLast!!
                                if (!isRequest) {
                                    isRequest = true
                                    if (selectIndex != 0) {
                                        sportDataViewModel.getSportMonth(
                                            data.sportMonthLast!!,
                                            sportTypeListForEn[selectIndex]
                                        )
                                    } else {
                                        sportDataViewModel.getSportMonth(data.sportMonthLast!!)
                                    }
                                }
                            } else {

                                // Any other result, such as a month with records or one whose
                                // record list is null, becomes the new paging base, and its totals
                                // go into the section header.
                                sportStatisticsData = data
                                head.calorieTotal = sportStatisticsData.calorieTotal
                                head.durationTotal = sportStatisticsData.durationTotal
                                head.frequencyTotal = sportStatisticsData.frequencyTotal

                                val sportListNewDataItems = arrayListOf<BaseNode>()

                                // 安全地处理 data 列表
                                data.data?.let { dataList ->
                                    // 更新计数
                                    itemCount += dataList.size
                                    // Records are copied in order into the section's children, and
                                    // only the final one is flagged isLast.
                                    dataList.forEachIndexed { index, item ->
                                        if (index == dataList.size - 1) {
                                            item.isLast = true
                                        }
                                        sportListNewDataItems.add(item)
                                    }
                                    head.bodys = sportListNewDataItems
                                }
                                // The filled header is appended as one section, and a new
                                // SportTitleBean is started so the next response does not write
                                // into the section already in the list.
                                sportAdapterNew.addData(head)
                                sportAdapterNew.notifyDataSetChanged()
                                head = SportTitleBean()
                                // Auto-fill: when fewer than ten records have been added since the
                                // last reset and an earlier month exists, that month is loaded
                                // now. With no earlier month the chain stops, and itemCount keeps
                                // its value until the next reload.
                                if (itemCount < 10) {
                                    data.sportMonthLast?.let {
                                        head.sportMonth = it
                                        if (!isRequest) {
                                            isRequest = true
                                            if (selectIndex != 0) {
                                                sportDataViewModel.getSportMonth(
                                                    it,
                                                    sportTypeListForEn[selectIndex]
                                                )
                                            } else {
                                                sportDataViewModel.getSportMonth(it)
                                            }
                                        }
                                    }
                                } else {
                                    // Enough records are shown, so the count restarts and later
                                    // paging begins from zero.
                                    itemCount = 0
                                }
                            }
                        }
                    } else {
                        // success 为 false，设置空列表
                        sportAdapterNew.setList(emptyList())
                        // A failed result clears the list and shows the empty image, even when
                        // months were already shown.
                        binding.ivNoSport.visibility = View.VISIBLE
                        sportAdapterNew.notifyDataSetChanged()
                    }
                }
            } else {
                // loadState 为 false，设置空列表
                sportAdapterNew.setList(emptyList())
                // A false loadState also empties the list and shows the empty image, without
                // reading sportListNewData.
                binding.ivNoSport.visibility = View.VISIBLE
                sportAdapterNew.notifyDataSetChanged()
            }
        }
        // First load: the current month as a "yyyy-MM" key with Locale.US, the same key
        // onSportDeleteCallBack builds. head takes it as the first section's month.
        val time = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        head.sportMonth = time
        if (!isRequest) {
            isRequest = true
            if (selectIndex != 0) {
                sportDataViewModel.getSportMonth(time, sportTypeListForEn[selectIndex])
            } else {
                sportDataViewModel.getSportMonth(time)
            }
        }
    }

    override fun onClick(v: View) {
        // Training plan card: needs a usable bound watch from checkBleValid and no flash write in
        // progress on it. A device whose name contains any listed model string gets a note dialog
        // instead, since the match is by substring. Exceptions along the way are logged, not
        // rethrown.
        if (v.id == R.id.constraint_sport_header_training_plan) {
            if (!BleDeviceManager.checkBleValid(
                    BoundDeviceManager.masterDevice,
                    BleDeviceManager.context,
                    true
                )
            ) {
                return
            }
            // While the bound device reports a flash write, the tap is ignored with no message.
            if (BoundDeviceManager.masterDevice?.isWriteFlash == true) return
            try {
                //新建运动计划不支持的设备
                val noSupportList = listOf(
                    "TA600",
                    "TA2000",
                    "TA610",
                    "TA700",
                    "TA3000",
                    "TA3700"
                )
                val deviceName = BoundDeviceManager.masterDevice?.name
                if (deviceName != null && noSupportList.any { deviceName.contains(it) }) {
                    KDialogHelper.showNoteDialog(
                        requireContext(),
                        message = getString(R.string.nonsupport_600)
                    )
                    return
                }
                //运动计划选择弹窗
                ARouter.getInstance().build("/app/activity/sport_plan").navigation()
            } catch (e: Exception) {
                Log.e(TAG, "运动计划弹窗异常:" + e.toString())
            }
        } else if (v.id == R.id.constraint_sport_header_challenge) {
            // Challenge card: builds the same token, theme and language parameters as the
            // statistics icon and opens the challenge list page through the same route.
            val language = Locale.getDefault().language
            val isNightModeActive = App.application.isNightModeActive(BleDeviceManager.context)
            val params = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to isNightModeActive,
                "lang" to language
            )
            val newUrl = URLUtils.buildUrlWithParams(CommonConst.URL_CHALLENGE_LIST, params)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", newUrl)
                .navigation()
        } else if (v.id == R.id.constraint_sport_header_track_route) {
            // Track route card: makes the same checks as the training plan card but with a shorter
            // model list, then opens the track list with device index 0.
            if (!BleDeviceManager.checkBleValid(
                    BoundDeviceManager.masterDevice,
                    BleDeviceManager.context,
                    true
                )
            ) {
                return
            }
            if (BoundDeviceManager.masterDevice?.isWriteFlash == true) return
            try {
                //新建云迹不支持的设备
                val noSupportList = listOf(
                    "TA600",
                    "TA610",
                    "TA700"
                )
                val deviceName = BoundDeviceManager.masterDevice?.name
                if (deviceName != null && noSupportList.any { deviceName.contains(it) }) {
                    KDialogHelper.showNoteDialog(
                        requireContext(),
                        message = getString(R.string.nonsupport_600)
                    )
                    return
                }
                //云迹列表
                ARouter.getInstance().build("/app/activity/cloud_locus")
                    .withInt("PARAM_DEVICE_INDEX", 0).navigation()
            } catch (e: Exception) {
                Log.e(TAG, "添加云迹异常:" + e.toString())
            }
        } else if (v.id == R.id.tv_sport_fragment_type_select) {
            // Type label: does nothing until initView has bound the header. The popup is given the
            // localized list and the label view.
            headerBinding?.let {
                val tvSelectedDate = it.tvSportFragmentTypeSelect
                CustomDialogManager.showPlayAgainPopup(
                    requireContext(),
                    sportTypeList,
                    tvSelectedDate,
                    object : OnCustomClickListener {
                        override fun onCustomClickListener(position: Int) {
                            // The selection and its label change at once; a pending request makes
                            // the reload wait for its response.
                            selectIndex = position
                            // The same position indexes sportTypeList for the label here and
                            // sportTypeListForEn for the request filter.
                            headerBinding!!.tvSportFragmentTypeSelect.text =
                                sportTypeList[selectIndex]
                            onSportDeleteCallBack(null)
                        }
                    }
                )
            }
        }
    }

    /**
     * Asks for confirmation before deleting one record, identified by its id, type and start time.
     * The outcome comes back through the deleteSuccess observer in initData. An exception while
     * showing the dialog, such as requireContext failing when the fragment is detached, is logged.
     */
    fun showDeleteDialog(sportListDataItems: SportListDataItems) {
        try {
            KDialogHelper.showConfirmDialog(requireContext(),
                null,
                getString(R.string.sport_delete_tips),
                getString(R.string.no), getString(R.string.yes),
                object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        // Only button value 1 sends the delete; any other value sends nothing.
                        if (button == 1) {
                            sportDataViewModel.deleteSport(
                                sportListDataItems.id,
                                sportListDataItems.sportType,
                                sportListDataItems.startSportTime
                            )
                        }
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    /**
     * Reloads from the current month with the current filter. When a request is pending, the
     * reload waits for its response. Also serves a delete, a filter change and a reload left
     * pending.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_CHANGE)
    fun onSportDeleteCallBack(any: Any?) {
        // Month key in "yyyy-MM" form with ASCII digits, the same shape used for sportMonthLast.
        val time = SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        head.sportMonth = time
        // With a request pending, only the flag is set. Once that response arrives, the loadState
        // observer calls this method again through reloadPendingMonth.
        if (isRequest) {
            reloadPending = true
            return
        }
        isRequest = true
        // itemCount restarts at zero so auto-fill counts from the first month of the new list.
        itemCount = 0
        if (selectIndex != 0) {
            // The list is emptied and redrawn at once, so months from the old filter are not
            // mixed with the new ones.
            sportAdapterNew.setList(emptyList())
            sportDataViewModel.getSportMonth(time, sportTypeListForEn[selectIndex])
        } else {
            sportAdapterNew.setList(emptyList())
            sportDataViewModel.getSportMonth(time)
        }
    }

    /**
     * On the shrink event, loads the month before the last one shown, as bottom scrolling does,
     * but shows no toast when none remains and does not empty the list. With a request pending,
     * the event is ignored rather than deferred.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_SHRINK)
    fun onSportShrinkCallBack(any: Any?) {
        if (sportStatisticsData.sportMonthLast == null) return
        val time = sportStatisticsData.sportMonthLast!!
        head.sportMonth = time
        if (!isRequest) {
            isRequest = true
            if (selectIndex != 0) {
                sportDataViewModel.getSportMonth(time, sportTypeListForEn[selectIndex])
            } else {
                sportDataViewModel.getSportMonth(time)
            }
        }
    }
}
