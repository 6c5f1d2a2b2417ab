/*
 * Draws a route as a line over the view's own image, from a comma-separated string of coordinate
 * pairs. On every draw, onDraw parses gpsData with buildGPSList, which samples and filters the
 * points, then maps them to view pixels with adjustScreen. drawBitmap then strokes the path and
 * marks both ends. Setting gpsData, lineColor or lineWidth pushes the settings into the line paint
 * and asks for a redraw; nothing parsed is kept between draws. When fewer than two usable points
 * remain, only the alarm bitmap is drawn at the centre.
 */
package com.velretra.beidou.watch.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.velretra.beidou.watch.R
import com.velretra.common.utils.CommonUtils

/**
 * The image set on the view is drawn first by super.onDraw, stretched by FIT_XY, and the route is
 * painted on top of it.
 */
class RoadView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle : Int = 0) : AppCompatImageView(context, attrs, defStyle) {

    // Raw input read as alternating values "longitude,latitude,longitude,latitude,..."; null is
    // treated as an empty string and gives no points.
    private var gpsData: String? = null

    fun setGpsData(gpsData: String?) {
        this.gpsData = gpsData
        invalidatePaintAndMeasurements()
    }

    var lineColor : Int = Color.GRAY
        set(value) {
            field = value
            invalidatePaintAndMeasurements()
        }
    private var startPointColor : Int = Color.GREEN
    private var endPointColor : Int = Color.RED
    var lineWidth : Float = 1f
        set(value) {
            field = value
            invalidatePaintAndMeasurements()
        }

    private var linePaint = Paint()
    private var pointPaint = Paint()

    // Input with more than twice this many values (over 150 pairs) is sampled in buildGPSList.
    private val showPointCount = 150
    private var startPointBitmap : Bitmap? = null
    private var endPointBitmap : Bitmap? = null
    private var alarmBitmap : Bitmap? = null

    init {
        val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.RouteView, defStyle, 0)
        lineColor = typedArray.getColor(R.styleable.RouteView_lineColor, lineColor)
        // The start and end colours default to the line colour already read, so markers without an
        // attribute match the route; they are used only when no marker drawable is set.
        startPointColor = typedArray.getColor(R.styleable.RouteView_startPointColor, lineColor)
        endPointColor = typedArray.getColor(R.styleable.RouteView_endPointColor, lineColor)
        // Each drawable found is cast to BitmapDrawable and only its bitmap is kept.
        val startDrawable = typedArray.getDrawable(R.styleable.RouteView_startPointDrawable)
        val endDrawable = typedArray.getDrawable(R.styleable.RouteView_endPointDrawable)
        val alarmDrawable = typedArray.getDrawable(R.styleable.RouteView_alarmDrawable)

        if (startDrawable != null) {
            startPointBitmap = (typedArray.getDrawable(R.styleable.RouteView_startPointDrawable) as BitmapDrawable).bitmap
        }
        if (endDrawable != null) {
            endPointBitmap = (endDrawable as BitmapDrawable).bitmap
        }
        if (alarmDrawable != null) {
            alarmBitmap = (alarmDrawable as BitmapDrawable).bitmap
        }
        lineWidth = typedArray.getDimension(R.styleable.RouteView_lineWidth, lineWidth)
        typedArray.recycle()

        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE

        pointPaint = Paint()
        pointPaint.isAntiAlias = true
        pointPaint.style = Paint.Style.STROKE

        scaleType = ImageView.ScaleType.FIT_XY

