/*
 * Shows the statistics screen for one recorded workout, either a regular session or a triathlon.
 * initData registers two observers on the view model's load state and then asks for triathlon
 * detail or regular detail, depending on whether sportType equals "铁人三项". When a successful result
 * arrives, isDisplayBySportType first hides or shows whole cards and rows for that sport type. The
 * display methods then write formatted numbers into every card, with "__" standing in for zero,
 * null or out-of-range values. initView wires each card's info icon to open a web help page
 * through the router, with a topic key per card.
 */
package com.velretra.beidou.watch.activity.sport

import android.text.TextUtils
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.SportTriathlonData
import com.velretra.beidou.watch.databinding.ActivitySportStatisticsBinding
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.viewmodel.SportDataViewModel
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.common.utils.TimeUtils
import java.util.Locale
import kotlin.math.round

/**
 * Screen state flows one way: the view model result is turned into card visibility and text, and
 * nothing here writes data back.
 */
class SportStatisticsActivity : BaseHeaderActivity<ActivitySportStatisticsBinding>() {
    /**
     * viewModels scopes the instance to this activity and creates it lazily on first access, which
     * is in initData; the factory's single initializer calls the no-argument constructor.
     */
    val sportDataViewModel: SportDataViewModel by viewModels {
        viewModelFactory {
            initializer {
                SportDataViewModel()
            }
        }
    }

    /**
     * Holds the last successfully loaded regular record, assigned in the first load-state
     * observer.
     */
    private var sportData: SportData? = null
    /**
     * Holds the last successfully loaded triathlon record, assigned in the second load-state
     * observer.
     */
    private var sportTriathlonData: SportTriathlonData? = null
    var TAG = this::class.java.simpleName
    /**
     * id, sportType and sportStartTime are passed unchanged to the detail request in initData, so
     * they must be set before initData runs.
     */
    @JvmField
    var id = 0
    @JvmField
    var sportType = ""
    @JvmField
    var sportStartTime = ""

    /**
     * Sets up the header and the info-icon click handlers; no data is shown here, because that
     * waits for the load in initData.
     */
    override fun initView() {
        super.initView()
        enableEdgeToEdge()
        setTitle(resources.getString(R.string.statistics))
        // The header's right-hand view is hidden and its text cleared, so this screen shows only
        // the title.
        setRightViewVisibility(View.GONE)
        setRightText("")
        // Every info icon follows the same pattern. It builds the current night-mode flag, the
        // device default language code and a topic key, appends them to the shared description
        // URL, and opens the page at route "/app/activity/privacy_policy" with the URL in the
        // PARAM_URL extra.
        binding.viewCardComprehensiveSwim.ivSportStatisticsComprehensiveSwimAbout.setOnClickListener {
            // The map is rebuilt on each click, so a theme or language change made while the
            // screen is open is picked up by the next tap.
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "trips"
                )

            // URLUtils combines the fixed description base URL with the three parameters, and only
            // the "type" value differs between the icons.
            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // The heart-rate card's icon only explains the recovery row, using topic key "hrRecover".
        binding.viewCardHr.ivSportStatisticsHrRecoveryAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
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
        // The pace and speed cards have separate topic keys, even though both are filled from the
        // same speed fields in displaySpeedData.
        binding.viewCardPace.ivSportStatisticsPaceAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "pace"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardSpeed.ivSportStatisticsSpeedAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "speed"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardFrequency.ivSportStatisticsFrequencyAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "frequency"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // The respiratory card is shown only for the archery branch of isDisplayBySportType, so
        // this handler is reachable only there.
        binding.viewCardRespiratory.ivSportStatisticsRespiratoryRateAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "rate"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // The vertical-speed card is made visible only for the skydiving and mountaineering
        // branches.
        binding.viewCardVertical.ivSportStatisticsVerticalAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "verSpeed"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // The swim pace and stroke-rate icons are reachable only when the swim branches make their
        // cards visible.
        binding.viewCardSwimSpeed.ivSportStatisticsSwimPaceAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "swimSpeed"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardSwipeFrequency.ivSportStatisticsStrokeFrequencyAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "strokeRate"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardStep.ivSportStatisticsStepAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "stride"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardConsumption.ivSportStatisticsConsumptionAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "calories"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardPower.ivSportStatisticsPowerAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "power"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardStamina.ivSportStatisticsPhysicalAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "fitness"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        binding.viewCardTrainingEffect.ivSportStatisticsTrainingLoadAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "trainingLoad"
                )

