/*
 * Shows the user's sport records as month sections and loads them one month at a time, newest
 * first, from SportDataViewModel. Each getSportMonth call is made only when isRequest is clear,
 * and it is made after head.sportMonth is set to the month asked for. The loadState observer then
 * fills that head with the response's totals and records and appends it to SportAdapter. It keeps
 * the response in sportStatisticsData, whose sportMonthLast names the next older month. A scroll
 * to the list's end, an EVENT_SPORT_SHRINK event or a short first page requests that older month.
 * A delete, a filter change or EVENT_SPORT_CHANGE clears the list and restarts from the current
 * month.
 */
package com.velretra.beidou.watch.activity.sport

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.getString as getAppString
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.sport.SportAdapter
import com.velretra.beidou.watch.adapter.sport.SportListDataItems
import com.velretra.beidou.watch.adapter.sport.SportTitleBean
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.SportStatisticsMonth
import com.velretra.beidou.watch.databinding.ActivitySportRecordBinding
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

/**
 * @describe 运动单次记录
 *
 */

class SportRecordActivity : BaseHeaderActivity<ActivitySportRecordBinding>() {
    /**
     * Assigned in initView. initData, onSportDeleteCallBack and the observers all use it, so any
     * of them running before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var sportAdapterNew: SportAdapter

    /**
     * Sets up the header, the statistics button, the paged record list and the sport-type filter
     * popup. It only wires listeners; the first month request is made in initData.
     */
    override fun initView() {
        super.initView()
        setTitle(resources.getString(R.string.sports))
        // The right header slot shows only the statistics icon, with no text.
        setRightText("")
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableRes(R.drawable.ic_statistics)
        setRightClickListener {
            // The URL gets the device language, the night-mode state and the login token. The
            // token is null when GlobalObject.userInfo is null.
            val languageCode = Locale.getDefault().language
            val mode = App.application.isNightModeActive(BleDeviceManager.context)
            val userInfo = GlobalObject.userInfo
            val params = mapOf("token" to userInfo?.token, "theme" to mode, "lang" to languageCode)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_STATISTICS, params)
            // Opens the statistics page through that ARouter route, passing the built URL as
            // PARAM_URL.
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.apply {
            sportCardRecyclerView.run {
                // Item view type 0 is given a pool size of 0, so views of that type are never
                // reused from the shared pool and are created anew.
                recycledViewPool.setMaxRecycledViews(0, 0)
                val adapter = SportAdapter()
                layoutManager = WrapContentLinearLayoutManager(this.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                sportAdapterNew = adapter
                // Infinite scroll: when scrolling stops with the last adapter position visible,
                // the next older month is requested. For example, with 12 items and
                // lastVisibleItem 11, the request fires.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Both non-null assertions assume the adapter and layout manager were set,
                        // which this block does before scrolling can happen.
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        val itemCount = recyclerView.adapter!!.itemCount
                        val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
                        val childCount = recyclerView.childCount
                        // childCount > 0 keeps an empty list, where itemCount - 1 is -1, from
                        // matching a lastVisibleItem of -1 (NO_POSITION).
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount - 1 && childCount > 0) {
                            if (sportStatisticsData.sportMonthLast == null) {
                                showToast(getAppString(R.string.no_sport_more_record))
                                return
                            }
                            // The month is set on the header before the request so the section
                            // built from the response carries that month.
                            head.sportMonth = sportStatisticsData.sportMonthLast!!
                            if (!isRequest) {
                                isRequest = true
                                // Index 0 is the "all" entry, so no type is sent. Any other index
                                // sends the matching sportTypeListForEn entry.
                                if (selectIndex != 0) {
                                    sportDataViewModel.getSportMonth(
                                        sportStatisticsData.sportMonthLast!!,
                                        type = sportTypeListForEn[selectIndex]
                                    )
                                } else {
                                    sportDataViewModel.getSportMonth(sportStatisticsData.sportMonthLast!!)
                                }
                            }
                        }
                    }
                })

