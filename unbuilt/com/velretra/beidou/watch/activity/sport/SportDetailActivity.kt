package com.velretra.beidou.watch.activity.sport

import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.Overlay
import com.gyf.immersionbar.ImmersionBar
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.ScreenUtils
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import java.util.ArrayList

class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(),
    View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    val TAG = "SportDetailActivity"

    var isBlackMapVisible = false
    var isLocusNumberVisible = true

    var heartRateListSize = 0
    var hrRecoveryListSize = 0
    var speed900StrListSize = 0
    var speed806StrListSize = 0
    var verticalListSize = 0
    var stepStrListSize = 0
    var slopeStrListSize = 0
    var altitudeStrListSize = 0
    var respiratoryRateStrListSize = 0

    /**
     * This default is overwritten with 60 or 20 once the detail loads.
     */
    var intervalTime = 60f

    var sportData: SportData? = null

    @JvmField
    var sportId = 0

    @JvmField
    var sportType = ""

    @JvmField
    var sportStartTime = ""

    @JvmField
    var pageType = 1

    /**
     * Int.MAX_VALUE means the whole record rather than a single climbing stage.
     */
    @JvmField
    var lapState = Int.MAX_VALUE

    @JvmField
    var stage = ""

    @JvmField
    var avatar = ""

    var mapType = 1
    var preMapType = 1

    val sportDataViewModel by viewModels<SportDataViewModel> {
        ViewModelFactory {
            initializer {
                SportDataViewModel()
            }
        }
    }

    internal val locusViewModel by viewModels<LocusViewModel> {
        ViewModelFactory {
            initializer {
                LocusViewModel()
            }
        }
    }

    var startOverlay: Overlay? = null
    var endOverlay: Overlay? = null
    var lineOverlay: Overlay? = null

    /**
     * This starts empty and is meant to hold marker overlays separate from the start, end and line
     * overlays.
     */
    var markerOverlays: MutableList<Overlay> = ArrayList()

    override fun initView() {
        super.initView()
        initPageMarginTop()
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar()
            .navigationBarColor(R.color.window_background)
            .init()
        binding.mapContainer.setScrollView(binding.scrollView)
        binding.showLocusNumberView.setOnClickListener(this)
        binding.switchMapView.setOnClickListener(this)
        binding.ivPlayRoute.setOnClickListener(this)
        mapView.setLogoPosition(LogoPosition.logoPostionCenterTop)

        // This runs on every scroll event. At 200dp or more, the status bar and header turn the
        // window background colour; below that, both go back to transparent.
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= ScreenUtils.dp2px(this, 200F)) {
                ImmersionBar.with(this).statusBarColor(R.color.window_background)
                    .navigationBarColor(R.color.window_background).init()
                setHeaderBackgroundColor(getColor(R.color.window_background))
            } else {
                ImmersionBar.with(this).transparentStatusBar()
                    .navigationBarColor(R.color.window_background).init()
                setHeaderBackgroundColor(getColor(R.color.transparent))
            }
        }

        binding.constraintSportDetailStatistics.setOnClickListener {
            // The statistics page is keyed by the same id, type and start time used to load this
            // record.
            ARouter.getInstance().build("/app/activity/sport_statistics")
                .withInt("PARAM_SPORT_ID", sportId)
                .withString("PARAM_SPORT_TYPE", sportType)
                .withString("PARAM_SPORT_START_TIME", sportStartTime)
                .navigation()
        }

        Markwon.builder(this)
            .usePlugin(HtmlPlugin.create()).build()
    }

    private fun initPageMarginTop() {
        val header = findViewById<View>(R.id.header)
        val params = header.layoutParams as ViewGroup.MarginLayoutParams
        // The status bar is transparent, so the header is pushed down by its height to avoid being
        // drawn under it.
        params.topMargin = AndroidUtils.getStatusHeight(this)
        header.layoutParams = params
    }

    override fun doInitMap() {
        setAllowScaleControl(true)
        setAllowZoomControl(true)
    }

    override fun doInitHeader() {
        setRightText("")
        setRightDrawableRes(R.drawable.ic_more2)
        setRightClickListener {
            DialogManager.showShareDialog(this, this)
        }
        // When pageType is 2, the more/share menu is hidden, though the click listener stays set.
        if (pageType == 2) {
            setRightViewVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initData() {
        // One loading indicator is shared. Both the publish and load observers dismiss it, but the
        // delete observer does not.
        showLoading()
        val publishLocusResult = locusViewModel.serverResultLocusPublishResult
        publishLocusResult.observe(this) {
            dismissLoading()
            when (it.isSuccess()) {
                true -> {
                    val str = getString(R.string.publish_locus_success)
                    showToast(str)
                    // The message is posted before finish() so listeners get it while this page is
                    // still closing.
                    KMessageCenter.buildMessage()
                        .setTag(2567)
                        .setData(true).post()
                    finish()
                }

                false -> {
                    val str = getString(R.string.public_locus_failed)
                    showToast(str)
                }
            }
        }
        val deleteSuccess = sportDataViewModel.deleteSuccess
        deleteSuccess.observe(this) {
            if (it) {
                val sportDeleteSuccess = resources.getString(R.string.sport_delete_success)
                showToast(sportDeleteSuccess)
                // Posted only on a successful delete, just before the page closes. On failure the
                // page stays open.
                KMessageCenter.buildMessage()
                    .setTag(2565)
                    .setData(true).post()
                finish()
            } else {
                val sportDeleteFailed = resources.getString(R.string.sport_delete_fail)
                showToast(sportDeleteFailed)
            }
        }
        val loadState = sportDataViewModel.loadState
        loadState.observe(this) {
            dismissLoading()
            // When the load fails, only the loading indicator is dismissed and nothing is
            // rendered.
            if (it) {
                setAvatar()
                val sportDetail = sportDataViewModel.getSportDetail()
                // A null or unsuccessful detail leaves the page empty with no message; the loading
                // was already dismissed above.
                if (sportDetail != null && sportDetail.isSuccess()) {
                    val data = sportDetail.info
                    if (data != null) {
                        sportData = data
                        // Matching uses contains(), so any watch name holding "TA806" gets 60;
                        // every other watch gets 20.
                        intervalTime = if (data.watchName.contains("TA806")) {
                            60f
                        } else {
                            20f
                        }
                        // The statistics entry shows only for TA3000 records with sampleTimeCommon
                        // == 1. It is hidden in every other case, so a stale VISIBLE state is
                        // never kept.
                        if (data.watchName.contains("TA3000")) {
                            if (data.sampleTimeCommon == 1) {
                                binding.constraintSportDetailStatistics.visibility = View.VISIBLE
                            } else {
                                binding.constraintSportDetailStatistics.visibility = View.GONE
                            }
                        } else {
                            binding.constraintSportDetailStatistics.visibility = View.GONE
                        }
                        showSportImageOrMap(data)
                        initWeatherData(data)
                        showWatchInfo(data)
                        initStatistics(data)
                        initSportDetailCard(data)
                        initHeartRateRecoverTime(data)
                        if (data.watchName.contains("TA806")) {
                            initSPCData(data)
                            // TA806 records stop after the SPC data. The sportType dispatch below
                            // never runs for them, whatever their type.
                            return@observe
                        }
                        when (data.sportType) {
                            "卷腹",
                            "深蹲",
                            "跳绳",
                            "俯卧撑",
                            "划船机",
                            "椭圆机",
                            "平板支撑",
                            "自由训练" -> {
                                initGroupData(data)
                            }

                            "室内攀岩" -> {
                                initIndoorStageData(data)
                            }

                            "滑雪登山" -> {
                                initSkiStageData(data)
                            }

                            "户外攀岩" -> {
                                if (data.watchName.contains("TA2000")) {
                                    // 0: climbing stage, 1: descent stage, Int.MAX_VALUE: whole record
                                    if (lapState == 0) {
                                        initOutdoorClimbStageData(data)
                                    } else if (lapState == 1) {
                                        initOutdoorDownStageData()
                                    } else if (lapState == Int.MAX_VALUE) {
                                        initOutdoorData(data)
                                    }
                                } else if (data.watchName.contains("TA700") || data.watchName.contains(
                                        "TA3000"
                                    )
                                ) {
                                    initOutdoorData700(data)
                                }
                            }

                            "户外游泳" -> {
                                initOutoorSwimmingCircleData(data)
                            }

                            "健走",
                            "冲浪",
                            "帆板",
                            "滑水",
                            "登山",
                            "跑步",
                            "赛艇",
                            "轮滑",
                            "雪橇",
                            "雪车",
                            "骑行",
                            "骑马",
                            "龙舟",
                            "室内跑",
                            "摩托艇",
                            "操场跑",
                            "皮划艇",
                            "马拉松",
                            "单板滑雪",
                            "双板滑雪",
                            "室内步行",
                            "户外滑冰",
                            "越野摩托",
                            "越野滑雪",
                            "越野骑行",
                            "雪地摩托",
                            "障碍赛跑",
                            "雪鞋徒步",
                            "风筝冲浪" -> {
                                val intervalTrain = data.intervalTrain
                                // The interval layout applies only to "跑步" with intervalTrain
                                // exactly 1. A null value counts as a plain run and uses the
                                // segment layout.
                                if (data.sportType == "跑步" && intervalTrain != null && intervalTrain == 1) {
                                    initSegmentIntervalData(data)
                                } else {
                                    initSegmentData(data)
                                }
                            }

                            else -> {
                                // Any sport type not listed above falls back to the circle layout.
                                initCircleData(data)
                            }
                        }
                    }
                }
            }
        }
        // lap states 0 and 1 belong to an outdoor climbing record
        if (lapState == 0 || lapState == 1) {
            sportDataViewModel.getSportOutDoorClimbingDetail(sportId)
        } else {
            sportDataViewModel.getSportDetail(sportId, sportType, sportStartTime)
        }
    }

}
