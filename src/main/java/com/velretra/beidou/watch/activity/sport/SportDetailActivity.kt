/*
 * Shows one recorded workout. initData registers its observers and then requests the record
 * through SportDataViewModel. The loadState observer fills the header statistics, an optional
 * Baidu map route, the MPAndroidChart cards, the training-effect card and one lap table, chosen by
 * sport type and watch name. These steps run in a fixed order because they share the mutable
 * intervalTime and per-series size fields. Each chart builder saves its entries and summary text
 * in SportChartDetailDataManager before a tap opens the detail page. The share menu can delete,
 * export, publish or screenshot the record, and sportLocus turns a record into the Locus used for
 * export.
 */
package com.velretra.beidou.watch.activity.sport

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet
import com.gyf.immersionbar.ImmersionBar
import com.mob.MobSDK
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.adapter.CircleData
import com.velretra.beidou.watch.adapter.CircleDetailAdapter
import com.velretra.beidou.watch.adapter.SegmentData
import com.velretra.beidou.watch.adapter.SegmentDetailAdapter
import com.velretra.beidou.watch.adapter.SegmentIntervalData
import com.velretra.beidou.watch.adapter.SegmentIntervalDetailAdapter
import com.velretra.beidou.watch.adapter.StageData
import com.velretra.beidou.watch.adapter.StageDetailAdapter
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.chart.SportChartDetailDataManager
import com.velretra.beidou.watch.data.model.Locus
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.helper.ImageSaveUtils
import com.velretra.beidou.watch.helper.MapUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.LocusViewModel
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.beidou.watch.widgets.chart.SportDetailCommonChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailHrChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailProgressChartComponent
import com.velretra.beidou.watch.widgets.chart.SportDetailScatterChartComponent
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.AndroidUtils
import com.velretra.common.utils.ScreenUtils
import com.velretra.common.utils.TimeUtils
import io.noties.markwon.Markwon
import io.noties.markwon.html.HtmlPlugin
import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.math.absoluteValue
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity handles clicks on the map buttons and receives the share-sheet and map-style-sheet
 * callbacks. It uses aMap, mapView, circle, blackCircle, menuDialog and the loading and coroutine
 * helpers (showLoading, launchMain, withMain) without declaring them, so they come from its base
 * classes.
 */