            val url = URLUtils.buildUrlWithParams(
                CommonConst.URL_SPORT_TYPE_DESC,
                params
            )
            ARouter.getInstance().build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url)
                .navigation()
        }
        // The VO2max card can be hidden either by sport type or by displayOtherData when maxVo is
        // out of range, and in both cases this icon cannot be tapped.
        binding.viewCardMaxVo.ivSportStatisticsVoMaxAbout.setOnClickListener {
            val params =
                mapOf<String, Any>(
                    "theme" to App.application.isNightModeActive(this),
                    "lang" to Locale.getDefault().language,
                    "type" to "vo2max"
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

    /**
     * The observers are registered first and the single detail request is issued last. Each
     * emission of loadState reaches both observers, and each one acts only when its own result
     * field is non-null and successful.
     */
    override fun initData() {
        sportDataViewModel.loadState.observe(
            this
        ) {
            // Loading is dismissed on every emission, whether true or false, so a failed load
            // still clears the spinner.
            dismissLoading()
            // Only a true state goes on to read the result, and a false one leaves the layout's
            // default cards and empty values in place.
            if (it) {
                val result = sportDataViewModel.sportDetail
                if (null != result) {
                    if (result.isSuccess) {
                        // Visibility is decided before the values are filled. The display methods
                        // only change row-level visibility or hide the VO2max card, so the card
                        // choices made by isDisplayBySportType stand.
                        result.info?.let { sportData ->
                            this@SportStatisticsActivity.sportData = sportData
                            isDisplayBySportType(sportData.sportType)
                            displayComprehensiveData(sportData)
                            displayHrData(sportData)
                            displaySpeedData(sportData)
                            displayStepData(sportData)
                            displayAltitudeData(sportData)
                            displayOtherData(sportData)
                        }

                    }
                }
            }
        }
        // This second observer on the same state reads the triathlon result instead, so on a
        // regular load its sportTriathlonDetail check decides whether anything happens here.
        sportDataViewModel.loadState.observe(
            this
        ) {
            // Unlike the first observer, this one dismisses loading through launchMain.
            launchMain {
                dismissLoading()
            }
            if (it) {
                val result = sportDataViewModel.sportTriathlonDetail
                if (null != result) {
                    if (result.isSuccess) {
                        result.info?.let { sportTriathlonData ->
                            this@SportStatisticsActivity.sportTriathlonData = sportTriathlonData
                            // The triathlon branch of isDisplayBySportType hides the regular cards
                            // and shows the four triathlon cards that displayTriathlonData fills.
                            isDisplayBySportType(sportTriathlonData.sportType)
                            displayTriathlonData(sportTriathlonData)
                        }

                    }
                }
            }
        }
        // An exact string match picks the request: "铁人三项" loads triathlon detail, and every other
        // value, including an empty one, loads regular detail.
        if (sportType == "铁人三项") {
            sportDataViewModel.getSportTriathlonDetail(id, sportType, sportStartTime)
        } else {
            sportDataViewModel.getSportDetail(id, sportType, sportStartTime)
        }
    }

    /**
     * Hides or shows cards by exact match on the sport type string; it never resets anything it
     * did not touch. A type not listed in any branch changes nothing, so the layout's default
     * visibility applies, and within a branch any card not named keeps its default.
     */
    fun isDisplayBySportType(sportType: String) {
        when (sportType) {
            "健走" -> {
                // Walking keeps every card except power and VO2max.
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
            }

            "越野跑", "操场跑", "马拉松", "跑步", "室内步行", "障碍赛跑" -> {
                // In this running group only "室内步行" changes anything: the altitude and VO2max
                // cards are hidden, and the other types keep every card.
                if (sportType == "室内步行") {
                    binding.viewCardAltitude.root.visibility = View.GONE
                    binding.viewCardMaxVo.root.visibility = View.GONE
                }
            }

            "室内跑" -> {
                // Indoor running keeps pace, speed and steps but has no altitude card.
                binding.viewCardAltitude.root.visibility = View.GONE
            }

            "爬楼" -> {
                // For floor climbing the distance row is relabelled as a floor count.
                // displayComprehensiveData writes floorCount into it when the activity's sportType
                // field is also "爬楼", and the altitude card keeps only its climb and decline rows.
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensive.tvSportStatisticsDistanceTitle.text =
                    getString(R.string.number_of_floors)
                binding.viewCardComprehensive.tvSportStatisticsDistanceUnit.text =
                    getString(R.string.unit_floor)
                binding.viewCardAltitude.linearSportStatisticsAvgAltitude.visibility = View.GONE
                binding.viewCardAltitude.linearSportStatisticsMaxAltitude.visibility = View.GONE
                binding.viewCardAltitude.linearSportStatisticsMinAltitude.visibility = View.GONE
            }

            "跳伞", "蹦极" -> {
                // Both types here lose distance, speed, pace, steps, power and VO2max, and the
                // altitude card keeps only climb and decline. Only "跳伞" gains the vertical-speed
                // card.
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensive.linearSportStatisticsDistance.visibility = View.GONE
                binding.viewCardAltitude.linearSportStatisticsAvgAltitude.visibility = View.GONE
                binding.viewCardAltitude.linearSportStatisticsMaxAltitude.visibility = View.GONE
                binding.viewCardAltitude.linearSportStatisticsMinAltitude.visibility = View.GONE
                if (sportType == "跳伞") {
                    binding.viewCardVertical.root.visibility = View.VISIBLE
                }
            }

            "滑雪登山" -> {
                // The rest-duration row is shown only for this type, and displayComprehensiveData
                // fills it with wall-clock time minus active time for the same type.
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensive.linearSportStatisticsRestDuration.visibility =
                    View.VISIBLE
            }

            "登山", "徒步越野", "雪鞋徒步" -> {
                // All three types drop power and VO2max, and only "登山" also drops pace and gains
                // the vertical-speed card.
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                if(sportType == "登山"){
                    binding.viewCardPace.root.visibility = View.GONE
                    binding.viewCardVertical.root.visibility = View.VISIBLE
                }
            }

            "铁人三项" -> {
                // Every regular card is hidden, and the overall, swim, ride and run cards are
                // shown. The run card uses the same layout as the ride card, so its title is
                // replaced here, and displayTriathlonData replaces its speed titles and units with
                // pace ones.
                binding.viewCardComprehensive.root.visibility = View.GONE
                binding.viewCardHr.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardStamina.root.visibility = View.GONE
                binding.viewCardTrainingEffect.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensiveTriathlon.root.visibility = View.VISIBLE
                binding.viewCardSwim.root.visibility = View.VISIBLE
                binding.viewCardRiding.root.visibility = View.VISIBLE
                binding.viewCardRun.root.visibility = View.VISIBLE
                binding.viewCardRun.tvSportStatisticsCyclingTitle.text =
                    getString(R.string.sport_type_run)
            }

            "冲浪", "帆板", "轮滑", "骑马", "皮划艇", "户外滑冰", "摩托艇" -> {
                // These water, board and riding types keep the comprehensive, heart-rate, stamina,
                // consumption and training-effect cards, but lose every speed, step and altitude
                // card.
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
            }

            "室内游泳", "户外游泳" -> {
                // Both swim types swap the comprehensive card for the swim version and add the
                // swim pace and stroke-rate cards. Outdoor swimming then hides pool length, lap
                // count and SWOLF, which need a pool.
                binding.viewCardComprehensive.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensiveSwim.root.visibility = View.VISIBLE
                binding.viewCardSwimSpeed.root.visibility = View.VISIBLE
                binding.viewCardSwipeFrequency.root.visibility = View.VISIBLE
                if (sportType == "户外游泳") {
                    binding.viewCardComprehensiveSwim.linearSportStatisticsPoolLength.visibility =
                        View.GONE
                    binding.viewCardComprehensiveSwim.linearSportStatisticsNumberOfTrips.visibility =
                        View.GONE
                    binding.viewCardComprehensiveSwim.linearSportStatisticsAvgSwolf.visibility =
                        View.GONE
                }
            }

            "卷腹", "深蹲", "俯卧撑", "椭圆机", "平板支撑", "自由训练" -> {
                // Strength and free-training types swap the comprehensive card for the training
                // card. The elliptical hides the group-count row, while plank and free training
                // relabel it, matching displayComprehensiveData, which shows loadNumMax instead of
                // powerCountNum for those two.
                binding.viewCardComprehensive.root.visibility = View.GONE
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensiveTraining.root.visibility = View.VISIBLE
                if (sportType == "椭圆机") {
                    binding.viewCardComprehensiveTraining.linearSportStatisticsGroupCount.visibility =
                        View.GONE
                } else if (sportType == "平板支撑" || sportType == "自由训练") {
                    binding.viewCardComprehensiveTraining.tvSportStatisticsGroupCountTitle.text =
                        getString(R.string.title_group_load2)
                }
            }

            "跳绳", "划船机" -> {
                // Rope skipping and the rowing machine get the training card plus the frequency
                // card, which no other branch shows.
                binding.viewCardComprehensive.root.visibility = View.GONE
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensiveTraining.root.visibility = View.VISIBLE
                binding.viewCardFrequency.root.visibility = View.VISIBLE
            }

            "有氧运动", "室内单车", "瑜伽", "HIIT", "踏步机", "健身操", "漫步机", "爬楼机", "风筝冲浪",
            "普拉提", "舞蹈", "体感游戏", "羽毛球", "乒乓球", "保龄球", "太极拳", "射箭", "跆拳道", "曲棍球", "拳击",
            "BMX", "体操", "冰壶", "击剑", "冰球", "单杠", "双杠", "台球", "垒球", "壁球", "手球", "排球", "摔跤",
            "板球", "棒球", "武术", "水球", "浮潜", "滑板", "滑水", "漂流", "篮球", "网球", "跳水", "足球", "赛艇",
            "赛车", "跑酷", "钓鱼", "门球", "飞盘", "龙舟", "匹克球", "橄榄球", "空手道", "室内滑冰" -> {
                // This long list keeps the comprehensive, heart-rate and consumption cards and
                // drops speed, pace, steps, altitude, power and VO2max. What happens to the
                // distance row then depends on the type.
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardAltitude.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                // Archery hides the distance row and is the only type to show the respiratory
                // card.
                if (sportType == "射箭") {
                    binding.viewCardComprehensive.linearSportStatisticsDistance.visibility =
                        View.GONE
                    binding.viewCardRespiratory.root.visibility = View.VISIBLE
                } else {
                    // Racket sports keep the distance row but relabel it as swing count, which
                    // displayComprehensiveData fills from powerCountNum. Every other type in the
                    // list except football loses the row.
                    if (sportType == "网球" || sportType == "羽毛球" || sportType == "乒乓球") {
                        binding.viewCardComprehensive.tvSportStatisticsDistanceTitle.text =
                            getString(R.string.number_of_swings)
                        binding.viewCardComprehensive.tvSportStatisticsDistanceUnit.text =
                            getString(R.string.unit_swing_of_the_racket)
                    } else if (sportType != "足球") {
                        // Football keeps the distance row
                        binding.viewCardComprehensive.linearSportStatisticsDistance.visibility =
                            View.GONE
                    }
                }
            }

            "雪橇", "雪车", "骑行", "越野摩托", "越野滑雪", "越野骑行", "单板滑雪", "双板滑雪", "雪地摩托" -> {
                // Sled, cycling and snow types keep speed and altitude but lose pace, steps, power
                // and VO2max.
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
            }

            "户外攀岩", "室内攀岩" -> {
                // Both climbing types replace the comprehensive card with the climbing card.
                // Indoor climbing also strips the altitude card down to climb and decline and
                // shows the fall-count row, while outdoor climbing relabels the line-count title.
                binding.viewCardComprehensive.root.visibility = View.GONE
                binding.viewCardSpeed.root.visibility = View.GONE
                binding.viewCardPace.root.visibility = View.GONE
                binding.viewCardStep.root.visibility = View.GONE
                binding.viewCardPower.root.visibility = View.GONE
                binding.viewCardMaxVo.root.visibility = View.GONE
                binding.viewCardComprehensiveRockClimbing.root.visibility = View.VISIBLE
                if (sportType == "室内攀岩") {
                    binding.viewCardAltitude.linearSportStatisticsAvgAltitude.visibility = View.GONE
                    binding.viewCardAltitude.linearSportStatisticsMaxAltitude.visibility = View.GONE
                    binding.viewCardAltitude.linearSportStatisticsMinAltitude.visibility = View.GONE
                    binding.viewCardComprehensiveRockClimbing.linearSportStatisticsTotalFall.visibility =
                        View.VISIBLE
                } else {
                    binding.viewCardComprehensiveRockClimbing.tvSportStatisticsLineCountTitle.text =
                        getString(R.string.unit_rope_pitch)
                }
            }
        }
    }

    /**
     * Fills every comprehensive card variant (regular, triathlon, swim, climbing, training) from
     * the same record, whichever is visible. Only the visibility set earlier decides which of them
     * the user sees.
     */
    fun displayComprehensiveData(sportData: SportData) {
        // Distance is divided by 100 and then 1000 and shown with two decimals and a trailing
        // space, so 523400 becomes "5.23 ".
        binding.viewCardComprehensive.tvSportStatisticsDistanceValue.text =
            String.format("%1$.2f ", sportData.distance / 100f / 1000f)
        binding.viewCardComprehensive.tvSportStatisticsDurationValue.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        // Wall-clock duration is taken from the two "yyyy-MM-dd HH:mm:ss" timestamps, as
        // milliseconds divided by 1000. For example, 10:00:00 to 10:50:00 gives 3000.
        var sportTime =
            ((CalendarUtil.getDate(
                sportData.endSportTime,
                "yyyy-MM-dd HH:mm:ss"
            ).time - CalendarUtil.getDate(
                sportData.startSportTime,
                "yyyy-MM-dd HH:mm:ss"
            ).time) / 1000).toLong()
        // Raising the wall-clock time to at least actTime keeps every derived rest time below from
        // going negative. With wall clock 2500 and actTime 2700, the rest is shown as 0 rather
        // than -200.
        if (sportTime < sportData.actTime) {
            sportTime = sportData.actTime.toLong()
        }
        // Only ski mountaineering derives this rest row; with wall clock 3000 and actTime 2700, it
        // shows 300 seconds formatted by TimeUtils.
        if (sportData.sportType == "滑雪登山") {
            binding.viewCardComprehensive.tvSportStatisticsRestDurationValue.text =
                TimeUtils.seconds2FormatTime(sportTime.toFloat() - sportData.actTime)

        }

        // The triathlon card is written from the regular record as well, but it is only visible
        // for the triathlon type, whose own values come from displayTriathlonData.
        binding.viewCardComprehensiveTriathlon.tvSportStatisticsTotalDistanceValue.text =
            String.format(
                "%1$.2f ",
                sportData.distance / 100f / 1000f
            )
        binding.viewCardComprehensiveTriathlon.tvSportStatisticsDurationValue.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        // Here the activity's sportType field, not sportData.sportType, chooses between the swing
        // count and floor count that overwrite the distance value written above.
        if (sportType == "网球" || sportType == "羽毛球" || sportType == "乒乓球") {
            binding.viewCardComprehensive.tvSportStatisticsDistanceValue.text =
                sportData.powerCountNum.toString()
        } else if (sportType == "爬楼") {
            binding.viewCardComprehensive.tvSportStatisticsDistanceValue.text =
                sportData.floorCount.toString()
        }
        // Swim distance is only divided by 100 and shown without decimals, so 152000 becomes "1520
        // ".
        binding.viewCardComprehensiveSwim.tvSportStatisticsDistanceValue.text =
            String.format("%1$.0f ", sportData.distance / 100f)
        binding.viewCardComprehensiveSwim.tvSportStatisticsDurationValue.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        // Pool length shows "__" when missing or 0; any other value is shown as stored.
        binding.viewCardComprehensiveSwim.tvSportStatisticsPoolLengthValue.text =
            if (sportData.swimPoolLen == null || sportData.swimPoolLen == 0) {
                "__"
            } else {
                sportData.swimPoolLen.toString()
            }
        binding.viewCardComprehensiveSwim.tvSportStatisticsNumberOfTripsValue.text =
            sportData.swimTripNum.toString()
        binding.viewCardComprehensiveSwim.tvSportStatisticsAvgSwolfValue.text =
            sportData.avgSwolf.toString()
        binding.viewCardComprehensiveSwim.tvSportStatisticsTotalStrokeValue.text =
            sportData.strokeCount.toString()
        binding.viewCardComprehensiveRockClimbing.tvSportStatisticsLineCountValue.text =
            sportData.totalLine.toString()
        binding.viewCardComprehensiveRockClimbing.tvSportStatisticsRockClimbingDurationValue.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        // Indoor climbing uses the recorded restTime, while outdoor climbing derives rest as
        // clamped wall clock minus active time. Any other type leaves this row untouched.
        if (sportData.sportType == "室内攀岩") {
            binding.viewCardComprehensiveRockClimbing.tvSportStatisticsRockClimbingRestDurationValue.text =
                TimeUtils.seconds2FormatTime(sportData.restTime)
        } else if (sportData.sportType == "户外攀岩") {
            binding.viewCardComprehensiveRockClimbing.tvSportStatisticsRockClimbingRestDurationValue.text =
                TimeUtils.seconds2FormatTime(sportTime.toFloat() - sportData.actTime)
        }
        // The hardest grade is shown as the raw string from the record.
        binding.viewCardComprehensiveRockClimbing.tvSportStatisticsMaxDifficultyValue.text =
            sportData.maxHard
        // The fall count is written only for indoor climbing, the one type whose fall row is made
        // visible.
        if (sportType == "室内攀岩") {
            binding.viewCardComprehensiveRockClimbing.tvSportStatisticsTotalFallValue.text =
                sportData.fallCount.toString()
        } else {
            binding.viewCardComprehensiveRockClimbing.tvSportStatisticsLineCountValue.text =
                sportData.ropeDistance.toString()
        }
        // The group count uses %d, so powerGroupNum must be an integer type.
        binding.viewCardComprehensiveTraining.tvSportStatisticsGroupNumValue.text =
            String.format("%d ", sportData.powerGroupNum)
        // Plank and free training show the peak load, with "__" for null or 0, and every other
        // training type shows powerCountNum, matching the title set in isDisplayBySportType.
        if (sportType == "自由训练" || sportType == "平板支撑") {
            binding.viewCardComprehensiveTraining.tvSportStatisticsGroupCountValue.text =
                if (sportData.loadNumMax == null || sportData.loadNumMax == 0) {
                    "__"
                } else {
                    sportData.loadNumMax.toString()
                }
        } else {
            binding.viewCardComprehensiveTraining.tvSportStatisticsGroupCountValue.text =
                sportData.powerCountNum.toString()
        }
        binding.viewCardComprehensiveTraining.tvSportStatisticsDurationValue.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        // Training rest is clamped wall clock minus active time, the same derivation used for the
        // outdoor climbing and ski mountaineering rest rows.
        binding.viewCardComprehensiveTraining.tvSportStatisticsRestTimeValue.text =
            TimeUtils.seconds2FormatTime(sportTime.toFloat() - sportData.actTime)
    }

    /**
     * Heart-rate values are shown as stored with no zero check, so a missing rate appears as "0".
     */
    fun displayHrData(sportData: SportData) {
        binding.viewCardHr.tvSportStatisticsAvgHrValue.text = sportData.avgHeartrate.toString()
        binding.viewCardHr.tvSportStatisticsMaxHrValue.text = sportData.maxHeartrate.toString()
        binding.viewCardHr.tvSportStatisticsMinHrValue.text = sportData.minHeartrate.toString()
        // An empty or null hrVal hides the recovery row entirely. Otherwise resultLvl 0 and 1 map
        // to their own labels, and any other value, including negatives, maps to the level-2
        // label.
        if (TextUtils.isEmpty(sportData.hrVal)) {
            binding.viewCardHr.linearSportStatisticsHrRecovery.visibility = View.GONE
        } else {
            binding.viewCardHr.tvSportStatisticsHrRecoveryValue.text =
                if (sportData.resultLvl == 0) {
                    resources.getString(R.string.hr_recovery_level0)
                } else if (sportData.resultLvl == 1) {
                    resources.getString(R.string.hr_recovery_level1)
                } else {
                    resources.getString(R.string.hr_recovery_level2)
                }
        }
    }

    /**
     * Fills the pace, speed, frequency, swim pace, stroke rate and respiratory cards from one
     * record, and visibility decides which appear.
     */
    fun displaySpeedData(sportData: SportData) {
        // No type is passed, so getPaceValue uses its default empty type, and for the second
        // watch-name group pace is always 10000 divided by the value here.
        binding.viewCardPace.tvSportStatisticsAvgPaceValue.text =
            getPaceValue(sportData.avgSpeedDouble, sportData.watchName)
        // avgMoveSpeed is nullable, so it is checked for null and 0 before its Double form is
        // converted.
        binding.viewCardPace.tvSportStatisticsAvgMovingPaceValue.text =
            if (sportData.avgMoveSpeed == null || sportData.avgMoveSpeed == 0) {
                "__"
            } else {
                getPaceValue(sportData.avgMoveSpeedDouble, sportData.watchName)
            }
        binding.viewCardPace.tvSportStatisticsMaxPaceValue.text =
            getPaceValue(sportData.maxSpeedDouble, sportData.watchName)
        // The fastest-kilometre rows of both the pace and speed cards follow the record's
        // isShowMaxSpeedKm flag.
        binding.viewCardPace.linearSportStatisticsMaxPaceKm.visibility =
            if (sportData.isShowMaxSpeedKm()) View.VISIBLE else View.GONE
        binding.viewCardPace.tvSportStatisticsMaxPaceKmValue.text =
            getPaceValue(sportData.maxSpeedKmDouble, sportData.watchName)
        // Speed is the value times 3.6 divided by 10 with one decimal, so 28.0 becomes 10.08 and
        // shows "10.1", while 0 shows "__".
        binding.viewCardSpeed.tvSportStatisticsAvgSpeedValue.text =
            if (sportData.avgSpeed == 0) {
                "__"
            } else {
                String.format("%1$.1f", sportData.avgSpeedDouble * 3.6 / 10f)
            }
        binding.viewCardSpeed.tvSportStatisticsAvgMovingSpeedValue.text =
            if (sportData.avgMoveSpeed == null || sportData.avgMoveSpeed == 0) {
                "__"
            } else {
                String.format("%1$.1f", sportData.avgMoveSpeedDouble * 3.6 / 10f)
            }
        binding.viewCardSpeed.tvSportStatisticsMaxSpeedValue.text =
            if (sportData.maxSpeed == 0) {
                "__"
            } else {
                String.format("%1$.1f", sportData.maxSpeedDouble * 3.6 / 10f)
            }
        binding.viewCardSpeed.linearSportStatisticsMaxSpeedKm.visibility =
            if (sportData.isShowMaxSpeedKm()) View.VISIBLE else View.GONE
        binding.viewCardSpeed.tvSportStatisticsMaxSpeedKmValue.text =
            if (sportData.maxSpeedKm == 0) {
                "__"
            } else {
                String.format("%1$.1f", sportData.maxSpeedKmDouble * 3.6 / 10f)
            }
        // Cadence values are shown as stored, and 0 means missing.
        binding.viewCardFrequency.tvSportStatisticsAvgFrequencyValue.text =
            if (sportData.avgFrequency == 0) "__" else sportData.avgFrequency.toString()
        binding.viewCardFrequency.tvSportStatisticsMaxFrequencyValue.text =
            if (sportData.maxFrequency == 0) "__" else sportData.maxFrequency.toString()
        // Swim pace is computed by getSwimPaceValue from the same average and maximum speed fields
        // used for running pace.
        binding.viewCardSwimSpeed.tvSportStatisticsAvgSwimPaceValue.text =
            getSwimPaceValue(sportData.avgSpeedDouble)
        binding.viewCardSwimSpeed.tvSportStatisticsMaxSwimPaceValue.text =
            getSwimPaceValue(sportData.maxSpeedDouble)
        // Stroke rates have no zero check, so a missing value shows "0".
        binding.viewCardSwipeFrequency.tvSportStatisticsAvgStrokeFrequencyValue.text =
            sportData.avgStrokeFrequency.toString()
        binding.viewCardSwipeFrequency.tvSportStatisticsMaxStrokeFrequencyValue.text =
            sportData.maxStrokeFrequency.toString()
        // Each respiratory rate shows "__" when 0; these rows are only visible for archery.
        binding.viewCardRespiratory.tvSportStatisticsAvgRespiratoryRateValue.text =
            if (sportData.respiratoryRateAvg == 0) "__" else sportData.respiratoryRateAvg.toString()
        binding.viewCardRespiratory.tvSportStatisticsMaxRespiratoryRateValue.text =
            if (sportData.respiratoryRateMax == 0) "__" else sportData.respiratoryRateMax.toString()
        binding.viewCardRespiratory.tvSportStatisticsMinRespiratoryRateValue.text =
            if (sportData.respiratoryRateMin == 0) "__" else sportData.respiratoryRateMin.toString()
    }

    /**
     * Shows the step count, derives stride length from distance, and falls back to a computed
     * cadence when the record has none.
     */
    fun displayStepData(sportData: SportData) {
        binding.viewCardStep.tvSportStatisticsStepsValue.text = sportData.stepCount.toString()
        // stepUnit stays 0 when there are no steps, which avoids dividing by zero and makes the
        // row show "__".
        var stepUnit = 0f
        if (sportData.stepCount != 0) {
            // Stride is distance divided by 100 and then by steps, truncated to two decimals by
            // the integer cast. For example, distance 150000 with 2000 steps gives 0.75, and
            // 0.7581 would become 0.75.
            stepUnit =
                (sportData.distance / 100f / sportData.stepCount * 100).toInt() / 100f
        }
        // A stride of 0 or above 2 is treated as implausible and shown as "__".
        binding.viewCardStep.tvSportStatisticsAvgStepWidthValue.text =
            if (stepUnit == 0f || stepUnit > 2f) {
                "__"
            } else {
                String.format("%1$.2f", stepUnit)
            }
        // When avgStride is 0, cadence is computed as steps per minute of active time: 3000 steps
        // over 1800 seconds is 30 minutes, giving 100.
        binding.viewCardStep.tvSportStatisticsAvgStepSpeedValue.text =
            if (sportData.avgStride == 0) {
                (sportData.stepCount / (sportData.actTime / (60.toFloat()))).toInt().toString()
            } else {
                sportData.avgStride.toString()
            }
        binding.viewCardStep.tvSportStatisticsMaxStepSpeedValue.text =
            sportData.maxStride.toString()
    }

    /**
     * Fills the altitude and vertical-speed cards. A sampleTimeCommon of 20 selects the integer
     * height fields, and any other value selects the nullable float altitude fields.
     */
    fun displayAltitudeData(sportData: SportData) {
        binding.viewCardAltitude.tvSportStatisticsAvgAltitudeValue.text =
            when (sportData.sampleTimeCommon) {
                20 -> {
                    // A height of 0, above 9000 or below -500 is shown as "__", so 8848 is
                    // displayed but 9100 is not.
                    if (sportData.avgHeight == 0 || sportData.avgHeight > 9000 || sportData.avgHeight < -500) {
                        "__"
                    } else {
                        sportData.avgHeight.toString()
                    }
                }

                else -> {
                    // The !! calls come after the null test in the same short-circuit condition,
                    // so they run only for a non-null altitude, which is then shown with one
                    // decimal.
                    if (sportData.avgAltitude == null || sportData.avgAltitude == 0f || sportData.avgAltitude!! > 9000 || sportData.avgAltitude!! < -500) {
                        "__"
                    } else {
                        String.format("%1$.1f", sportData.avgAltitude)
                    }
                }
            }
        binding.viewCardAltitude.tvSportStatisticsMaxAltitudeValue.text =
            when (sportData.sampleTimeCommon) {
                20 -> {
                    if (sportData.maxHeight == 0 || sportData.maxHeight > 9000 || sportData.maxHeight < -500) {
                        "__"
                    } else {
                        sportData.maxHeight.toString()
                    }
                }

                else -> {
                    if (sportData.maxAltitude == null || sportData.maxAltitude == 0f || sportData.maxAltitude!! > 9000 || sportData.maxAltitude!! < -500) {
                        "__"
                    } else {
                        String.format("%1$.1f", sportData.maxAltitude)
                    }
                }
            }
        binding.viewCardAltitude.tvSportStatisticsMinAltitudeValue.text =
            when (sportData.sampleTimeCommon) {
                20 -> {
                    if (sportData.minHeight == 0 || sportData.minHeight > 9000 || sportData.minHeight < -500) {
                        "__"
                    } else {
                        sportData.minHeight.toString()
                    }
                }

                else -> {
                    if (sportData.minAltitude == null || sportData.minAltitude == 0f || sportData.minAltitude!! > 9000 || sportData.minAltitude!! < -500) {
                        "__"
                    } else {
                        String.format("%1$.1f", sportData.minAltitude)
                    }
                }
            }
        // Cumulative climb and decline are shown as stored, and 0 is displayed as "0".
        binding.viewCardAltitude.tvSportStatisticsCumulativeClimbValue.text =
            sportData.upHeight.toString()
        binding.viewCardAltitude.tvSportStatisticsCumulativeDeclineValue.text =
            sportData.downHeight.toString()
        // Vertical speeds show "__" when exactly 0, and otherwise the float's default text form.
        binding.viewCardVertical.tvSportStatisticsAvgVerticalValue.text = if(sportData.avgVertical
            == 0f) "__" else sportData.avgVertical.toString()
        binding.viewCardVertical.tvSportStatisticsMaxVerticalValue.text = if(sportData.maxVertical
            == 0f) "__" else sportData.maxVertical.toString()
    }

    /**
     * Fills the consumption, power, stamina, training-effect and VO2max cards from the regular
     * record.
     */
    fun displayOtherData(sportData: SportData) {
        // Calories are divided by 1000 and rounded to the nearest whole number, so 245600 shows
        // "246".
        binding.viewCardConsumption.tvSportStatisticsExerciseConsumptionValue.text =
            round(sportData.calories.toFloat() / 1000).toInt().toString()
        // Each of these consumption figures shows "__" when 0 or null, and otherwise one decimal.
        binding.viewCardConsumption.tvSportStatisticsFatConsumptionValue.text =
            if (sportData.fatConsume == 0f || sportData.fatConsume == null) {
                "__"
            } else {
                String.format("%.01f", sportData.fatConsume)
            }
        binding.viewCardConsumption.tvSportStatisticsCarbohydrateConsumptionValue.text =
            if (sportData.carbConsume == 0f || sportData.carbConsume == null) {
                "__"
            } else {
                String.format("%.01f", sportData.carbConsume)
            }
        binding.viewCardConsumption.tvSportStatisticsSweatLossValue.text =
            if (sportData.sweatLoss == 0f || sportData.sweatLoss == null) {
                "__"
            } else {
                String.format("%.01f", sportData.sweatLoss)
            }

        // Power is truncated, not rounded, by toInt, so 187.9 shows "187".
        binding.viewCardPower.tvSportStatisticsAvgPowerValue.text =
            if (sportData.avgPower == 0f || sportData.avgPower == null) {
                "__"
            } else {
                sportData.avgPower!!.toInt().toString()
            }
        binding.viewCardPower.tvSportStatisticsMaxPowerValue.text =
            if (sportData.maxPower == 0f || sportData.maxPower == null) {
                "__"
            } else {
                sportData.maxPower!!.toInt().toString()
            }

        // Start and end stamina are divided by 100 and shown with two decimals, so 8750 becomes
        // "87.50", and 0 or null shows "__".
        binding.viewCardStamina.tvSportStatisticsInitialPhysicalValue.text =
            if (sportData.startStamina == null || sportData.startStamina == 0) {
                "__"
            } else {
                String.format("%.02f", sportData.startStamina!! / 100f)
            }
        binding.viewCardStamina.tvSportStatisticsFinalPhysicalValue.text =
            if (sportData.endStamina == null || sportData.endStamina == 0) {
                "__"
            } else {
                String.format("%.02f", sportData.endStamina!! / 100f)
            }
        // Stamina loss is divided by 10 with one decimal, so 125 becomes "12.5".
        binding.viewCardStamina.tvSportStatisticsStaminaLossValue.text =
            if (sportData.stamina == 0) {
                "__"
            } else {
                String.format("%.01f", sportData.stamina / 10f)
            }

        // A training load of 0 shows "__" as its value.
        binding.viewCardTrainingEffect.tvSportStatisticsTrainingLoadValue.text =
            if (sportData.trainLoad == 0) "__" else sportData.trainLoad.toString()
        // The label comes from fixed ranges: 1 to 100, 101 to 220 and 221 to 1000. A load of 0 or
        // above 1000 matches none, so the unit text keeps whatever the layout had.
        when (sportData.trainLoad) {
            in 1..100 -> {
                binding.viewCardTrainingEffect.tvSportStatisticsTrainingLoadUnit.text =
                    getString(R.string.training_load_level1)
            }

            in 101..220 -> {
                binding.viewCardTrainingEffect.tvSportStatisticsTrainingLoadUnit.text =
                    getString(R.string.training_load_level2)
            }

            in 221..1000 -> {
                binding.viewCardTrainingEffect.tvSportStatisticsTrainingLoadUnit.text =
                    getString(R.string.training_load_level3)
            }
        }
        // Aerobic and anaerobic effects are divided by 10, so 34 shows "3.4", and the raw value
        // picks the label.
        binding.viewCardTrainingEffect.tvSportStatisticsAerobicEffectValue.text =
            (sportData.aerobicEffect / 10f).toString()
        binding.viewCardTrainingEffect.tvSportStatisticsAerobicEffectUnit.text =
            getAerobicValue(sportData.aerobicEffect)
        binding.viewCardTrainingEffect.tvSportStatisticsAnaerobicEffectValue.text =
            (sportData.anaerobicEffect / 10f).toString()
        binding.viewCardTrainingEffect.tvSportStatisticsAnaerobicEffectUnit.text =
            getAnaerobicValue(sportData.anaerobicEffect)
        // The VO2max card is hidden for null, non-positive or values above 1000. This can only
        // hide the card, never re-show one hidden by sport type.
        if(sportData.maxVo == null || (sportData.maxVo!! <= 0 || sportData.maxVo!! > 1000)){
            binding.viewCardMaxVo.root.visibility = View.GONE
        }
        // The value is still written whenever non-null, even if the card was just hidden; for
        // example, 452 becomes "45.2".
        sportData.maxVo?.let {
            binding.viewCardMaxVo.tvSportStatisticsVoMaxValue.text =
                String.format("%.01f", it / 10f)
        }
    }

    /**
     * Fills the four triathlon cards and the shared consumption card. Each segment is nullable and
     * is drawn only when present, and the two transition times fall back to the separate switch
     * records when a neighbouring segment is missing.
     */
    fun displayTriathlonData(sportTriathlonData: SportTriathlonData) {
        // Total distance uses the same divide-by-100-then-1000 rule as regular distance, but
        // without a trailing space.
        binding.viewCardComprehensiveTriathlon.tvSportStatisticsTotalDistanceValue.text =
            String.format(
                "%1$.2f",
                sportTriathlonData.totalDistance / 100f / 1000f
            )
        // Triathlon duration is wall-clock seconds between the two timestamps as a float, with no
        // clamp against active time.
        val sportTime =
            (CalendarUtil.getDate(
                sportTriathlonData.endSportTime,
                "yyyy-MM-dd HH:mm:ss"
            ).time - CalendarUtil.getDate(
                sportTriathlonData.startSportTime,
                "yyyy-MM-dd HH:mm:ss"
            ).time) / 1000f
        binding.viewCardComprehensiveTriathlon.tvSportStatisticsDurationValue.text =
            TimeUtils.seconds2FormatTime(sportTime)

        val swim = sportTriathlonData.swim
        val ride = sportTriathlonData.ride
        val run = sportTriathlonData.run
        // The first transition is read from the swim segment only when both swim and ride exist;
        // otherwise the firstSwitch record's actTime is used, or 0 if that is missing too.
        if (swim != null && ride != null) {
            binding.viewCardComprehensiveTriathlon.tvSportStatisticsFirstSwitchTimeValue.text =
                TimeUtils.seconds2FormatTime(swim.transTime1)
        } else {
            binding.viewCardComprehensiveTriathlon.tvSportStatisticsFirstSwitchTimeValue.text =
                TimeUtils.seconds2FormatTime(sportTriathlonData.firstSwitch?.actTime?:0)
        }
        // The second transition follows the same rule, using the ride segment's transTime2 when
        // ride and run both exist, or else secondSwitch's actTime, falling back to 0.
        if (ride != null && run != null) {
            binding.viewCardComprehensiveTriathlon.tvSportStatisticsSecondSwitchTimeValue.text =
                TimeUtils.seconds2FormatTime(ride.transTime2)
        } else {
            binding.viewCardComprehensiveTriathlon.tvSportStatisticsSecondSwitchTimeValue.text =
                TimeUtils.seconds2FormatTime(sportTriathlonData.secondSwitch?.actTime?:0)
        }
        // A missing segment leaves its card with the layout's default text, since nothing is
        // written for it.
        swim?.let {
            binding.viewCardSwim.tvSportStatisticsSwimDistanceValue.text =
                String.format("%1$.2f", it.distance / 100f / 1000f)
            binding.viewCardSwim.tvSportStatisticsSwimAvgHrValue.text = it.avgHeartrate.toString()
            binding.viewCardSwim.tvSportStatisticsSwimMaxBmpValue.text = it.maxHeartrate.toString()
            binding.viewCardSwim.tvSportStatisticsSwimMinBmpValue.text = it.minHeartrate.toString()
            binding.viewCardSwim.tvSportStatisticsSwimAvgSwimPaceValue.text =
                getSwimPaceValue(it.avgSpeedDouble)
            binding.viewCardSwim.tvSportStatisticsSwimMaxSwimPaceValue.text =
                getSwimPaceValue(it.maxSpeedDouble)
        }
        // The ride card shows speed, not pace, using the same times 3.6 divided by 10 conversion
        // as displaySpeedData.
        ride?.let {
            binding.viewCardRiding.tvSportStatisticsCyclingDistanceValue.text =
                String.format(
                    "%1$.2f",
                    it.distance / 100f / 1000f
                )
            binding.viewCardRiding.tvSportStatisticsCyclingAvgHrValue.text =
                it.avgHeartrate.toString()
            binding.viewCardRiding.tvSportStatisticsCyclingMaxBmpValue.text =
                it.maxHeartrate.toString()
            binding.viewCardRiding.tvSportStatisticsCyclingMinBmpValue.text =
                it.minHeartrate.toString()
            binding.viewCardRiding.tvSportStatisticsCyclingAvgSpeedValue.text = String.format(
                "%1$.1f",
                it.avgSpeedDouble * 3.6 / 10f
            )
            binding.viewCardRiding.tvSportStatisticsCyclingMaxSpeedValue.text = String.format(
                "%1$.1f",
                it.maxSpeedDouble * 3.6 / 10f
            )

            // Segment altitudes use the same sampleTimeCommon switch and the same range of -500 to
            // 9000 as displayAltitudeData.
            binding.viewCardRiding.tvSportStatisticsCyclingAvgAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.avgHeight == 0 || it.avgHeight > 9000 || it.avgHeight < -500) {
                            "__"
                        } else {
                            it.avgHeight.toString()
                        }
                    }

                    else -> {
                        if (it.avgAltitude == null || it.avgAltitude == 0f || it.avgAltitude!! > 9000 || it.avgAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.avgAltitude)
                        }
                    }
                }
            binding.viewCardRiding.tvSportStatisticsCyclingMaxAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.maxHeight == 0 || it.maxHeight > 9000 || it.maxHeight < -500) {
                            "__"
                        } else {
                            it.maxHeight.toString()
                        }
                    }

                    else -> {
                        if (it.maxAltitude == null || it.maxAltitude == 0f || it.maxAltitude!! > 9000 || it.maxAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.maxAltitude)
                        }
                    }
                }
            binding.viewCardRiding.tvSportStatisticsCyclingMinAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.minHeight == 0 || it.minHeight > 9000 || it.minHeight < -500) {
                            "__"
                        } else {
                            it.minHeight.toString()
                        }
                    }

                    else -> {
                        if (it.minAltitude == null || it.minAltitude == 0f || it.minAltitude!! > 9000 || it.minAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.minAltitude)
                        }
                    }
                }
            binding.viewCardRiding.tvSportStatisticsCyclingCumulativeClimbValue.text =
                it.upHeight.toString()
            binding.viewCardRiding.tvSportStatisticsCyclingCumulativeDeclineValue.text =
                it.downHeight.toString()
        }
        // The run card shares the ride card's view IDs, so only the two speed rows change: their
        // titles and units switch to pace and their values come from getPaceValue.
        run?.let {
            binding.viewCardRun.tvSportStatisticsCyclingDistanceValue.text =
                String.format(
                    "%1$.2f",
                    it.distance / 100f / 1000f
                )
            binding.viewCardRun.tvSportStatisticsCyclingAvgHrValue.text = it.avgHeartrate.toString()
            binding.viewCardRun.tvSportStatisticsCyclingMaxBmpValue.text = it.maxHeartrate.toString()
            binding.viewCardRun.tvSportStatisticsCyclingMinBmpValue.text = it.minHeartrate.toString()
            binding.viewCardRun.tvSportStatisticsCyclingAvgSpeedTitle.text =
                getString(R.string.avg_pace)
            // Unlike displaySpeedData, the segment's own sportType is passed, so for the second
            // watch-name group a swim type would switch pace to 1000 divided by the value.
            binding.viewCardRun.tvSportStatisticsCyclingAvgSpeedValue.text =
                getPaceValue(it.avgSpeedDouble, it.watchName, it.sportType)
            binding.viewCardRun.tvSportStatisticsCyclingAvgSpeedUnit.text =
                getString(R.string.unit_symbol_km)
            binding.viewCardRun.tvSportStatisticsCyclingMaxSpeedTitle.text =
                getString(R.string.max_pace)
            binding.viewCardRun.tvSportStatisticsCyclingMaxSpeedValue.text =
                getPaceValue(it.maxSpeedDouble, it.watchName, it.sportType)
            binding.viewCardRun.tvSportStatisticsCyclingMaxSpeedUnit.text =
                getString(R.string.unit_symbol_km)
            binding.viewCardRun.tvSportStatisticsCyclingAvgAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.avgHeight == 0 || it.avgHeight > 9000 || it.avgHeight < -500) {
                            "__"
                        } else {
                            it.avgHeight.toString()
                        }
                    }

                    else -> {
                        if (it.avgAltitude == null || it.avgAltitude == 0f || it.avgAltitude!! > 9000 || it.avgAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.avgAltitude)
                        }
                    }
                }
            binding.viewCardRun.tvSportStatisticsCyclingMaxAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.maxHeight == 0 || it.maxHeight > 9000 || it.maxHeight < -500) {
                            "__"
                        } else {
                            it.maxHeight.toString()
                        }
                    }

                    else -> {
                        if (it.maxAltitude == null || it.maxAltitude == 0f || it.maxAltitude!! > 9000 || it.maxAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.maxAltitude)
                        }
                    }
                }
            binding.viewCardRun.tvSportStatisticsCyclingMinAltitudeValue.text =
                when (it.sampleTimeCommon) {
                    20 -> {
                        if (it.minHeight == 0 || it.minHeight > 9000 || it.minHeight < -500) {
                            "__"
                        } else {
                            it.minHeight.toString()
                        }
                    }

                    else -> {
                        if (it.minAltitude == null || it.minAltitude == 0f || it.minAltitude!! > 9000 || it.minAltitude!! < -500) {
                            "__"
                        } else {
                            String.format("%1$.1f", it.minAltitude)
                        }
                    }
                }
            binding.viewCardRun.tvSportStatisticsCyclingCumulativeClimbValue.text =
                it.upHeight.toString()
            binding.viewCardRun.tvSportStatisticsCyclingCumulativeDeclineValue.text =
                it.downHeight.toString()
        }

        // Segment calories are summed with missing segments as 0 and then integer-divided, which
        // truncates. So 245600 shows "245", whereas the regular screen rounds to "246".
        binding.viewCardConsumption.tvSportStatisticsExerciseConsumptionValue.text =
            ((swim?.calories ?: 0) + (ride?.calories ?: 0) + (run?.calories ?: 0)).div(1000)
                .toString()
        // Missing segments add 0 here, so with no consumption data these rows show "0.0" rather
        // than the "__" used on the regular screen.
        binding.viewCardConsumption.tvSportStatisticsFatConsumptionValue.text =
            String.format(
                "%.01f",
                (swim?.fatConsume ?: 0f) + (ride?.fatConsume ?: 0f) + (run?.fatConsume ?: 0f)
            )
        binding.viewCardConsumption.tvSportStatisticsCarbohydrateConsumptionValue.text =
            String.format(
                "%.01f",
                (swim?.carbConsume ?: 0f) + (ride?.carbConsume ?: 0f) + (run?.carbConsume ?: 0f)
            )
        binding.viewCardConsumption.tvSportStatisticsSweatLossValue.text =
            String.format(
                "%.01f",
                (swim?.sweatLoss ?: 0f) + (ride?.sweatLoss ?: 0f) + (run?.sweatLoss ?: 0f)
            )
    }

    /**
     * Turns a speed value into pace text, with the rule chosen by which watch-name substring
     * watchName contains. The first matching branch wins, and an empty or unknown name falls to
     * the last branch.
     */
    private fun getPaceValue(value: Double, watchName: String = "", type: String = ""): String {
        // For the first watch-name group the value is passed to Sport.formatPace as is, with no
        // conversion.
        return if (watchName.contains("TA806")) {
            if (value == 0.0)
                "__"
            else
                "${Sport.formatPace(value)}"
        } else if (watchName.contains("TA900") || watchName.contains("TA600")
            || watchName.contains("TA2000") || watchName.contains("TA610")
            || watchName.contains("TA700") || watchName.contains("TA3000")
        ) {

            // For the second group the swim types "室内游泳" and "游泳" use 1000 divided by the value,
            // and every other type, including the empty default, uses 10000 divided by the value.
            // For example, 30.0 passes 333.33.
            if (type == "室内游泳" || type == "游泳") {
                if (value == 0.0)
                    "__"
                else
                    "${Sport.formatPace(1_000 / value)}"
            } else {
                if (value == 0.0)
                    "__"
                else
                    "${Sport.formatPace(10_000 / value)}"

            }
        } else {
            // Unknown watches also use 10000 divided by the value, but show "--" for zero instead
            // of the "__" used everywhere else.
            if (value == 0.0)
                "--"
            else
                "${Sport.formatPace(10_000 / value)}"
        }
    }

    /**
     * Swim pace always uses 1000 divided by the value, whatever the watch, so 20.0 passes 50.0 to
     * Sport.formatPace, and 0 shows "__" before any division.
     */
    private fun getSwimPaceValue(value: Double): String {
        return if (value == 0.0)
            "__"
        else
            Sport.formatPace(1_000 / value)
    }

    /**
     * Maps an aerobic effect, in tenths, to a label. The ranges share their end points, and when
     * takes the first match, so 10 maps to effect_0 and 20 to effect_1, while negative values or
     * values above 60 get the generic label.
     */
    private fun getAerobicValue(value: Int): String {
        return when (value) {
            in 0..10 -> {
                getString(R.string.aerobic_effect_0)
            }

            in 10..20 -> {
                getString(R.string.aerobic_effect_1)
            }

            in 20..30 -> {
                getString(R.string.aerobic_effect_2)
            }

            in 30..40 -> {
                getString(R.string.aerobic_effect_3)
            }

            in 40..50 -> {
                getString(R.string.aerobic_effect_4)
            }

            in 50..60 -> {
                getString(R.string.aerobic_effect_5)
            }

            else -> {
                getString(R.string.aerobic_effect)
            }
        }
    }

    /**
     * Mirrors getAerobicValue with the anaerobic labels: 10 maps to effect_0, 60 to effect_5, and
     * 61 or any negative value to the generic anaerobic label.
     */
    private fun getAnaerobicValue(value: Int): String {
        return when (value) {
            in 0..10 -> {
                getString(R.string.anaerobic_effect_0)
            }

            in 10..20 -> {
                getString(R.string.anaerobic_effect_1)
            }

            in 20..30 -> {
                getString(R.string.anaerobic_effect_2)
            }

            in 30..40 -> {
                getString(R.string.anaerobic_effect_3)
            }

            in 40..50 -> {
                getString(R.string.anaerobic_effect_4)
            }

            in 50..60 -> {
                getString(R.string.anaerobic_effect_5)
            }

            else -> {
                getString(R.string.anaerobic_effect)
            }
        }
    }
}