                // Attached after the scroll listener, so the listener is in place for the first
                // layout.
                setAdapter(sportAdapterNew)
            }
            // The popup lists sportTypeList. The chosen position indexes both sportTypeList and
            // sportTypeListForEn, so the two lists must keep the same order.
            tvSportRecordTypeSelect.setOnClickListener {
                CustomDialogManager.showPlayAgainPopup(
                    this@SportRecordActivity,
                    sportTypeList,
                    binding.tvSportRecordTypeSelect,
                    object : OnCustomClickListener {
                        override fun onCustomClickListener(position: Int) {
                            selectIndex = position
                            binding.tvSportRecordTypeSelect.text = sportTypeList[position]
                            // Changing the type filter restarts paging from the current month.
                            onSportDeleteCallBack(null)
                        }

                    })
            }
        }
    }

    /**
     * Values sent as the type argument of getSportMonth, picked by selectIndex. Entry 0 is never
     * sent because index 0 requests without a type.
     */
    val sportTypeListForEn: MutableList<String> = mutableListOf(
        "全部运动", "跑步", "登山", "骑行", "室内跑", "健走", "徒步穿越", "越野跑", "马拉松", "室内游泳", "铁人三项", "自由训练", "俯卧撑",
        "深蹲", "卷腹", "平板支撑", "椭圆机", "跳绳", "划船机", "滑雪登山", "室内攀岩", "户外攀岩", "操场跑", "户外游泳", "拳击", "足球",
        "网球", "羽毛球", "乒乓球", "篮球", "皮划艇", "冲浪", "帆板", "越野骑行", "骑马", "越野滑雪", "爬楼", "跳伞", "蹦极", "射箭", "飞盘",
        "轮滑", "室内步行", "障碍赛跑", "越野摩托", "摩托艇", "漂流", "风筝冲浪", "滑水", "赛艇", "龙舟", "浮潜", "跳水", "有氧运动", "室内单车",
        "踏步机", "爬楼机", "漫步机", "瑜伽", "普拉提", "空手道", "跆拳道", "HIIT", "体操", "单杠", "双杠", "室内滑冰", "冰壶", "跑酷",
        "BMX", "赛车", "水球", "排球", "棒球", "橄榄球", "曲棍球", "门球", "板球", "台球", "保龄球", "匹克球", "垒球", "壁球", "冰球",
        "手球", "舞蹈", "太极拳", "健身操", "武术", "击剑", "滑板", "摔跤", "钓鱼", "体感游戏", "户外滑冰", "单板滑雪", "双板滑雪", "雪地摩托",
        "雪橇", "雪车", "雪鞋徒步"
    )
    /**
     * Labels shown in the filter popup and on tvSportRecordTypeSelect, resolved once when the
     * activity is constructed.
     */
    val sportTypeList: MutableList<String> = mutableListOf(
        getAppString(R.string.sport_type_all),
        getAppString(R.string.sport_type_run),
        getAppString(R.string.sport_type_climbing),
        getAppString(R.string.sport_type_cycling),
        getAppString(R.string.sport_type_run_indoor),
        getAppString(R.string.sport_type_racing),
        getAppString(R.string.sport_type_off_road),
        getAppString(R.string.sport_type_run_outdoor),
        getAppString(R.string.sport_type_marathon),
        getAppString(R.string.sport_type_swimming_indoor),
        getAppString(R.string.sport_type_triathlon),
        getAppString(R.string.sport_type_free_train),
        getAppString(R.string.sport_type_push_up),
        getAppString(R.string.sport_type_squats),
        getAppString(R.string.sport_type_crunch),
        getAppString(R.string.sport_type_plank),
        getAppString(R.string.sport_type_elliptical),
        getAppString(R.string.sport_type_skip_rope),
        getAppString(R.string.sport_type_row_machine),
        getAppString(R.string.sport_type_ski_climbing),
        getAppString(R.string.sport_type_indoor_climbing),
        getAppString(R.string.sport_type_outdoor_climbing),
        getAppString(R.string.sport_type_playground_running),
        getAppString(R.string.sport_type_outdoor_swimming),
        getAppString(R.string.sport_type_boxing),
        getAppString(R.string.sport_type_football),
        getAppString(R.string.sport_type_tennis),
        getAppString(R.string.sport_type_badminton),
        getAppString(R.string.sport_type_ping_pong),
        getAppString(R.string.sport_type_basketball),
        getAppString(R.string.sport_type_canoe),
        getAppString(R.string.sport_type_surfing),
        getAppString(R.string.sport_type_windsurfing_board),
        getAppString(R.string.sport_type_cross_country_riding),
        getAppString(R.string.sport_type_horse_riding),
        getAppString(R.string.sport_type_cross_country_skiing),
        getAppString(R.string.sport_type_climb_stairs),
        getAppString(R.string.sport_type_parachute),
        getAppString(R.string.sport_type_bungee),
        getAppString(R.string.sport_type_archery),
        getAppString(R.string.sport_type_frisbee),
        getAppString(R.string.sport_type_roller_skating),
        getAppString(R.string.sport_type_walk_indoor),
        getAppString(R.string.sport_type_steeplechase),
        getAppString(R.string.sport_type_mtx_mototrax),
        getAppString(R.string.sport_type_motorboat),
        getAppString(R.string.sport_type_drift),
        getAppString(R.string.sport_type_kite_surfing),
        getAppString(R.string.sport_type_water_ski),
        getAppString(R.string.sport_type_rowing),
        getAppString(R.string.sport_type_dragon_boat),
        getAppString(R.string.sport_type_snorkeling),
        getAppString(R.string.sport_type_dive),
        getAppString(R.string.sport_type_aerobic_exercise),
        getAppString(R.string.sport_type_bike_indoor),
        getAppString(R.string.sport_type_stepper),
        getAppString(R.string.sport_type_climbing_machine),
        getAppString(R.string.sport_type_strolling_machine),
        getAppString(R.string.sport_type_yoga),
        getAppString(R.string.sport_type_pilates),
        getAppString(R.string.sport_type_karate),
        getAppString(R.string.sport_type_taekwondo),
        getAppString(R.string.sport_type_hiit),
        getAppString(R.string.sport_type_gymnastics),
        getAppString(R.string.sport_type_horizontal_bar),
        getAppString(R.string.sport_type_parallel_bars),
        getAppString(R.string.sport_type_ice_skating_indoor),
        getAppString(R.string.sport_type_curling),
        getAppString(R.string.sport_type_parkour),
        getAppString(R.string.sport_type_bmx),
        getAppString(R.string.sport_type_race_car),
        getAppString(R.string.sport_type_water_polo),
        getAppString(R.string.sport_type_volleyball),
        getAppString(R.string.sport_type_baseball),
        getAppString(R.string.sport_type_rugby),
        getAppString(R.string.sport_type_hockey),
        getAppString(R.string.sport_type_gate_ball),
        getAppString(R.string.sport_type_cricket),
        getAppString(R.string.sport_type_billiards),
        getAppString(R.string.sport_type_bowling),
        getAppString(R.string.sport_type_pickleball),
        getAppString(R.string.sport_type_softball),
        getAppString(R.string.sport_type_squash),
        getAppString(R.string.sport_type_ice_hockey),
        getAppString(R.string.sport_type_handball),
        getAppString(R.string.sport_type_dance),
        getAppString(R.string.sport_type_tai_chi),
        getAppString(R.string.sport_type_body_building_exercise),
        getAppString(R.string.sport_type_wushu),
        getAppString(R.string.sport_type_fencing),
        getAppString(R.string.sport_type_skateboard),
        getAppString(R.string.sport_type_wrestling),
        getAppString(R.string.sport_type_fishing),
        getAppString(R.string.sport_type_motion_sensing_game),
        getAppString(R.string.sport_type_ice_skating_outdoor),
        getAppString(R.string.sport_type_snowboard),
        getAppString(R.string.sport_type_snow_double_board),
        getAppString(R.string.sport_type_snow_motor),
        getAppString(R.string.sport_type_sleigh),
        getAppString(R.string.sport_type_bobsled),
        getAppString(R.string.sport_type_snow_shoe_walk)
    )


    /**
     * Position in both type lists of the active filter. 0 means every sport.
     */
    var selectIndex = 0

    /**
     * Registers the observers before the first request, so its response cannot arrive unobserved.
     * Then it asks for the current month.
     */
    override fun initData() {

        // After a successful delete, the whole list is reloaded from the current month rather than
        // edited in place.
        sportDataViewModel.deleteSuccess.observe(this) { deleteSuccess ->
            if (deleteSuccess) {
                showToast(resources.getString(R.string.sport_delete_success))
                onSportDeleteCallBack(null)
            } else {
                showToast(resources.getString(R.string.sport_delete_fail))
            }
        }

        // true carries a response in sportListNewData. false clears the list and shows the empty
        // image.
        sportDataViewModel.loadState.observe(this) { state ->
            if (state) {
                binding.ivNoSport.visibility = View.GONE
                val sportListNewData = sportDataViewModel.sportListNewData
                if (sportListNewData != null) {
                    // Cleared before reloadPendingMonth. Otherwise the reload would find a request
                    // still pending, set reloadPending again and never start.
                    isRequest = false
                    // A reload asked for while this response was in flight wins. The response is
                    // dropped so it isn't appended to the list the reload clears.
                    if (reloadPendingMonth()) return@observe
                    if (sportListNewData.isSuccess) {
                        val info = sportListNewData.info
                        if (info != null) {
                            // An empty month with no older month and nothing shown means there
                            // are no records at all, so the list is cleared and the empty image is
                            // shown.
                            if (info.data?.isEmpty() == true && info.sportMonthLast == null) {
                                // With months already shown, paging back ends here and they stay.
                                if (sportAdapterNew.data.isNotEmpty()) {
                                    // Ends paging: the next scroll to the end shows the
                                    // no-more-records toast, and onSportShrinkCallBack does
                                    // nothing.
                                    sportStatisticsData.sportMonthLast = null
                                    return@observe
                                }
                                sportAdapterNew.setList(emptyList()) // 清空
                                binding.ivNoSport.visibility = View.VISIBLE
                                sportAdapterNew.notifyDataSetChanged() // 刷新界面
                            } else {
                                // This month had no records but an older month exists. That month
                                // is requested at once, no section is added for the empty one, and
                                // sportStatisticsData stays unchanged.
                                if (info.data?.isEmpty() == true && info.sportMonthLast != "") {
                                    head.sportMonth = info.sportMonthLast!!
                                    if (!isRequest) {
                                        isRequest = true
                                        if (selectIndex != 0) {
                                            sportDataViewModel.getSportMonth(
                                                info.sportMonthLast!!,
                                                type = sportTypeListForEn[selectIndex]
                                            )
                                        } else {
                                            sportDataViewModel.getSportMonth(info.sportMonthLast!!)
                                        }
                                    }

                                } else {
                                    // Kept so later scrolls and shrink events page from this
                                    // response's sportMonthLast.
                                    sportStatisticsData = info
                                    head.calorieTotal = info.calorieTotal
                                    head.durationTotal = info.durationTotal
                                    head.frequencyTotal = info.frequencyTotal
                                    val sportBean: MutableList<BaseNode> = ArrayList()
                                    if (info.data != null) {
                                        // Records are counted across months since the last reset,
                                        // to decide whether to keep filling the page.
                                        itemCount += info.data!!.size
                                        for (i in 0 until info.data!!.size) {
                                            // Only the month's final record gets isLast, for the
                                            // adapter to draw it as the section's end.
                                            if (i == info.data!!.size - 1) {
                                                info.data!![i].isLast = true
                                            }
                                            sportBean.add(info.data!![i])
                                        }
                                        head.bodys = sportBean
                                    }
                                    // The header goes in with this month's records as its bodys,
                                    // forming one expandable node section.
                                    sportAdapterNew.addData(head)
                                    sportAdapterNew.notifyDataSetChanged() // 刷新界面
                                    // A new header is made so the next month's values don't change
                                    // the one already in the adapter.
                                    head = SportTitleBean()

                                    // Keeps loading older months until at least 10 records are
                                    // shown. For example, months of 3, 4 and 5 records give counts
                                    // of 3, 7 (fetch more) and 12. At 12 the count resets to 0 and
                                    // loading stops until the next scroll.
                                    if (itemCount < 10) {
                                        // No older month: the page stays short and itemCount keeps
                                        // its count.
                                        if (info.sportMonthLast == null) return@observe
                                        head.sportMonth = info.sportMonthLast!!
                                        if (!isRequest) {
                                            isRequest = true
                                            if (selectIndex != 0) {
                                                sportDataViewModel.getSportMonth(
                                                    info.sportMonthLast!!,
                                                    type = sportTypeListForEn[selectIndex]
                                                )
                                            } else {
                                                sportDataViewModel.getSportMonth(info.sportMonthLast!!)
                                            }
                                        }
                                    } else {
                                        itemCount = 0
                                    }

                                }
                            }
                        }
                    } else {
                        // An unsuccessful response clears the list and shows the empty image,
                        // including months already shown.
                        sportAdapterNew.setList(emptyList()) // 清空
                        binding.ivNoSport.visibility = View.VISIBLE
                        sportAdapterNew.notifyDataSetChanged() // 刷新界面
                    }
                }
            } else {
                sportAdapterNew.setList(emptyList()) // 清空
                binding.ivNoSport.visibility = View.VISIBLE
                sportAdapterNew.notifyDataSetChanged() // 刷新界面
            }
        }

        // Locale.US gives "yyyy-MM" with ASCII digits, such as a month string of the form 2024-05.
        val currentTime =
            SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        head.sportMonth = currentTime
        // isRequest is false here on first creation, so the guard only matters if initData runs
        // while a request is pending.
        if (!isRequest) {
            isRequest = true
            if (selectIndex != 0) {
                sportDataViewModel.getSportMonth(
                    currentTime,
                    type = sportTypeListForEn[selectIndex]
                )
            } else {
                sportDataViewModel.getSportMonth(currentTime)
            }
        }
    }

    var TAG: String = javaClass.simpleName
    /**
     * The activity-scoped ViewModel is made lazily, with no arguments, on first access. The same
     * instance is kept across configuration changes.
     */
    private val sportDataViewModel : SportDataViewModel by viewModels { viewModelFactory { initializer { SportDataViewModel() } } }

    /**
     * Set before every getSportMonth call made here and cleared only when loadState delivers a
     * non-null sportListNewData. While it is set, paging triggers are dropped and
     * reloads wait for the response, so overlapping month requests cannot append duplicate headers.
     */
    var isRequest = false

    /**
     * Set when a reload from the current month is asked for while a request is pending. The
     * pending response is then discarded and the reload starts.
     */
    private var reloadPending = false

    /**
     * Returns true after it has used up the reloadPending flag and started the reload. The caller
     * must then drop the response it was handling.
     */
    private fun reloadPendingMonth(): Boolean {
        if (!reloadPending) return false
        reloadPending = false
        onSportDeleteCallBack(null)
        return true
    }
    /**
     * Response applied most recently. Its sportMonthLast is where scroll and shrink paging
     * continue.
     */
    var sportStatisticsData : SportStatisticsMonth = SportStatisticsMonth()
    /**
     * Header for the next section. Its sportMonth is set before each request, and the rest is
     * filled when the response arrives.
     */
    var head: SportTitleBean = SportTitleBean()
    /**
     * Running record count toward the 10-record fill target. It resets to 0 when a reload starts
     * or the target is reached.
     */
    var itemCount = 0



    /**
     * Reloads from the current month ("yyyy-MM" with ASCII digits) with the current filter. When
     * a request is pending, the reload waits for its response. Also serves a delete, a filter
     * change and a reload left pending.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_CHANGE)
    fun onSportDeleteCallBack(any: Any?) {
        val currentTime =
            SimpleDateFormat("yyyy-MM", Locale.US).format(Date())
        // The header month is set even when the reload is deferred, so the deferred reload sets it
        // again.
        head.sportMonth = currentTime
        if (isRequest) {
            reloadPending = true
            return
        }
        isRequest = true
        // The fill count restarts, so a reload fills at least 10 records again.
        itemCount = 0
        if (selectIndex != 0) {
            // The list is emptied before the request, so sections from before the reload never mix
            // with the new ones.
            sportAdapterNew.setList(emptyList())
            sportDataViewModel.getSportMonth(
                currentTime,
                type = sportTypeListForEn[selectIndex]
            )
        } else {
            sportAdapterNew.setList(emptyList())
            sportDataViewModel.getSportMonth(currentTime)
        }

    }


    /**
     * Requests the next older month after the last applied response, as the end-of-list scroll
     * does. It is skipped silently when no older month remains and when a request is already
     * pending.
     */
    @KSubscriber(tag = EventMessage.EVENT_SPORT_SHRINK)
    fun onSportShrinkCallBack(any: Any?) {
        if (sportStatisticsData.sportMonthLast != null) {
            // The header's month is set even if the request is then skipped because isRequest is
            // set.
            head.sportMonth = sportStatisticsData.sportMonthLast!!
            if (!isRequest) {
                isRequest = true
                if (selectIndex != 0) {
                    sportDataViewModel.getSportMonth(
                        sportStatisticsData.sportMonthLast!!,
                        type = sportTypeListForEn[selectIndex]
                    )
                } else {
                    sportDataViewModel.getSportMonth(sportStatisticsData.sportMonthLast!!)

                }
            }
        }

    }
}