        // Apply the line paint settings read from attributes
        invalidatePaintAndMeasurements()
    }

    // Copies the current lineWidth and lineColor into linePaint and schedules onDraw; pointPaint
    // gets its colour inside drawBitmap instead.
    private fun invalidatePaintAndMeasurements() {
        linePaint.strokeWidth = lineWidth
        linePaint.color = lineColor
        invalidate()
    }

    // The whole string is parsed and projected again on every frame, so the cost grows with the
    // input length, up to the sampling cap.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = buildGPSList(gpsData ?: "")
        val newList = adjustScreen(list)
        drawBitmap(canvas, newList)
    }

    // Replaces the bitmap shown when fewer than two points survive; image is a drawable resource
    // id, and the result is cast to BitmapDrawable.
    fun setEmptyImage(image : Int){
        val bitmapDrawable = context.getDrawable(image)
        if (bitmapDrawable != null) {
            alarmBitmap = (bitmapDrawable as BitmapDrawable).bitmap
            invalidatePaintAndMeasurements()
        }
    }

    private fun drawBitmap(canvas: Canvas, pointDataList: List<PointData>) {
        // Rotating by -90° about the centre turns canvas x into screen up and canvas y into screen
        // right, so projected latitude (drawn as x) rises upward and longitude (drawn as y) grows
        // to the right.
        canvas.rotate(-90f, width / 2.0f, height / 2.0f);

        // Covers empty input, input where every point was filtered out, and a single point; none
        // of these can form a line.
        if (pointDataList.size < 2) {
            if (alarmBitmap != null) {
                val matrix = Matrix()
                //根据画布的中心来拉伸和旋转图片
                val px = width / 2
                val py = height / 2
                matrix.postTranslate(-alarmBitmap!!.width / 2.0f, -alarmBitmap!!.height / 2.0f) // 平移到图中心
                // Rotating by +90° undoes the canvas rotation, so the bitmap appears upright at
                // the view centre.
                matrix.postRotate(90f)//旋转90度
                matrix.postTranslate(px.toFloat(), py.toFloat()) // 把图移回去
                canvas.drawBitmap(alarmBitmap!!, matrix, Paint())
            }
            return
        }

        // 创建路线的Path
        val path = Path()
        val startPoint = pointDataList.first() // 起点
        // Path x is the projected latitude and path y the projected longitude; see the rotation
        // above.
        path.moveTo(startPoint.latitude.toFloat(), startPoint.longitude.toFloat())
        for (i in 1 until pointDataList.size) {
            val point = pointDataList[i]
            path.lineTo(point.latitude.toFloat(), point.longitude.toFloat())
        }

        // 绘制路线
        canvas.drawPath(path, linePaint)

        // 绘制起点和终点
        val endPoint = pointDataList.last() // 终点

        if (startPointBitmap != null) {
            // The rect is centred on the start point, so px and py equal the start point's own
            // coordinates.
            val destRect = RectF(
                    startPoint.latitude.toFloat() - startPointBitmap!!.width / 2.0f,
                    startPoint.longitude.toFloat() - startPointBitmap!!.height / 2.0f,
                    startPoint.latitude.toFloat() + startPointBitmap!!.width / 2.0f,
                    startPoint.longitude.toFloat() + startPointBitmap!!.height / 2.0f)
            val matrix = Matrix()
            val px = destRect.centerX()
            val py = destRect.centerY()
            matrix.postTranslate(-startPointBitmap!!.width / 2.0f, -startPointBitmap!!.height / 2.0f) // 平移到图中心
            matrix.postRotate(90f)//旋转90度
            matrix.postTranslate(px, py) // 把图移回去
            // The start bitmap is counter-rotated and moved onto the start point.
            canvas.drawBitmap(startPointBitmap!!, matrix, Paint())
        } else {
            // When there is no start drawable, a stroked circle of radius 8 px is drawn in the
            // start colour.
            pointPaint.color = startPointColor
            canvas.drawCircle(startPoint.latitude.toFloat(), startPoint.longitude.toFloat(), 8f, pointPaint) // 起点
        }

        // Placed the same way as the start marker; because the end is drawn second, it covers the
        // start marker when the route ends where it began.
        if (endPointBitmap != null) {
            val destRect = RectF(
                    endPoint.latitude.toFloat() - endPointBitmap!!.width / 2.0f,
                    endPoint.longitude.toFloat() - endPointBitmap!!.height / 2.0f,
                    endPoint.latitude.toFloat() + endPointBitmap!!.width / 2.0f,
                    endPoint.longitude.toFloat() + endPointBitmap!!.height / 2.0f)

            val matrix = Matrix()
            val px = destRect.centerX()
            val py = destRect.centerY()
            matrix.postTranslate(-endPointBitmap!!.width / 2.0f, -endPointBitmap!!.height / 2.0f) // 平移到图中心
            matrix.postRotate(90f)//旋转90度
            matrix.postTranslate(px, py) // 把图移回去
            canvas.drawBitmap(endPointBitmap!!, matrix, Paint())
        } else {
            pointPaint.color = endPointColor
            canvas.drawCircle(endPoint.latitude.toFloat(), endPoint.longitude.toFloat(), 8f, pointPaint) // 终点
        }
    }

    // Scales both axes by one ratio so the route keeps its shape, using the smaller of available
    // height per degree of latitude and available width per degree of longitude, and then centres
    // the result.
    private fun adjustScreen(pointDataList: List<PointData>) : List<PointData> {
        if (pointDataList.isEmpty()) {
            return pointDataList
        }
        // Takes the largest single padding plus a 20 px margin, and subtracts it once from each
        // dimension.
        val padding = Math.max(paddingBottom, Math.max(paddingEnd, Math.max(paddingStart, paddingTop))) + 20

        // 找出经纬度的最大最小值
        var maxLatitude = pointDataList.first()
        var minLatitude = pointDataList.first()
        var maxLongitude = pointDataList.first()
        var minLongitude = pointDataList.first()
        // Keeps the extreme points themselves; only their coordinates are read afterwards.
        pointDataList.forEach { pointData ->
            if (pointData.latitude > maxLatitude.latitude) {
                maxLatitude = pointData
            }
            if (pointData.latitude < minLatitude.latitude) {
                minLatitude = pointData
            }
            if (pointData.longitude > maxLongitude.longitude) {
                maxLongitude = pointData
            }
            if (pointData.longitude < minLongitude.longitude) {
                minLongitude = pointData
            }
        }

        // 计算缩放比例
        val ratio = Math.min(
                (height - padding.toDouble()) / (maxLatitude.latitude - minLatitude.latitude),
                ((width - padding).toDouble() / (maxLongitude.longitude - minLongitude.longitude))).let { if (it.isFinite()) it else 1.0 }

        // 计算缩放后图形居中的偏移量
        val offsetLat = (height - (maxLatitude.latitude - minLatitude.latitude) * ratio) / 2
        val offsetLng = (width - (maxLongitude.longitude - minLongitude.longitude) * ratio) / 2

        val newList = mutableListOf<PointData>()
        pointDataList.forEach {
            // The minimum lands at the offset, and the maximum on the tighter axis lands at that
            // dimension minus the offset.
            val newLatitude = (it.latitude - minLatitude.latitude) * ratio + offsetLat
            val newLongitude = (it.longitude - minLongitude.longitude) * ratio + offsetLng
            val newPoint = PointData(newLatitude, newLongitude)
            newList.add(newPoint)
        }
        return newList
    }

    // Example of sampling: 600 values (300 pairs) give ratio 4 and sub 75, which reads pairs 0, 4,
    // 8 … 296; 4000 values give 13.3, capped at 10, so sub is 200 and every tenth pair is read.
    fun buildGPSList(source : String): ArrayList<PointData> {
        val pointList = ArrayList<PointData>()
        if (!TextUtils.isEmpty(source)) {
            val list = source.split(",")
            var ratio: Double = 1.0
            // Up to 300 values the ratio stays 1 and every pair is read.
            if (list.size > showPointCount * 2) {
                ratio = list.size.toDouble() / showPointCount
            }
            if (ratio > 10) {
                ratio = 10.0
            }
            var index: Int
            // sub is the number of pairs to visit; floor(i*ratio) is the pair number, and doubling
            // it gives the pair's first value.
            val sub = kotlin.math.floor(list.size / ratio).toInt() / 2
            for (i in 0 until sub) {
                index = (kotlin.math.floor(i * ratio)).toInt()*2
                // Within a pair, the first value is the longitude and the second the latitude.
                val lStr = list[index + 1]
                val oStr = list[index]
                // Pairs that fail the numeric check are skipped silently.
                if (CommonUtils.isDecimalNumber(lStr) && CommonUtils.isDecimalNumber(oStr)) {
                    val latitude = lStr.toDouble()
                    val longitude = oStr.toDouble()
                    // A coordinate of exactly zero is treated as no fix and dropped, as are values
                    // outside the valid ranges.
                    if (longitude == 0.0) continue // 不上报光点
                    if (longitude < -180 || longitude > 180) continue // 经度不正确
                    if (latitude == 0.0) continue // 不上报光点
                    if (latitude < -90 || latitude > 90) continue // 纬度不正确

                    //判断这个点是否异常点
                    if ((pointList.size > 0) && (Math.abs(pointList.last().longitude - longitude) > 10
                                    || Math.abs(pointList.last().latitude - latitude) > 5)) continue
                    // Points more than 10° of longitude or 5° of latitude from the last accepted
                    // point are dropped; the comparison is with the last kept point, not the
                    // previous raw one.
                    pointList.add(PointData(latitude, longitude))
                }
            }
        }
        // The list may be empty or hold one point; drawBitmap then shows only the alarm bitmap.
        return pointList
    }
}
