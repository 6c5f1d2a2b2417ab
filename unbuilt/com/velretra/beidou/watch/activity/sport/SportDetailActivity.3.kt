package com.velretra.beidou.watch.activity.sport

import android.os.Build
import android.view.View
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLng
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.BaseMapActivity
import com.velretra.beidou.watch.data.model.Sport
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.databinding.ActivitySportDetailBinding
import com.velretra.beidou.watch.dialog.OnShareItemClickListener
import com.velretra.beidou.watch.dialog.OnSwitchMapItemClickListener
import com.velretra.beidou.watch.widgets.calendar.CalendarUtil
import com.velretra.common.utils.TimeUtils

/**
 * Shows one finished workout: the route on the map plus a statistics panel. The panel's slots are
 * relabelled per sport type, so a slot's view id does not say what it shows.
 */
class SportDetailActivity : BaseMapActivity<ActivitySportDetailBinding>(), View.OnClickListener,
    OnShareItemClickListener, OnSwitchMapItemClickListener {

    /**
     * Start, end, route and lap overlays are kept in fields as they are added to the map.
     * loadDataToMap appends to markerOverlays and never clears it.
     */
    private var startOverlay: Overlay? = null// 起始点标识
    private var endOverlay: Overlay? = null // 结束点标识
    private val markerOverlays: MutableList<Overlay> = ArrayList() // 圈数标识
    private var lineOverlay: Overlay? = null // 运动路线

    /**
     * stage is used only in the 户外攀岩 titles. If it is null, the string template prints "null".
     */
    @JvmField
    var stage: String? = null
    /**
     * Read only in the 户外攀岩 branch: 0 selects the climbing layout and 1 the descent layout. Any
     * other value keeps the plain outdoor climbing layout.
     */
    @JvmField
    var lapState = 0

    /**
     * first() and last() throw NoSuchElementException when latlngData is empty, so callers must
     * pass at least one point. With a single point the start and end markers sit on the same spot.
     */
    private fun loadDataToMap(latlngData: List<LatLng>,locusNumberMarkerIndexList: List<LatLng>,sampleTimeGps: Int) {
        val startBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_start_point)
        val endBD = BitmapDescriptorFactory.fromResource(R.mipmap.ic_sport_end_point)
        val startPoint = latlngData.first()
        val endPoint = latlngData.last()

        // 轨迹路线
        val colorValueExample = calculateLineColor(latlngData, sampleTimeGps)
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

        // Lap markers are numbered from 1 in list order.
        var index = 1

        // 设置计次标识
        for (point in locusNumberMarkerIndexList) {
            val markerOptions = MarkerOptions()
            markerOptions.position(point)
            // The centre anchor puts the numbered circle on the lap point itself, unlike the start
            // and end icons, which use the default anchor.
            markerOptions.anchor(0.5f, 0.5f)
            markerOptions.draggable(false)
            // A new view is built and rendered to a bitmap for every lap, so the cost grows with
            // the number of laps.
            markerOptions.icon(BitmapDescriptorFactory.fromView(buildCircleView(index.toString())))
            markerOverlays.add(aMap.addOverlay(markerOptions))
            index++
        }

        // Frames the whole route with extra pixel padding on each side. The animation runs after
        // all overlays are added.
        val mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(getShowBounds(latlngData), 150, 350, 150, 250)
        aMap.animateMapStatus(mapStatusUpdate)

    }

    private fun initStatistics(sportData: SportData) {
        // The mapped type is used only for display names. Every when below matches on the raw
        // sportData.sportType string, so a type spelled differently falls into else and keeps the
        // defaults.
        var sportType = Sport.getTypeFromServerName(sportData.sportType)

        val city = sportData.city
        // A null or empty city gives a title without the city prefix.
        if (city != null && city.isNotEmpty()) {
            setTitle(sportData.city + " " + Sport.getNameFromType(sportType))
        } else {
            setTitle(Sport.getNameFromType(sportType))
        }
        // The distance is divided by 100 and then by 1000 for kilometres with two decimals. For
        // example, 523400 shows "5.23 ". The trailing space is part of the format. String.format
        // with no locale uses the device default, so the decimal separator can be a comma.
        binding.sportDistanceTextView.text =
            String.format(
                "%1$.2f ",
                sportData.distance / 100f / 1000f
            )
        // If the end time contains a space, only the part after the first space is shown, so a
        // "yyyy-MM-dd HH:mm:ss" value shows as "HH:mm:ss" after the full start time.
        binding.sportTimeView.text = sportData.startSportTime + " ~ " + if (sportData.endSportTime.contains(
                " "
            )
        ) sportData.endSportTime.split(" ")[1] else sportData.endSportTime


        // These are the defaults for every type: the second statistics row is visible, the
        // averageBpm slot holds active time, and the bestSpeed slot holds average heart rate. The
        // branches below only override what they touch.
        binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.VISIBLE
        binding.viewSportStatistics.averageBpmTextView.text =
            TimeUtils.seconds2FormatTime(sportData.actTime)
        binding.viewSportStatistics.averageBpmLabel.text = getString(R.string.sport_time)
        binding.viewSportStatistics.averageBpmUnitTextView.visibility = View.GONE

        binding.viewSportStatistics.bestSpeedTextView.text = (sportData.avgHeartrate).toString()
        binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.avg_hr)
        binding.viewSportStatistics.bestSpeedUnitTextView.text = getString(R.string.unit_bpm)

        // Calories are divided by 1000 and rounded with Math.rint, which sends halves to the even
        // neighbour. So 152500 shows 152 and 153500 shows 154. Every calorie field below repeats
        // this same expression.
        binding.viewSportStatistics.energyCostTextView.text =
            Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

        // 按运动类型设置显示内容
        when (sportData.sportType) {
            "射箭" -> {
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

                // INVISIBLE keeps the cell's space in the layout, so the remaining cells do not
                // shift. GONE elsewhere removes the space.
                binding.viewSportStatistics.energyCostTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostUnitTextView.visibility = View.INVISIBLE
                binding.viewSportStatistics.energyCostLabel.visibility = View.INVISIBLE
            }
            "跳伞" -> {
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
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)
            }
            "蹦极" -> {
                binding.sportDistanceTextView.text = sportData.downHeight.toString()
                binding.sportDistanceUnitView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageSpeedTextView.text=(Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString())
                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)

                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)
                binding.viewSportStatistics.constraintSportDetailsStatistics2.visibility = View.GONE
            }
            "室内攀岩" -> {
                // This replaces the city title set above with name-difficulty.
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
                setTitle(Sport.getNameFromType(sportType) + "-" + sportData.difficultyDegree)
                // Concatenating with "" turns ropeDistance into text whatever its numeric type.
                binding.sportDistanceTextView.text = ""+sportData.ropeDistance
                binding.sportDistanceUnitView.text =  getString(R.string.unit_rope_pitch)
                binding.viewSportStatistics.averageSpeedTextView.text=sportData.maxHard

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.max_difficulty_with_unit)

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

                // Overrides parts of the outdoor climbing layout just set above, so it must stay
                // after those assignments.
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
                    // Descent moves distance into the main slot in km and shifts climb, descent,
                    // calories and heart rate into other cells.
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
                // The distance is divided by 100 for whole metres. For example, 150000 shows "1500
                // ".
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
                // The main number shows the swing count instead of a distance.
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
                // For these types the main slot shows kcal and the second row is hidden, leaving
                // only the maximum heart rate.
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
                // A watch name matches when it contains this phone's Build.DEVICE or one of the
                // listed model strings. Only unmatched names divide by 10 without the 3.6 factor,
                // so for avgSpeedDouble 100 the two branches show 10.0 and 36.0. Both branches set
                // the same label and only make the unit visible. The unit text stays whatever the
                // layout or an earlier step left.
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
                // For 登山, the listed models get the shared pace formatting and keep the existing
                // label. Every other watch shows avgSpeedDouble / 10 as a vertical rate in metres
                // per hour.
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
                binding.viewSportStatistics.averageSpeedTextView.text =
                    getPaceValue(sportData.avgSpeedDouble, sportData.watchName, sportData.sportType)
                // Only the two swim types get the swim pace label and the per-hundred-metre unit.
                // The other types keep the default label.
                if (sportData.sportType == "室内游泳" || sportData.sportType == "游泳") {
                    binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.avg_swim_pace)
                    binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                    binding.viewSportStatistics.averageSpeedUnitTextView.text =
                        getString(R.string.unit_hectometer)
                }
            }
            else -> {}
        }

        // This when runs after the per-type and pace blocks and overwrites some of their slots. 登山
        // and 室内游泳 are matched again here, so moving blocks changes what is displayed.
        when (sportData.sportType) {
            // 骑行类：最大速度、累计爬升
            "骑行", "越野摩托" -> {
                // The flag chooses both the value field and its label, so they always change
                // together.
                if (sportData.isShowMaxSpeedKm) {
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

                // Only the unit text is set here. Its visibility is left as earlier code set it.
                binding.viewSportStatistics.averageStepUnitTextView.text = getString(R.string.unit_km_per_hour)

                binding.viewSportStatistics.averageStepWidthTextView.text = sportData.upHeight.toString()
                binding.viewSportStatistics.averageStepWidthLabel.text =
                    getString(R.string.cumulative_climb)
            }
            // 室内游泳：趟数、SWOLF
            "室内游泳" -> {
                // Indoor swimming overrides the main distance with whole metres, the same as
                // outdoor swimming.
                binding.sportDistanceTextView.text = String.format("%1$.0f ", sportData.distance / 100f)
                binding.sportDistanceUnitView.text = getString(R.string.unit_meter)
                binding.viewSportStatistics.averageStepSpeedTextView.text = sportData.swimTripNum.toString()
                binding.viewSportStatistics.averageStepUnitTextView.visibility = View.GONE
                binding.viewSportStatistics.averageStepSpeedLabel.text = getString(R.string.length)
                binding.viewSportStatistics.averageStepWidthLabel.text = getString(R.string.swimming_with_unit)
                binding.viewSportStatistics.averageStepWidthUnitTextView.visibility = View.GONE
                // The title becomes type name-stroke style and replaces any city title.
                setTitle(Sport.getNameFromType(sportType) + "-" + Sport.getSwimPose(sportData.poseRecognise))
                // SWOLF is shown raw for the listed models. For every other watch it uses integer
                // division by 10, which truncates: 345 shows 34.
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
                // Steps per minute are worked out from steps and active seconds. For example, 3000
                // steps in actTime 1800 (30 min) gives 100. With actTime 0 the float divisor is
                // 0f, so the quotient is infinite or NaN, and toInt() then gives Int.MAX_VALUE or
                // 0.
                binding.viewSportStatistics.averageStepSpeedTextView.text =
                    (sportData.stepCount / (sportData.actTime / 60.0f)).toInt().toString()
                // Stride in metres, cut (not rounded) to two decimals by the *100, toInt, /100
                // steps. For example, distance 240000 (2400 m) over 3000 steps gives 0.8 m, shown
                // as 0.80. A zero step count short-circuits to 0.0 so there is no division by
                // zero.
                val stepWidth = if (sportData.stepCount == 0) {
                    0.0f
                } else {
                    (sportData.distance / 100.0f / sportData.stepCount * 100).toInt() / 100.0f
                }
                // A stride of 0 or above 2.0 m shows "--" instead of a number. This covers both
                // the zero-step case and implausibly long strides.
                val stepWidthText = if (stepWidth == 0.0f || stepWidth > 2.0f) {
                    "--"
                } else {
                    String.format("%1$.2f", stepWidth)
                }
                binding.viewSportStatistics.averageStepWidthTextView.text = stepWidthText
            }
            else -> {}
        }

        // Wall-clock seconds from start to end. It is raised to at least actTime, so the rest time
        // shown later (diff - actTime) is never negative. For example, a 1800 s span with actTime
        // 1500 shows 300 s of rest. If the span is shorter than actTime, the rest time is 0.
        var time =
            CalendarUtil.getDate(sportData.startSportTime, "yyyy-MM-dd HH:mm:ss").time
        var diff =
            (CalendarUtil.getDate(sportData.endSportTime, "yyyy-MM-dd HH:mm:ss").time - time) / 1000
        if (diff < sportData.actTime) diff = sportData.actTime.toLong()
        // Strength types take the distance slot for the group count. Rest time here relies on diff
        // having been clamped to actTime above. %d needs an integral powerGroupNum, otherwise
        // String.format throws.
        when (sportData.sportType) {
            "俯卧撑", "椭圆机", "平板支撑", "自由训练" -> {
                binding.sportDistanceTextView.text = String.format("%d ", sportData.powerGroupNum)
                binding.sportDistanceUnitView.text = getString(R.string.unit_group)
                binding.viewSportStatistics.averageSpeedTextView.text =
                    Math.rint((sportData.calories / 1000f).toDouble()).toFloat().toInt().toString()

                binding.viewSportStatistics.averageSpeedUnitTextView.visibility = View.VISIBLE
                binding.viewSportStatistics.averageSpeedUnitTextView.text = getString(R.string.unit_kcal)
                binding.viewSportStatistics.averageSpeedLabel.text = getString(R.string.energy_consumption)

                // Rest is displayed as the clamped wall-clock span minus active seconds.
                binding.viewSportStatistics.bestSpeedTextView.text =
                    TimeUtils.seconds2FormatTime(diff.toFloat() - sportData.actTime)
                binding.viewSportStatistics.bestSpeedLabel.text = getString(R.string.rest_time)

                // These cells are hidden with GONE and nothing in this method shows them again.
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
                binding.sportDistanceTextView.text = String.format("%d ", sportData.powerGroupNum)
                binding.sportDistanceUnitView.text = getString(R.string.unit_group)

                // The "" + ... concatenation turns the count into text.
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
}
