/*
 * Base activity for screens that host a Baidu TextureMapView: initView builds the map and the
 * header, hands control to the subclass hooks doInitMap and doInitHeader, and the lifecycle
 * callbacks forward to the map view. Map setup copies a custom style file from assets into private
 * storage, applies it, and may lay two cover overlays over the map, one shown and one hidden.
 * startMyLocation runs a LocationClient whose fixes either update the map's own-location layer or
 * go to a caller's listener. Other helpers compute camera bounds, centroids and per-point track
 * colours, switch the map type, launch an external navigation app and show a bottom export dialog
 * whose row clicks land in this activity's onClick.
 */
package com.velretra.beidou.watch.activity.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.common.utils.ScreenUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.JvmStatic

/**
 * Subclasses supply a layout containing an R.id.mapView view, the two init hooks and the click
 * handling; the binding type VB is passed through to BaseHeaderActivity.
 */
abstract class BaseMapActivity<VB : ViewBinding> : BaseHeaderActivity<VB>(), View.OnClickListener {
    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getAMap below, which
     * would otherwise compile to the same signature; aMap is assigned in initMap, and reading it
     * earlier throws.
     */
    @get:JvmName("aMapOf")
    lateinit var aMap: BaiduMap
        protected set
    fun getAMap() = aMap

    /**
     * Same JVM renaming as aMap; assigned from the layout in initMap and read by every lifecycle
     * forwarder below.
     */
    @get:JvmName("mapViewOf")
    lateinit var mapView: TextureMapView
        protected set
    fun getMapView() = mapView
    /**
     * circle and blackCircle are assigned only when shouldAddCoverToMap is true during initMap;
     * otherwise touching either throws UninitializedPropertyAccessException.
     */
    protected lateinit var circle: Overlay
    protected lateinit var blackCircle: Overlay
    protected lateinit var uiSettings: UiSettings

    @get:JvmName("menuDialogOf")
    protected var menuDialog: Dialog? = null
    fun getMenuDialog() = menuDialog

    protected var mapZoomSize = MAP_ZOOM_SIZE_DEFAULT

    /**
     * Read in initMap right after doInitMap, so a subclass must set it in doInitMap or earlier for
     * it to take effect.
     */
    protected var shouldAddCoverToMap: Boolean = true
    /**
     * The setter is renamed on the JVM so it does not clash with setAllowZoomControl below;
     * allowScaleControl uses the same pattern.
     */
    @set:JvmName("allowZoomControlValue")
    protected var allowZoomControl: Boolean = true
    fun setAllowZoomControl(allow: Boolean) { allowZoomControl = allow }
    @set:JvmName("allowScaleControlValue")
    protected var allowScaleControl: Boolean = true
    fun setAllowScaleControl(allow: Boolean) { allowScaleControl = allow }


    abstract fun doInitMap()
    abstract fun doInitHeader()

    /**
     * 是否是普通地图模式
     */
    private var isNormalMap = true
    private val CUSTOM_FILE_NAME_CX = "d41d8cd98f00b204e9800998ecf8427e.sty"
    private val CUSTOM_FILE_NAME_CX_NIGHT = "a563ac6d338e97005899c0f7c474a99b.sty"
    /**
     * Relies on initMap having assigned mapView by the time super.onCreate returns; otherwise the
     * lateinit read here throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Forwards the bundle to the map view after the base class has written its state; the
     * two-argument overload above does not forward it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * initMap assigns mapView and aMap before initHeader runs, so a doInitHeader override can
     * already use the map.
     */
    override fun initView() {
        super.initView()
        initMap()
        initHeader()
    }