@Suppress("SpellCheckingInspection")
open class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(),
    View.OnClickListener, OnShareItemClickListener, OnSwitchMapItemClickListener {

    val TAG = "SportDetailActivity"

    /**
     * True while the privacy cover (blackCircle) is shown. showOrHideMap flips it, and picking the
     * standard or satellite style in onSwitchMapItemClick sets it back to false.
     */
    var isBlackMapVisible = false
    /**
     * Starts true, so the numbered lap markers that loadDataToMap adds are visible at first. Each
     * tap on showLocusNumberView flips it and applies the new value to every marker in
     * markerOverlays.
     */
    var isLocusNumberVisible = true

    /**
     * Raw sample counts per series, each set by the chart builder that parses that series. A card
     * is hidden when its count is 3 or less. initAltitudeData reads heartRateListSize to pad
     * altitude samples, so the heart-rate builder must run before it; otherwise the count is still
     * 0 and no padding happens.
     */
    var heartRateListSize = 0
    var hrRecoveryListSize = 0
    /**
     * speed900StrListSize is set only by initPaceDataForTA900 and speed806StrListSize only by
     * initSpeedQuadrantData. initSportDetailCard runs one of the two, so the other stays 0 for the
     * page's lifetime.
     */
    var speed900StrListSize = 0
    var speed806StrListSize = 0
    var verticalListSize = 0
    var stepStrListSize = 0
    var slopeStrListSize = 0
    var altitudeStrListSize = 0
    var respiratoryRateStrListSize = 0

    /**
     * Seconds between plotted chart points, shared by every time-based builder. loadState sets it
     * to 60 for TA806 watch names and 20 for others. Several builders then set it to 1 when their
     * sampleTime flag is 1, and later builders keep that value because they all read this one
     * field. Example: actTime 1200 at 20 s gives floor(1200 / 20) = 60 points.
     */
    var intervalTime = 60f

    /**
     * The loaded record, null until loadState delivers a successful detail. gotoDetail reads its
     * watch name, and onShareItemClick builds the export Locus from it, so sharing before the load
     * ends works on an empty Locus.
     */
    var sportData: SportData? = null

    @JvmField
    var sportId = 0

    /**
     * Sport type given to the page. It selects the request in initData and the effect-card rule in
     * initHeartRateRecoverTime, while the rest of the rendering switches on the loaded record's
     * own sportType.
     */
    @JvmField
    var sportType = ""

    @JvmField
    var sportStartTime = ""

    /**
     * 2 hides the header's more button and loads the avatar field into the avatar view. Any other
     * value keeps the menu and loads the signed-in user's avatar from the view model.
     */
    @JvmField
    var pageType = 1

    /**
     * Which part of an outdoor climbing record to show. initData sends 0 and 1 to the
     * climbing-detail request, and the outdoor climbing branches use them to pick a climbing
     * table, a descent stage with no table, or the whole record.
     */
    @JvmField
    var lapState = Int.MAX_VALUE

    /**
     * Text appended to the literal title prefix when lapState is 0 or 1, in initStatistics.
     */
    @JvmField
    var stage = ""

    /**
     * Image source for the avatar, used only when pageType is 2.
     */
    @JvmField
    var avatar = ""

    /**
     * Map style from the switch dialog: 1 standard, 2 satellite, 0 while the privacy cover is on.
     * Only the standard and satellite choices write it to aMap.mapType.
     */
    var mapType = 1
    /**
     * Last real style (1 or 2). showOrHideMap restores it into mapType when the privacy cover is
     * turned off, so the dialog again shows the style the user last picked.
     */
    var preMapType = 1

    /**
     * Source of the record detail, the user info and the delete call. Its loadState and
     * deleteSuccess LiveData drive initData. ViewModelFactory.build wraps the constructor lambda
     * so the viewModels delegate can create the instance once per activity.
     */
    val sportDataViewModel by viewModels<SportDataViewModel> {
        ViewModelFactory.build {
            SportDataViewModel()
        }
    }

    /**
     * Only its serverResultLocusPublishResult is observed, in initData. A successful publish
     * closes this page. The internal modifier keeps it reachable from other classes in the module.
     */
    internal val locusViewModel by viewModels<LocusViewModel> {
        ViewModelFactory.build {
            LocusViewModel()
        }
    }

    /**
     * Overlays added by loadDataToMap for the start marker, end marker and route line. Keeping
     * them in fields keeps references to what was drawn after the method returns.
     */
    var startOverlay: Overlay? = null
    var endOverlay: Overlay? = null
    var lineOverlay: Overlay? = null

    /**
     * Numbered lap markers in drawing order. showOrHideLocusNumber sets the visibility of every
     * entry, so a marker drawn without being added here could not be toggled.
     */
    var markerOverlays: MutableList<Overlay> = ArrayList()

    /**
     * Calls super first so the binding and map exist, then sets the header margin, status bar and
     * click handlers. The route and charts arrive later, when the loadState observer runs.
     */
    override fun initView() {
        super.initView()
        // Must run before the status bar turns transparent, because the header's top margin is
        // what keeps it below the status bar once content draws there.
        initPageMarginTop()
        //沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar()
            .navigationBarColor(R.color.window_background)
            .init()
        // Passes the scroll view that contains the map to the map container.
        binding.mapContainer.setScrollView(binding.scrollView)
        binding.showLocusNumberView.setOnClickListener(this)
        binding.switchMapView.setOnClickListener(this)
        binding.ivPlayRoute.setOnClickListener(this)
        // Puts the map provider's logo at the top centre of the map view.
        mapView.setLogoPosition(LogoPosition.logoPostionCenterTop)

        // Once the page has scrolled 200 dp or more, the status bar and header take the window
        // background colour. Above that they are transparent and the map shows behind them. This
        // runs on every scroll event and rebuilds the ImmersionBar settings each time, so the
        // threshold check must stay cheap.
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

        // Opens the statistics page for the same id, type and start time. The loadState observer
        // makes this entry visible only for TA3000 records with sampleTimeCommon 1, and leaves it
        // GONE for everything else.
        binding.constraintSportDetailStatistics.setOnClickListener {
            ARouter.getInstance().build("/app/activity/sport_statistics")
                .withInt("PARAM_SPORT_ID", sportId)
                .withString("PARAM_SPORT_TYPE", sportType)
                .withString("PARAM_SPORT_START_TIME", sportStartTime)
                .navigation()
        }

        Markwon.builder(this)
            .usePlugin(HtmlPlugin.create()).build()
    }

    /**
     * Pushes the header down by the status bar height, because the transparent status bar lets the
     * layout draw under it. It writes back a copy of the layout params so the change is laid out
     * again.
     */
    private fun initPageMarginTop() {
        val header = findViewById<View>(R.id.header)
        val params = header.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = AndroidUtils.getStatusHeight(this)
        header.layoutParams = params
    }

    /**
     * Sets the base-class flags that turn on the map's scale and zoom controls.
     */
    override fun doInitMap() {
        allowScaleControl = true
        allowZoomControl = true
    }

    /**
     * The right header button opens the share sheet, and its choices come back through
     * onShareItemClick. The text is cleared so only the drawable shows. Pages opened with pageType
     * 2 hide it.
     */
    override fun doInitHeader() {
        setRightText("")
        setRightDrawableRes(R.drawable.ic_more2)
        setRightClickListener {
            DialogManager.showShareDialog(this, this)
        }
        if (pageType == 2) {
            setRightViewVisibility(View.GONE)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Shows the loading dialog, registers all three observers, and only then starts the request,
     * so the reply cannot arrive before anyone listens. The publish and load observers dismiss the
     * dialog. The delete observer does not, because deletes are started later from the share
     * sheet.
     */
    override fun initData() {
        showLoading()
        // A successful publish shows a toast, posts EVENT_TRACK_SYNC with data true through
        // KMessageCenter, and closes the page. A failure only shows a toast and leaves the page
        // open.
        val publishLocusResult = locusViewModel.serverResultLocusPublishResult
        publishLocusResult.observe(this) {
            dismissLoading()
            when (it.isSuccess()) {
                true -> {
                    showToast(getString(R.string.publish_locus_success))
                    KMessageCenter.buildMessage()
                        .setTag(EventMessage.EVENT_TRACK_SYNC)
                        .setData(true).post()
                    finish()
                }

                false -> {
                    showToast(getString(R.string.public_locus_failed))
                }
            }
        }
        // A successful delete posts EVENT_SPORT_CHANGE with data true before closing the page. A
        // failed delete keeps the page and shows the failure toast.
        val deleteSuccess = sportDataViewModel.deleteSuccess
        deleteSuccess.observe(this) {
            if (it) {
                showToast(resources.getString(R.string.sport_delete_success))
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_SPORT_CHANGE)
                    .setData(true).post()
                finish()
            } else {
                showToast(resources.getString(R.string.sport_delete_fail))
            }
        }
        // false only dismisses the dialog and leaves the page empty. true fills the page, but only
        // when the detail is present, isSuccess() holds and its info is non-null. Any of those
        // missing also leaves the page as the layout defines it.
        val loadState = sportDataViewModel.loadState
        loadState.observe(this) {
            dismissLoading()
            if (it) {
                setAvatar()
                val sportDetail = sportDataViewModel.sportDetail
                if (sportDetail != null && sportDetail.isSuccess()) {
                    val data = sportDetail.info
                    if (data != null) {
                        sportData = data
                        // Base chart spacing: 60 s for TA806 watch names, 20 s for all others.
                        // Later builders may lower it to 1 s when the record says its series were
                        // sampled every second.
                        intervalTime = if (data.watchName.contains("TA806")) {
                            60f
                        } else {
                            20f
                        }
                        // The statistics entry appears only for TA3000 records with
                        // sampleTimeCommon 1. Every other record, including TA3000 records with
                        // other sampling, gets GONE.
                        if (data.watchName.contains("TA3000")) {
                            if (data.sampleTimeCommon == 1) {
                                binding.constraintSportDetailStatistics.visibility = View.VISIBLE
                            } else {
                                binding.constraintSportDetailStatistics.visibility = View.GONE
                            }
                        } else {
                            binding.constraintSportDetailStatistics.visibility = View.GONE
                        }
                        // The order matters. Both initStatistics and initSportDetailCard rewrite
                        // the shared text views, and checkAvgHeartRate inside initSportDetailCard
                        // overwrites a slot that initStatistics filled. initSportDetailCard also
                        // changes intervalTime and the size fields that later steps read.
                        showSportImageOrMap(data)
                        initWeatherData(data)
                        showWatchInfo(data)
                        initStatistics(data)
                        initSportDetailCard(data)
                        initHeartRateRecoverTime(data)
                        // TA806 records get only the per-lap progress list from initSPCData, and
                        // the return skips every sport-type lap table below.
                        if (data.watchName.contains("TA806")) {
                            initSPCData(data)
                            return@observe
                        }
                        // Picks exactly one lap table from the record's sport type. Each init
                        // hides the layouts of the other tables, so whichever runs decides what is
                        // shown.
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
                                // On TA2000 watch names, lapState picks climbing stage (0),
                                // descent stage (1) or the whole record (Int.MAX_VALUE). Any other
                                // lapState value shows nothing here. TA700 and TA3000 names use
                                // their own layout. Other watch names add no table for this sport.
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
                                // Running with intervalTrain equal to 1 shows the interval table
                                // with its phase labels. Every other listed sport, and running
                                // without that flag, shows the plain segment table.
                                val intervalTrain = data.intervalTrain
                                if (data.sportType == "跑步" && intervalTrain != null && intervalTrain == 1) {
                                    initSegmentIntervalData(data)
                                } else {
                                    initSegmentData(data)
                                }
                            }

                            else -> {
                                // Any sport type not named in the branches above falls back to the
                                // generic lap list in initCircleData.
                                initCircleData(data)
                            }
                        }
                    }
                }
            }
        }
        // lap states 0 and 1 belong to an outdoor climbing record
        if (lapState == 0 || lapState == 1) {
            // lapState 0 or 1 asks for the outdoor climbing detail, which is looked up by id
            // alone.
            sportDataViewModel.getSportOutDoorClimbingDetail(sportId)
        } else {
            // Every other page looks the record up by id, type and start time.
            sportDataViewModel.getSportDetail(sportId, sportType, sportStartTime)
        }
    }

    /**
     * Starts from the no-route look: the cover is 720 pixels tall but INVISIBLE, the map and its
     * buttons are GONE, and the fast/slow legend is INVISIBLE. It switches to the map look only
     * when gpsData is non-empty, then parses and draws the route in a coroutine. Scroll gestures
     * are enabled only in the map case.
     */
    private fun showSportImageOrMap(sportData: SportData) {
        aMap.uiSettings.isScrollGesturesEnabled = false

        binding.ivSportDetailIndoorRunCover.visibility = View.INVISIBLE
        val layoutParams = binding.ivSportDetailIndoorRunCover.layoutParams
        // The height is in pixels, not dp, so the space the cover keeps changes with screen
        // density.
        layoutParams.height = 720
        binding.ivSportDetailIndoorRunCover.layoutParams = layoutParams

        binding.switchMapView.visibility = View.GONE
        binding.ivPlayRoute.visibility = View.GONE
        mapView.visibility = View.GONE
        binding.showLocusNumberView.visibility = View.GONE

        binding.fastView.visibility = View.INVISIBLE
        binding.slowView.visibility = View.INVISIBLE
        binding.fastSlowView.visibility = View.INVISIBLE

        // Only a non-empty gpsData string leads to the map look. The route can still turn out too
        // short, and initMapData then restores the no-route look.
        if (!TextUtils.isEmpty(sportData.gpsData)) {

            binding.fastView.visibility = View.VISIBLE
            binding.slowView.visibility = View.VISIBLE
            binding.fastSlowView.visibility = View.VISIBLE

            aMap.uiSettings.isScrollGesturesEnabled = true

            binding.ivSportDetailIndoorRunCover.visibility = View.GONE
            binding.ivPlayRoute.visibility = View.VISIBLE
            binding.showLocusNumberView.visibility = View.VISIBLE
            binding.switchMapView.visibility = View.VISIBLE
            mapView.visibility = View.VISIBLE
            // Parsing runs on the IO dispatcher. initMapData switches to the main thread itself
            // before it touches views or the map.
            lifecycleScope.launch(Dispatchers.IO) {
                initMapData(sportData)
            }
        }
    }

    /**
     * Both branches load through Glide with the same placeholder, centre-inside scaling and 30 dp
     * corner radius on all four corners. Only the source changes: the avatar field when pageType
     * is 2, otherwise the view model's user avatar, which may be null and then leaves the
     * placeholder.
     */
    fun setAvatar() {
        val corner = ScreenUtils.dp2px(this, 30f).toFloat()
        if (pageType == 2){
            Glide.with(this).load(avatar)
                .placeholder(R.mipmap.ic_default_avatar) // 加载过程中的占位图片
                .apply(
                    RequestOptions().centerInside().transform(CenterInside(),
                    GranularRoundedCorners(corner, corner, corner, corner))) // 设为圆角，半径为30dp
                .into(findViewById<ImageView>(R.id.avatarView))
        }else{
            Glide.with(this).load(sportDataViewModel.userInfo?.userAvatar)
                .placeholder(R.mipmap.ic_default_avatar) // 加载过程中的占位图片
                .apply(
                    RequestOptions().centerInside().transform(CenterInside(),
                    GranularRoundedCorners(corner, corner, corner, corner))) // 设为圆角，半径为30dp
                .into(findViewById<ImageView>(R.id.avatarView))
        }
    }

    /**
     * A null weather object hides the whole block. Otherwise the icon, temperature, wind direction
     * and wind scale are copied from it as they are.
     */
    fun initWeatherData(sportData: SportData) {
        if (sportData.weather == null) {
            binding.constraintSportWeather.visibility = View.GONE
            return
        }
        binding.constraintSportWeather.visibility = View.VISIBLE

        binding.ivSportWeatherIcon.setImageDrawable(sportData.weather?.icon)
        binding.tvSportTemp.text = sportData.weather?.temp
        binding.tvSportWindDir.text = sportData.weather?.windDir
        binding.tvSportWindScale.text = sportData.weather?.windScale
    }

    /**
     * Picks the watch picture from the first substring that matches, checked in the order written.
     * TA700S and TA700G are tested after TA2000. Names that match nothing get the same image as
     * TA3000. The caption goes through GlobalObject.getShowBoundName with the raw watch name.
     */
    fun showWatchInfo(sportData: SportData) {
        if (sportData.watchName.contains("TA806")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_syntime1_smaller)
        } else if (sportData.watchName.contains("TA900")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_syntime2_smaller)
        } else if (sportData.watchName.contains("TA600")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_astrolink_smaller)
        } else if (sportData.watchName.contains("TA610")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_astrolink2_smaller)
        } else if (sportData.watchName.contains("TA2000")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_syntime3_smaller)
        } else if (sportData.watchName.contains("TA700S")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_astrolink_s_smaller)
        } else if (sportData.watchName.contains("TA700G")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_astrolink_g_smaller)
        } else if (sportData.watchName.contains("TA3000")) {
            binding.watchImgView.setImageResource(R.mipmap.icon_syntime5_smaller)
        } else {
            binding.watchImgView.setImageResource(R.mipmap.icon_syntime5_smaller)
        }

        binding.watchNameTextView.text = getString(
            R.string.sport_from,
            GlobalObject.getShowBoundName(sportData.watchName)
        )
    }

    /**
     * Suspends on the IO dispatcher. Empty gpsData, or a parsed route of two points or fewer,
     * restores the no-route layout on the main thread. Otherwise it waits 500 ms and then draws on
     * the main thread with the points, the lap markers and the GPS sample time.
     */
    private suspend fun initMapData(sportData: SportData) {
        if (TextUtils.isEmpty(sportData.gpsData)) {
            setEmptyMapDataTip()
            return
        }

        // Gives the parser a non-null String after the emptiness test above.
        val gpsData = sportData.gpsData ?: return
        // Filled as a side effect of buildLatLonList with one position per lap marker, in lap
        // order.
        val locusNumberMarkerIndexList = ArrayList<LatLng>()
        val gpsLatLngList = buildLatLonList(gpsData, sportData, locusNumberMarkerIndexList)
        // Routes of 0, 1 or 2 points count as no route. loadDataToMap therefore always gets at
        // least three points for its first(), last() and bounds.
        if (gpsLatLngList.size <= 2) {
            setEmptyMapDataTip()
            return
        }
        delay(500)
        launchMain {
            loadDataToMap(gpsLatLngList, locusNumberMarkerIndexList, sportData.sampleTimeGps)
        }
    }

    /**
     * The same reset as the start of showSportImageOrMap, wrapped in withMain because initMapData
     * calls it from the IO coroutine.
     */
    suspend fun setEmptyMapDataTip() {
        withMain {
            aMap.uiSettings.isScrollGesturesEnabled = false

            binding.ivSportDetailIndoorRunCover.visibility = View.INVISIBLE
            val layoutParams = binding.ivSportDetailIndoorRunCover.layoutParams
            layoutParams.height = 720
            binding.ivSportDetailIndoorRunCover.layoutParams = layoutParams

            binding.switchMapView.visibility = View.GONE
            binding.ivPlayRoute.visibility = View.GONE
            mapView.visibility = View.GONE
            binding.showLocusNumberView.visibility = View.GONE

            binding.fastView.visibility = View.INVISIBLE
            binding.slowView.visibility = View.INVISIBLE
            binding.fastSlowView.visibility = View.INVISIBLE
        }
    }

    /**
     * Fills the optional marker list from the record's lapsGpsData, then returns the route points
     * parsed from gpsData by SportData.buildLatLonList, with GlobalObject.isMapKalman passed
     * through. When either optional argument is null, no markers are built.
     */
    fun buildLatLonList(
        gpsData: String, sportData: SportData? = null,
        locusNumberMarkerIndexList: MutableList<LatLng>? = null
    ): List<LatLng> {
        locusNumberMarkerIndexList?.let { buildNumberMarkerIndexList(sportData, it) }
        return SportData.buildLatLonList(gpsData, GlobalObject.isMapKalman)
    }

    // lapsGpsData holds "lon,lat" pairs; each pair becomes a GCJ-02 marker point
    private fun buildNumberMarkerIndexList(sportData: SportData?, result: MutableList<LatLng>) {
        // Values are taken in pairs: element 2i is read as longitude and 2i+1 as latitude. An odd
        // trailing value is dropped by the integer division, and an unparsable number becomes 0.0
        // rather than skipping the point. Example: "116.3,39.9,116.4,40.0" gives two markers.
        sportData?.lapsGpsData?.let {
            if (!TextUtils.isEmpty(it)) {
                val latlngListStrs = it.split(",")
                val latlngCount = latlngListStrs.size / 2
                for (index in 0 until latlngCount) {
                    val lat = latlngListStrs[index * 2 + 1].toDoubleOrNull() ?: 0.0
                    val lon = latlngListStrs[index * 2].toDoubleOrNull() ?: 0.0
                    result.add(MapUtils.WGS2GCJ(LatLng(lat, lon)))
                }
            }
        }
    }

    /**
     * Runs on the main thread. It draws a 12 px gradient geodesic polyline coloured by
     * calculateLineColor from the points and the GPS sample time, then start and end markers, then
     * one numbered circle per lap point. Finally it animates the camera to the route bounds. Every
     * overlay is kept in a field so it can be toggled later.
     */
    private fun loadDataToMap(latlngData: List<LatLng>,locusNumberMarkerIndexList: List<LatLng>,sampleTimeGps: Int) {
        val startBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start_point)
        val endBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end_point)
        // first() and last() throw on an empty list. initMapData only calls here with more than
        // two points.
        val startPoint = latlngData.first()
        val endPoint = latlngData.last()

        // 轨迹路线
        val colorValueExample = calculateLineColor(latlngData.toMutableList(), sampleTimeGps)
        lineOverlay = aMap.addOverlay(PolylineOptions()
            .width(12)
            .points(latlngData)
            .isGeodesic(true)
            .isGradient(true)
            .colorsValues(colorValueExample))

        // 添加起始位置覆盖物
        val startMarkerOptions = MarkerOptions()
        startMarkerOptions.position(startPoint)
        startMarkerOptions.draggable(false)
        startMarkerOptions.icon(startBD)
        startOverlay = aMap.addOverlay(startMarkerOptions)

        // 添加结束位置覆盖物
        val endMarkerOptions = MarkerOptions()
        endMarkerOptions.position(endPoint)
        endMarkerOptions.draggable(false)
        endMarkerOptions.icon(endBD)
        endOverlay = aMap.addOverlay(endMarkerOptions)

        // Labels start at 1, so the first lap point reads "1" and the labels follow the
        // lapsGpsData order.
        var index = 1

        // 设置计次标识
        for (point in locusNumberMarkerIndexList) {
            val markerOptions = MarkerOptions()
            markerOptions.position(point)
            // The (0.5, 0.5) anchor puts the centre of the numbered circle on the lap point.
            markerOptions.anchor(0.5f, 0.5f)
            markerOptions.draggable(false)
            // Each marker icon is a bitmap made from a view built for its label, so every lap
            // creates its own descriptor.
            markerOptions.icon(BitmapDescriptorFactory.fromView(buildCircleView(index.toString())))
            markerOverlays.add(aMap.addOverlay(markerOptions))
            index++
        }

        // newLatLngBounds takes the left, top, right and bottom padding in pixels (150, 350, 150,
        // 250), so the whole route fits inside the map area left over by that padding.
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(getShowBounds(latlngData.toMutableList()), 150, 350, 150, 250)
        aMap.animateMapStatus(mapStatusUpdate)

    }

    /**
     * Fills the title, headline value and statistics grid. A default layout is written first:
     * distance in km, time span, sport time, average heart rate and calories. Four when blocks
     * then override slots: per sport, average speed or pace, max speed or cadence, and group
     * sports with rest time. A later block wins wherever it touches the same view. The slot names
     * come from the default layout and often do not match what a sport shows.
     */
    private fun initStatistics(sportData: SportData) {
        var sportType = Sport.getTypeFromServerName(sportData.sportType)

        val city = sportData.city
        // The city is prefixed only when it is non-null and not empty. Otherwise the title is the
        // sport name alone.
        if (city != null && city.isNotEmpty()) {
            setTitle(sportData.city + " " + Sport.getNameFromType(sportType))
        } else {
            setTitle(Sport.getNameFromType(sportType))
        }
        // distance is in centimetres: dividing by 100 gives metres and by 1000 gives km. Example:
        // 523400 shows "5.23 ". Many sports replace this headline further down.
        binding.sportDistanceTextView.text =
            String.format(
                "%1$.2f ",
                sportData.distance / 100f / 1000f
            )
        // The start time is shown in full. For an end time that contains a space, only the part
        // after the first space (the clock time) follows the tilde. An end time without a space is
        // shown as it is.
        binding.sportTimeView.text = sportData.startSportTime + " ~ " + if (sportData.endSportTime.contains(
                " "
            )
        ) sportData.endSportTime.split(" ")[1] else sportData.endSportTime


        // The second statistics row is shown by default. Several sports hide it again below.
        binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.VISIBLE
        // The averageBpm slot holds sport time, formatted from actTime in seconds, and loses its
        // unit.
        binding.viewSportStatistics.averageBpmTextView.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.sport_time)
        binding.viewSportStatistics.averageBpmUnitTextView.visibility = View.GONE

        // The bestSpeed slot holds the stored average heart rate. checkAvgHeartRate may replace it
        // later with a value computed from the samples.
        binding.viewSportStatistics.bestSpeedTextView.text = (sportData.avgHeartrate).toString()
        binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.avg_hr)
        binding.viewSportStatistics.bestSpeedUnitTextView.text = getString(R.string.unit_bpm)

        // Calories are stored times 1000. This divides by 1000 and rounds half to even with
        // Math.rint: 2500 shows 2, 3500 shows 4, 2600 shows 3.
        binding.viewSportStatistics.energyCostTextView.text =
            Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

        // 按运动类型设置显示内容
        when (sportData.sportType) {
            "射箭" -> {
                // Archery: the headline shows calories instead of distance, the second row is
                // hidden, and the first slot shows the average respiratory rate with the bpm unit.
                binding.sportDistanceTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedTextView.text = sportData.respiratoryRateAvg.toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_bpm)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.avg_respiratory_rate)
            }
            "爬楼" -> {
                // Stair climbing: floors as the headline, then calories, climb and descent in
                // metres. The last slot is made INVISIBLE rather than GONE, so the grid keeps its
                // spacing.
                binding.sportDistanceTextView.text = sportData.floorCount.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_floor)
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.averageStepSpeedTextView.text = (sportData.upHeight).toString()
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.cumulative_climb)

                binding.viewSportStatistics.averageStepWidthTextView.text = (sportData.downHeight).toString()
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.cumulative_decline)

                binding.viewSportStatistics.energyCostTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostLabel.visibility = View.INVISIBLE
            }
            "跳伞" -> {
                // Skydiving: the headline is the descent height in metres. Max speed is
                // maxSpeedDouble * 3.6 / 10 in km/h, one decimal, so 500 shows 180.0. The other
                // slots of the second row are made invisible.
                binding.sportDistanceTextView.text = sportData.downHeight.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)

                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    String.format("%1$.1f", sportData.maxSpeedDouble * 3.6 / 10.0f)
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text =
                    getString(R.string.unit_km_per_hour)
                binding.viewSportStatistics.averageStepSpeedLabel.text =
                    getString(R.string.max_speed_with_unit)
                binding.viewSportStatistics.averageStepWidthTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.averageStepWidthLabel.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostLabel.visibility = View.INVISIBLE
            }
            "足球" -> {
                // Football: only calories are shown, in the first slot, and the second row is
                // hidden.
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)
            }
            "蹦极" -> {
                // Bungee: the descent height is the headline, calories fill the first slot, and
                // the second row is hidden.
                binding.sportDistanceTextView.text = sportData.downHeight.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageSpeedTextView.text=(Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString())
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)

                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE
            }
            "室内攀岩" -> {
                // Indoor climbing: the title gets the difficulty appended, the headline counts
                // routes, and the six slots show max difficulty, falls, climb in metres, sport
                // time, rest time and calories.
                setTitle(Sport.getNameFromType(sportType) + "-" + sportData.difficultyDegree)
                binding.sportDistanceTextView.text = sportData.totalLine.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_line_count)
                binding.viewSportStatistics.averageSpeedTextView.text = sportData.maxHard
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.max_difficulty_with_unit)

                binding.viewSportStatistics.bestSpeedTextView.text = sportData.fallCount.toString()
                binding.viewSportStatistics.bestSpeedUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.total_fall)

                binding.viewSportStatistics.averageBpmTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageBpmUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageBpmUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.cumulative_climb)

                binding.viewSportStatistics.averageStepSpeedTextView.text = TimeUtils.seconds2FormatTime(sportData.actTime)
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.sport_time)

                binding.viewSportStatistics.averageStepWidthTextView.text = TimeUtils.seconds2FormatTime(sportData.restTime)
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.rest_time)

                binding.viewSportStatistics.energyCostTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.energyCostLabel.text = getString(R.string.energy_consumption)
            }
            "户外攀岩" -> {
                // Outdoor climbing: the title gets the difficulty, the headline shows the rope
                // distance, and the slots show max difficulty, distance in km, climb, descent and
                // calories. The lapState checks below then override parts of this for a single
                // stage.
                setTitle(Sport.getNameFromType(sportType) + "-" + sportData.difficultyDegree)
                binding.sportDistanceTextView.text = ""+sportData.ropeDistance
                binding.sportDistanceUnitView.text =  getString(R.string.unit_rope_pitch)
                binding.viewSportStatistics.averageSpeedTextView.text=sportData.maxHard

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.max_difficulty_with_unit)

                // Same centimetre-to-km conversion as the headline: 123400 shows "1.23 ".
                val distance = String.format("%1$.2f ", sportData.distance / 100f / 1000f)
                binding.viewSportStatistics.bestSpeedTextView.text = distance

                binding.viewSportStatistics.bestSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.bestSpeedUnitTextView.text =  getString(R.string.unit_km)
                binding.viewSportStatistics.bestSpeedLabel.text =getString(R.string.distance)

                binding.viewSportStatistics.averageStepSpeedTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.cumulative_climb)

                binding.viewSportStatistics.averageStepWidthTextView.text = sportData.downHeight.toString()
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility= View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.cumulative_decline)

                binding.viewSportStatistics.energyCostTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.energyCostLabel.text = getString(R.string.energy_consumption)

                // A climbing stage (0) keeps the whole-record layout, but its title is the literal
                // prefix plus stage, and rest and sport time move into the last two slots. A
                // descent stage (1) also swaps the headline to distance in km and moves heart rate
                // into the calories slot.
                if (lapState == 0) {
                    setTitle("攀登$stage")
                    binding.viewSportStatistics.averageBpmTextView.text = sportData.upHeight.toString()
                    binding.viewSportStatistics.averageBpmUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageBpmUnitTextView.text = getString(R.string.unit_meter)
                    binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.cumulative_climb)
                    binding.viewSportStatistics.averageStepSpeedTextView.text = TimeUtils.seconds2FormatTime(sportData.restTime)
                    binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
                    binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.rest_time)
                    binding.viewSportStatistics.averageStepWidthTextView.text = TimeUtils.seconds2FormatTime(sportData.actTime)
                    binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
                    binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.sport_time)
                } else if (lapState == 1) {
                    setTitle("下撤$stage")
                    binding.sportDistanceTextView.text =
                        String.format("%1$.2f ", sportData.distance / 100f / 1000f)
                    binding.sportDistanceUnitView.text = getString(R.string.unit_km)
                    binding.viewSportStatistics.averageSpeedTextView.text = sportData.upHeight.toString()
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_meter)
                    binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.cumulative_climb)
                    binding.viewSportStatistics.bestSpeedTextView.text = sportData.downHeight.toString()
                    binding.viewSportStatistics.bestSpeedUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.bestSpeedUnitTextView.text = getString(R.string.unit_meter)
                    binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.cumulative_decline)
                    binding.viewSportStatistics.averageBpmTextView.text =
                        Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                    binding.viewSportStatistics.averageBpmUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageBpmUnitTextView.text = getString(R.string.unit_kcal)
                    binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.energy_consumption)
                    binding.viewSportStatistics.averageStepSpeedTextView.text = TimeUtils.seconds2FormatTime(sportData.restTime)
                    binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
                    binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.rest_time)
                    binding.viewSportStatistics.averageStepWidthTextView.text = TimeUtils.seconds2FormatTime(sportData.actTime)
                    binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
                    binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.sport_time)
                    binding.viewSportStatistics.energyCostTextView.text = sportData.avgHeartrate.toString()
                    binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.energyCostUnitTextView.text = getString(R.string.unit_bpm)
                    binding.viewSportStatistics.energyCostLabel.text = getString(R.string.avg_hr)
                }
            }
            "户外游泳" -> {
                // Open-water swimming: the headline is in metres with no decimals, distance / 100,
                // so 150000 shows "1500 ". Calories, total strokes and the max and average stroke
                // rates fill the grid.
                binding.sportDistanceTextView.text = String.format("%1$.0f ", sportData.distance / 100f)
                binding.sportDistanceUnitView.text =  getString(R.string.unit_meter)

                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text =
                    getString(R.string.energy_consumption)

                binding.viewSportStatistics.averageStepSpeedTextView.text = "" + (sportData.strokeCount)
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_times)
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.total_stroke)
                binding.viewSportStatistics.averageStepWidthTextView.text = "" + (sportData.maxStrokeFrequency)
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text =
                    getString(R.string.unit_times_per_min)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.max_stroke_frequency)
                binding.viewSportStatistics.energyCostTextView.text = "" + (sportData.avgStrokeFrequency)
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.text =
                    getString(R.string.unit_times_per_min)
                binding.viewSportStatistics.energyCostLabel.text = getString(R.string.avg_stroke_frequency)
            }
            "滑雪登山" -> {
                // Ski mountaineering: climb, descent, average heart rate, calories and max speed
                // in km/h (maxSpeedDouble * 3.6 / 10). The third slot's unit text is set, but its
                // visibility is left as it was.
                binding.viewSportStatistics.averageSpeedTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.cumulative_climb)

                binding.viewSportStatistics.bestSpeedTextView.text = sportData.downHeight.toString()
                binding.viewSportStatistics.bestSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.bestSpeedUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.cumulative_decline)

                binding.viewSportStatistics.averageStepSpeedTextView.text = sportData.avgHeartrate.toString()
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.avg_hr)
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_bpm)

                binding.viewSportStatistics.averageStepWidthTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.energyCostTextView.text =
                    String.format("%1$.1f", sportData.maxSpeedDouble * 3.6 / 10.0f)
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.text = getString(R.string.unit_km_per_hour)
                binding.viewSportStatistics.energyCostLabel.text = getString(R.string.max_speed_with_unit)
            }
            // 雪上运动：卡路里、最大速度、累计爬升、累计下降
            "雪橇", "雪车", "单板滑雪", "双板滑雪", "越野滑雪", "雪地摩托" -> {
                // Snow sports show calories, max speed in km/h (so 300 gives 108.0), then climb
                // and descent in metres.
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    String.format("%1$.1f", sportData.maxSpeedDouble * 3.6 / 10.0f)
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_km_per_hour)
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.max_speed_with_unit)

                binding.viewSportStatistics.averageStepWidthTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.cumulative_climb)

                binding.viewSportStatistics.energyCostTextView.text = sportData.downHeight.toString()
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.energyCostLabel.text = getString(R.string.cumulative_decline)
            }
            // 球拍类：挥拍次数、卡路里
            "网球", "乒乓球", "羽毛球" -> {
                // Racket sports: the headline is the swing count, only calories are shown, and the
                // second row is hidden.
                binding.sportDistanceTextView.text = sportData.powerCountNum.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_swing_of_the_racket)
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE

                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)
            }
            // 卡路里、平均速度、最大速度
            "冲浪", "帆板", "轮滑", "骑马", "摩托艇", "皮划艇", "户外滑冰" -> {
                // Water and board sports show calories, then average and max speed in km/h:
                // avgSpeedDouble 30 shows 10.8. The last slot is made invisible.
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    String.format("%1$.1f", sportData.avgSpeedDouble * 3.6 / 10.0)
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepUnitTextView.text =
                    getString(R.string.unit_km_per_hour)
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.avg_speed)

                binding.viewSportStatistics.averageStepWidthTextView.text =
                    String.format("%1$.1f", sportData.maxSpeedDouble * 3.6 / 10.0)
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageStepWidthUnitTextView.text =
                    getString(R.string.unit_km_per_hour)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.max_speed_with_unit)
                binding.viewSportStatistics.energyCostTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostLabel.visibility = View.INVISIBLE
            }
            // 卡路里、最大心率
            "BMX", "体操", "冰壶", "击剑", "冰球", "单杠", "双杠", "台球", "垒球", "壁球", "拳击", "手球",
            "排球", "摔跤", "板球", "棒球", "武术", "水球", "浮潜", "滑板", "滑水", "漂流", "瑜伽", "篮球",
            "舞蹈", "跳水", "赛艇", "赛车", "跑酷", "钓鱼", "门球", "飞盘", "龙舟", "HIIT", "健身操", "保龄球",
            "匹克球", "太极拳", "普拉提", "曲棍球", "橄榄球", "漫步机", "爬楼机", "空手道", "跆拳道", "踏步机",
            "体感游戏", "室内单车", "室内滑冰", "有氧运动", "风筝冲浪" -> {
                // These sports show calories as the headline and only max heart rate in the grid.
                // The second row is hidden.
                binding.sportDistanceTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE

                binding.viewSportStatistics.averageSpeedTextView.text = sportData.maxHeartrate.toString()
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_bpm)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.max_bmp)
            }
            else -> {}
        }

        //平均配速
        when (sportData.sportType) {
            "骑行", "越野摩托", "越野骑行" -> {
                // Cycling types: records whose watch name contains none of the listed models and
                // not the phone's Build.DEVICE show avgSpeedDouble / 10 as it is. The listed
                // models multiply by 3.6 as well. Example 55: 5.5 for the first group, 19.8 for
                // the second. Both keep the first slot's unit text from earlier.
                if (!sportData.watchName.contains(Build.DEVICE)
                    && (!sportData.watchName.contains("TA900"))
                    && (!sportData.watchName.contains("TA600"))
                    && (!sportData.watchName.contains("TA2000"))
                    && (!sportData.watchName.contains("TA610"))
                    && (!sportData.watchName.contains("TA700"))
                    && (!sportData.watchName.contains("TA3000"))){
                    val avgSpeed = String.format(
                        "%1$.1f",
                        sportData.avgSpeedDouble / 10.0f
                    )
                    binding.viewSportStatistics.averageSpeedTextView.text = avgSpeed
                    binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.avg_speed)
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                } else  {
                    val avgPace = String.format(
                        "%1$.1f",
                        sportData.avgSpeedDouble * 3.6 / 10.0f
                    )
                    binding.viewSportStatistics.averageSpeedTextView.text = avgPace
                    binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.avg_speed)
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                }
            }
            "登山" -> {
                // Mountaineering: the listed models show a pace from getPaceValue under the
                // existing label. Other watches show avgSpeedDouble / 10 as vertical speed in
                // metres per hour.
                if ((sportData.watchName.contains("TA900"))||
                    (sportData.watchName.contains("TA600"))||
                    (sportData.watchName.contains("TA2000"))||
                    (sportData.watchName.contains("TA610"))||
                    (sportData.watchName.contains("TA700"))||
                    (sportData.watchName.contains("TA3000"))) {
                    binding.viewSportStatistics.averageSpeedTextView.text =
                        getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType)
                } else {
                    binding.viewSportStatistics.averageSpeedTextView.text =
                        String.format(
                            "%1$.1f",
                            sportData.avgSpeedDouble / 10.0f
                        )
                    binding.viewSportStatistics.averageSpeedLabel.text =
                        getString(R.string.sport_type_vertical)
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageSpeedUnitTextView.text =
                        getString(R.string.unit_meter_per_hour)
                }
            }
            "健走", "游泳", "跑步", "室内跑", "操场跑", "越野跑", "马拉松", "室内步行", "室内游泳",
            "徒步越野", "障碍赛跑", "雪鞋徒步" -> {
                // Walking, running and swimming types show the average as a pace. The two swimming
                // types also switch to the per-100 m label and unit.
                binding.viewSportStatistics.averageSpeedTextView.text =
                    getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType)
                if (sportData.sportType == "室内游泳" || sportData.sportType == "游泳") {
                    binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.avg_swim_pace)
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageSpeedUnitTextView.text =
                        getString(R.string.unit_hectometer)
                }
            }
            else -> {}
        }

        when (sportData.sportType) {
            // 骑行类：最大速度、累计爬升
            "骑行", "越野摩托" -> {
                // isShowMaxSpeedKm picks which stored max speed and label to show. Both values are
                // converted the same way, * 3.6 / 10, so 250 shows 90.0 km/h.
                if (sportData.isShowMaxSpeedKm()) {
                    binding.viewSportStatistics.averageStepSpeedTextView.text =
                        String.format(
                            "%1$.1f",
                            sportData.maxSpeedKmDouble * 3.6 / 10.0f
                        )
                    binding.viewSportStatistics.averageStepSpeedLabel.text =getString(R.string.max_speed_km_with_unit)
                } else {
                    binding.viewSportStatistics.averageStepSpeedTextView.text =
                        String.format(
                            "%1$.1f",
                            sportData.maxSpeedDouble * 3.6 / 10.0f
                        )
                    binding.viewSportStatistics.averageStepSpeedLabel.text =getString(R.string.max_speed_with_unit)
                }

                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_km_per_hour)

                // Cycling and off-road motorbike put cumulative climb in the step-width slot.
                binding.viewSportStatistics.averageStepWidthTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageStepWidthLabel.text =
                    getString(R.string.cumulative_climb)
            }
            // 室内游泳：趟数、SWOLF
            "室内游泳" -> {
                // Pool swimming: the headline is in metres, the third slot is the pool length
                // count (swimTripNum), and the last slot is SWOLF. The title gets the stroke name
                // from poseRecognise.
                binding.sportDistanceTextView.text = String.format("%1$.0f ", sportData.distance / 100f)
                binding.sportDistanceUnitView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepSpeedTextView.text = sportData.swimTripNum.toString()
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.length)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.swimming_with_unit)
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
                setTitle(Sport.getNameFromType(sportType) + "-" + Sport.getSwimPose(sportData.poseRecognise))
                // The listed models store avgSwolf at display scale. Other watches store it ten
                // times larger and are divided by 10 here, so 350 shows 35.
                if ((sportData.watchName.contains("TA900"))||
                    (sportData.watchName.contains("TA600"))||
                    (sportData.watchName.contains("TA2000"))||
                    (sportData.watchName.contains("TA610"))||
                    (sportData.watchName.contains("TA700"))||
                    (sportData.watchName.contains("TA3000"))) {
                    binding.viewSportStatistics.averageStepWidthTextView.text = sportData.avgSwolf.toString()

                } else {
                    binding.viewSportStatistics.averageStepWidthTextView.text = (sportData.avgSwolf / 10).toString()
                }
            }
            // 步行跑步类：步频、步幅
            "健走", "登山", "跑步", "室内跑", "操场跑", "越野跑", "马拉松", "室内步行", "徒步越野",
            "障碍赛跑", "雪鞋徒步" -> {
                // Cadence is steps per minute of active time: 6000 steps over 1800 s gives 6000 /
                // 30 = 200. With actTime 0 the float division gives Infinity or NaN, which toInt
                // turns into Int.MAX_VALUE or 0.
                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    (sportData.stepCount / (sportData.actTime / 60.0f)).toInt().toString()
                // Stride in metres, truncated to two decimals: 500000 cm over 6000 steps gives
                // 5000 / 6000 = 0.8333, then 83, then 0.83. Zero steps give 0.
                val stepWidth = if (sportData.stepCount == 0) {
                    0.0f
                } else {
                    (sportData.distance / 100.0f / sportData.stepCount * 100).toInt() / 100.0f
                }
                // A stride of 0 or above 2 m shows "--" rather than a number.
                val stepWidthText = if (stepWidth == 0.0f || stepWidth > 2.0f) {
                    "--"
                } else {
                    String.format("%1$.2f", stepWidth)
                }
                binding.viewSportStatistics.averageStepWidthTextView.text = stepWidthText
            }
            else -> {}
        }

        // The wall-clock span is end minus start in seconds. It is raised to actTime when the
        // timestamps give less, so rest time (span minus actTime) is never negative. Example:
        // 09:00:00 to 09:40:00 with actTime 2100 gives 2400 − 2100 = 300 s.
        var time =
            CalendarUtil.getDate(sportData.startSportTime, "yyyy-MM-dd HH:mm:ss").time
        var diff =
            (CalendarUtil.getDate(sportData.endSportTime, "yyyy-MM-dd HH:mm:ss").time - time) / 1000
        if (diff < sportData.actTime) diff = sportData.actTime.toLong()
        when (sportData.sportType) {
            "俯卧撑", "椭圆机", "平板支撑", "自由训练" -> {
                // Four group sports show the number of groups as the headline, then calories and
                // rest time, and hide the last two rows of slots.
                binding.sportDistanceTextView.text = String.format("%d ", sportData.powerGroupNum)
                binding.sportDistanceUnitView.text = getString(R.string.unit_group)
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                binding.viewSportStatistics.bestSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(diff.toFloat() - sportData.actTime)
                binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.rest_time)

                binding.viewSportStatistics.averageStepSpeedTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepSpeedLabel.visibility = View.GONE
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE

                binding.viewSportStatistics.averageStepWidthTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility =
                    View.GONE
                binding.viewSportStatistics.averageStepWidthLabel.visibility = View.GONE
                binding.viewSportStatistics.energyCostTextView.visibility = View.GONE
                binding.viewSportStatistics.energyCostLabel.visibility = View.GONE
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.GONE
            }
            "卷腹", "深蹲", "跳绳", "划船机" -> {
                // Four more group sports show the group count, the total repetitions, rest time,
                // average heart rate, average frequency and calories.
                binding.sportDistanceTextView.text = String.format("%d ", sportData.powerGroupNum)
                binding.sportDistanceUnitView.text = getString(R.string.unit_group)

                binding.viewSportStatistics.averageSpeedTextView.text = "" + (sportData.powerCountNum)
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_times)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.count_with_unit)

                binding.viewSportStatistics.bestSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(diff.toFloat() - sportData.actTime)
                binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.rest_time)

                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    sportData.avgHeartrate.toString()
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.avg_hr)
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_bpm)

                binding.viewSportStatistics.averageStepWidthTextView.text =
                    sportData.avgFrequency.toString()
                binding.viewSportStatistics.averageStepWidthUnitTextView.text =
                    getString(R.string.unit_bpm)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.avg_frequency)

                binding.viewSportStatistics.energyCostTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()
            }
            else -> {}
        }
    }

    /**
     * Builds the chart cards in a fixed order. Heart rate comes first because it may set
     * intervalTime to 1 and sets heartRateListSize, which the altitude step reads. For watch names
     * containing Build.DEVICE or a listed model, the second card shows swim pace, rope-skip
     * frequency or pace/speed; other watches use initSpeedQuadrantData. Every later card hides
     * itself when the sport type or data does not fit.
     */
    fun initSportDetailCard(sportData: SportData) {
        // 心率图表
        initHeartRateQuadrantData(sportData)
        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA900")
            || sportData.watchName.contains("TA600") || sportData.watchName.contains("TA2000")
            || sportData.watchName.contains("TA610") || sportData.watchName.contains("TA700")
            || sportData.watchName.contains("TA3000")
        ) {
            when (sportData.sportType) {
                "室内游泳", "户外游泳", "游泳" -> {
                    initPaceDataForSwim(sportData)
                }
                 // 跳绳
                "跳绳" -> {
                    initFreData(sportData)
                }
                else -> {
                    initPaceDataForTA900(sportData)
                }
            }
        } else {
            initSpeedQuadrantData(sportData)
        }

        // 触底图表
        initVerticalData(sportData)
        // 步频图表
        initStepFrequencyQuadrantData(sportData)
        // 坡度图表
        initSlopeData(sportData)
        // 海拔图表
        initAltitudeData(sportData)
        // 呼吸率图表
        initRespiratoryRateData(sportData)
        // Heart-rate recovery is built last. It uses its own fixed 60-point x axis and does not
        // read intervalTime.
        initHrRecoveryData(sportData)
    }

    /**
     * Expands heartrateData into floor(actTime / intervalTime) points at x = intervalTime,
     * 2·intervalTime and so on. The last sample is repeated when the record outlasts the data.
     * Example: actTime 130, intervalTime 20 and samples "90,100,110" give 6 points with y 90, 100,
     * 110, 110, 110, 110. The mean of the plotted values fills a missing avgHeartrate.
     */
    private fun initHeartRateQuadrantData(sportData: SportData) {
        val chartLayout = binding.chart1
        val target = chartLayout.root
        val mockHeartRateList: MutableList<Entry> = mutableListOf()
        // sampleTimeCommon 1 switches this card and every later builder to one point per second,
        // because intervalTime is a shared field. Any other value keeps the spacing chosen in
        // loadState.
        intervalTime = (if (sportData.sampleTimeCommon == 1) {
            sportData.sampleTimeCommon
        } else {
            intervalTime
        }).toFloat()
        val size = floor((sportData.actTime / intervalTime)).toFloat().toInt()
        var listSize = 0
        var maxHr = 0
        var minHr = 0
        val heartrateData = sportData.heartrateData
        if (heartrateData != null && !TextUtils.isEmpty(heartrateData)) {
            val heartrateList = heartrateData.split(",")
            var total = 0
            var realTimeHeartRate: Int
            heartRateListSize = heartrateList.size
            // minHr starts at the first sample (0 if it cannot be parsed), so the loop can only
            // lower it. maxHr starts at 0 and can only rise.
            minHr = heartrateList[0].toIntOrNull() ?: 0
            for (j in 0 until size) {
                // Past the end of the samples, the last sample is repeated so the curve reaches
                // the end of the record instead of stopping early.
                if (j > heartRateListSize - 1) {
                    realTimeHeartRate =
                        heartrateList[heartRateListSize - 1].toInt()
                    val entry =
                        Entry(((j + 1) * intervalTime), realTimeHeartRate.toFloat())
                    mockHeartRateList.add(entry)
                    if (entry.y > maxHr) {
                        maxHr = entry.y.toInt()
                    }

                    if (entry.y < minHr) {
                        minHr = entry.y.toInt()
                    }
                    total += realTimeHeartRate
                    // listSize holds the integer running mean of the values plotted so far, not a
                    // count. After the loop it is the mean of all plotted points, repeated tail
                    // values included.
                    listSize = (total / mockHeartRateList.size)
                } else {
                    realTimeHeartRate = heartrateList[j].toInt()
                    val entry = Entry(((j + 1) * intervalTime), realTimeHeartRate.toFloat())
                    mockHeartRateList.add(entry)
                    if (entry.y > maxHr) {
                        maxHr = entry.y.toInt()
                    }

                    if (entry.y < minHr) {
                        minHr = entry.y.toInt()
                    }
                    total += realTimeHeartRate
                    listSize = (total / mockHeartRateList.size)
                }
            }
            // Pads a series of 1 to 4 points up to five (see checkList), so the Bezier line has
            // enough points to draw.
            checkList(mockHeartRateList, sportData.actTime)
            // Runs after initStatistics, so a computed average replaces the 0 already shown there.
            checkAvgHeartRate(sportData, listSize)
        }
        // Hidden when both stored heart-rate summaries are 0 although samples exist, or when there
        // are 3 samples or fewer. Without data heartRateListSize stays 0, so an empty record is
        // hidden too.
        if (((sportData.avgHeartrate == 0) && (sportData.maxHeartrate == 0)
                    && (mockHeartRateList.size >= 1))
            || heartRateListSize <= 3
        ) {
            target.visibility = View.GONE
            return
        }
        // Saved before wiring the card, so the detail page opened by gotoDetail can reuse the same
        // points.
        SportChartDetailDataManager.heartRateEntryList = mockHeartRateList
        with(target) {
            initViews()
            lineChartView?.apply {
                setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
                setNoDataTextColor(context.getColor(R.color.tip_text_color))
                setExtraOffsets(6f, 0f, 20f, 0f)
                setDrawBorders(false)
                description.isEnabled = false
                legend.isEnabled = false
                setBackgroundColor(Color.TRANSPARENT)
                setDrawGridBackground(false)
                setScaleEnabled(false) // 禁止缩放
                setPinchZoom(false)    // 禁止两指缩放
                setTouchEnabled(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    // Two forced labels put marks only at the two ends of the x axis, which
                    // initXAis ends at actTime.
                    setLabelCount(2, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                    setAxisLineColor(Color.TRANSPARENT)
                    textSize = 10f
                    initXAis(this, sportData)
                }
                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10F, 7F, 0F)
                    textColor = context?.getColor(R.color.secondary_text_color) ?: 0
                    axisMinimum = 0f
                    textSize = 10f
                    setAxisLineColor(Color.TRANSPARENT)
                    // The lower bound leaves room below the lowest value: min − (10 + (max − min)
                    // / 2), with a floor of 1. Example: min 80, max 160 gives 80 − 50 = 30. Min
                    // 60, max 180 gives 60 − 70, which is not above 0, so 1. This replaces the
                    // axisMinimum of 0 set above.
                    val axisMin = minHr
                    val legendMax = maxHr
                    val credibilityValue = 10 + ((legendMax - axisMin) / 2)

                    if (axisMin > 0) {
                        val setValue = axisMin - credibilityValue
                        axisMinimum = if (setValue > 0) setValue.toFloat() else 1f
                    } else {
                        axisMinimum = 1f
                    }
                    // Saved so the detail page can use the same y floor as this card.
                    SportChartDetailDataManager.heartYAisAxisMinimum = axisMinimum
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String = value.toInt().toString()
                    }
                }

            }
            // Throws when the component has no line chart. Everything below assumes it exists.
            lineChartView!!
            val averageHr = resources.getString(R.string.average_with_value) + if (sportData.avgHeartrate != 0) sportData.avgHeartrate.toString() else "--"
            // When maxHeartrate is 0, the highest value falls back to the maximum found in the
            // samples. The average has no such fallback, but checkAvgHeartRate may already have
            // filled it.
            val highestHr = resources.getString(R.string.highest_with_value) + if (sportData.maxHeartrate != 0) sportData.maxHeartrate.toString() else maxHr.toString()
            val avgHeartratePrefix = resources.getString(R.string.avg_value)
            val highestPrefix = resources.getString(R.string.highest_value)
            val avgHeartrateValue = if (sportData.avgHeartrate != 0) sportData.avgHeartrate.toString() else "--"
            val maxHeartrateValue = if (sportData.maxHeartrate != 0) sportData.maxHeartrate.toString() else maxHr.toString()
            setAverageAndMaxValue(
                avgHeartratePrefix,
                highestPrefix,
                avgHeartrateValue,
                maxHeartrateValue
            )
            // Ready-made "label + value" strings for the detail page, average first and highest
            // second.
            SportChartDetailDataManager.heartRateAvgMaxValue = mutableListOf(averageHr, highestHr)
            val chartFillDrawable =
                ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_red)
            if (chartFillDrawable != null) {
                // The fill drawable is looked up per call, and when it is null the card keeps no
                // data set and shows the no-data text.
                setChartDataSet(
                    this,
                    mockHeartRateList,
                    context.getString(R.string.hearrate_data),
                    chartFillDrawable,
                    context.resources.getColor(R.color.app_light_red)
                )
            }
            initHeartRateData(sportData)

            val heartRate = context.getString(R.string.heart_rate)
            val beatsPerMinute = context.getString(R.string.unit_times_per_min_brackets)
            setTitleAndUnit(
                heartRate,
                beatsPerMinute,
                R.drawable.ic_heart_rate
            )
            // Opens the shared description page for the "hrRange" type. The URL carries the
            // night-mode state and the UI language, and it is routed through the privacy-policy
            // web page route. The other cards use the same pattern with their own type string.
            titleDescImageView?.setOnClickListener {
                val currentLang = Locale.getDefault().language
                val params = mapOf(
                    "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                    "lang" to currentLang,
                    "type" to "hrRange"
                )
                val url = URLUtils.buildUrlWithParams(
                    CommonConst.URL_SPORT_TYPE_DESC,
                    params
                )
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }

            // The whole card opens the chart detail page. The Chinese title string tells that page
            // which series it is showing.
            setOnClickListener {
                val sportEntryDataType = "心率"
                gotoDetail(sportEntryDataType, sportData.sportType)
            }
        }
    }

    /**
     * Fills a missing average heart rate from the plotted samples. It writes the mean into the
     * statistics slot and into the record itself, so later readers of avgHeartrate, such as the
     * card summary right after, see the computed value. A stored non-zero average is never
     * replaced.
     */
    private fun checkAvgHeartRate(sportData: SportData, listSize: Int) {
        if (sportData.avgHeartrate == 0) {
            binding.viewSportStatistics.bestSpeedTextView.text = listSize.toString()
            sportData.avgHeartrate = listSize
        }
    }


    /**
     * Plots the recovery minute: exactly 60 points at x 1 to 60 from hrVal. The last sample is
     * repeated when fewer than 60 are given, and anything past 60 is ignored. The card is hidden
     * with 3 samples or fewer, and its summary shows drop, start and end heart rate and a recovery
     * level text.
     */
    private fun initHrRecoveryData(sportData: SportData) {
        val chartLayout = binding.chart9
        val target = chartLayout.root

        var maxHrValue = 0
        var minHrValue = 0
        val mockRecoveryHrList: MutableList<Entry> = mutableListOf()
        val hrVal = sportData.hrVal
        if (hrVal != null && !TextUtils.isEmpty(hrVal)) {
            val heartrateList = hrVal.split(",")
            hrRecoveryListSize = heartrateList.size
            minHrValue = heartrateList[0].toIntOrNull() ?: 0
            // The count is fixed at 60 and does not depend on actTime, so this card always covers
            // one minute whatever the record length.
            for (j in 0 until 60) {
                if (j > hrRecoveryListSize - 1) {
                    // As in the heart-rate card, these values go through toInt, so every sample
                    // must be an integer string.
                    val realTimeHeartRate = heartrateList[hrRecoveryListSize - 1].toInt()
                    val entry = Entry((j + 1).toFloat(), realTimeHeartRate.toFloat())
                    mockRecoveryHrList.add(entry)
                    if (entry.y > maxHrValue) {
                        maxHrValue = entry.y.toInt()
                    }

                    if (entry.y < minHrValue) {
                        minHrValue = entry.y.toInt()
                    }
                } else {
                    val realTimeHeartRate = heartrateList[j].toInt()
                    val entry = Entry((j + 1).toFloat(), realTimeHeartRate.toFloat())
                    mockRecoveryHrList.add(entry)
                    if (entry.y > maxHrValue) {
                        maxHrValue = entry.y.toInt()
                    }

                    if (entry.y < minHrValue) {
                        minHrValue = entry.y.toInt()
                    }
                }
            }
        }
        // hrRecoveryListSize only changes when hrVal has data, so a record without hrVal hides the
        // card.
        if (hrRecoveryListSize <= 3) {
            target.visibility = View.GONE
            return
        }

        with(target) {
            initViews()
            lineChartView?.apply {
                setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
                setNoDataTextColor(context.getColor(R.color.text_color_40))
                setExtraOffsets(6f, 0f, 20f, 0f)
                setDrawBorders(false)
                description.isEnabled = false
                legend.isEnabled = false
                setBackgroundColor(Color.TRANSPARENT)
                setDrawGridBackground(false)
                setScaleEnabled(false) // 禁止缩放
                setPinchZoom(false)    // 禁止两指缩放
                setTouchEnabled(false)
                axisRight.isEnabled = false
                xAxis.apply {
                    setLabelCount(2, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    setAxisLineColor(Color.TRANSPARENT)
                    textSize = 10f
                    // Sets the axis to 0–60 instead of actTime, which matches the 60 points built
                    // above.
                    initHrRecoveryXAis(this)
                }
                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10F, 7F, 0F)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisMinimum = 0f
                    textSize = 10f
                    setAxisLineColor(Color.TRANSPARENT)
                    val axisMin = minHrValue
                    val legendMax = maxHrValue
                    // Same lower-bound rule as the heart-rate card: min 90, max 150 gives 90 − 40
                    // = 50, and a result of 0 or less becomes 1.
                    val credibilityValue = 10 + ((legendMax - axisMin) / 2)
                    if (axisMin > 0) {
                        val setValue = axisMin - credibilityValue
                        axisMinimum = if (setValue > 0) setValue.toFloat() else 1f
                    } else {
                        axisMinimum = 1f
                    }
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String = value.toInt().toString()
                    }
                }
            }
            lineChartView!!

            initHrRecoveryProgress(sportData.scorePercent)

            // A negative dropVal means the rate rose, so the title switches and only the absolute
            // value is shown: −5 shows 5 under the ascent title.
            val dropTitle = if (sportData.dropVal < 0) {
                resources.getString(R.string.ascent)
            } else {
                resources.getString(R.string.descent)
            }
            val startTitle = resources.getString(R.string.start)
            val endTitle = resources.getString(R.string.end)
            val dropValue = sportData.dropVal.absoluteValue.toString()
            val startValue = sportData.startVal.toString()
            val endValue = sportData.endVal.toString()
            // resultLvl 0 and 1 have their own texts. Every other value, negatives included, uses
            // the level-2 text.
            val recoveryLevel = if (sportData.resultLvl == 0) {
                resources.getString(R.string.hr_recovery_level0)
            } else {
                if (sportData.resultLvl == 1) {
                    resources.getString(R.string.hr_recovery_level1)
                } else {
                    resources.getString(R.string.hr_recovery_level2)
                }
            }
            setAverageAndMaxAndMinValue(
                dropTitle,
                startTitle,
                endTitle,
                dropValue,
                startValue,
                endValue,
                recoveryLevel
            )
            val chartFillDrawable =
                ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_red)
            if (chartFillDrawable != null) {
                setChartDataSet(
                    this,
                    mockRecoveryHrList,
                    context.getString(R.string.hearrate_data),
                    chartFillDrawable,
                    context.resources.getColor(R.color.app_light_red)
                )
            }
            val fastrecoveryHeartRate = context.getString(R.string.hr_recovery)
            setTitleAndUnit(
                fastrecoveryHeartRate,
                "",
                R.drawable.ic_heart_rate
            )

            titleDescImageView?.setOnClickListener {
                val currentLang = Locale.getDefault().language
                val params = mapOf(
                    "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                    "lang" to currentLang,
                    "type" to "hrRecover"
                )
                val url = URLUtils.buildUrlWithParams(
                    CommonConst.URL_SPORT_TYPE_DESC,
                    params
                )
                ARouter.getInstance().build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
        }
    }

    /**
     * Rope skipping: the frequency curve is read from speedData, with the same point count and
     * spacing as the speed charts, so this card shares their x scale. An unparsable value becomes
     * 0, and points past the samples repeat the last one. The summary uses the stored avgFrequency
     * and maxFrequency, with "--" for 0.
     */
    private fun initFreData(sportData: SportData) {
        val bindingFun = binding.chart2 // 选择对应的binding
        // intervalTime here is whatever the heart-rate card left: 1 for per-second records,
        // otherwise the loadState spacing.
        val mockSize = kotlin.math.floor(sportData.actTime / intervalTime).toInt()
        val freEntryList = mutableListOf<Entry>()

        val freList = sportData.speedData
        if (!freList.isNullOrEmpty()) {
            val freListData = freList.split(",")
            val freSize = freListData.size
            for (i in 0 until mockSize) { // 根据mockSize循环，保持与速度图一致的横轴长度

                val entry = when {
                    i > (freSize - 1) -> { // 当i超出freSize范围时，使用最后一个频率值
                        val freValue = freListData[freSize - 1].toFloatOrNull() ?: 0f
                        Entry((i + 1) * intervalTime, if (freValue == 0f) 0f else freValue) // 转换为Float
                    }
                    else -> { // 当i在freSize范围内，使用对应索引的频率值
                        val freValue = freListData[i].toFloatOrNull() ?: 0f
                        Entry((i + 1) * intervalTime, if (freValue == 0f) 0f else freValue) // 转换为Float
                    }
                }

                freEntryList.add(entry)
            }
            // Padding only applies when the data string had content. An empty string leaves an
            // empty list, and setChartDataSet then hides the card.
            checkList(freEntryList, sportData.actTime) // 检查列表
        }
        // Saved under speedEntryList, the same slot the pace and speed cards use, because only one
        // of them runs for a record.
        SportChartDetailDataManager.speedEntryList = freEntryList // 设置速度条目列表

        bindingFun.root.initViews()

        bindingFun.root.lineChartView?.apply {
            setNoDataText(
                this.resources?.getString(R.string.chart_no_data) ?: "No data"
            )
            // 设置无数据时的文本颜色
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            // 设置图表的偏移量
            setExtraOffsets(6f, 0f, 20f, 0f)
            // 禁用图表的边框绘制
            setDrawBorders(false)
            // 禁用图表描述
            description.isEnabled = false
            // 禁用图例
            legend.isEnabled = false
            // 设置图表背景为透明
            setBackgroundColor(Color.TRANSPARENT)
            // 禁用网格背景绘制
            setDrawGridBackground(false)
            // 禁用缩放功能
            isScaleEnabled = false
            // 禁用双指缩放功能
            setPinchZoom(false)
            // 禁用触摸事件
            setTouchEnabled(false)
            // 右侧的Y轴隐藏
            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                // 配置 X 轴
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                // Sets the maximum to actTime and installs the shared time formatter.
                initXAis(xAxis, sportData)

            }

            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                // Installs YAxisFormatter.
                initYAis(axisLeft)
            }

        }

        // Ready-made summary strings for the detail page, built the same way as the values passed
        // to the card just below.
        val avgFreStr = bindingFun.root.resources.getString(R.string.average_with_value) +
                if (sportData.avgFrequency != 0) {
                    sportData.avgFrequency.toString() // 仅在 avgFrequency 不为 0 时添加
                } else {
                    "--" // 如果为 0，则添加 "--"
                }
        val maxFreStr = bindingFun.root.resources.getString(R.string.max_with_value) +
                if (sportData.maxFrequency != 0) {
                    sportData.maxFrequency.toString() // 仅在 maxFrequency 不为 0 时添加
                } else {
                    "--" // 如果为 0，则添加 "--"
                }
        val avgStr = bindingFun.root.resources.getString(R.string.avg_value)
        val maxStr = bindingFun.root.resources.getString(R.string.max_value)
        bindingFun.root.setAverageAndMaxValue(
            avgStr,
            maxStr,
            if (sportData.avgFrequency != 0) {
                sportData.avgFrequency.toString()
            } else {
                "--"
            },
            if (sportData.maxFrequency != 0) {
                sportData.maxFrequency.toString()
            } else {
                "--"
            }
        )
        SportChartDetailDataManager.speedAvgMaxValue = mutableListOf(avgFreStr, maxFreStr)
        ContextCompat.getDrawable(this, R.drawable.chart_fill_orange)?.let {
            setChartDataSet(
                bindingFun.root,
                freEntryList,
                bindingFun.root.context.getString(R.string.freq_data),
                it,
                bindingFun.root.context.resources.getColor(R.color.app_light_orange)
            )
        }

        bindingFun.root.setTitleAndUnit(
            bindingFun.root.context.getString(R.string.title_group_fre),
            bindingFun.root.context.getString(R.string.unit_times_per_min_brackets),
            R.drawable.ic_sport_jump_freq
        )
        // Opens the description page for "frequency". The night-mode state comes from
        // App.getApplication() for the current activity.
        bindingFun.root.titleDescImageView?.setOnClickListener {
            val lan = Locale.getDefault().language
            val params = mapOf(
                "theme" to App.getApplication().isNightModeActive(this@SportDetailActivity),
                "lang" to lan,
                "type" to "frequency")
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
        bindingFun.root.setOnClickListener {
            gotoDetail("频率",  sportData.sportType)
        }
    }

    /**
     * 百米配速
     */
    private fun initPaceDataForSwim(sportData: SportData) {
        // Swim pace per 100 m. Zero speeds are replaced by the smallest non-zero speed, so the
        // curve never drops to 0, and points past the samples repeat the last speed. The y axis
        // stays in speed units, and only its labels become pace through getSwimPaceValue (1000 /
        // speed). The summary shows average and fastest pace from the stored speeds.
        val bindingFun = binding.chart2
        val mockSize = kotlin.math.floor(sportData.actTime / intervalTime).toInt()
        val swimSpeedEntryList = mutableListOf<Entry>()
        // Int.MAX_VALUE is only a start value. It is always replaced inside the data branch and
        // never read outside it.
        var minSpeed : Float = Int.MAX_VALUE.toFloat()
        val swimpaceArrList = sportData.speedData
        if (!swimpaceArrList.isNullOrEmpty()) {
            val speedList = sportData.speedList
            val swimSpeedDataSize = speedList.size
            val nonZeroArray = speedList.filter { it > 0.0 }
            // When every sample is 0 the fallback is 0.0, so the zero replacement below keeps
            // zeros and setChartDataSet hides the card.
            minSpeed = nonZeroArray.minOrNull() ?: 0.0f
            // 规划图表具体的数据点
            // <= 实际记录的大小，直接拿数据，大于等于实际记录的大小，拿不到数据就使用记录配速里最后一个，如果为0则采用全局最小值
            //  初始化速度列表，速度为0的值用最小值代替
            val swimSpeedList = mutableListOf<Float>()

            for (j in 0 until swimSpeedDataSize) {
                val speed = speedList[j]
                swimSpeedList.add(if (speed == 0f) minSpeed else speed)
            }
            for (i in 0 until mockSize) {
                val entry = when {
                    i > (swimSpeedDataSize - 1) -> { // 当i超出swimSpeedDataSize范围时，使用最后一个速度值
                        Entry(
                            (i + 1) * intervalTime,
                            if (swimSpeedList[swimSpeedDataSize - 1] == 0f) {
                                minSpeed
                            } else {
                                swimSpeedList[swimSpeedDataSize - 1]
                            }
                        )
                    }
                    else -> { // 当i在swimSpeedDataSize范围内，使用对应索引的速度值
                        Entry(
                            (i + 1) * intervalTime,
                            if (swimSpeedList[i] == 0f) {
                                minSpeed
                            } else {
                                swimSpeedList[i]
                            }
                        )
                    }
                }
                swimSpeedEntryList.add(entry)
            }
            checkList(swimSpeedEntryList, sportData.actTime) // 检查列表

        }
        SportChartDetailDataManager.speedEntryList = swimSpeedEntryList // 设置速度条目列表

        bindingFun.root.initViews()
        bindingFun.root.lineChartView?.apply {
            setNoDataText(
                this.resources?.getString(R.string.chart_no_data) ?: "No data"
            )
            // 设置无数据时的文本颜色
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            // 设置图表的偏移量
            setExtraOffsets(6f, 0f, 20f, 0f)
            // 禁用图表的边框绘制
            setDrawBorders(false)
            // 禁用图表描述
            description.isEnabled = false
            // 禁用图例
            legend.isEnabled = false
            // 设置图表背景为透明
            setBackgroundColor(Color.TRANSPARENT)
            // 禁用网格背景绘制
            setDrawGridBackground(false)
            // 禁用缩放功能
            isScaleEnabled = false
            // 禁用双指缩放功能
            setPinchZoom(false)
            // 禁用触摸事件
            setTouchEnabled(false)
            // 右侧的Y轴隐藏
            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                // 配置 X 轴
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisLineColor = Color.TRANSPARENT
                textSize = 10f
                initXAis(xAxis,sportData)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                // 自定义 Y 轴值格式化器
                this.valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Turns a speed tick into a pace label: 1000 / value, so a tick at 20
                        // shows formatPace(50.0). A tick at 0 shows "--".
                        return getSwimPaceValue(value.toDouble())
                    }
                }
            }
        }

        val avgSwimPaceStr = bindingFun.root.resources.getString(R.string.average_with_value) +
                getSwimPaceValue(sportData.avgSpeedDouble)
        val bestSwimPaceStr = bindingFun.root.resources.getString(R.string.best_with_value) +
                getSwimPaceValue(sportData.maxSpeedDouble)
        val avgStr = bindingFun.root.resources.getString(R.string.avg_value)
        val bestStr = bindingFun.root.resources.getString(R.string.fastest_value)
       bindingFun.root.setAverageAndMaxValue(
            avgStr,
            bestStr,
            getSwimPaceValue(sportData.avgSpeedDouble),
            getSwimPaceValue(sportData.maxSpeedDouble)
        )
        SportChartDetailDataManager.speedAvgMaxValue = mutableListOf(avgSwimPaceStr, bestSwimPaceStr)
        ContextCompat.getDrawable(this, R.drawable.chart_fill_purple)?. let {
            setChartDataSet(
                bindingFun.root,
                swimSpeedEntryList,
                bindingFun.root.context.getString(R.string.speed_data),
                it,
                bindingFun.root.context.resources.getColor(R.color.app_light_purple)
            )
        }

       bindingFun.root.setTitleAndUnit(
            bindingFun.root.context.getString(R.string.sport_type_swim_pace),
            bindingFun.root.context.getString(R.string.unit_hectometer_brackets),
            R.drawable.ic_sport_speed
        )
         bindingFun.root.titleDescImageView?.setOnClickListener {
            val lan = Locale.getDefault().language
            val params = mapOf(
                "theme" to App.getApplication().isNightModeActive(this@SportDetailActivity),
                "lang" to lan,
                "type" to "swimSpeed")
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }
        bindingFun.root.setOnClickListener {  gotoDetail("百米泳速",  sportData.sportType)}
    }

    /**
     * Second card for phone and listed-model records. Speed sports plot km/h. The others plot an
     * inverted pace, so faster is higher: each sample becomes pace = 10000 / speed, and y = 10000
     * / minSpeed − pace, with minSpeed the slowest non-zero speed. Example: speeds 25 and 50 give
     * paces 400 and 200, and y values 0 and 200. PaceValueFormatter turns the labels back into
     * paces.
     */
    private fun initPaceDataForTA900(sportData: SportData) {
        val paceChartView = binding.chart2.root
        var minSpeed = 0f
        var maxSpeed = 0f
        var paceList: MutableList<Entry> = mutableListOf()
        // sampleTimeSpeed 1 sets the shared intervalTime to 1 s. Otherwise the value left by
        // earlier builders is kept.
        intervalTime =
            if (sportData.sampleTimeSpeed == 1) sportData.sampleTimeSpeed.toFloat() else intervalTime
        val drawCount = floor(sportData.actTime / (intervalTime)).toInt()
        if (!sportData.speedData.isNullOrEmpty()) {
            val speedList = sportData.speedList
            // min() and max() throw on an empty list, so speedList must be non-empty whenever
            // speedData is.
            minSpeed = speedList.min()
            maxSpeed = speedList.max()
            speed900StrListSize = speedList.size
            // This list of 22 speed sports appears three times in this method and once in
            // PaceValueFormatter. All copies must change together, or the curve, labels and title
            // will disagree.
            paceList = when (sportData.sportType) {
                "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                    //速度曲线
                    for (i in 0..<drawCount) {
                        val speed: Float =
                            if (i > speed900StrListSize - 1) speedList[speed900StrListSize - 1] else speedList[i]
                        val entry = Entry(
                            (i + 1) * intervalTime,
                            (if (speed == 0f) 0f else (speed * 3.6f) / 10)
                        )
                        paceList.add(entry)
                    }
                    paceList
                }

                else -> {
                    //配速曲线
                    val minSpeedList = speedList.filter {
                        it > 0f
                    }
                    // An all-zero series falls back to 1.0, so the divisions below never divide by
                    // zero.
                    minSpeed = minSpeedList.minOrNull() ?: 1.0f
                    // The pace of the slowest speed, saved for the detail page as its pace
                    // ceiling.
                    SportChartDetailDataManager.paceMaxValue = 10000.0 / minSpeed
                    val paceSpeedList = mutableListOf<Float>()
                    for (i in 0..<speed900StrListSize) {
                        // Zero speeds use the slowest speed. Their y becomes 0, the bottom of the
                        // curve, instead of an infinite pace.
                        val value = speedList[i].takeIf {
                            it != 0f
                        } ?: minSpeed
                        paceSpeedList.add(10000 / value)
                    }
                    for (i in 0..<drawCount) {
                        val speed: Float =
                            if (i > speed900StrListSize - 1) paceSpeedList[speed900StrListSize - 1] else paceSpeedList[i]
                        val entry = Entry(
                            ((i + 1) * intervalTime),
                            (10000 / minSpeed) - speed
                        )
                        paceList.add(entry)
                    }
                    paceList
                }
            }
            checkList(paceList, sportData.actTime)
        }
        SportChartDetailDataManager.speedEntryList = paceList

        // 判断数据是否空
        if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && paceList.size >= 1 || speed900StrListSize <= 3) {
            paceChartView.visibility = View.GONE
            return
        }

        paceChartView.initViews()
        paceChartView.lineChartView?.let {
            val noDataStr = it.resources?.getString(R.string.chart_no_data) ?: "No data"
            it.setNoDataText(noDataStr)
            it.setNoDataTextColor(it.context.getColor(R.color.text_color_40))
            it.setExtraOffsets(6f, 0f, 20f, 0f)
            it.setDrawBorders(false)
            it.description.isEnabled = false
            it.legend.isEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setDrawGridBackground(false)
            it.setScaleEnabled(false)
            it.setPinchZoom(false)
            it.setTouchEnabled(false)

            val axisRight = it.axisRight
            axisRight.isEnabled = false

            val xAxis = it.xAxis
            xAxis.setLabelCount(5, true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textColor = it.context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
            xAxis.axisLineColor = Color.TRANSPARENT
            xAxis.textSize = 10f
            initXAis(xAxis, sportData)

            val axisLeft = it.axisLeft
            axisLeft.setLabelCount(6, true)
            axisLeft.setDrawGridLines(true)
            axisLeft.enableGridDashedLine(10f, 7f, 0f)
            axisLeft.textColor = it.context?.getColor(R.color.text_color_40) ?: Color.TRANSPARENT
            axisLeft.axisMinimum = 0f
            axisLeft.textSize = 10f
            axisLeft.axisLineColor = Color.TRANSPARENT
            axisLeft.isGranularityEnabled = true
            // The formatter gets the same minSpeed the pace curve used. A different floor would
            // shift every label.
            axisLeft.valueFormatter =
                PaceValueFormatter(sportData, minSpeed)
        }
        // the chart view is required from here on
        paceChartView.lineChartView!!
        val dataAvg: String
        val dataMax: String
        when (sportData.sportType) {
            "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                val averageStr = paceChartView.resources.getString(R.string.average_with_value)
                val avspeed =
                    if (sportData.avgSpeedDouble == 0.0) "--" else "${
                        String.format(
                            "%1$.1f",
                            (sportData.avgSpeedDouble * 3.6) / 10
                        )
                    }"
                dataAvg = "$averageStr$avspeed"
                // isShowMaxSpeedKm picks the alternative max speed and its "fastest km" label.
                // Otherwise maxSpeedDouble is used with the plain "fastest" label.
                if (sportData.isShowMaxSpeedKm()) {
                    val fastest = paceChartView.resources.getString(R.string.fastest_km_value)
                    val maxspeed =
                        if (sportData.maxSpeedKmDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedKmDouble * 3.6) / 10
                            )
                        }"
                    dataMax = "$fastest$maxspeed"
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_km_value),
                        if (sportData.avgSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.avgSpeedDouble * 3.6) / 10
                            )
                        }",
                        if (sportData.maxSpeedKmDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedKmDouble * 3.6) / 10
                            )
                        }"
                    )
                } else {
                    val fastest = paceChartView.resources.getString(R.string.fastest_value)
                    val maxspeed =
                        if (sportData.maxSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.maxSpeedDouble * 3.6) / 10
                            )
                        }"
                    dataMax = "$fastest$maxspeed"
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_value),
                        if (sportData.avgSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                (sportData.avgSpeedDouble * 3.6) / 10
                            )
                        }",
                        if (sportData.maxSpeedDouble == 0.0) "--" else "${
                            String.format(
                                "%1$.1f",
                                ((sportData.maxSpeedDouble * 3.6) / 10)
                            )
                        }"
                    )
                }
            }

            else -> {
                val averageStr = paceChartView.resources.getString(R.string.average_with_value)
                val avPace = getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType)
                dataAvg = "$averageStr$avPace"
                // Pace sports use the same isShowMaxSpeedKm choice. When it holds, the card values
                // are computed as running paces.
                if (sportData.isShowMaxSpeedKm()) {
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_km_value),
                        getPaceValue(sportData.avgSpeedDouble, sportData.watchName, "跑步"),
                        getPaceValue(sportData.maxSpeedKmDouble, sportData.watchName, "跑步")
                    )
                    val fastest = paceChartView.resources.getString(R.string.fastest_km_value)
                    val maxPace =
                        getPaceValue(sportData.maxSpeedKmDouble, sportData.watchName, sportData.sportType)
                    dataMax = "$fastest$maxPace"
                } else {
                    paceChartView.setAverageAndMaxValue(
                        paceChartView.resources.getString(R.string.avg_value),
                        paceChartView.resources.getString(R.string.fastest_value),
                        getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType),
                        getPaceValue(sportData.maxSpeedDouble, sportData.watchName, sportData.sportType)
                    )
                    val fastest = paceChartView.resources.getString(R.string.fastest_value)
                    val maxPace = getPaceValue(sportData.maxSpeedDouble, sportData.watchName, sportData.sportType)
                    dataMax = "$fastest$maxPace"
                }
                // Interval-training runs call setViewGone on this card after its summary has been
                // filled.
                if ((sportData.sportType == "跑步")
                    && sportData.intervalTrain == 1
                ) {
                    paceChartView.setViewGone()
                }
            }
        }
        SportChartDetailDataManager.speedAvgMaxValue = mutableListOf(dataAvg, dataMax)
        // 填充chart2样式
        var myGradient = ContextCompat.getDrawable(this, R.drawable.chart_fill_purple)
        myGradient?.let {
            setChartDataSet(
                paceChartView,
                paceList,
                paceChartView.context.getString(R.string.speed_data),
                it,
                paceChartView.context.resources.getColor(R.color.app_light_purple)
            )
        }
        // These are the same 22 types as the speed branch above. They get the speed title, the
        // km/h unit and the "speed" description. Every other type gets the pace title and the
        // "pace" description.
        if (sportData.sportType !in listOf(
                "骑行",
                "登山",
                "滑雪登山",
                "越野骑行",
                "越野滑雪",
                "冲浪",
                "帆板",
                "骑马",
                "轮滑",
                "越野摩托",
                "摩托艇",
                "户外滑冰",
                "单板滑雪",
                "双板滑雪",
                "雪地摩托",
                "雪橇",
                "雪车",
                "风筝冲浪",
                "赛艇",
                "龙舟",
                "滑水",
                "皮划艇"
            )
        ) {
            paceChartView.setTitleAndUnit(
                paceChartView.context.getString(R.string.pace),
                paceChartView.context.getString(R.string.unit_symbol_km_brackets),
                R.drawable.ic_sport_speed
            )
            paceChartView.titleDescImageView?.setOnClickListener {
                // 处理描述信息点击事件
                val language = Locale.getDefault().language
                val paramMap = mapOf(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to language,
                    "type" to "pace" // 运动项目类型 pace(配速)/speed(速度)
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, paramMap)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
            paceChartView.setOnClickListener {
                gotoDetail("配速", sportData.sportType)
            }
        } else {
            paceChartView.setTitleAndUnit(
                paceChartView.context.getString(R.string.sport_type_speed),
                paceChartView.context.getString(R.string.unit_km_per_hour_brackets),
                R.drawable.ic_sport_speed
            )
            paceChartView.titleDescImageView?.setOnClickListener {
                // 处理描述信息点击事件
                val language = Locale.getDefault().language
                val paramMap = mapOf(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to language,
                    "type" to "speed" // 运动项目类型 pace(配速)/speed(速度)
                )
                val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, paramMap)
                ARouter.getInstance()
                    .build("/app/activity/privacy_policy")
                    .withString("PARAM_URL", url)
                    .navigation()
            }
            paceChartView.setOnClickListener {
                gotoDetail("速度", sportData.sportType)
            }
        }

    }

    /**
     * Label formatter bound to one record and to the speed floor used for the pace curve. For
     * speed sports it prints the value with one decimal. For the others it prints 10000 / speeds −
     * value: with a floor of 25, a tick at y 100 reads 400 − 100 = 300.00.
     */
    private class PaceValueFormatter(
        private val sportData: SportData,
        private val speeds: Float,
    ) : ValueFormatter() {
        /**
         * Speed sports show the y value as it is, since the curve already holds km/h. For the others
         * the pace mapping is undone, so 25 on a floor of 50 reads back as "25.00".
         */
        override fun getFormattedValue(value: Float): String {
            return when (sportData.sportType) {
                "冲浪", "帆板", "滑水", "登山", "赛艇", "轮滑", "雪橇", "雪车", "骑行", "骑马", "龙舟", "摩托艇", "皮划艇", "单板滑雪", "双板滑雪", "户外滑冰", "滑雪登山", "越野摩托", "越野滑雪", "越野骑行", "雪地摩托", "风筝冲浪" -> {
                    "${
                        String.format(
                            "%1$.1f",

                            value
                        )
                    }"
                }

                else -> {
                    "${
                        String.format(
                            "%1$.2f",
                            (10000 / speeds) - value
                        )
                    }"
                }
            }
        }
    }

    /**
     * Second card for watches outside the listed set. Samples are plotted as stored, and labels
     * turn them into a pace (for walking, running and swimming types, via getPaceValue) or into
     * speed divided by 10. While building, it tracks the largest value and the smallest positive
     * one, and checkMaxSpeed uses both when the record has no max speed.
     */
    private fun initSpeedQuadrantData(sportDataDetailInfo: SportData) {
        val mockList: MutableList<Entry> = mutableListOf()
        val dataListSize = floor((sportDataDetailInfo.actTime / intervalTime)).toInt()
        val speedData = sportDataDetailInfo.speedData
        if (speedData != null) {
            if (!TextUtils.isEmpty(speedData)) {
                val speed806StrList: List<String> = speedData.split(",")
                speed806StrListSize = speed806StrList.size
                // speedMinData starts at the first sample. If that sample is 0 the value stays 0,
                // because only positive values can lower it.
                var speedMinData = speed806StrList[0].toIntOrNull() ?: 0
                var speedMaxData = 0
                for (index in 0 until dataListSize) {
                    var entry: Entry
                    if (index > speed806StrListSize - 1) {
                        entry = Entry((index + 1) * intervalTime, speed806StrList[speed806StrListSize - 1].toFloatOrNull() ?: 0f)
                    } else {
                        entry = Entry((index + 1) * intervalTime, speed806StrList[index].toFloatOrNull() ?: 0f)
                    }
                    mockList.add(entry)
                    if (entry.y > speedMaxData) {
                        speedMaxData = entry.y.toInt()
                    }
                    // Zero samples are skipped for the minimum, so stops do not count as the
                    // fastest pace.
                    if (entry.y > 0f && entry.y < speedMinData) {
                        speedMinData = entry.y.toInt()
                    }
                }

                checkList(mockList, sportDataDetailInfo.actTime)

                //判断最高时速
                checkMaxSpeed(sportDataDetailInfo, speedMinData, speedMaxData)
            }
        }
        SportChartDetailDataManager.speedEntryList = mockList

        val sportViewBinding = binding.chart2

        // Shown only with more than 3 samples and, when points exist, at least one non-zero stored
        // speed. This is the opposite of the hide test used in the other builders.
        if ((sportDataDetailInfo.avgSpeedDouble != 0.0 || sportDataDetailInfo.maxSpeedDouble != 0.0 || mockList.size < 1) && speed806StrListSize > 3) {
            sportViewBinding.root.initViews()

            sportViewBinding.root.lineChartView?.apply {
                val lang = resources?.getString(R.string.chart_no_data) ?: "No data"
                setNoDataText(lang)
                setNoDataTextColor(this.context.getColor(R.color.text_color_40))
                setExtraOffsets(6f, 0f, 20f, 0f)
                setDrawBorders(false)
                description.isEnabled = false
                legend.isEnabled = false
                setBackgroundColor(Color.TRANSPARENT)
                setDrawGridBackground(false)
                setScaleEnabled(false)
                setPinchZoom(false)
                setTouchEnabled(false)
                //隐藏右侧的轴
                axisRight.isEnabled = false

                xAxis.apply {
                    setLabelCount(5, true)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisLineColor = Color.TRANSPARENT
                    textSize = 10f
                    this@SportDetailActivity.initXAis(this, sportDataDetailInfo)
                }

                axisLeft.apply {
                    setLabelCount(6, true)
                    setDrawGridLines(true)
                    enableGridDashedLine(10f, 7f, 0f)
                    textColor = context?.getColor(R.color.text_color_40) ?: 0
                    axisMinimum = 0f
                    textSize = 10f
                    axisLineColor = Color.TRANSPARENT
                    this.isGranularityEnabled = true
                    valueFormatter = object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // Label rule per sport: pace sports run each tick through
                            // getPaceValue, the rest show value / 10 with one decimal, so 255
                            // reads 25.5.
                            return when (sportDataDetailInfo.sportType) {
                                "健走", "游泳", "跑步", "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野", "障碍赛跑", "雪鞋徒步" ->
                                    getPaceValue(value.toDouble(), sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                                else -> String.format("%1$.1f", value / 10f)
                            }
                        }
                    }
                }
            }!!

            val averageSpeedText: String
            val bestSpeedText: String
            when (sportDataDetailInfo.sportType) {
                "健走", "游泳", "跑步", "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野", "障碍赛跑", "雪鞋徒步" -> {
                    averageSpeedText = sportViewBinding.root.resources.getString(R.string.average_with_value) + getPaceValue(sportDataDetailInfo.avgSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    bestSpeedText = sportViewBinding.root.resources.getString(R.string.best_with_value) + getPaceValue(sportDataDetailInfo.maxSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    sportViewBinding.root.setAverageAndMaxValue(
                        sportViewBinding.root.resources.getString(R.string.avg_value),
                        sportViewBinding.root.resources.getString(R.string.fastest_value),
                        getPaceValue(sportDataDetailInfo.avgSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType),
                        getPaceValue(sportDataDetailInfo.maxSpeedDouble, sportDataDetailInfo.watchName, sportDataDetailInfo.sportType)
                    )
                }
                else -> {
                    // Non-pace sports show the stored speeds divided by 10, or "--" when they are
                    // 0.
                    averageSpeedText = sportViewBinding.root.resources.getString(R.string.average_with_value) + run {
                        val dataAverageStr = if (sportDataDetailInfo.avgSpeedDouble == 0.0) {
                            "--"
                        } else {
                            String.format("%1$.1f", (sportDataDetailInfo.avgSpeedDouble / 10.0f))
                        }
                        dataAverageStr
                    }
                    bestSpeedText = sportViewBinding.root.resources.getString(R.string.best_with_value) + run {
                        val dataMaxStr = if (sportDataDetailInfo.maxSpeedDouble == 0.0) {
                            "--"
                        } else {
                            String.format("%1$.1f", (sportDataDetailInfo.maxSpeedDouble / 10.0f))
                        }
                        dataMaxStr
                    }
                    sportViewBinding.root.setAverageAndMaxValue(
                        sportViewBinding.root.resources.getString(R.string.avg_value),
                        sportViewBinding.root.resources.getString(R.string.fastest_value),
                        if (sportDataDetailInfo.avgSpeedDouble == 0.0) "--" else String.format("%1$.1f", (sportDataDetailInfo.avgSpeedDouble / 10.0f)),
                        if (sportDataDetailInfo.maxSpeedDouble == 0.0) "--" else String.format("%1$.1f", (sportDataDetailInfo.maxSpeedDouble / 10.0f))
                    )
                }
            }

            SportChartDetailDataManager.speedAvgMaxValue = mutableListOf(averageSpeedText, bestSpeedText)

            val fillColor = R.drawable.chart_fill_purple
            ContextCompat.getDrawable(this, fillColor)?.let { fillDrawable ->
                setChartDataSet(sportViewBinding.root, mockList, sportViewBinding.root.context.getString(R.string.speed_data), fillDrawable, sportViewBinding.root.context.resources.getColor(R.color.app_light_purple))
            }

            // Cycling and mountaineering get the speed title. Swimming gets pace with a swim unit.
            // Everything else gets pace per km.
            when (sportDataDetailInfo.sportType) {
                "骑行", "登山" -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.sport_type_speed),
                        sportViewBinding.root.context.getString(R.string.unit_km_per_hour_brackets),
                        R.drawable.ic_sport_speed
                    )
                }
                "游泳" -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.pace),
                        sportViewBinding.root.context.getString(R.string.unit_speed_3),
                        R.drawable.ic_sport_speed
                    )
                }
                else -> {
                    sportViewBinding.root.setTitleAndUnit(
                        sportViewBinding.root.context.getString(R.string.pace),
                        sportViewBinding.root.context.getString(R.string.unit_speed),
                        R.drawable.ic_sport_speed
                    )
                }
            }

            when (sportDataDetailInfo.sportType) {
                "骑行", "登山" -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this),
                            "lang" to systemLanguage,
                            "type" to "speed"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
                "游泳" -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this),
                            "lang" to systemLanguage,
                            "type" to "swimSpeed"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
                else -> {
                    sportViewBinding.root.titleDescImageView?.setOnClickListener {
                        val systemLanguage = Locale.getDefault().language

                        val map = mapOf(
                            "theme" to App.application.isNightModeActive(this) ,
                            "lang" to systemLanguage,
                            "type" to "pace"
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            map
                        )
                        ARouter.getInstance()
                            .build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url)
                            .navigation()
                    }
                }
            }

            sportViewBinding.root.setOnClickListener {
                // The detail title follows the same split as the header: speed for cycling and
                // mountaineering, pace for the rest.
                if (sportDataDetailInfo.sportType == "骑行" || sportDataDetailInfo.sportType == "登山") {
                    gotoDetail("速度", sportDataDetailInfo.sportType)
                } else {
                    gotoDetail("配速", sportDataDetailInfo.sportType)
                }
            }
        } else {
            sportViewBinding.root.visibility = View.GONE
        }
    }

    /**
     * Fills a missing max speed from the samples, per sport type. Mountaineering takes the largest
     * sample. Cycling types take the largest (scaled by 3.6 for listed models) and also write it
     * into the statistics slot. Walking and running types take the smallest positive sample and
     * show it as a pace. Other types, or a record with a non-zero max, are left alone.
     */
    private fun checkMaxSpeed(
        sportDataDetailInfo: SportData,
        speedMinData: Int,
        speedMaxData: Int
    ) {
        if (sportDataDetailInfo.maxSpeedDouble == 0.0) {
            val maxSpeed: Int
            when (sportDataDetailInfo.sportType) {
                "登山" -> {
                    maxSpeed = speedMaxData
                    sportDataDetailInfo.maxSpeed = maxSpeed
                }

                "骑行", "越野摩托" -> {
                    maxSpeed = if (sportDataDetailInfo.watchName.contains("TA900") || sportDataDetailInfo.watchName.contains("TA600")
                        || sportDataDetailInfo.watchName.contains("TA2000") || sportDataDetailInfo.watchName.contains("TA610")
                        || sportDataDetailInfo.watchName.contains("TA700") || sportDataDetailInfo.watchName.contains("TA3000")) {
                        // Listed models: the slot shows speedMax * 3.6 / 10 and the record stores
                        // speedMax * 3.6 rounded, so 50 shows 18.0 and stores 180.
                        binding.viewSportStatistics.bestSpeedTextView.text =
                            String.format("%1$.1f", (speedMaxData * 3.6 / 10f))
                        (speedMaxData * 3.6).roundToInt()
                    } else {
                        binding.viewSportStatistics.bestSpeedTextView.text =
                            String.format("%1$.1f", speedMaxData / 10f)
                        speedMaxData
                    }
                    sportDataDetailInfo.maxSpeed = maxSpeed
                }

                "健走", "跑步",
                "室内跑", "越野跑", "马拉松", "室内步行", "室内游泳", "徒步越野",
                "障碍赛跑", "雪鞋徒步" -> {
                    // For pace data the smallest positive value is the fastest, so it is stored as
                    // the max speed and shown as a pace.
                    binding.viewSportStatistics.bestSpeedTextView.text = Sport.formatPace(speedMinData)
                    sportDataDetailInfo.maxSpeed = speedMinData
                }
            }
        }
    }


    //垂直速度折线图相关数据
    private fun initVerticalData(sportData: SportData) {
        val layout = binding.chart6.root
        //判断是否是登山 跳伞
        if (!TextUtils.equals("\u767b\u5c71", sportData.sportType) && !TextUtils.equals(
                "\u8df3\u4f1e",
                sportData.sportType
            )
        ) {
            layout.visibility = View.GONE
            return
        } else {
            layout.visibility = View.VISIBLE
        }

        val datas: MutableList<Entry> = arrayListOf()
        var maxY = 0
        var minY = 0
        // A per-second record sets the shared spacing to 1 again. Otherwise the value from earlier
        // builders is kept.
        intervalTime =
            if (sportData.sampleTimeCommon == 1) sportData.sampleTimeCommon.toFloat() else intervalTime
        val density = floor(sportData.actTime / intervalTime).toInt()
        sportData.verticalData?.apply {
            if (!TextUtils.isEmpty(this)) {
                val split = this.split(",")
                // Inside apply the receiver is the data string, so the activity's field is named
                // through this@SportDetailActivity.
                this@SportDetailActivity.verticalListSize = split.size
                minY = split[0].toFloatOrNull()?.toInt() ?: 0
                for (i in (0 until density)) {
                    val entry = Entry(
                        intervalTime * (i + 1), if (i > verticalListSize - 1)
                            split[this@SportDetailActivity.verticalListSize - 1].toFloatOrNull()?.toFloat()
                                ?: 0f else
                            split[i].toFloatOrNull()?.toFloat() ?: 0f
                    )
                    datas.add(entry)
                    if (entry.y > maxY) {
                        maxY = entry.y.toInt()
                    }

                    if (entry.y < minY) {
                        minY = entry.y.toInt()
                    }
                }
                checkList(datas, sportData.actTime)
            }
        }

       // Hidden when both stored speeds are 0 although samples exist, or with 3 samples or fewer.
       // The test uses the record's horizontal speeds, not its vertical ones.
       if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && datas.size >= 1
            || verticalListSize <= 3
        ) {
            layout.visibility = View.GONE
            return
        }

        // Saved only after the hide test, so a hidden card leaves the previous list in the data
        // manager.
        SportChartDetailDataManager.verticalEntryList = datas

        layout.initViews()

       layout.lineChartView?.let { runSpeedChart ->
            runSpeedChart.setNoDataText(runSpeedChart.resources?.getString(R.string.chart_no_data)  ?: "No data")
            runSpeedChart.setNoDataTextColor(runSpeedChart.context.getColor(R.color.text_color_40))
            runSpeedChart.setExtraOffsets(6f, 0f, 20.0f, 0f)
            runSpeedChart.setDrawBorders(false)
            runSpeedChart.description.isEnabled = false
            runSpeedChart.legend.isEnabled = false
            runSpeedChart.setBackgroundColor(Color.TRANSPARENT)
            runSpeedChart.setDrawGridBackground(false)
            runSpeedChart.setScaleEnabled(false)
            runSpeedChart.setPinchZoom(false)
            runSpeedChart.setTouchEnabled(false)
            runSpeedChart.axisRight.isEnabled = false
            runSpeedChart.xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = runSpeedChart.context?.getColor(R.color.text_color_40) ?: 0
                axisLineColor = Color.TRANSPARENT

                textSize = 10f
                initXAis(this, sportData)
            }
            runSpeedChart.axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = runSpeedChart.context?.getColor(R.color.text_color_40) ?: 0
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                isGranularityEnabled = true
                // Example: min −200 and max 600 give a factor of 800 / 2 + 10 = 410 and a bottom
                // of −610. Integer division drops the remainder of an odd range.
                val factor = (maxY - minY) / 2  + 10
                axisMinimum = minY.toFloat() -  factor
                SportChartDetailDataManager.verticalYAisAxisMinimum = axisMinimum
                // Blanks only the label that equals the computed bottom, because that tick marks
                // padding rather than data.
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // 最低刻度为留白，不显示标签
                        return if (value == axisMinimum) "" else value.toInt().toString()
                    }
                }
            }
        }
        layout.lineChartView!!
        // The vertical values are truncated to whole numbers with toInt for both the summary
        // strings and the card.
        val averageStr =
            layout.resources.getString(R.string.average_with_value) + sportData.avgVertical.toInt()
        val maxStr =
            layout.resources.getString(R.string.best_with_value) + sportData.maxVertical.toInt()


        layout.setAverageAndMaxValue(
            layout.resources.getString(R.string.avg_value),
            layout.resources.getString(R.string.fastest_value),
            sportData.avgVertical.toInt().toString(),
            sportData.maxVertical.toInt().toString()
        )
        SportChartDetailDataManager.verticalAvgMaxValue = mutableListOf(averageStr, maxStr)
        val drawable = ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_purple)
        if (drawable != null) {
            setChartDataSet(layout,
                datas, layout.context.getString(R.string.sport_type_vertical), drawable, layout.context.resources.getColor(
                    R.color.app_light_purple)
            )
        }
        val unitValue =
            layout.context.resources.getString(R.string.sport_type_vertical)
        val unit = layout.context.resources.getString(R.string.unit_meter_per_hour_brackets)

        layout.setTitleAndUnit(unitValue,unit, R.drawable.ic_sport_speed)

        layout.titleDescImageView?.setOnClickListener{
            val language = Locale.getDefault().language
            val params = mapOf("theme" to App.application.isNightModeActive(this@SportDetailActivity),
                "lang" to language,
                "type" to "verSpeed")
            val url: String = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        layout.setOnClickListener {
            gotoDetail("\u5782\u76f4\u901f\u5ea6", sportData.sportType) }
    }

    //步频象限图相关数据
    private fun initStepFrequencyQuadrantData(sportData: SportData) {
        val layout = binding.chart3.root
        //只有以下运动显示步频象限图，其余隐藏
        if (!TextUtils.equals("\u8dd1\u6b65", sportData.sportType) &&
            !TextUtils.equals("\u5065\u8d70", sportData.sportType) &&
            !TextUtils.equals("\u9a6c\u62c9\u677e", sportData.sportType) &&
            !TextUtils.equals("\u5ba4\u5185\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u5f92\u6b65\u8d8a\u91ce", sportData.sportType) &&
            !TextUtils.equals("\u8d8a\u91ce\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u767b\u5c71", sportData.sportType) &&
            !TextUtils.equals("\u64cd\u573a\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u5ba4\u5185\u6b65\u884c", sportData.sportType) &&
            !TextUtils.equals("\u969c\u788d\u8d5b\u8dd1", sportData.sportType) &&
            !TextUtils.equals("\u96ea\u978b\u5f92\u6b65", sportData.sportType)
        ) {
            layout.visibility = View.GONE
            return
        } else {
            layout.visibility = View.VISIBLE
        }

        val datas: MutableList<Entry> = arrayListOf()

        var maxY = 0
        var minY = 0

        val mockCurveList: MutableList<Entry> = arrayListOf()
        // Per-second records set the shared spacing to 1 and keep their samples as they are,
        // without differencing.
        if (sportData.sampleTimeStep == 1) {
            intervalTime = sportData.sampleTimeStep.toFloat()
            val density = floor(sportData.actTime / intervalTime).toInt()
            sportData.stepData?.apply {
                if (!TextUtils.isEmpty(this)) {
                    val split = this.split(",")
                    stepStrListSize = split.size
                    minY = split[0].toFloatOrNull()?.toInt() ?: 0
                    for (i in (0 until density)) {
                        val entry = Entry(
                            intervalTime * (i + 1), if (i > stepStrListSize - 1)
                                split[stepStrListSize - 1].toFloatOrNull()?.toFloat()
                                    ?: 0f else
                                split[i].toFloatOrNull()?.toFloat() ?: 0f
                        )
                        datas.add(entry)
                        if (entry.y > maxY) {
                            maxY = entry.y.toInt()
                        }

                        if (entry.y < minY) {
                            minY = entry.y.toInt()
                        }
                    }
                    checkList(datas, sportData.actTime)
                }
            }
            mockCurveList.addAll(datas)
        } else {
            // tempData holds the running cumulative total that the next minute's value is compared
            // with.
            var tempData = 0f
            sportData.stepData?.apply {
                if (!TextUtils.isEmpty(this)) {
                    val split = this.split(",")
                    for (i in split.indices) {
                        val entry: Entry
                        if (i == 0) {
                            // The first minute is used as it is and becomes the starting total.
                            entry = Entry(60f * (i + 1), split[i].toFloatOrNull()?.toFloat() ?: 0f)
                            datas.add(entry)
                            tempData = split[i].toFloatOrNull()?.toFloat() ?: 0f
                        } else {
                            // 数据为累计值，取与上一分钟的差值
                            val value = when ((split[i].toFloatOrNull()?.toFloat() ?: 0f) < tempData) {
                                true -> (split[i].toFloatOrNull()?.toFloat() ?: 0f) + tempData
                                false -> split[i].toFloatOrNull()?.toFloat() ?: 0f
                            }
                            entry = Entry(60f * (i + 1), value - tempData)
                            datas.add(entry)
                            tempData = value
                        }
                        if (entry.y > maxY) {
                            maxY = entry.y.toInt()
                        }

                        if (entry.y < minY) {
                            minY = entry.y.toInt()
                        }
                    }

                    // 每两个点之间线性插入两个点
                    for (k in datas.indices) {
                        // The last raw point has no right neighbour, so the loop stops there and
                        // the three entries below cover it.
                        if (k == datas.size - 1) break
                        mockCurveList.add(
                            k * 3,
                            Entry(intervalTime * ((k * 3) + 1f), datas[k].y)
                        )
                        val newY = datas[k].y + (datas[k + 1].y - datas[k].y) / 3 * 1
                        val newX1 = datas[k].y + (datas[k + 1].y - datas[k].y) / 3 * 2
                        val newY1 = Math.rint(newY.toDouble()).toFloat()
                        val newY2 = Math.rint(newX1.toDouble()).toFloat()
                        mockCurveList.add(
                            (k * 3) + 1,
                            Entry(intervalTime * ((k * 3) + 2f), newY1)
                        )
                        mockCurveList.add(
                            (k * 3) + 2,
                            Entry(intervalTime * ((k * 3) + 3f), newY2)
                        )
                    }
                    // Three tail entries repeat the last per-minute value. Each x is derived from
                    // the list size at the moment it is added.
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 1),
                            datas[datas.size - 1].y
                        )
                    )
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 2),
                            datas[datas.size - 1].y
                        )
                    )
                    mockCurveList.add(
                        mockCurveList.size,
                        Entry(
                            intervalTime * (((mockCurveList.size - 1) * 3) + 3),
                            datas[datas.size - 1].y
                        )
                    )
                    checkList(mockCurveList, sportData.actTime)
                }
            }
        }

        SportChartDetailDataManager.stepFrecquenceEntryList = mockCurveList

        // The test uses datas, the raw points, so the interpolated list never decides visibility.
        if (sportData.stepCount == 0 && datas.isNotEmpty() || datas.size <= 3) {
            layout.visibility = View.GONE
            return
        }

        layout.initViews()
        // The average is steps per minute of active time, the same formula as the statistics grid:
        // 6000 steps in 1800 s gives 200.
        val averageStr =
            layout.resources.getString(R.string.average_with_value) + if (sportData.stepCount != 0) (sportData.stepCount / (sportData.actTime / 60f)).toInt()
                .toString() else "--"
        val maxStr =
            layout.resources.getString(R.string.max_with_value) + if (maxY != 0) maxY.toString() else "--"
        layout.setAverageAndMaxValue(
            layout.resources.getString(R.string.avg_value),
            layout.resources.getString(R.string.max_value),
            if (sportData.stepCount != 0) (sportData.stepCount / (sportData.actTime / 60f)).toInt()
                .toString() else "--",
            if (maxY != 0) maxY.toString() else "--"
        )
       layout.scatterChartView?.let {
            it.setNoDataText(it.resources?.getString(R.string.chart_no_data)  ?: "No data")
            // The no-data text colour is a fixed ARGB literal instead of a colour resource.
            it.setNoDataTextColor(Color.parseColor("#FFAFAEAE"))
            it.setExtraOffsets(6f, 0f, 20.0f, 0f)
            it.setDrawBorders(false)
            it.description.isEnabled = false
            it.legend.isEnabled = false
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setDrawGridBackground(false)
            it.setScaleEnabled(false)
            it.setPinchZoom(false)
            it.setTouchEnabled(false)
            it.axisRight.isEnabled = false
            it.xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = it.context?.getColor(R.color.tip_text_color) ?: 0
                axisLineColor = Color.TRANSPARENT

                textSize = 10f
                initXAis(this, sportData)
            }
            it.axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = it.context?.getColor(R.color.tip_text_color) ?: 0
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = Color.TRANSPARENT
                // Installs YAxisFormatter.
                initYAis(this)
            }
        }
        layout.scatterChartView!!

        SportChartDetailDataManager.stepFrecquenceAvgMaxValue =
            mutableListOf(
                averageStr,
                maxStr
            )
        // This uses the scatter overload, so the points are drawn as circles in the orange colour
        // with no fill drawable.
        setChartDataSet(layout,
            mockCurveList, layout.context.getString(R.string.step_freq_data), layout.context.resources.getColor(
                R.color.app_light_orange)
        )
        val unitValue =
            layout.context.getString(R.string.sport_type_step_frequence)
        val unit = layout.context.getString(R.string.unit_step_per_min_brackets)

        layout.setTitleAndUnit(unitValue, unit, R.drawable.ic_sport_step)

        layout.titleDescImageView?.setOnClickListener{
            val language = Locale.getDefault().language
            val params = mapOf("theme" to App.application.isNightModeActive(this@SportDetailActivity),
                "lang" to language,
                "type" to "stride")
            val url: String = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, params)
            ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", url).navigation()
        }

        layout.setOnClickListener {
            gotoDetail("\u6b65\u9891", sportData.sportType)
        }
    }

    /**
     * Slope chart for mountaineering only. It never sets intervalTime itself, so it uses the
     * spacing left by the vertical-speed step. The lower bound is min − ((max − min) / 2 + 10),
     * and its label is blank. Labels use the default NumberFormat for the locale. The summary
     * shows the stored average and max slope with one decimal.
     */
    private fun initSlopeData(sportData: SportData) {
        val mBinding = binding.chart7
        val actTimeValue =
            floor((sportData.actTime / intervalTime).toDouble()).toFloat().toInt()
        if (!TextUtils.equals("登山", sportData.sportType)) {  //只有登山的时候才显示坡度图表
            mBinding.root.visibility = View.GONE
            return
        }
        mBinding.root.visibility = View.VISIBLE
        var maxValue = 0
        var minValue = 0
        val mockList = mutableListOf<Entry>()
        sportData.slopeData?.let { slopeData ->
            if (!TextUtils.isEmpty(slopeData)) {
                val slopeStrList = slopeData.split(",")
                slopeStrListSize = slopeStrList.size
                minValue = slopeStrList[0].toFloatOrNull()?.toInt() ?: 0
                for (i in 0 until actTimeValue) {
                    val entry =
                        if (i > slopeStrListSize - 1) Entry(
                            (i + 1) * intervalTime,
                            (slopeStrList[slopeStrListSize - 1].toFloatOrNull() ?: 0).toFloat()
                        ) else Entry(
                            (i + 1) * intervalTime,
                            (slopeStrList[i].toFloatOrNull() ?: 0).toFloat()
                        )
                    mockList.add(entry)
                    if (entry.y > maxValue) {
                        maxValue = entry.y.toInt()
                    }
                    if (entry.y < minValue) {
                        minValue = entry.y.toInt()
                    }
                }

                checkList(mockList, sportData.actTime)
            }
        }

        // Hidden when both stored speeds are 0 with samples present, or with 3 slope samples or
        // fewer.
        if (sportData.avgSpeedDouble == 0.0 && sportData.maxSpeedDouble == 0.0 && mockList.size >= 1 || slopeStrListSize <= 3) {
            mBinding.root.visibility = View.GONE
            return
        }

        SportChartDetailDataManager.slopeEntryList = mockList
        mBinding.root.initViews()
        mBinding.root.lineChartView?.run {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false
            legend.isEnabled = false
            setBackgroundColor(context.getColor(android.R.color.transparent))
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context.getColor(R.color.text_color_40)
                axisLineColor = context.getColor(android.R.color.transparent)
                textSize = 10f
                initXAis(this, sportData)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context.getColor(R.color.text_color_40)
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = context.getColor(android.R.color.transparent)
                isGranularityEnabled = true
                // Example: min −5 and max 15 give −5 − (10 + 10) = −25. This replaces the
                // axisMinimum of 0 set just above.
                axisMinimum = minValue.toFloat() - ((maxValue - minValue) / 2 + 10)
                SportChartDetailDataManager.slopeYAisAxisMinimum = axisMinimum
                valueFormatter = object : ValueFormatter() {
                    private val mFormat: NumberFormat = NumberFormat.getInstance()
                    override fun getFormattedValue(value: Float): String {
                        return when (value) {
                            // The label is compared with the floor stored in
                            // SportChartDetailDataManager, which is set two lines earlier, so
                            // those two statements must stay together.
                            SportChartDetailDataManager.slopeYAisAxisMinimum -> {
                                ""
                            }
                            else -> {
                                mFormat.format(value)
                            }
                        }
                    }
                }
            }
        }
        mBinding.root.lineChartView!!
        mBinding.root.setAverageAndMaxValue(
            mBinding.root.resources.getString(R.string.avg_value),
            mBinding.root.resources.getString(R.string.max_value),
            String.format("%.1f", sportData.avgSlope),
            String.format("%.1f", sportData.maxSlope)
        )
        SportChartDetailDataManager.slopeAvgMaxValue = mutableListOf(
            mBinding.root.resources.getString(R.string.average_with_value) + String.format("%.1f", sportData.avgSlope),
            mBinding.root.resources.getString(R.string.max_with_value) + String.format("%.1f", sportData.maxSlope)
        )
        ContextCompat.getDrawable(this, R.drawable.chart_fill_yellow)?.let {
            setChartDataSet(
                mBinding.root,
                mockList,
                mBinding.root.context.getString(R.string.slope_data),
                it,
                mBinding.root.context.resources.getColor(R.color.app_light_yellow)
            )
        }
        mBinding.root.setTitleAndUnit(
            mBinding.root.context.resources.getString(R.string.slope),
            mBinding.root.context.resources.getString(R.string.symbol_percent_brackets),
            R.drawable.ic_sport_slope,
        )
        mBinding.root.titleDescImageView?.visibility = View.GONE
        mBinding.root.setOnClickListener {
            gotoDetail("坡度", sportData.sportType)
        }
    }

    /**
     * Altitude chart from pressureData, shown for any sport with more than 3 samples. For TA806
     * records with fewer altitude samples than heart-rate samples, duplicates are inserted near
     * the start of the list to move toward the heart-rate count. Its summary uses the average and
     * max slots for cumulative decline and climb.
     */
    private fun initAltitudeData(sportData: SportData) {
        val mBinding = binding.chart5
        // A per-second record sets the shared spacing to 1. Otherwise the spacing from earlier
        // builders is kept.
        intervalTime =
            if (sportData.sampleTimeCommon == 1) sportData.sampleTimeCommon.toFloat() else intervalTime
        val actTimeValue =
            floor((sportData.actTime / intervalTime).toDouble()).toFloat().toInt()
        mBinding.root.visibility = View.VISIBLE
        var maxValue = 0f
        var minValue = 0f
        val mockList = mutableListOf<Entry>()

        val pressureData = sportData.pressureData
        if (!TextUtils.isEmpty(pressureData)) {
            val altitudeStrListOrg = pressureData!!.split(",").toMutableList()
            // The count is taken before any padding, and the loop below uses it as the length of
            // the data.
            altitudeStrListSize = altitudeStrListOrg.size
            minValue = altitudeStrListOrg.first().toFloatOrNull() ?: 0f
            val altitudeStrList = altitudeStrListOrg

            // Example: 2 altitude samples a, b and 4 heart-rate samples give need 2 and splitNeed
            // 1, and the list becomes a, a, b, b. heartRateListSize is 0 unless the heart-rate
            // card parsed data, and then no padding happens.
            if (sportData.watchName.contains("TA806")) { // 海拔数据少于心率数据时，补齐到与心率一样的数量
                val altitudeCount = altitudeStrList.size
                if (altitudeCount < heartRateListSize) {
                    val need = heartRateListSize - altitudeCount
                    // coerceAtLeast(1) keeps the modulo below from dividing by zero when the gap
                    // is smaller than the sample count.
                    val splitNeed = (need / altitudeCount).coerceAtLeast(1)
                    var tmpChangeIdx = 0
                    for (j in 0 until need) {
                        if (tmpChangeIdx >= altitudeCount) { //超出就用最后一个值
                            altitudeStrList.add(altitudeStrList.last())
                        }
                        val offset = tmpChangeIdx * splitNeed
                        altitudeStrList.add(offset + tmpChangeIdx + 1, altitudeStrList[offset + tmpChangeIdx])
                        if ((j + 1) % splitNeed == 0) { //平均往后增加数据
                            tmpChangeIdx++
                        }
                    }
                }
            }

            for (index in 0 until actTimeValue) {
                val entry =
                    if (index > altitudeStrListSize - 1) Entry(
                        (index + 1) * intervalTime,
                        (altitudeStrList[altitudeStrListSize - 1].toFloatOrNull() ?: 0).toFloat()
                    ) else Entry(
                        (index + 1) * intervalTime,
                        (altitudeStrList[index].toFloatOrNull() ?: 0).toFloat()
                    )
                mockList.add(entry)
                if (entry.y > maxValue) {
                    maxValue = entry.y
                }
                if (entry.y < minValue) {
                    minValue = entry.y
                }
            }

            checkList(mockList, sportData.actTime)
        }

        // A record without pressure data keeps a count of 0 and is hidden.
        if (altitudeStrListSize <= 3) {
            mBinding.root.visibility = View.GONE
            return
        }

        SportChartDetailDataManager.altitudeEntryList = mockList
        mBinding.root.initViews()
        mBinding.root.lineChartView?.run {
            setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
            setNoDataTextColor(context.getColor(R.color.text_color_40))
            setExtraOffsets(6f, 0f, 20f, 0f)
            setDrawBorders(false)
            description.isEnabled = false
            legend.isEnabled = false
            setBackgroundColor(context.getColor(android.R.color.transparent))
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setPinchZoom(false)
            setTouchEnabled(false)

            axisRight.isEnabled = false
            xAxis.apply {
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = context.getColor(R.color.text_color_40)
                axisLineColor = context.getColor(android.R.color.transparent)
                textSize = 10f
                initXAis(this, sportData)
            }
            axisLeft.apply {
                setLabelCount(6, true)
                setDrawGridLines(true)
                enableGridDashedLine(10f, 7f, 0f)
                textColor = context.getColor(R.color.text_color_40)
                axisMinimum = 0f
                textSize = 10f
                axisLineColor = context.getColor(android.R.color.transparent)
                isGranularityEnabled = true
                // Float arithmetic: min 100 and max 300 give 100 − (100 + 10) = −10.
                axisMinimum = minValue - ((maxValue - minValue) / 2 + 10)
                SportChartDetailDataManager.altitudeYAisAxisMinimum = axisMinimum
                val yAxis = this
                valueFormatter = object : ValueFormatter() {
                    private val mFormat: NumberFormat = NumberFormat.getInstance()
                    override fun getFormattedValue(value: Float): String {
                        return when (value) {
                            // Both the top and the bottom labels are blank, so only the inner
                            // ticks show heights.
                            yAxis.axisMaximum -> {
                                ""
                            }

                            SportChartDetailDataManager.altitudeYAisAxisMinimum -> {
                                ""
                            }

                            else -> {
                                mFormat.format(value)
                            }
                        }
                    }
                }
            }
        }
        mBinding.root.lineChartView!!

        // The arguments are decline first and climb second, in the positions the other cards use
        // for average and max.
        mBinding.root.setAverageAndMaxValue(
            getString(R.string.cumulative_decline),
            getString(R.string.cumulative_climb),
            sportData.downHeight.toString(),
            sportData.upHeight.toString()
        )

        SportChartDetailDataManager.altitudeAvgMaxValue = mutableListOf(
            getString(R.string.cumulative_decline) + ":" + sportData.downHeight,
            getString(R.string.cumulative_climb) + ":" + sportData.upHeight
        )

        ContextCompat.getDrawable(this, R.drawable.chart_fill_green)?.let {
            setChartDataSet(
                mBinding.root,
                mockList,
                mBinding.root.context.getString(R.string.altitude_data),
                it,
                mBinding.root.context.resources.getColor(R.color.app_light_green)
            )
        }
        mBinding.root.setTitleAndUnit(
            mBinding.root.context.getString(R.string.altitude),
            mBinding.root.context.getString(R.string.unit_meter_brackets),
            R.drawable.ic_sport_height,
        )
        mBinding.root.titleDescImageView?.visibility = View.GONE
        mBinding.root.setOnClickListener {
            gotoDetail("海拔高度", sportData.sportType)
        }
    }

    /**
     * Respiratory-rate chart for the archery type only. Every other type hides the card. Samples
     * are expanded like heart rate and parsed with toInt, so they must be integer strings. The
     * lower bound min − ((max − min) / 2 + 10) is kept only when min and the result are both above
     * 0, otherwise it is 1.
     */
    @SuppressLint("UseKtx")
    private fun initRespiratoryRateData(sportData: SportData) {
        // The whole body runs with the chart component as receiver, so visibility, initViews and
        // the setters below act on the card, while intervalTime still refers to the activity's
        // field.
        binding.chart8.root.apply {
            intervalTime = if (sportData.sampleTimeCommon == 1) {
                sportData.sampleTimeCommon.toFloat()
            } else {
                intervalTime
            }
            val size = sportData.actTime / intervalTime
            val count = floor(size.toDouble()).toFloat().toInt()
            if (TextUtils.equals("射箭", sportData.sportType)) {
                val mockList: MutableList<Entry> = ArrayList()
                var min = 0
                var max = 0

                val respiratoryRateStr = sportData.respiratoryRate
                var avg = 0

                if (respiratoryRateStr != null) {
                    if (!TextUtils.isEmpty(respiratoryRateStr)) {
                        val respiratoryRateStrList = respiratoryRateStr.split(",")
                        respiratoryRateStrListSize = respiratoryRateStrList.size
                        min = respiratoryRateStrList[0].toIntOrNull() ?: 0
                        var tempRatio = 0
                        for (i in 0 until count) {
                            val respRate: Int
                            val entry = if (i > respiratoryRateStrListSize - 1) {
                                respRate =
                                    respiratoryRateStrList[respiratoryRateStrListSize - 1].toInt()
                                Entry((i + 1) * intervalTime, respRate.toFloat())
                            } else {
                                respRate = respiratoryRateStrList[i].toInt()
                                Entry((i + 1) * intervalTime, respRate.toFloat())
                            }
                            mockList.add(entry)
                            if (entry.y > max) {
                                max = entry.y.toInt()
                            }
                            if (entry.y < min) {
                                min = entry.y.toInt()
                            }

                            tempRatio += respRate.toInt()
                            avg = tempRatio / mockList.size
                        }
                        checkList(mockList, sportData.actTime)
                    }
                }
                // 展示条件：平均值和最大值不全为0（或没有数据点），且原始数据多于3个
                if ((sportData.respiratoryRateAvg != 0 || sportData.respiratoryRateMax != 0 || mockList.size < 1)
                    && respiratoryRateStrListSize > 3
                ) {
                    SportChartDetailDataManager.respiratoryRateEntryList = mockList
                    initViews()
                    lineChartView?.apply {
                        setNoDataText(resources?.getString(R.string.chart_no_data) ?: "No data")
                        setNoDataTextColor(context.getColor(R.color.text_color_40))
                        setExtraOffsets(6f, 0f, 20f, 0f)
                        setDrawBorders(false)
                        description.isEnabled = false
                        legend.isEnabled = false
                        setBackgroundColor(Color.TRANSPARENT)
                        setDrawGridBackground(false)
                        setScaleEnabled(false)
                        setPinchZoom(false)
                        setTouchEnabled(false)
                        axisRight.isEnabled = false
                        xAxis.apply {
                            setLabelCount(5, true)
                            position = XAxis.XAxisPosition.BOTTOM
                            setDrawGridLines(false)
                            textColor = context?.getColor(R.color.text_color_40) ?: 0
                            axisLineColor = Color.TRANSPARENT
                            textSize = 10f
                            initXAis(this, sportData)
                        }
                        axisLeft.apply {
                            setLabelCount(6, true)
                            setDrawGridLines(true)
                            enableGridDashedLine(10f, 7f, 0f)
                            textColor = context?.getColor(R.color.text_color_40) ?: 0
                            axisMinimum = 0f
                            textSize = 10f
                            axisLineColor = Color.TRANSPARENT
                            isGranularityEnabled = true
                            // Example: min 30 and max 34 give 30 − 12 = 18. Min 12 and max 20 give
                            // −2, which becomes 1.
                            val newMin = min - ((max - min) / 2 + 10)
                            if (min > 0 && newMin.toFloat() > 0) {
                                axisMinimum = newMin.toFloat()
                            } else {
                                axisMinimum = 1f
                            }
                            SportChartDetailDataManager.respiratoryRateYAisAxisMinimum = axisMinimum
                            valueFormatter = RespiratoryRateValueFormatter()
                        }
                    }
                    // Throws if the component has no line chart. The summary below assumes the
                    // chart was set up.
                    lineChartView!!
                    // 设置平均值和最大值
                    val avgStr = if (sportData.respiratoryRateAvg != 0) {
                        sportData.respiratoryRateAvg.toString()
                    } else {
                        "--"
                    }.let {
                        resources.getString(R.string.average_with_value) + it
                    }
                    // Falls back to the max computed from the samples when the stored value is 0.
                    val maxStr = if (sportData.respiratoryRateMax != 0) {
                        sportData.respiratoryRateMax.toString()
                    } else {
                        "" + max
                    }.let {
                        resources.getString(R.string.highest_with_value) + it
                    }
                    val avgLabel = resources.getString(R.string.avg_value)
                    val maxLabel = resources.getString(R.string.highest_value)

                    // Arguments go in this order: average label, highest label, average value,
                    // highest value.
                    setAverageAndMaxValue(
                        avgLabel,
                        maxLabel,
                        if (sportData.respiratoryRateAvg != 0) {
                            "" + sportData.respiratoryRateAvg
                        } else "--",
                        if (sportData.respiratoryRateMax != 0) {
                            "" + sportData.respiratoryRateMax
                        } else "" + max,
                    )
                    val metricsList: MutableList<String> = ArrayList()
                    metricsList.add(avgStr)
                    metricsList.add(maxStr)
                    SportChartDetailDataManager.respiratoryRateAvgMaxValue = metricsList
                    var chartFillDrawable =
                        ContextCompat.getDrawable(this@SportDetailActivity, R.drawable.chart_fill_orange)
                    chartFillDrawable?.let {
                        setChartDataSet(this, mockList, context.getString(R.string.respiratory_rate), it, context.resources.getColor(R.color.app_light_orange))
                    }


                    setTitleAndUnit(
                        context.getString(R.string.respiratory_rate),
                        context.getString(R.string.unit_times_per_min_brackets),
                        R.drawable.ic_respiratory_rate
                    )
                    titleDescImageView?.setOnClickListener {
                        val urlParamsMap = mapOf<String, Any>(
                            "theme" to App.application.isNightModeActive(this@SportDetailActivity),
                            "lang" to Locale.getDefault().language,
                            "type" to "rate",
                        )
                        val url = URLUtils.buildUrlWithParams(
                            CommonConst.URL_SPORT_TYPE_DESC,
                            urlParamsMap,
                        )
                        ARouter.getInstance().build("/app/activity/privacy_policy")
                            .withString("PARAM_URL", url).navigation()
                    }
                    setOnClickListener {
                        gotoDetail("呼吸频率", sportData.sportType)
                    }
                } else {
                    visibility = View.GONE
                }

            } else {
                visibility = View.GONE
            }

        }
    }

    /**
     * Attaches the entries as a filled horizontal-Bezier line with no circles, values or
     * highlight. An empty list, or one whose y values are all 0, hides the card, clears the chart
     * and blanks the summary. lineWidth is set to 0 and later to 1, so the line is drawn at width
     * 1.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailCommonChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {
        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            // One non-zero value is enough to show the card, so the loop stops at the first one.
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            // The data set is also stored on the component, and the styling below goes through
            // that stored reference.
            chart.contentLineDataSet = contentLineDataSet
            val lineDataList: MutableList<ILineDataSet> = ArrayList()
            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }
            lineDataList.add(chart.contentLineDataSet)
            // postInvalidate asks for a redraw with the new data.
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Scatter version used by the cadence card: circles of size 8 in dotColor, with no values and
     * no highlight. The same empty and all-zero rule hides it.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailScatterChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        dotColor: Int,
    ) {
        val contentScatterDataSet: ScatterDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentScatterDataSet = ScatterDataSet(mockList, label)
            chart.contentScatterDataSet = contentScatterDataSet
            chart.contentScatterDataSet.apply {
                setScatterShape(ScatterChart.ScatterShape.CIRCLE)
                scatterShapeSize = 8f
                setDrawValues(false)
                isHighlightEnabled = false
                color = dotColor
            }
            val lineDataList: MutableList<IScatterDataSet> = ArrayList()

            lineDataList.add(chart.contentScatterDataSet)
            chart.scatterChartView?.data = ScatterData(lineDataList)
            chart.scatterChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.scatterChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Version for the heart-rate recovery component. It does the same as the line version, but its
     * summary has seven fields, so hiding blanks all seven.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailProgressChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {
        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }
        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            chart.contentLineDataSet = contentLineDataSet
            val lineDataList: MutableList<ILineDataSet> = ArrayList()

            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }

            lineDataList.add(chart.contentLineDataSet)
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxAndMinValue("", "", "", "", "", "", "")
        }
    }

    /**
     * Version for the heart-rate component, with the same rule and the four-field summary.
     */
    @SuppressLint("UseKtx")
    private fun setChartDataSet(
        chart: SportDetailHrChartComponent,
        mockList: MutableList<Entry>,
        label: String,
        chartFillDrawable: Drawable,
        lineColor: Int,
    ) {

        val contentLineDataSet: LineDataSet
        // 定义一个标志用于判断是否全部数据都为0
        var allDataIsZero = true

        // 遍历数据集合
        for (entry in mockList) {
            if (entry.y != 0f) { // 如果有任何y值不为0
                allDataIsZero = false
                break
            }
        }

        // 现在检查标志，判断是否需要隐藏Chart
        if (mockList.isNotEmpty() && !allDataIsZero) {
            chart.visibility = View.VISIBLE
            contentLineDataSet = LineDataSet(mockList, label)
            chart.contentLineDataSet = contentLineDataSet
            val lineDataList: MutableList<ILineDataSet> = ArrayList()

            chart.contentLineDataSet.apply {
                setDrawFilled(true)
                mode = LineDataSet.Mode.HORIZONTAL_BEZIER
                disableDashedLine()
                lineWidth = 0f
                setDrawCircleHole(false)
                setDrawCircles(false)
                setDrawValues(false)
                isHighlightEnabled = false
                color = lineColor
                lineWidth = 1f
                fillDrawable = chartFillDrawable
            }

            lineDataList.add(chart.contentLineDataSet)
            chart.lineChartView?.data = LineData(lineDataList)
            chart.lineChartView?.postInvalidate()
        } else {
            chart.visibility = View.GONE
            chart.lineChartView?.clear()
            chart.setAverageAndMaxValue("", "", "", "")
        }
    }

    /**
     * Opens the chart detail page with the series title, the sport type and the loaded record's
     * watch name, or an empty string before the load. Each builder stores its entries and summary
     * strings in SportChartDetailDataManager before it wires this click.
     */
    private fun gotoDetail(sportEntryDataType: String, sportType: String?) {
        ARouter.getInstance()
            .build(
                "/app/activity/sport_chart_detail"
            )
            .withString("title", sportEntryDataType)
            .withString("PARAM_SPORT_TYPE", sportType)
            .withString("PARAM_WATCH_NAME", sportData?.watchName ?: "")
            .navigation()
    }

    /**
     * The recovery axis runs from 0 to 60, matching the 60 points built in initHrRecoveryData.
     */
    private fun initHrRecoveryXAis(xAxis: XAxis) {
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 60f
        xAxis.valueFormatter = HrRecoveryXAxisFormatter()
    }

    /**
     * Every time-based chart ends at actTime, whatever the number of points. The maximum is also
     * saved for the detail page.
     */
    private fun initXAis(xAxis: XAxis, sportData: SportData) {
        xAxis.axisMaximum = sportData.actTime.toFloat()
        SportChartDetailDataManager.xAxisMax = sportData.actTime.toFloat()
        xAxis.valueFormatter = XAxisFormatter()
    }

    private fun initYAis(yAxis: YAxis) {
        yAxis.valueFormatter = YAxisFormatter()
    }

    /**
     * Pads a series of 1 to 4 points up to five, using completionData. Empty lists and lists of
     * five or more are left as they are.
     */
    private fun checkList(mockList: MutableList<Entry>, actTime: Int) {
        if (mockList.isNotEmpty() && mockList.size < 5) {
            mockList.addAll(completionData(mockList.size, actTime))
        }
    }

    /**
     * Fills the training-effect card. Records whose watch name contains Build.DEVICE or a listed
     * model get stamina loss, training load, advice and effect levels. Other watches hide stamina
     * and set both effect bars to a 0–100 range. Every record then gets recovery time and both
     * effect bars. The description icon opens the "trainingLoad" page.
     */
    fun initHeartRateRecoverTime(sportData: SportData) {
        val activity: Context = this
        binding.viewSportEffect.sportDetailChartTitleDescImageView.setOnClickListener {
            val lang: String = Locale.getDefault().language
            val map = mapOf(
                "theme" to App.application.isNightModeActive(activity),
                "lang" to lang,
                "type" to "trainingLoad"
            )
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_SPORT_TYPE_DESC, map)
            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA900") || sportData.watchName.contains(
                "TA600"
            ) || sportData.watchName.contains("TA2000")
            || sportData.watchName.contains("TA610") || sportData.watchName.contains("TA700") || sportData.watchName.contains(
                "TA3000"
            )
        ) {
            // Uses the page's sportType field, not the record's. For the escaped sport type with
            // lapState other than 0 or 1, only the training-effect block is hidden.
            if (!(sportType == "\u6237\u5916\u6500\u5ca9" && lapState != 0 && lapState != 1)) {
                binding.viewSportEffect.recoveryView.visibility = View.GONE
                binding.viewSportEffect.staminaLossView.visibility = View.VISIBLE
                binding.viewSportEffect.staminaTextView.text =
                    if (sportData.watchName.contains(Build.DEVICE)) {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", sportData.stamina.toFloat())
                        }
                    } else if (sportData.watchName.contains("TA3000")) {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", sportData.stamina / 10f)
                        }
                    } else {
                        if (sportData.stamina == 0) {
                            "--"
                        } else {
                            String.format("%.01f", 100f - sportData.stamina / 10f)
                        }
                    }
                // The bar uses the inverse for TA3000: 1000 − stamina. Other sources use the raw
                // value.
                binding.viewSportEffect.progressStaminaLoss.setProgress(if (sportData.watchName.contains(Build.DEVICE)) sportData.stamina else if (sportData.watchName.contains(
                        "TA3000"
                    )
                ) 1000 - sportData.stamina else sportData.stamina)
                // A load of 0 hides the load row, so the "--" branch inside the else can only run
                // if the value changes in between.
                if (sportData.trainLoad == 0) {
                    binding.viewSportEffect.trainingLoadView.visibility = View.GONE
                } else {
                    binding.viewSportEffect.trainingLoadView.visibility = View.VISIBLE
                    binding.viewSportEffect.tvTrainingLoad.text =
                        if (sportData.trainLoad == 0) {
                            "--"
                        } else {
                            sportData.trainLoad.toString()
                        }
                }
                // Training load fills a 0–1000 bar in three equal thirds for 0–100, 101–220 and
                // 221–1000. Examples: 50 gives 166, 160 gives 333 + 333·60/119 = 501, and 600
                // gives 666 + 333·380/779 = 829. Values above 1000, or negative ones, leave the
                // bar and level text unchanged.
                if (sportData.trainLoad >= 0 && sportData.trainLoad < 101) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (sportData.trainLoad * (1000f / 3f) / 100).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level1)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_dark_blue))
                } else if (sportData.trainLoad >= 101 && sportData.trainLoad < 221) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (1000f / 3f + (1000f / 3f) * (sportData.trainLoad - 100) / 119).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level2)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_light_yellow))
                } else if (sportData.trainLoad >= 221 && sportData.trainLoad < 1001) {
                    binding.viewSportEffect.progressTrainingLoad.progress =
                        (2 * (1000f / 3f) + (1000f / 3f * (sportData.trainLoad - 220) / 779)).toInt()
                    binding.viewSportEffect.tvTrainingLoadLevel.text =
                        getString(R.string.training_load_level3)
                    binding.viewSportEffect.tvTrainingLoadLevel.setTextColor(getColor(R.color.app_light_orange))
                }
                // Advice codes 0, 1 and 2 pick a text. Any other value hides the advice line.
                if (sportData.sportAdvise == 0) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_0)
                } else if (sportData.sportAdvise == 1) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_1)
                } else if (sportData.sportAdvise == 2) {
                    binding.viewSportEffect.tvSportAdvice.text =
                        getString(R.string.sport_advice_2)
                } else {
                    binding.viewSportEffect.tvSportAdvice.visibility = View.GONE
                }
                binding.viewSportEffect.tvAerobicLevel.text = getAerobicValue(sportData.aerobicEffect)
                binding.viewSportEffect.tvAnaerobicLevel.text = getAnaerobicValue(sportData.anaerobicEffect)
            } else {
                binding.viewSportEffect.constraintTrainingEffect.visibility = View.GONE
            }
        } else {
            binding.viewSportEffect.staminaLossView.visibility = View.GONE
            binding.viewSportEffect.aerobicProgressBar.max = 100
            binding.viewSportEffect.anaerobicProgressBar.max = 100
        }
        // recoveryTime is in minutes: 150 shows 2 hours and 30 minutes.
        val hour = floor((sportData.recoveryTime / 60f)) //计算小时
        binding.viewSportEffect.recoverHourTextView.text =
            String.format("%.0f", hour)
        val minute = sportData.recoveryTime % 60
        binding.viewSportEffect.recoverMinuteTextView.text = minute.toString()
        //有氧效果
        binding.viewSportEffect.aerobicProgressBar.apply {
            progress = sportData.aerobicEffect
            setProgressText((sportData.aerobicEffect / 10f).toString())
            invalidate()
        }
        //无氧效果
        binding.viewSportEffect.anaerobicProgressBar.apply {
            progress = sportData.anaerobicEffect
            setProgressText(
                (sportData.anaerobicEffect / 10f).toString())
            invalidate()
        }
    }

    /**
     * Maps the effect to a text in steps of ten: 0–10 is level 0, 11–20 level 1, up to 51–60 level
     * 5. The branches are checked in order, so 10 falls into the first. Negative values and values
     * above 60 get the generic text.
     */
    private fun getAerobicValue(aerobicEffect: Int): String {
        if (aerobicEffect >= 0 && aerobicEffect < 11) {
            return getString(R.string.aerobic_effect_0)
        } else if (aerobicEffect >= 10 && aerobicEffect < 21) {
            return getString(R.string.aerobic_effect_1)
        } else if (aerobicEffect >= 20 && aerobicEffect < 31) {
            return getString(R.string.aerobic_effect_2)
        } else if (aerobicEffect >= 30 && aerobicEffect < 41) {
            return getString(R.string.aerobic_effect_3)
        } else if (aerobicEffect >= 40 && aerobicEffect < 51) {
            return getString(R.string.aerobic_effect_4)
        } else if (aerobicEffect >= 50 && aerobicEffect < 61) {
            return getString(R.string.aerobic_effect_5)
        }
        return getString(R.string.aerobic_effect)
    }

    /**
     * Same bands as getAerobicValue, with the anaerobic texts.
     */
    private fun getAnaerobicValue(anaerobicEffect: Int): String {
        if (anaerobicEffect >= 0 && anaerobicEffect < 11) {
            return getString(R.string.anaerobic_effect_0)
        } else if (anaerobicEffect >= 10 && anaerobicEffect < 21) {
            return getString(R.string.anaerobic_effect_1)
        } else if (anaerobicEffect >= 20 && anaerobicEffect < 31) {
            return getString(R.string.anaerobic_effect_2)
        } else if (anaerobicEffect >= 30 && anaerobicEffect < 41) {
            return getString(R.string.anaerobic_effect_3)
        } else if (anaerobicEffect >= 40 && anaerobicEffect < 51) {
            return getString(R.string.anaerobic_effect_4)
        } else if (anaerobicEffect >= 50 && anaerobicEffect < 61) {
            return getString(R.string.anaerobic_effect_5)
        }
        return getString(R.string.anaerobic_effect)
    }

    /**
     * Stage table built from five parallel comma lists (state, stage type, time, pace, height) and
     * cut to the shortest. A null list hides the table. split never returns an empty list, so an
     * empty string gives one blank row instead of hiding it. Pace is divided by 100 with two
     * decimals, so 1234 shows 12.34.
     */
    fun initSkiStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val state = sportData.lapsState?.split(",")
        val type = sportData.lapsStage?.split(",")
        val time = sportData.lapsData?.split(",")
        val speed = sportData.lapsPace?.split(",")
        val height = sportData.lapsHeight?.split(",")
        if (state == null || state.isEmpty() || type == null || type.isEmpty() || time == null || time.isEmpty() || speed == null || speed.isEmpty() || height == null || height.isEmpty()) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        val mList: ArrayList<StageData> = arrayListOf()
        val minCount = minOf(
            state.size,
            type.size,
            time.size,
            speed.size,
            height.size
        ) // 获取最小size
        for (index in 0 until minCount) {
            mList.add(
                StageData(
                    state[index],
                    null,
                    type[index],
                    TimeUtils.seconds2FormatTime(time[index].toIntOrNull() ?: 0),
                    String.format("%1$.2f", (speed[index].toIntOrNull() ?: 0).toFloat() / 100),
                    height[index],
                    0
                )
            )
        }
        // Each call builds a new adapter and layout manager, so calling it again replaces the rows
        // instead of appending them.
        mList.apply {
            val mAdapter = StageDetailAdapter(sportData.watchName)
            binding.viewSportStage.recyclerStage.layoutManager =
                LinearLayoutManager(binding.viewSportStage.recyclerStage.context)
            binding.viewSportStage.recyclerStage.adapter = mAdapter
            mAdapter.setList(this)
        }
    }

    /**
     * Indoor climbing stages: rows are built from the completion state, time, difficulty, climb
     * and fall lists, cut to the shortest, and a null or empty list hides the table. The column
     * headers are relabelled. Rows use flag 2, and the adapter gets the watch name.
     */
    private fun initIndoorStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsComplete = sportData.lapsComplete?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsClimb?.split(",")
        val lapsFall = sportData.lapsFall?.split(",")
        if (lapsComplete.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsDifficulty.isNullOrEmpty()
            || lapsClimb.isNullOrEmpty()
            || lapsFall.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage1.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage2.setText(R.string.time)
        binding.viewSportStage.tvSportStage3.setText(R.string.title_stage_difficulty)
        binding.viewSportStage.tvSportStage4.setText(R.string.title_stage_climb)
        binding.viewSportStage.tvSportStage5.setText(R.string.title_stage_fall)
        val stageData: ArrayList<StageData> = arrayListOf()
        val size = minOf(
            lapsComplete.size,
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size,
            lapsFall.size
        )
        for (i in 0 until size) {
            val state = lapsComplete[i]
            // TA2000 watches label each group as completed or attempted
            val complete = if (sportData.watchName.contains("TA2000")) {
                if (lapsComplete[i] == "0") {
                    String.format(getString(R.string.title_group_climb_complete), i + 1)
                } else if (lapsComplete[i] == "1") {
                    String.format(getString(R.string.title_group_climb_attempt), i + 1)
                } else {
                    ""
                }
            } else {
                (i + 1).toString()
            }
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            val fall = lapsFall[i]
            stageData.add(StageData(state, complete, time, difficulty, climb, fall, 2))
        }
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外Sport
     */
    fun initOutdoorData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsState = sportData.lapsState?.split(",")
        val lapsStage = sportData.lapsStage?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDistance = sportData.lapsDistanceData?.split(",")
        val lapsId = sportData.lapsId?.split(",")
        if (lapsState.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsStage.isNullOrEmpty()
            || lapsDistance.isNullOrEmpty()
            || lapsId.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage4.setText(R.string.distance)
        binding.viewSportStage.tvSportStage5.setText("")
        val stageData: ArrayList<StageData> = arrayListOf()
        val size = minOf(
            lapsState.size,
            lapsTime.size,
            lapsStage.size,
            lapsDistance.size,
            lapsId.size
        )
        for (i in 0 until size) {
            val state = lapsState[i]
            val stage = lapsStage[i]
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val distance = lapsDistance[i]
            val id = lapsId[i]
            stageData.add(
                StageData(
                    state,
                    value2 = stage,
                    value3 = time,
                    value4 = distance,
                    value5 = id,
                    flag = 1
                )
            )
        }
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外攀岩
     */
    private fun initOutdoorClimbStageData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsRopeDistance?.split(",")
        if (lapsTime.isNullOrEmpty() || lapsDifficulty.isNullOrEmpty() || lapsClimb.isNullOrEmpty()) {
            binding.viewSportCircle.circleLayout.visibility = View.GONE
            return
        }
        binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
        binding.viewSportCircle.titleCircleTextView.setText(R.string.sport_climb_title)
        binding.viewSportCircle.title1TextView.setText("")
        binding.viewSportCircle.title2TextView.setText(R.string.time)
        binding.viewSportCircle.title3TextView.setText(R.string.title_stage_difficulty)
        binding.viewSportCircle.title4TextView.setText(R.string.unit_rope_pitch)
        val stageData: ArrayList<CircleData> = arrayListOf()
        val size = minOf(
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size
        )
        for (i in 0 until size) {
            val state = (i + 1).toString()
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            stageData.add(
                CircleData(
                    state,
                    time,
                    difficulty,
                    climb
                )
            )
        }
        val stageDetailAdapter = CircleDetailAdapter()
        binding.viewSportCircle.circleRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外下坡
     */
    fun initOutdoorDownStageData() {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
    }

    /**
     * 户外Sport 700
     */
    fun initOutdoorData700(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        val lapsState = sportData.lapsState?.split(",")
        val lapsTime = sportData.lapsData?.split(",")
        val lapsDifficulty = sportData.lapsDifficulty?.split(",")
        val lapsClimb = sportData.lapsRopeDistance?.split(",")
        val lapsDistance = sportData.lapsDistanceData?.split(",")

        if (lapsState.isNullOrEmpty()
            || lapsTime.isNullOrEmpty()
            || lapsDifficulty.isNullOrEmpty()
            || lapsClimb.isNullOrEmpty()
            || lapsDistance.isNullOrEmpty()
        ) {
            binding.viewSportStage.stageLayout.visibility = View.GONE
            return
        }
        binding.viewSportStage.stageLayout.visibility = View.VISIBLE
        binding.viewSportStage.tvSportStage4.setText(R.string.title_stage_difficulty)
        binding.viewSportStage.tvSportStage5.setText(R.string.unit_rope_pitch)
        val stageData: ArrayList<StageData> = arrayListOf()
        val size = minOf(
            lapsState.size,
            lapsTime.size,
            lapsDifficulty.size,
            lapsClimb.size,
            lapsDistance.size
        )
        for (i in 0 until size) {
            val state = lapsState[i]
            val time = TimeUtils.seconds2FormatTime(lapsTime[i].toIntOrNull() ?: 0)
            val difficulty = lapsDifficulty[i]
            val climb = lapsClimb[i]
            stageData.add(
                StageData(
                    state,
                    value2 = (i + 1).toString(),
                    value3 = time,
                    value4 = difficulty,
                    value5 = climb,
                    flag = 3
                )
            )
        }
        val stageDetailAdapter = StageDetailAdapter(sportData.watchName)
        binding.viewSportStage.recyclerStage.apply {
            this.layoutManager = LinearLayoutManager(context)
            this.adapter = stageDetailAdapter
        }
        stageDetailAdapter.setList(stageData)
    }

    /**
     * 户外游泳圈配速
     * 每圈显示距离、划水次数、用时和配速
     */
    private fun initOutoorSwimmingCircleData(sportData: SportData) {
        binding!!.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE

        binding!!.viewSportCircle.circleLayout.visibility = View.GONE
        binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
        binding!!.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        binding!!.viewSportCircle.titleCircleTextView.setText(R.string.sport_circle_title)
        val arrDistanceBack = sportData.lapsDistanceData?.split(",")
        //划水次数
        val arrVSwn = sportData.lapsSwimStroke?.split(",")
        //每圈用时
        val arrHs = sportData.lapsData?.split(",")
        //每圈配速
        val arrPs = sportData.lapsPace?.split(",")
        if (!arrDistanceBack.isNullOrEmpty()
            && !arrVSwn.isNullOrEmpty()
            && !arrHs.isNullOrEmpty()
            && !arrPs.isNullOrEmpty()) {
            binding!!.viewSportStage.stageLayout.visibility = View.VISIBLE
            binding!!.viewSportStage.tvSportStage1.visibility = View.VISIBLE
            binding!!.viewSportStage.tvSportStage1.setText(R.string.title_circle_num)
            binding!!.viewSportStage.tvSportStage2.setText(R.string.distance)
            binding!!.viewSportStage.tvSportStage3.setText(R.string.title_circle_stroke_swim)
            binding!!.viewSportStage.tvSportStage4.setText(R.string.duration)
            binding!!.viewSportStage.tvSportStage5.setText(R.string.sport_type_swim_pace)
            val circleDataList = mutableListOf<StageData>()
            for (i in 0 until Math.min(arrDistanceBack.size, Math.min(arrVSwn.size, Math.min(arrHs.size, arrPs.size)))) {
                circleDataList.add(StageData(
                    null,
                    (i + 1).toString(),
                    arrDistanceBack[i],
                    arrVSwn[i],
                    TimeUtils.seconds2FormatTime(arrHs.get(i).toIntOrNull() ?: 0),
                    if ((arrPs.get(i).toIntOrNull() ?: 0) == 0) "0'00''" else Sport.formatPace(
                        arrPs.get(i).toIntOrNull() ?: 0
                    ),
                ))
            }
            val stageDetailAdapter =
                StageDetailAdapter(sportData.watchName)
            val accAdapter = binding!!.viewSportStage.recyclerStage
            accAdapter.layoutManager = LinearLayoutManager(accAdapter.context)
            accAdapter.adapter = stageDetailAdapter
            stageDetailAdapter.setList(circleDataList)
        }else{
            binding!!.viewSportStage.stageLayout.visibility = View.GONE
        }
    }

    /**
     * 分段数据：每段距离、用时，以及配速或速度
     */
    fun initSegmentData(sportData: SportData) {
        val segmentDatas: MutableList<SegmentData> = ArrayList()
        binding!!.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding!!.viewSportCircle.circleLayout.visibility = View.GONE
        binding!!.viewSportStage.stageLayout.visibility = View.GONE
        binding!!.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        if (!sportData.lapsPace.isNullOrEmpty()) {
            val pcSpeedDatas = sportData.lapsDistanceData?.split(",")
            val pcCircleSpeedOne = sportData.lapsPace?.split(",")
            val circleSecondOne = sportData.lapsData?.split(",")

            binding!!.viewSportSegment.segmentLayout.visibility = View.VISIBLE
            if (!pcSpeedDatas.isNullOrEmpty() && !pcCircleSpeedOne.isNullOrEmpty() && !circleSecondOne.isNullOrEmpty()) {

                //段数
                val size = Math.min(pcSpeedDatas.size,Math.min(circleSecondOne.size,pcCircleSpeedOne.size))
                // maxpc, the slowest pace, scales the bars for pace sports. pcSpace, the smallest
                // pace, marks the fastest lap.
                var maxpc = 0
                var pcSpace = Int.MAX_VALUE
                var index = 0
                val pcSpeedDouble = 0.0
                var pcSpeedStr = "--"
                for (k in 0..<size) {
                    val duration = TimeUtils.seconds2FormatTime(circleSecondOne[k].toIntOrNull() ?: 0)
                    val distance =
                        if (sportData.watchName.contains(Build.DEVICE) || sportData.watchName.contains("TA700") ||sportData.watchName.contains("TA3000")
                        ){
                            String.format("%.02f", (pcSpeedDatas[k].toIntOrNull() ?: 0) / 1000f)
                        }else {
                            String.format("%.02f", (pcSpeedDatas[k].toIntOrNull() ?: 0) / 100000f)
                        }
                    val pace = pcCircleSpeedOne[k].toIntOrNull() ?: 0

                    if (maxpc < pace) {
                        maxpc = pace
                    }
                    // 配速最小的一段为最快段
                    if (pcSpace > pace) {
                        pcSpace = pace
                        index = k
                    }
                    if (!TextUtils.equals("骑行", sportData.sportType) &&
                        !TextUtils.equals("登山", sportData.sportType) &&
                        !TextUtils.equals("越野骑行", sportData.sportType) &&
                        !TextUtils.equals("越野滑雪", sportData.sportType) &&
                        !TextUtils.equals("越野摩托", sportData.sportType) &&
                        !TextUtils.equals("单板滑雪", sportData.sportType) &&
                        !TextUtils.equals("双板滑雪", sportData.sportType) &&
                        !TextUtils.equals("雪地摩托", sportData.sportType) &&
                        !TextUtils.equals("雪橇", sportData.sportType) &&
                        !TextUtils.equals("雪车", sportData.sportType) &&
                        !TextUtils.equals("冲浪", sportData.sportType) &&
                        !TextUtils.equals("帆板", sportData.sportType) &&
                        !TextUtils.equals("骑马", sportData.sportType) &&
                        !TextUtils.equals("轮滑", sportData.sportType) &&
                        !TextUtils.equals("摩托艇", sportData.sportType) &&
                        !TextUtils.equals("风筝冲浪", sportData.sportType) &&
                        !TextUtils.equals("赛艇", sportData.sportType) &&
                        !TextUtils.equals("龙舟", sportData.sportType) &&
                        !TextUtils.equals("滑水", sportData.sportType) &&
                        !TextUtils.equals("户外滑冰", sportData.sportType) &&
                        !TextUtils.equals("皮划艇", sportData.sportType)) {
                        // 配速类运动：分'秒''
                        val paceStr = if (pace != 0) {
                            val minute = pace / 60
                            val second = pace % 60.0
                            // A pace of 60 minutes or more, or under one minute, shows "--": 59 s
                            // gives minute 0, so "--". 330 s shows 05'30''.
                            if (minute < 60 && minute > 0) {
                                String.format("%1\$02d'%2\$02.0f''", minute, second)
                            } else {
                                "--"
                            }
                        } else {
                            "--"
                        }
                        segmentDatas.add(SegmentData(
                            (k + 1).toString(),
                            distance,
                            duration,
                            paceStr,
                            (pace * 0.8).toInt()
                        ))
                    } else {
                        // 速度类运动：km/h
                        val speed = if (pace != 0) 3600.0 / pace else 0.0
                        segmentDatas.add(SegmentData(
                            (k + 1).toString(),
                            distance,
                            duration,
                            String.format("%1\$.2f", speed),
                            (0.8 * (speed * 100)).toInt()
                        ))
                    }
                }


                // The lap with the smallest pace is flagged 1, the first one on ties. A lap pace
                // of 0 counts as the smallest and gets the flag.
                segmentDatas[index].flag = 1
                val segmentAdapter = SegmentDetailAdapter()
                binding!!.viewSportSegment.segmentRecyclerView.layoutManager =
                    LinearLayoutManager(binding!!.viewSportSegment.segmentRecyclerView.context)
                binding!!.viewSportSegment.segmentRecyclerView.adapter = segmentAdapter
                segmentAdapter.setList(segmentDatas)

                if (!TextUtils.equals("骑行", sportData.sportType) &&
                    !TextUtils.equals("登山", sportData.sportType) &&
                    !TextUtils.equals("越野骑行", sportData.sportType) &&
                    !TextUtils.equals("越野滑雪", sportData.sportType) &&
                    !TextUtils.equals("越野摩托", sportData.sportType) &&
                    !TextUtils.equals("单板滑雪", sportData.sportType) &&
                    !TextUtils.equals("双板滑雪", sportData.sportType) &&
                    !TextUtils.equals("雪地摩托", sportData.sportType) &&
                    !TextUtils.equals("雪橇", sportData.sportType) &&
                    !TextUtils.equals("雪车", sportData.sportType) &&
                    !TextUtils.equals("冲浪", sportData.sportType) &&
                    !TextUtils.equals("帆板", sportData.sportType) &&
                    !TextUtils.equals("骑马", sportData.sportType) &&
                    !TextUtils.equals("轮滑", sportData.sportType) &&
                    !TextUtils.equals("摩托艇", sportData.sportType) &&
                    !TextUtils.equals("风筝冲浪", sportData.sportType) &&
                    !TextUtils.equals("赛艇", sportData.sportType) &&
                    !TextUtils.equals("龙舟", sportData.sportType) &&
                    !TextUtils.equals("滑水", sportData.sportType) &&
                    !TextUtils.equals("户外滑冰", sportData.sportType) &&
                    !TextUtils.equals("皮划艇", sportData.sportType)) {
                    // Pace sports scale bars to the slowest pace and show the average as a running
                    // pace. The fastest value uses the same minute rule as the rows, and a pace
                    // outside it keeps "--".
                    segmentAdapter.maxProgress = maxpc
                    binding!!.viewSportSegment.title4TextView.setText(getString(R.string.spc_unit2))
                    binding!!.viewSportSegment.tvSportSegmentAvgValue.setText(
                        getPaceValue(sportData.avgSpeedDouble,sportData.watchName, "跑步"))

                    if (pcSpace == 0) {
                        pcSpeedStr = "--"

                    }else{
                        val minute = pcSpace / 60
                        val second = pcSpace % 60.0
                        if (minute < 60 && minute > 0) {
                            pcSpeedStr = String.format("%1\$02d'%2\$02.0f''", minute, second)
                        }
                    }
                    binding!!.viewSportSegment.tvSportSegmentFastestValue.setText(pcSpeedStr)

                } else {
                    // Speed sports scale bars to the fastest speed × 100, so a 240 s lap gives
                    // 1500, and show the average as avgSpeedDouble * 3.6 / 10.
                    segmentAdapter.maxProgress = if (pcSpace == 0) 0 else (3600.0 / pcSpace * 100).toInt()
                    binding!!.viewSportSegment.title4TextView.setText(getString(R.string.sport_laps_data_speed))
                    binding!!.viewSportSegment.tvSportSegmentAvgValue.setText(
                        if (sportData.avgSpeedDouble == 0.0) "--" else String.format("%1\$.1f", sportData.avgSpeedDouble * 3.6 / 10.0f) )

                    binding!!.viewSportSegment.tvSportSegmentFastestValue.setText(
                       String.format("%1\$.2f" ,if (pcSpace != 0) 3600.0 / pcSpace else pcSpeedDouble)
                        )
                }
            } else {
                binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
            }
        } else {
            binding!!.viewSportSegment.segmentLayout.visibility = View.GONE
        }
    }

    //判断是否有分段配速显示
    fun initSegmentIntervalData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        //分段配速显示
        val lapsPace = sportData.lapsPace
        if (!lapsPace.isNullOrEmpty()) {
            val lapsDistance = sportData.lapsDistanceData
            val laps_distance = lapsDistance?.split(",")
            val pace = sportData.lapsPace
            val lapsPaces = pace?.split(",")
            val lapsData = sportData.lapsData
            val duration = lapsData?.split(",")
            val lapsIntervalState = sportData.lapsState
            val lapsIntervalStates = lapsIntervalState?.split(",")
            binding.viewSportSegmentInterval.intervalLayout.visibility = View.VISIBLE
            //数据
            val segmentIntervalDatas = mutableListOf<SegmentIntervalData>()
            if (!laps_distance.isNullOrEmpty() && !lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty() && !lapsIntervalStates.isNullOrEmpty()) {
                val size = minOf(laps_distance.size, duration.size, lapsPaces.size, lapsIntervalStates.size)
                var max = 0
                var min = Integer.MAX_VALUE
                var minIndex=0
                for (i in 0 until size) {
                    val no = (i + 1).toString()
                    val ratio = when (lapsIntervalStates[i]) {
                        "1" -> {
                            getString(R.string.warm_up)
                        }
                        "2" -> {
                            getString(R.string.training)
                        }
                        "3" -> {
                            getString(R.string.rest)
                        }
                        "4" -> {
                            getString(R.string.relax)
                        }
                        "5" -> {
                            getString(R.string.other2)
                        }
                        else -> ""
                    }
                    val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                    // Same distance scaling as initSegmentData: divide by 1000 for Build.DEVICE,
                    // TA700 and TA3000, by 100000 otherwise.
                    val distance = if (sportData.watchName.contains(Build.DEVICE)|| sportData.watchName.contains("TA700")||sportData.watchName.contains("TA3000") ) {
                        String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 1000f)
                    } else {
                        String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 100000f)
                    }

                    val paceTmp =  lapsPaces[i].toIntOrNull() ?: 0
                    if(max < paceTmp){
                        max = paceTmp
                    }
                    if(min > paceTmp){
                        min = paceTmp
                        minIndex = i
                    }

                    var speed = "--"
                    val paceold= lapsPaces[i].toIntOrNull() ?: 0
                    if (paceold != 0) {
                        val paceMin = paceold / 60
                        val paceSecond = paceold % 60.toDouble()
                        // Only paces from 1 to 59 minutes are formatted. Everything else,
                        // including 0, keeps "--".
                        if (paceMin < 60 && paceMin > 0) {
                            speed =
                                String.format(
                                    "%1\$02d'%2\$02.0f''",
                                    paceMin,
                                    paceSecond
                                )
                        }
                    }

                    segmentIntervalDatas += SegmentIntervalData(no, ratio, distance, time, speed)
                }
                segmentIntervalDatas[minIndex].flag=1
                val segmentIntervalDetailAdapter = SegmentIntervalDetailAdapter()
                binding.viewSportSegmentInterval.intervalRecyclerView.layoutManager =
                        LinearLayoutManager(binding.viewSportSegmentInterval.intervalRecyclerView.context)
                binding.viewSportSegmentInterval.intervalRecyclerView.adapter = segmentIntervalDetailAdapter
                segmentIntervalDetailAdapter.setList(segmentIntervalDatas)
            }else{
                binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
            }
        }else{
            binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        }
    }

    //配速 距离 间隔显示
    fun initCircleData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        //分段配速显示
        val lapsPace = sportData.lapsPace
        if (!lapsPace.isNullOrEmpty()) {
            val lapsDistance = sportData.lapsDistanceData
            val laps_distance = lapsDistance?.split(",")
            val pace = sportData.lapsPace
            val lapsPaces = pace?.split(",")
            val lapsData = sportData.lapsData
            val duration = lapsData?.split(",")
            val lapsSwimStroke=sportData.lapsSwimStroke
            val list=lapsSwimStroke?.split(",")
            //数据进行显示
            val circleInfos = mutableListOf<CircleData>()
            binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
            var max = 0
            var min = Integer.MAX_VALUE
            var maxIndex=0
            var minIndex=0
            if (TextUtils.equals("游泳",sportData.sportType)||TextUtils.equals("室内游泳",sportData.sportType)){
                //游泳显示
                binding.viewSportCircle.title2TextView.setText(R.string.title_circle_stroke_swim)
                binding.viewSportCircle.title4TextView.setText(R.string.sport_type_swim_pace)
                if (!lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty() && !list.isNullOrEmpty()) {
                    binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_circle_title)
                    // Swimming rows count the shortest of the pace, time and stroke lists. A pace
                    // of 0 shows "0'00''".
                    val size = minOf(lapsPaces.size, duration.size, list.size)
                    for (i in 0 until size) {
                        val no = (i + 1).toString()
                        val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                        //划水次数
                        val stroke = (list?.get(i)?.toIntOrNull()?:0).toString()
                        //配速
                        val paceold= lapsPaces[i].toIntOrNull() ?: 0
                        if(max < paceold){
                            max = paceold
                            maxIndex = i
                        }
                        if(min > paceold){
                            min = paceold
                            minIndex = i
                        }
                        val speed = if (paceold == 0) "0'00''" else Sport.formatPace(paceold)
                        circleInfos += CircleData(no, stroke, time, speed)
                    }
                }else{
                    binding.viewSportCircle.circleLayout.visibility = View.GONE
                    return
                }
            }else{
                //其他显示
                if (!laps_distance.isNullOrEmpty() && !lapsPaces.isNullOrEmpty() && !duration.isNullOrEmpty()) {
                    binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_circle_title)
                    // The speed header is set for these eleven types, and the speed rule below
                    // uses the same eleven.
                    if (TextUtils.equals("骑行",sportData.sportType)||TextUtils.equals("登山",sportData.sportType)||TextUtils.equals("滑雪登山",sportData.sportType)||TextUtils.equals("越野骑行",sportData.sportType)
                        ||TextUtils.equals("越野滑雪",sportData.sportType)||TextUtils.equals("越野摩托",sportData.sportType)||TextUtils.equals("单板滑雪",sportData.sportType)||TextUtils.equals("双板滑雪",sportData.sportType)
                        ||TextUtils.equals("雪地摩托",sportData.sportType)||TextUtils.equals("雪橇",sportData.sportType)||TextUtils.equals("雪车",sportData.sportType)){
                        binding.viewSportCircle.title4TextView.setText(R.string.sport_type_speed)
                    }
                    val size = minOf(laps_distance.size, duration.size, lapsPaces.size)
                    for (i in 0 until size) {
                        val no = (i + 1).toString()
                        val time = TimeUtils.seconds2FormatTime(duration[i].toIntOrNull() ?: 0)
                        val distance = if (sportData.watchName.contains(Build.DEVICE)|| sportData.watchName.contains("TA700")||sportData.watchName.contains("TA3000")) {
                            String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 1000f)
                        } else {
                            String.format("%.02f", (laps_distance[i].toIntOrNull() ?: 0) / 100000f)
                        }

                        val paceold= lapsPaces[i].toIntOrNull() ?: 0
                            if(max < paceold){
                                max = paceold
                                maxIndex = i
                            }
                            if(min > paceold){
                                min = paceold
                                minIndex = i
                            }
                        val speed: String
                        //显示配速或速度
                        if (!TextUtils.equals("骑行",sportData.sportType)&&!TextUtils.equals("登山",sportData.sportType)&&!TextUtils.equals("滑雪登山",sportData.sportType)&&!TextUtils.equals("越野骑行",sportData.sportType)
                            &&!TextUtils.equals("越野滑雪",sportData.sportType)&&!TextUtils.equals("越野摩托",sportData.sportType) &&!TextUtils.equals("单板滑雪",sportData.sportType)&&!TextUtils.equals("双板滑雪",sportData.sportType)
                            &&!TextUtils.equals("雪地摩托",sportData.sportType)&&!TextUtils.equals("雪橇",sportData.sportType)&&!TextUtils.equals("雪车",sportData.sportType)) {
                            speed = if (paceold == 0) {
                                "--"
                            } else {
                                val pacemin = paceold / 60
                                val paceSecond = paceold % 60.toDouble()
                                if (pacemin < 60 && pacemin > 0) {
                                    String.format("%1\$02d'%2\$02.0f''", pacemin, paceSecond)
                                } else {
                                    "--"
                                }
                            }
                        }else{
                            // 3.6 * 1000 / pace is 3600 / pace, so a 300 s lap shows 12.00.
                            val pace = if (paceold == 0) 0.toDouble() else 3.6 * 1000 / paceold
                            speed = String.format("%1\$.2f", pace)
                        }
                        circleInfos += CircleData(no, distance, time, speed)
                    }
                }else{
                    binding.viewSportCircle.circleLayout.visibility = View.GONE
                    return
                }
            }
            // The fastest flag is written last, so with one lap or equal paces that row ends up
            // with flag 1.
            circleInfos[maxIndex].flag = 2
            circleInfos[minIndex].flag = 1
            val circleDetailAdapter = CircleDetailAdapter()
            binding.viewSportCircle.circleRecyclerView.layoutManager =
                LinearLayoutManager(binding.viewSportCircle.circleRecyclerView.context)
            binding.viewSportCircle.circleRecyclerView.adapter = circleDetailAdapter
            circleDetailAdapter.setList(circleInfos)
        }else{
            binding.viewSportCircle.circleLayout.visibility = View.GONE
        }
    }

    /**
     * Flips the flag, applies it to every numbered marker, and swaps the button icon to match.
     */
    private fun showOrHideLocusNumber() {
        isLocusNumberVisible = !isLocusNumberVisible
        for (marker in markerOverlays) {
            marker.setVisible(isLocusNumberVisible)
        }
        binding.showLocusNumberView.setImageResource(
            if (!isLocusNumberVisible) R.mipmap.ic_hide_locus_number else R.mipmap.ic_show_locus_number
        )
    }

    /**
     * Toggles the privacy cover and records the style the dialog should highlight: 0 while
     * covered, the last real style otherwise. The map's own style is not changed here.
     */
    private fun showOrHideMap() {
        isBlackMapVisible = !isBlackMapVisible
        blackCircle.setVisible(isBlackMapVisible)
        mapType = if (isBlackMapVisible) {
            0
        } else {
            preMapType
        }
    }

    /**
     * Routes clicks from the three map buttons. Track playback gets the same id, type and start
     * time as the detail request.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.showLocusNumberView -> {
                // 显示或隐藏轨迹标号
                showOrHideLocusNumber()
            }

            R.id.switchMapView -> {
                // 切换地图样式
                DialogManager.showMapSwitchDialog(this, mapType, this)
            }

            R.id.iv_play_route -> {
                ARouter.getInstance()
                    .build("/app/activity/sport_track_playback")
                    .withInt("PARAM_SPORT_ID", sportId)
                    .withString("PARAM_SPORT_TYPE", sportType)
                    .withString("PARAM_SPORT_START_TIME", sportStartTime)
                    .navigation()
            }
        }
    }

    /**
     * Group-sport table. Columns change with the sport type, and the row count is the shortest of
     * the lists each branch reads. Rows are flagged by count, frequency or time: the largest gets
     * 2 and the smallest 1, first one on ties. A missing lapsWeight, or any missing list, hides
     * the table.
     */
    fun initGroupData(sportData: SportData) {
        binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        binding.viewSportSegmentInterval.intervalLayout.visibility = View.GONE
        if (sportData.lapsWeight.isNullOrEmpty()) {
            binding.viewSportCircle.circleLayout.visibility = View.GONE
        } else {
            val weightList = sportData.lapsWeight?.split(",")
            val countList = sportData.lapsFrequency?.split(",")
            val timeList = sportData.lapsData?.split(",")
            val fqcList = sportData.lapsCountNum?.split(",")
            if (weightList.isNullOrEmpty()
                || countList.isNullOrEmpty()
                || timeList.isNullOrEmpty()
                || fqcList.isNullOrEmpty()
            ) {
                binding.viewSportCircle.circleLayout.visibility = View.GONE
            } else {
                binding.viewSportCircle806.spcTitleView.text = getString(R.string.sport_circle_title)
                binding.viewSportCircle.circleLayout.visibility = View.VISIBLE
                val cdList = ArrayList<CircleData>()

                var maxDataIndex = 0
                var minDataIndex = 0
                var maxDataValue = 0
                var minDataValue = Integer.MAX_VALUE
                when (sportData.sportType) {
                    "卷腹", "深蹲", "俯卧撑" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.setText(R.string.title_group_count)
                            title4TextView.setText(R.string.title_group_load)
                        }
                        // These three types use lapsCountNum as the repetition count, which also
                        // sets the flags, and show lapsWeight as the load.
                        val count = Math.min(weightList.size, Math.min(timeList.size, fqcList.size))
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val countInt = fqcList[i].toIntOrNull() ?: 0
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (weightList[i].toIntOrNull() ?: 0).toString()
                            if (maxDataValue < countInt) {
                                maxDataValue = countInt
                                maxDataIndex = i
                            }
                            if (minDataValue > countInt) {
                                minDataValue = countInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, countInt.toString(), time, weightStr))
                        }
                    }
                    "跳绳", "划船机" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.setText(R.string.title_group_count)
                            title4TextView.setText(R.string.title_group_fre)
                        }
                        // These two types show lapsCountNum as the count. Their flags and fourth
                        // column come from lapsFrequency.
                        var count = Math.min(countList.size, timeList.size)
                        count = Math.min(count, fqcList.size)
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val countStr: String = (fqcList[i].toIntOrNull() ?: 0).toString()
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (countList[i].toIntOrNull() ?: 0).toString()
                            val countInt = countList[i].toIntOrNull() ?: 0
                            if (maxDataValue < countInt) {
                                maxDataValue = countInt
                                maxDataIndex = i
                            }
                            if (minDataValue > countInt) {
                                minDataValue = countInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, countStr, time, weightStr))
                        }
                    }
                    "椭圆机" -> {
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.visibility = View.GONE
                            title4TextView.visibility = View.GONE
                        }
                        // This type lists only times, one row per time entry, and flags by
                        // duration.
                        for (i in timeList.indices) {
                            val groupNumStr: String = (i + 1).toString()
                            val timeInt = timeList[i].toIntOrNull() ?: 0
                            val time: String = TimeUtils.seconds2FormatTime(timeInt)
                            if (maxDataValue < timeInt) {
                                maxDataValue = timeInt
                                maxDataIndex = i
                            }
                            if (minDataValue > timeInt) {
                                minDataValue = timeInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, null, time, null))
                        }
                    }
                    else -> {
                        // All remaining group types show time and load. Their flags come from
                        // time.
                        binding.viewSportCircle.run {
                            title1TextView.setText(R.string.title_group_num)
                            title2TextView.visibility = View.GONE
                            title4TextView.setText(R.string.title_group_load)
                        }
                        val count = Math.min(weightList.size, timeList.size)
                        for (i in 0 until count) {
                            val groupNumStr: String = (i + 1).toString()
                            val time: String = TimeUtils.seconds2FormatTime(timeList[i].toIntOrNull() ?: 0)
                            val weightStr: String = (weightList[i].toIntOrNull() ?: 0).toString()
                            val timeInt = timeList[i].toIntOrNull() ?: 0
                            if (maxDataValue < timeInt) {
                                maxDataValue = timeInt
                                maxDataIndex = i
                            }
                            if (minDataValue > timeInt) {
                                minDataValue = timeInt
                                minDataIndex = i
                            }
                            cdList.add(CircleData(groupNumStr, null, time, weightStr))
                        }
                    }
                }
                //最多
                cdList.get(maxDataIndex).flag = 2
                //最少
                cdList.get(minDataIndex).flag = 1
                val adapter = CircleDetailAdapter()
                binding.viewSportCircle.circleRecyclerView.run {
                    layoutManager = LinearLayoutManager(context)
                    this.adapter = adapter
                }
                adapter.setList(cdList)
            }
        }
    }

    /**
     * TA806 per-lap list with one inflated row per lap and a progress bar per row. Walking, indoor
     * running and hiking hide it. Running types show each lap's time as a pace. Others show
     * lapDistance km / (split seconds / 3600) in km/h, so 1000 m in 300 s gives 12.0. A last row
     * shows any distance left after the full laps.
     */
    fun initSPCData(sportData: SportData) {
        binding.viewSportCircle.titleCircleTextView.text = getString(R.string.sport_group_title)
        binding.viewSportCircle.circleLayout.visibility = View.GONE
        binding.viewSportStage.stageLayout.visibility = View.GONE
        binding.viewSportSegment.segmentLayout.visibility = View.GONE
        if (TextUtils.equals("健走", sportData.sportType)
            || TextUtils.equals("室内跑", sportData.sportType)
            || TextUtils.equals("徒步越野", sportData.sportType)
        ) {
            binding.viewSportCircle806.speedPerCircleLayout.visibility = View.GONE
        } else {
            // lapsDistance is in metres, so 1000 shows 1.0 km per lap in the unit text.
            val distance = sportData.lapsDistance / 1.0f / 1000
            binding.viewSportCircle806.speedUnitView.text = getString(R.string.unit_km_lap, distance)
            binding.viewSportCircle806.run {
                spcLayout.removeAllViews()
                val timeList = ArrayList<String>()
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 6)
                if (!sportData.lapsData.isNullOrEmpty() && !TextUtils.isEmpty(sportData.lapsData)) {
                    timeList.addAll(sportData.lapsData!!.split(","))
                    var maxValue = 0
                    var progressBar: ProgressBar?
                    var textView: TextView?
                    var splitTime = 0.0f
                    var totalTime = 0.0f
                    // lapsData holds cumulative times. Each split is the difference from the
                    // previous total, and a drop is treated as a restart. Example: 300, 620, 100
                    // give splits 300, 320 and 100, with the total at 720. Values are parsed with
                    // toFloat, so they must be numeric.
                    for (i in timeList.indices) {
                        if (i == 0) {
                            splitTime = timeList[i].toFloat()
                            totalTime = timeList[0].toFloat()
                        } else {
                            // 累计时间回落时视为重新计时，需要加上之前的累计时间
                            val lastTotalTime = totalTime
                            if (timeList[i].toFloat() < totalTime) {
                                totalTime += timeList[i].toFloat()
                            } else {
                                totalTime = timeList[i].toFloat()
                            }
                            splitTime = totalTime - lastTotalTime
                        }
                        val view = LayoutInflater.from(this@SportDetailActivity)
                            .inflate(R.layout.view_spc, null, false)

                        progressBar = view.findViewById(R.id.speedProgressBar)

                        when (sportData.sportType) {
                            "健走", "跑步", "室内跑", "越野跑", "马拉松", "徒步越野" -> {
                                textView = view.findViewById(R.id.timeCostPerCircleTextView)
                                textView?.text = Sport.formatPace(splitTime.toInt())
                                // The bar value is kept in the tag until all rows exist, because
                                // the shared maximum is only known after the loop.
                                progressBar?.tag = splitTime.toInt()
                                if (splitTime > maxValue) {
                                    maxValue = splitTime.toInt()
                                }
                            }
                            else -> {
                                val distane = sportData.lapsDistance / 1000.0f
                                val splitSpeed =
                                    distane / (splitTime / 60f / 60f)
                                textView = view.findViewById(R.id.timeCostPerCircleTextView)
                                textView?.text = String.format("%1$.1f", splitSpeed)
                                progressBar?.tag = splitSpeed.toInt()
                                if (splitSpeed > maxValue) {
                                    maxValue = splitSpeed.toInt()
                                }
                            }
                        }

                        textView = view.findViewById(R.id.indexTextView)
                        textView?.text = (i + 1).toString()

                        textView = view.findViewById(R.id.timeCostInTotalTextView)
                        textView?.text = TimeUtils.seconds2FormatTime(totalTime)
                        spcLayout.addView(view, layoutParams)
                    }
                    // Each row's root must be a ConstraintLayout, and each bar's tag must be an
                    // Int set above. Every bar gets the same maximum, so bars compare laps.
                    if (spcLayout.childCount > 0) {
                        (0 until spcLayout.childCount).forEach { index ->
                            val layout = spcLayout.getChildAt(index) as ConstraintLayout
                            (0 until layout.childCount).forEach { childIndex ->
                                val childView = layout.getChildAt(childIndex)
                                if (childView is ProgressBar) {
                                    childView.max = maxValue
                                    childView.progress = childView.tag as Int
                                }
                            }
                        }
                    }
                }
                // The record distance (centimetres) becomes km, minus the full laps. Example:
                // 560000 with 5 laps of 1000 m gives 5.6 − 5.0 = 0.6 km, shown in a last row with
                // the total time.
                val lastDistance =
                    sportData.distance / 100 / 1000.0f - timeList.size * (sportData.lapsDistance / 1000.0f)
                //有留余数据
                if (lastDistance > 0) {
                    var textView: TextView?
                    val lastView = LayoutInflater.from(this@SportDetailActivity)
                        .inflate(R.layout.view_spc_last, null, false)
                    textView = lastView.findViewById(R.id.indexTextView)
                    textView?.text = (timeList.size + 1).toString()

                    textView = lastView.findViewById(R.id.timeCostInTotalTextView)
                    textView?.text = TimeUtils.seconds2FormatTime(sportData.actTime)

                    textView = lastView.findViewById(R.id.lastCircleTextView)
                    textView?.text = getString(R.string.last_circle_tip, lastDistance)
                    spcLayout.addView(lastView)
                }

                when (sportData.sportType) {
                    "健走", "跑步", "室内跑", "越野跑", "马拉松", "徒步越野" -> {
                        spcUnitView.text = getString(R.string.spc_unit)
                    }
                    else -> {
                        spcUnitView.text = getString(R.string.sport_laps_data_speed)
                    }
                }
            }
        }
    }

    /**
     * Builds the zero-valued points that pad a short series to five. The gap between the last
     * plotted x (intervalTime × count) and actTime is split evenly over the 5 − count missing
     * points. Example: 2 points at 20 s and actTime 200 give (200 − 40) / 3 = 53.3, so x 93.3,
     * 146.7 and 200. If the points already reach past actTime, nothing is added.
     */
    private fun completionData(actStr: Int, actTime: Int): List<Entry> {
        val xValues: MutableList<Entry> = ArrayList()
        val totalSum = ((actTime - this.intervalTime * actStr) / (5 - actStr)).toFloat()
        if (totalSum < 0) {
            return xValues
        }

        for (i in actStr until 5) {
            xValues.add(Entry(this.intervalTime * actStr + totalSum * (i - actStr + 1), 0f))
        }
        return xValues
    }


    /**
     * Bottom sheet with three export options. Each one writes KML, GPX or FIT from the Locus,
     * shows the saved path, and opens a share intent with that format's MIME type. A null file
     * ends the click with no message. The window is full width at the bottom, with the sheet's
     * measured height.
     */
    @SuppressLint("InflateParams")
    private fun showExportDialog(locus: Locus) {
        menuDialog = Dialog(this, R.style.BottomMenuDialog)

        val exportDialogView: View = View.inflate(
            this@SportDetailActivity, R.layout.view_export_option, null
        )

        exportDialogView.findViewById<TextView>(R.id.exportKMLView).setOnClickListener {
            menuDialog?.dismiss()
            val kmlFile = locus.generateKml(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                message = getString(R.string.export_successfully, kmlFile.absolutePath)
            )

            AppUtils.shareFileIntent(
                this@SportDetailActivity, kmlFile.absolutePath, "application/vnd.google-earth.kml+xml"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.exportGPXView).setOnClickListener {
            menuDialog?.dismiss()
            val gpxFile = locus.generateGpx(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                message = getString(R.string.export_successfully, gpxFile.absolutePath)
            )
            AppUtils.shareFileIntent(
                this@SportDetailActivity, gpxFile.absolutePath, "application/gpx+xml"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.exportFITView).setOnClickListener {
            menuDialog?.dismiss()
            val fitFile = locus.generateFit(application) ?: return@setOnClickListener
            KDialogHelper.showNoteDialog(
                this@SportDetailActivity,
                message = getString(R.string.export_successfully, fitFile.absolutePath)
            )
            AppUtils.shareFileIntent(
                this@SportDetailActivity, fitFile.absolutePath, "application/fit"
            )
        }
        exportDialogView.findViewById<TextView>(R.id.cancelView).setOnClickListener {
            menuDialog?.dismiss()
        }

        menuDialog?.setContentView(exportDialogView)
        val dialogWindow = menuDialog?.window
        dialogWindow?.let {
            it.setGravity(Gravity.BOTTOM) //设置弹出位置
            val lp: WindowManager.LayoutParams = dialogWindow.getAttributes()
            lp.x = 0 //设置 x 坐标
            lp.y = 0 //设置 Y 坐标
            lp.width = resources.displayMetrics.widthPixels
            // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the sheet's
            // natural content height.
            exportDialogView.measure(0, 0)
            lp.height = exportDialogView.measuredHeight
            lp.alpha = 9f // 透明度
            dialogWindow.attributes = lp
        }
        menuDialog?.show()
    }

    /**
     * Edit dialog prefilled with locus.name, which sportLocus sets to the sport type.
     * PublicDialogClickListener receives the Locus and this activity.
     */
    private fun showPublicDialog(locus: Locus) {
        KDialogHelper.showEditDialog(
            this@SportDetailActivity, getString(R.string.locus_name),
            "", getString(R.string.input_locus_name), locus.name,
            getString(R.string.cancel), getString(R.string.ok),
            listener = PublicDialogClickListener(locus, this@SportDetailActivity)
        )
    }

    /**
     * Builds a new Locus from the current record on every tap. Delete goes through the view model,
     * and its result reaches the deleteSuccess observer. Export and publish need more than 10
     * track positions. Any other item is a share target and starts the screenshot.
     */
    override fun onShareItemClick(shareItemId: Int) {
        val locus = sportLocus(sportId, sportData)
        if (shareItemId == R.id.tvSportDetailDelete) {
            sportDataViewModel.deleteSport(sportId, sportType, sportStartTime)
        } else if (shareItemId == R.id.tvSportDetailOut) {
            if (locus.trackPositions.size > 10) {
                showExportDialog(locus)
            } else {
                showToast(getString(R.string.locus_unable_export))
            }
        } else if (shareItemId == R.id.tvSportDetailPublic) {
            if (locus.trackPositions.size > 10) {
                showPublicDialog(locus)
            } else {
                showToast(getString(R.string.locus_unable_publish))
            }
        } else {
            showLoading()
            if (mapView.visibility == View.GONE) {
                doNextShare(null, shareItemId)
            } else {
                // The map snapshot arrives in a callback. When the map is GONE, no map image is
                // used.
                aMap.snapshot { bitmap -> doNextShare(bitmap, shareItemId) }
            }
        }
    }

    /**
     * The privacy choice toggles the cover. Standard and satellite remove it, store the style in
     * both mapType and preMapType, and apply it to the map. Standard shows the circle overlay and
     * satellite hides it.
     */
    override fun onSwitchMapItemClick(mapItemId: Int) {
        if (mapItemId == R.id.constraint_map_privacy) {
            shouldAddCoverToMap = true
            showOrHideMap()
        } else if (mapItemId == R.id.constraint_map_standard) {
            isBlackMapVisible = false
            shouldAddCoverToMap = true
            mapType = 1
            preMapType = mapType
            circle.isVisible = shouldAddCoverToMap
            blackCircle.isVisible = isBlackMapVisible
            aMap.mapType = mapType
        } else if (mapItemId == R.id.constraint_map_satellite) {
            isBlackMapVisible = false
            shouldAddCoverToMap = false
            mapType = 2
            preMapType = mapType
            blackCircle.isVisible = isBlackMapVisible
            circle.isVisible = shouldAddCoverToMap
            aMap.mapType = mapType
        }
    }

    /**
     * On the IO dispatcher it takes a long screenshot of the scroll view, makes an ARGB_8888
     * bitmap of the same size, draws the map snapshot at the top left, and then draws the layout
     * over it. The map only shows where the layout image is transparent. The result is cached and
     * handed to the chosen platform, or saved.
     */
    private fun doNextShare(mapBitmap: Bitmap?, shareItemId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val layoutBitmap = sportDataViewModel.getLongScreenshot(
                binding.scrollView, binding.sportDetailRoot
            )
            val lastBitmap = Bitmap.createBitmap(
                layoutBitmap.width, layoutBitmap.height, Bitmap.Config.ARGB_8888
            )
            val lastCanvas = Canvas(lastBitmap)
            mapBitmap?.let {
                lastCanvas.drawBitmap(it, 0f, 0f, null)
            }
            lastCanvas.drawBitmap(layoutBitmap, 0f, 0f, null)
            var imagePath = ""
            var onekeyShare: OnekeyShare? = null
            when (shareItemId) {
                R.id.tvSportDetailShareQQ -> {
                    val shareResult = platShare(QQ.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareQQSpace -> {
                    val shareResult = platShare(QZone.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareWechat -> {
                    val shareResult = platShare(Wechat.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                R.id.tvSportDetailShareWechatFriends -> {
                    val shareResult = platShare(WechatMoments.NAME, lastBitmap)
                    onekeyShare = shareResult.first
                    imagePath = shareResult.second
                }
                // Saving caches the image with true as the flag. A non-empty path shows the
                // success message on the main thread.
                R.id.tvSportDetailShareSave -> {
                    imagePath = ImageSaveUtils.cacheSportScreenshot(
                        this@SportDetailActivity, lastBitmap, true
                    )
                    if (imagePath.isNotEmpty()) {
                        withMain {
                            DoNextShareSaveQrSuccess(this@SportDetailActivity).execute()
                        }
                    }
                }
            }
            dismissLoading()
            // onekeyShare is set only for the four share targets. An empty cached path shows the
            // failure toast. Otherwise title and text are blanked and only the image path is
            // shared.
            onekeyShare?.let {
                if (imagePath.isEmpty()) {
                    withMain {
                        DoNextShareShareFailToast(this@SportDetailActivity).execute()
                    }
                } else {
                    it.setTitle("")
                    it.setText("")
                    it.setImagePath(imagePath)
                    it.setCallback(DoNextShareListener(Ref.ObjectRef<String>().apply { element = imagePath }))
                    // Any exception from the share UI is reported through DoNextShareShowFailToast
                    // instead of ending the coroutine.
                    try {
                        it.show(MobSDK.getContext())
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withMain {
                            DoNextShareShowFailToast(this@SportDetailActivity).execute()
                        }
                    }
                }
            }
        }
    }

    // The speed unit reported differs by watch model and, on some models, by sport type.
    private fun getPaceValue(value: Double, watchName: String, type: String): String {
        return if (watchName.contains("TA806")) {
            if (value == 0.0) {
                "--"
            } else {
                Sport.formatPace(value)
            }
        } else if (watchName.contains("TA900") || watchName.contains("TA600") || watchName.contains(
                "TA2000"
            ) || watchName.contains("TA610") || watchName.contains("TA700") || watchName.contains(
                "TA3000"
            )
        ) {
            when (type) {
                "\u5ba4\u5185\u6e38\u6cf3",
                "\u6e38\u6cf3",
                -> {
                    if (value == 0.0) {
                        "--"
                    } else {
                        Sport.formatPace(1000 / value)
                    }
                }
                else -> {
                    if (value == 0.0) {
                        "--"
                    } else {
                        Sport.formatPace(10000 / value)
                    }
                }
            }
        } else {
            if (value == 0.0) {
                "0'00''"
            } else {
                Sport.formatPace(10000 / value)
            }
        }
    }

    /**
     * Swim pace per 100 m from a speed: 1000 / value, so 20 gives formatPace(50.0). Zero shows
     * "--".
     */
    private fun getSwimPaceValue(value: Double): String {
        return if (value == 0.0) {
            "--"
        } else {
            Sport.formatPace(1000 / value)
        }
    }

    /**
     * Creates a OnekeyShare bound to one platform and caches the screenshot with false as the
     * flag. The path may be empty, and doNextShare checks that before sharing.
     */
    private fun platShare(platformName: String, result: Bitmap): Pair<OnekeyShare, String> {
        val oks = OnekeyShare()
        oks.setPlatform(platformName)
        return Pair(
            oks, ImageSaveUtils.cacheSportScreenshot(this, result, false)
        )
    }
}

/** The route a sport record is published or exported as; the route-from-a-record page builds its route here too. */
fun sportLocus(sportId: Int, sportData: SportData?): Locus {
    // A null record gives a Locus with only its defaults, whose track would not pass the size
    // checks in onShareItemClick.
    val locus = Locus()
    sportData?.let {
        locus.id = sportId
        locus.city = it.city
        locus.sportType = it.sportType
        locus.province = it.province
        locus.city = it.city
        locus.district = it.district
        locus.address = it.address
        // The raw GPS string of the record is passed through as the track source.
        locus.trackPositionStr = it.gpsData
        locus.status = 1
        locus.startTime = CalendarUtil.getDate(
            it.startSportTime, "yyyy-MM-dd HH:mm:ss"
        )
        locus.timeLength = it.actTime
        // The name defaults to the sport type, and showPublicDialog offers it as the initial route
        // name.
        locus.name = it.sportType
        // Both distance fields get the stored value as a string, in the record's own units
        // (centimetres).
        locus.distanceStr = it.distance.toString()
        locus.distance = it.distance.toString()
        locus.hrStr = it.heartrateData
        locus.speedStr = it.speedData
    }
    return locus
}