    /**
     * Copies assets/map/<name> into the app's files directory, replacing any earlier copy, and
     * returns the absolute path of the copy. The buffer is sized by available() on the asset
     * stream. A failure while copying is only logged and the path is still returned; null comes
     * back only when closing a stream throws.
     */
    fun getCustomStyleFilePath(context: Context, customStyleFileName: String): String? {
        var `is`: InputStream? = null
        var os: FileOutputStream? = null
        var outputDir: String? = null
        try {
            `is` = context.assets.open("map/$customStyleFileName")
            val buffer = ByteArray(`is`.available())
            `is`.read(buffer)
            outputDir = context.filesDir.absolutePath // 该文件夹用于存储私有数据
            val outputFile = File(outputDir + "/" + customStyleFileName)
            // Deleting first means every call overwrites the file with the asset's current bytes.
            if (outputFile.exists()) {
                outputFile.delete()
            }
            outputFile.createNewFile()
            os = FileOutputStream(outputFile)
            os.write(buffer)
        } catch (e: IOException) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e)
        } finally {
            try {
                if (`is` != null) {
                    `is`.close()
                }
                if (os != null) {
                    os.close()
                }
            } catch (e: IOException) {
                Log.e("CustomMapDemo", "Close stream failed", e)
                return null
            }
        }
        return outputDir + "/" + customStyleFileName
    }

    private fun initMap() {
        // The layout must contain a TextureMapView with this id; the cast throws if the view is
        // missing or of another type.
        mapView = findViewById<View>(R.id.mapView) as TextureMapView
        mapView.showZoomControls(false) // 隐藏缩放控件
        // 使用自定义地图样式
        val customStyleFilePath = getCustomStyleFilePath(this, CUSTOM_FILE_NAME_CX);
        mapView.setMapCustomStylePath(customStyleFilePath)
        mapView.setMapCustomStyleEnable(true)

        aMap = mapView.map
        // The subclass hook runs before the cover check and the gesture setup, so flags it sets
        // there, such as shouldAddCoverToMap, are honoured.
        doInitMap()

        if (shouldAddCoverToMap) {
            // Both circles share one centre and radius; circle is filled with the map_cover_alpha
            // colour and stays visible, while blackCircle is filled with window_background and
            // stays hidden until its isVisible is set.
            circle = aMap.addOverlay(
                CircleOptions()
                    .center(LatLng(39.984059, 116.307771))
                    .fillColor(getMapCoverAlphaColor(baseContext))
                    .radius(1000000000)
            )
            blackCircle = aMap.addOverlay(
                CircleOptions()
                    .center(LatLng(39.984059, 116.307771))
                    .fillColor(getPrivacyMapCoverAlphaColor(baseContext))
                    .radius(1000000000)
            )
            blackCircle.isVisible = false
        }

        uiSettings = aMap.uiSettings
        // Turns off the overlooking (tilt) gesture; the other gestures keep the SDK defaults.
        uiSettings.isOverlookingGesturesEnabled = false
    }

    /**
     * Sets a transparent header with an empty title and only the back and right views visible,
     * then lets doInitHeader override any of these.
     */
    private fun initHeader() {
        setBackViewVisibility(View.VISIBLE)
        setTitle("")
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setHeaderBackgroundColor(Color.TRANSPARENT)
        doInitHeader()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Stops location updates and the own-location layer before the map view is destroyed, and
     * calls super last; aMap must have been assigned or the second step throws.
     */
    override fun onDestroy() {
        mLocationClient?.stop()
        aMap.isMyLocationEnabled = false
        mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * Set by startMyLocation and null until then, so the ?. in onDestroy skips it.
     */
    private var mLocationClient: LocationClient? = null// 定位相关声明

    /**
     * With type 2, each usable fix goes to listener with a running index and the map is never
     * touched; with any other type the fix updates the map's own-location layer, and only type 0
     * sets the custom marker icon. setScanSpan(1000) asks for a fix about every 1000 ms.
     */
    fun startMyLocation(type: Int = 0, listener: GlobalObject.LocationListener? = null) {
        aMap.isMyLocationEnabled = true
        mLocationClient = LocationClient(this)
        // 设置定位参数
        val locationClientOption = LocationClientOption()
        locationClientOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy // 设置定位模式
        locationClientOption.setCoorType("gcj02") // 设置坐标类型
        // type 2 asks the SDK to favour accuracy for its first fix; every other type favours
        // speed.
        if (type == 2) {
            locationClientOption.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC)
        } else {
            locationClientOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC)
        }
        locationClientOption.setScanSpan(1000)//每隔1秒定位一次
        locationClientOption.setOpenGps(true)//同时使用gps查询。更精确
        locationClientOption.setLocationNotify(true)
        locationClientOption.setIgnoreKillProcess(false)
        locationClientOption.SetIgnoreCacheException(false)
        // 5 * 60 * 1000 = 300000 ms, five minutes.
        locationClientOption.setWifiCacheTimeOut(5 * 60 * 1000)
        locationClientOption.setEnableSimulateGps(false)
        locationClientOption.setNeedNewVersionRgc(true)
        mLocationClient?.setLocOption(locationClientOption)

        // 定位监听
        var isShowMyLoc = false
        var index = 0
        mLocationClient?.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                if (location != null) {
                    var locType = location.getLocType()
                    if (type == 2) {
                        // A fix whose latitude or longitude equals 0.0 or Double.MIN_VALUE is
                        // dropped without reaching the listener or advancing index.
                        if (location.latitude == 0.0) {
                            return
                        }

                        if (location.longitude == 0.0) {
                            return
                        }

                        if (location.latitude == Double.MIN_VALUE) {
                            return
                        }

                        if (location.longitude == Double.MIN_VALUE) {
                            return
                        }
                        // The altitude comes from this fix, but the address passed is whatever
                        // GlobalObject.myAddress holds at this moment.
                        listener?.onLocationListener(
                            index,
                            LatLng(location.latitude, location.longitude),
                            GlobalObject.myAddress,
                            location.altitude
                        )
                        // Incremented only after a reported fix, so the first reported fix carries
                        // index 0 and the second carries 1.
                        index++
                    } else {
                        val locData =
                            MyLocationData.Builder().accuracy(location.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(location.direction)
                                .latitude(location.latitude)
                                .longitude(location.longitude).build()
                        // This shared value is updated on every fix outside type 2, before the map
                        // data is set.
                        GlobalObject.myLocation = LatLng(location.latitude, location.longitude)
                        aMap.setMyLocationData(locData)
                        var descriptor =
                            BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_location);

                        // Runs only on the first GPS or network fix; fixes of other location types
                        // still update the own-location data above but never set the configuration
                        // or move the camera. For example, a fix of another type followed by a GPS
                        // fix centres the map on the GPS fix.
                        if (!isShowMyLoc && (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation)) {
                            // type 0 shows R.mipmap.ic_my_location as the marker; other types pass
                            // null and leave the marker to the SDK.
                            var myLocationConfiguration = if (type == 0) {
                                com.baidu.mapapi.map.MyLocationConfiguration(
                                    com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
                                    false,
                                    descriptor
                                )
                            } else {
                                com.baidu.mapapi.map.MyLocationConfiguration(
                                    com.baidu.mapapi.map.MyLocationConfiguration.LocationMode.NORMAL,
                                    false,
                                    null
                                )
                            }
                            aMap.setMyLocationConfiguration(myLocationConfiguration)
                            // Only the map centre moves; the zoom level is left unchanged.
                            aMap.setMapStatus(
                                MapStatusUpdateFactory
                                    .newLatLng(LatLng(location.latitude, location.longitude))
                            )
                            isShowMyLoc = true
                        }
                    }
                }
            }
        })
        // 定位开始
        mLocationClient?.start()
    }

    /**
     * With fewer than two points, the list is handed to the builder as it is. Otherwise the method
     * finds the extreme latitudes and longitudes and includes two opposite corners, so the box
     * spans every point; left ends as the largest longitude and right as the smallest. For
     * example, points (30,120), (31,118) and (29,121) give the corners (31,121) and (29,118).
     */
    fun getShowBounds(latlngData: MutableList<LatLng>): LatLngBounds {
        val boundsForPoints = LatLngBounds.Builder()
        if (latlngData.size < 2) {
            boundsForPoints.include(latlngData) // 包含的所有点
            return boundsForPoints.build()
        } else {
            var top = latlngData.first().latitude // 初始化经纬度
            var down = latlngData.first().latitude
            var left = latlngData.first().longitude
            var right = latlngData.first().longitude
            for (latlng in latlngData) {
                if (top < latlng.latitude) {
                    top = latlng.latitude
                }
                if (down > latlng.latitude)
                    down = latlng.latitude
                if (left < latlng.longitude) left = latlng.longitude
                if (right > latlng.longitude) right = latlng.longitude
            }
            val leftTop = LatLng(top, left)
            val rightBottom = LatLng(down, right)
            boundsForPoints.include(leftTop)
            boundsForPoints.include(rightBottom)    //构建边界
            return boundsForPoints.build()
        }
    }

    // 求几何重心
    protected fun getCentroid(latlngData: MutableList<LatLng>): LatLng {
        val num = latlngData.size
        var lat = 0.0
        var lon = 0.0
        for (latlng in latlngData) {
            lat += latlng.latitude
            lon += latlng.longitude
        }
        return LatLng(lat / num, lon / num)
    }

    // 在地图上显示数字
    fun buildCircleView(text: String): TextView {
        val labelView = TextView(applicationContext)
        labelView.text = text
        labelView.gravity = Gravity.CENTER
        labelView.setTextColor(getColor(R.color.item_background))
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        labelView.background = getDrawable(R.drawable.locus_number_in_map_bg)
        labelView.width = ScreenUtils.dp2px(this, 14f)
        labelView.height = ScreenUtils.dp2px(this, 14f)
        return labelView
    }

    // 切换地图
    protected fun switchMap() {
        // The map starts in normal mode, so the first call switches to satellite and the next call
        // switches back.
        isNormalMap = !isNormalMap
        aMap.mapType = if (isNormalMap) BaiduMap.MAP_TYPE_NORMAL else BaiduMap.MAP_TYPE_SATELLITE
    }

    // 去地图导航
    protected fun startNavigation(latitude: Double, longitude: Double) {
        // 高德、百度地图，查找存在哪个地图就使用哪个地图
        if (checkMapAppsIsExist(this, "com.autonavi.minimap")) {
            // The first installed package wins, checked in this order; its route URI carries the
            // destination in dlat and dlon and a fixed start name.
            val intent = Intent("android.intent.action.VIEW")
            intent.setPackage("com.autonavi.minimap")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setData(
                Uri.parse(
                    "androidamap://route?sourceApplication=" +
                            getString(R.string.app_name_release) + "&sname=我的位置&dlat=" +
                            latitude + "&dlon=" + longitude + "&dev=0&m=0&t=1"
                )
            )
            startActivity(intent)
        } else if (checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {
            // This intent sets no package, so any app that handles this URI scheme may open it;
            // the destination is passed as latitude,longitude.
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(
                Uri.parse(
                    "baidumap://map/direction?origin=我的位置" +
                            "&destination=name:|latlng:" +
                            latitude + "," + longitude + "&mode=transit&sy=3&index=0&target=1"
                )
            )
            startActivity(intent)
        } else {
            // Reached only when neither package is installed.
            showToast(getString(R.string.map_not_installed))
        }
    }

    /**
     * getPackageInfo throws when the package is not installed; the exception is printed and
     * packageInfo stays null, so the method returns false.
     */
    private fun checkMapAppsIsExist(context: Context, packageName: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    // 选择导出文件的样式
    fun showExportOption() {
        // A new dialog is created on every call and stored in menuDialog, replacing any previous
        // one.
        menuDialog = Dialog(this, R.style.BottomMenuDialog)
        val contentView: View = View.inflate(this, R.layout.view_export_option, null)

        // The three export rows route to this activity's onClick, which must tell them apart by
        // view id; only the cancel row is handled here.
        contentView.findViewById<TextView>(R.id.exportKMLView).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.exportGPXView).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.exportFITView).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.cancelView).setOnClickListener { menuDialog?.dismiss() }

        // 将布局设置给Dialog
        menuDialog?.setContentView(contentView)
        // 获取Dialog所在的窗体
        val dialogWindow: Window? = menuDialog?.window
        // 设置Dialog从窗体底部弹出
        dialogWindow?.setGravity(Gravity.BOTTOM)
        // 获得窗体的属性
        val lp: WindowManager.LayoutParams? = dialogWindow?.attributes
        // 设置窗口高度为包裹内容
        lp?.x = 0
        lp?.y = 0
        // The dialog spans the full screen width; measure(0, 0) passes UNSPECIFIED specs, so the
        // measured height is the content's natural height.
        lp?.width = resources.getDisplayMetrics().widthPixels
        contentView.measure(0, 0)
        lp?.height = contentView.getMeasuredHeight()
        // 设置透明度从0.0--1.0 0表示完全透明,1表示完全不透明
        lp?.alpha = 9f
        // 将属性设置给窗体
        dialogWindow?.setAttributes(lp)
        menuDialog?.show()
    }

    // 计算线条颜色不同的划分
    fun calculateLineColor(latlngData: MutableList<LatLng>, sampleTimeGps: Int): MutableList<Int> {
        val borderColor = FloatArray(3)
        val insideColor = FloatArray(3)
        val colorList: MutableList<Int> = ArrayList()
        var maxSpeed = 0.0
        var minSpeed = 0.0
        var borderSpeed = 0.0
        for (i in latlngData.indices) { // 以最大速度划分三段颜色
            // With exactly one point this branch runs first and the point gets the slow colour.
            // An empty list returns an empty list.
            if (i == latlngData.size - 1) {
                break
            }
            // The first pass only finds the smallest and largest gaps between consecutive points.
            val distance = DistanceUtil.getDistance(latlngData[i], latlngData[i + 1])
            // 值为0时以当前距离重新初始化
            if (minSpeed == 0.0) minSpeed = distance
            if (maxSpeed == 0.0) maxSpeed = distance
            if (distance < minSpeed) minSpeed = distance
            else if (distance > maxSpeed) maxSpeed = distance
        }
        // The fast hue starts one third of the way from min to max: a min of 3 and a max of 12
        // give borderSpeed 3 + 9 / 3 = 6.
        borderSpeed = (maxSpeed - minSpeed) / 3 + minSpeed
        // hsv把颜色表示在向量中
        Color.colorToHSV(getColor(R.color.color_speed_fast), borderColor)
        Color.colorToHSV(getColor(R.color.color_speed_slow), insideColor)
        // The second pass adds one colour per pair, in list order, so colorList[i] belongs to
        // point i.
        for (i in latlngData.indices) {
            if (i == latlngData.size - 1) {
                colorList.add(colorList.lastOrNull() ?: Color.HSVToColor(insideColor))
                break
            }
            val distance = DistanceUtil.getDistance(latlngData[i], latlngData[i + 1])
            // Only the hue varies, and saturation and value always come from the slow colour. In
            // the middle band the hue is linear in distance: with minSpeed 3 and borderSpeed 6, a
            // gap of 4.5 gives (6 - 4.5) / (6 - 3) = 0.5, halfway from the fast hue toward the
            // slow hue.
            val hsv = floatArrayOf(
                if (distance >= borderSpeed) { // 大于分界速度使用最深色
                    borderColor[0]
                } else if (distance <= minSpeed) { // 小于最小值使用最浅色
                    insideColor[0]
                } else { // 中间时距离内插
                    (borderColor[0] + (borderSpeed - distance) * (insideColor[0] - borderColor[0]) / (borderSpeed - minSpeed)).toFloat()
                }, insideColor[1], insideColor[2]
            )
            colorList.add(Color.HSVToColor(hsv)) // 将新色彩转化为颜色值
        }
        return colorList
    }

    companion object {
        const val TAG = "BaseMapActivity"

        /**
         * The default zoom level that mapZoomSize starts from.
         */
        const val MAP_ZOOM_SIZE_DEFAULT = 15f
        const val MAP_BOUNDS_PADDING_LEFT = 150
        const val MAP_BOUNDS_PADDING_RIGHT = 350
        const val MAP_BOUNDS_PADDING_TOP = 150
        const val MAP_BOUNDS_PADDING_BOTTOM = 250


        /**
         * Same RGB as COLOR_APP_LIGHT_GREEN, with alpha 0x1F instead of 0xFF; the opaque value
         * needs the negative literal because 0xFF20D38F does not fit in a signed Int.
         */
        const val COLOR_APP_LIGHT_GREEN_TRANSPARENT = 0x1F20D38F
        const val COLOR_APP_LIGHT_GREEN = -0xdf2c71 // 0xFF20D38F


        @JvmStatic
        fun getMapCoverAlphaColor(context: Context): Int {
            return context.getColor(R.color.map_cover_alpha)
        }
        @JvmStatic
        fun getPrivacyMapCoverAlphaColor(context: Context): Int {
            return context.getColor(R.color.window_background)
        }
    }

}
