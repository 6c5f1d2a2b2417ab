/*
 * Lists the bound ECG device's saved records and lets the user start a new recording from the same
 * screen. loadData asks EcgViewModel for records using the start date, end date and type filter
 * held in fields. The result comes back through loadStateLiveData, and that observer fills
 * ecgAdapter. Device callbacks for save result, lead falloff, sn, battery and heart rate are
 * installed on the object returned by BoundDeviceManager.getEcg902Device(), and they switch tip
 * panels and labels on the main thread. A grid bitmap is drawn from the screen width, and
 * notifications are posted for new reports and for lead falloff.
 */
package com.velretra.beidou.watch.activity.health

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.CountDownTimer
import android.view.View

import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.picker.BDTimePickerBuilder
import com.velretra.base.picker.SimpleOptionsPickerBuilder
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.ecg.EcgDataAdapter
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.EcgBatteryListener
import com.velretra.beidou.watch.ble.devicemodule.EcgFallOffListener
import com.velretra.beidou.watch.ble.devicemodule.EcgHrListener
import com.velretra.beidou.watch.ble.devicemodule.EcgSaveListener
import com.velretra.beidou.watch.ble.devicemodule.EcgSnListener
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.data.model.ecg.EcgType
import com.velretra.beidou.watch.databinding.ActivityEcgInfoBinding
import com.velretra.beidou.watch.ecg.MeasureInfo
import com.velretra.beidou.watch.grid.ECGDrawBean
import com.velretra.beidou.watch.grid.surfacedraw.EcgDataDrawManager
import com.velretra.beidou.watch.grid.surfacedraw.EcgDrawManager
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.EcgViewModel
import com.velretra.common.message.KSubscriber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Screen state is split between device flags read live from the ECG device (isMeasuring, isSaving,
 * isDrop) and the filter fields below. Any path that changes startDate, endDate or ecgType must
 * call loadData for the list to follow.
 */
class EcgInfoActivity :
    BaseHeaderActivity<ActivityEcgInfoBinding>() {
    //心电图背景网格的绘制参数
    private var drawBean: ECGDrawBean? = null

    /**
     * Assigned in initView. The load-state observer in initData calls setList on it, so it must be
     * assigned before any list result is delivered.
     */
    lateinit var ecgAdapter: EcgDataAdapter<EcgDataInfo>

    /**
     * Wraps binding.ecgSurface and is created in displayEcgRelevantData after the grid parameters
     * are filled.
     */
    lateinit var ecgDraw: EcgDrawManager

    /**
     * Set false in onResume and true in onPause.
     */
    var isAddData = false

    /**
     * Volatile so writes from device callbacks are visible on other threads. The sn listener sets
     * it to the value captured when recording started, or to 0 when a callback reports failure.
     */
    @Volatile
    var startSaveSn: Long = 0L

    /**
     * Id of the last report that saved successfully, set by the save listener and sent as ecg_id
     * when the measured tip is tapped. It stays 0 until a save succeeds.
     */
    var reportId = 0
    /**
     * Both timers are cancelled and cleared in onDestroy.
     */
    var reportTimer: CountDownTimer? = null
    var measureTimer: CountDownTimer? = null

    /**
     * Duration from the last successful sn callback, written on the main thread.
     */
    var timeProcess = 0 //保存时长

    /**
     * 125 for items whose device name contains TA600 or TA610, 128 otherwise. It is recomputed for
     * each item whenever a list loads.
     */
    private var ecgRate = 128 //心电的采样率

    /**
     * viewModels scopes the instance to this activity, so it survives configuration changes.
     */
    val ecgViewModel: EcgViewModel by viewModels {
        ViewModelFactory.build { EcgViewModel() }
    }

    /**
     * Both dates are yyyy-MM-dd strings made by format. initData sets them to one year back and
     * today, and the pickers change them only when the start sorts before the end.
     */
    var startDate = "" //ecg数据的开始时间
    var endDate = "" //ecg数据的结束时间

    /**
     * Empty means no type filter; otherwise it holds the number from EcgType.getTypeFormName as
     * text.
     */
    private var ecgType = "" //ecg数据的筛选类型


    /**
     * Lowering only Calendar.YEAR keeps month and day, so the default range runs from the same day
     * last year up to today.
     */
    override fun initData() {
        val systemDate = Date()
        val oldCalendar = Calendar.getInstance()
        oldCalendar.time = systemDate
        oldCalendar[Calendar.YEAR] = oldCalendar[Calendar.YEAR] - 1
        endDate = format.format(systemDate)
        startDate = format.format(oldCalendar.time)
        binding.tvStartDateFilter.text = startDate
        binding.tvEndDateFilter.text = endDate

        // Shows the falloff tip at once if the device already reports a dropped lead.
        setDropView()

        // Each new record posts a report notification and reloads the list with the current
        // filters.
        ecgViewModel.newEcgDataLiveData.observe(this) {
            launchMain {
                showEcgReportNotification(it)
                loadData(true)
            }
        }
        // Only a successful delete reloads; false leaves the list as it is.
        ecgViewModel.deleteEcgDataSuccess.observe(this) {
            launchMain {
                if (it) {
                    loadData(true)
                }
            }
        }

        // true means the request finished. The result is read from ecgViewModel.ecgListData, not
        // from the emitted value. A null listData changes nothing after the loading indicator is
        // hidden.
        ecgViewModel.loadStateLiveData.observe(this) {
            if (it) {
                launchMain {
                    hideLoading()
                }
                val listData = ecgViewModel.ecgListData
                if (listData != null) {
                    if (listData.isSuccess) {
                        val info = listData.info
                        if (info != null) {
                            val items = info.items
                            // A null or empty item list clears the adapter and forces a full
                            // redraw.
                            if (items.isNullOrEmpty()) {
                                ecgAdapter.setList(emptyList())
                                launchMain {
                                    ecgAdapter.notifyDataSetChanged()
                                }
                            } else {

                                // rate600 is overwritten on each pass, so after the loop it holds
                                // the rate of the last item. For example, a list whose final item
                                // comes from a TA610 leaves 125 even when earlier items give 128.
                                for (ecg in items.indices) {
                                    //不同的采样率画出来时间长度是不一样的,首次加载时画出图像时长统一
                                    ecgRate = if (items[ecg].deviceName?.contains("TA600") == true
                                        || items[ecg].deviceName?.contains("TA610") == true
                                    ) {
                                        125
                                    } else {
                                        128
                                    }
                                    ecgAdapter.rate600 = ecgRate
                                }
                                ecgAdapter.setList(items)
                            }
                        }
                    } else {
                        // A failed request shows an empty list.
                        ecgAdapter.setList(emptyList())
                        launchMain {
                            hideLoading()
                        }
                    }
                }
            }
        }

        loadData(true)

        // On success the save listener keeps the report id and swaps the measuring tip for the
        // tappable measured tip. On failure it hides the measuring tip and brings back the record
        // buttons. Both branches touch views, so they run on the main thread.
        BoundDeviceManager.getEcg902Device()?.saveListener = object : EcgSaveListener {
            override fun onEcgSaveListener(isSuccess: Boolean, id: Int) {
                if (isSuccess) {
                    CoroutineScope(Dispatchers.Main).launch {
                        reportId = id
                        binding.constraintMeasuringTip.visibility = View.GONE
                        binding.constraintMeasuredTip.visibility = View.VISIBLE
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        binding.constraintMeasuringTip.visibility = View.GONE
                        binding.constraintEcgReport.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Each falloff change re-reads isDrop through setDropView rather than using the flag
        // passed in.
        BoundDeviceManager.getEcg902Device()?.fallOffListener = object : EcgFallOffListener {
            override fun onEcgFallOffListener(isBoolean: Boolean) {
                setDropView()
            }
        }
    }

    /**
     * The curve panel is shown only while the device is measuring. The measuring tip replaces the
     * record buttons only when the device is also saving.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.ecg_data))
        initAction()
        displayEcgRelevantData()

        //判断设备在测量的状态
        val ecg902Device = BoundDeviceManager.getEcg902Device()
        if (ecg902Device != null && ecg902Device.isMeasuring) {
            binding.constraintEcgCurve.visibility = View.VISIBLE
            if (ecg902Device.isSaving) {
                binding.constraintEcgReport.visibility = View.GONE
                binding.constraintMeasuringTip.visibility = View.VISIBLE
            }
        } else {
            binding.constraintEcgCurve.visibility = View.GONE
        }

        binding.recyclerEcgDataInEcg.apply {
            val ecgAdapter =
                EcgDataAdapter(R.layout.item_ecg_info, mutableListOf<EcgDataInfo>())
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            // Keeps no recycled views for view type 0, so each item view of that type is created
            // fresh instead of reused.
            recycledViewPool.setMaxRecycledViews(0, 0)

            ecgAdapter.setOnItemClickListener(EcgDataItemClickListener())

            ecgAdapter.setOnLongItemClickListener(
                object : EcgDataAdapter.OnLongItemClickListener {
                    // A null item returns false, leaving the long press unconsumed; otherwise the
                    // delete dialog opens and the press is consumed.
                    override fun onLongItemClickListener(ecgDataItem: EcgDataInfo?): Boolean {
                        showDeleteDialog(ecgDataItem ?: return false)
                        return true
                    }
                })

            // Publishes the local adapter to the field that the initData observers use.
            this@EcgInfoActivity.ecgAdapter = ecgAdapter
            adapter = ecgAdapter
        }
    }

    /**
     * Runs through launchMain, so it can be called from the device falloff callback. With no bound
     * device the tip is hidden. Each call that finds the lead dropped posts the falloff
     * notification again.
     */
    private fun setDropView() {
        launchMain {
            val ecg902Device = BoundDeviceManager.getEcg902Device()
            if (ecg902Device != null) {
                if (ecg902Device.isDrop) {
                    binding.constraintEcgFalloffTip.visibility = View.VISIBLE
                    showEcgFallOffNotification()
                } else {
                    binding.constraintEcgFalloffTip.visibility = View.GONE
                }
            } else {
                binding.constraintEcgFalloffTip.visibility = View.GONE
            }
        }
    }

    private fun initAction() {
        binding.ivEcgReport1.setOnClickListener {
            val ecg902Device = BoundDeviceManager.getEcg902Device()
            if (ecg902Device != null) {
                // A dropped lead stops recording with a toast before anything is sent to the
                // device.
                if (ecg902Device.isDrop) {
                    showToast(resources.getString(R.string.lead_off_tip))
                    return@setOnClickListener
                }
            }

            // This button passes 60 and the other passes 300 to startSaveEcgData; the tip text
            // shown matches the button used.
            BoundDeviceManager.getEcg902Device()?.startSaveEcgData(60)

            // Passes the current startSaveSn, which the new sn listener writes back into the field
            // on each callback.
            initProgressAndTimer(startSaveSn)

            binding.constraintEcgReport.visibility = View.GONE
            binding.constraintMeasuringTip.visibility = View.VISIBLE
            binding.tvEcgMeasuring.text =
                getString(R.string.ecg_measuring_1_tip)
        }

        binding.ivEcgReport5.setOnClickListener {
            val ecg902Device = BoundDeviceManager.getEcg902Device()
            if (ecg902Device != null) {
                if (ecg902Device.isDrop) {
                    showToast(resources.getString(R.string.lead_off_tip))
                    return@setOnClickListener
                }
            }

            BoundDeviceManager.getEcg902Device()?.startSaveEcgData(300)

            initProgressAndTimer(startSaveSn)

            binding.constraintEcgReport.visibility = View.GONE
            binding.constraintMeasuringTip.visibility = View.VISIBLE

            binding.tvEcgMeasuring.text =
                getString(R.string.ecg_measuring_5_tip)
        }

        //心电数据类型选择
        binding.tvAllDataSelect.setOnClickListener {
            showSelectPicker()
        }

        //开始时间范围筛选
        binding.tvStartDateFilter.setOnClickListener {
            val builder = BDTimePickerBuilder(this)
            val view = builder.apply {
                setDialog(true)
                // After a 200 ms delay the two label texts are compared as strings, which orders
                // zero-padded yyyy-MM-dd values by date. Only a start strictly before the end
                // updates the fields and reloads. Picking equal dates gives compareTo 0, so the
                // previous query stays while the label already shows the new date.
                this.builder.setTimeSelectListener { time, _, v ->
                    binding.tvStartDateFilter.text = format.format(time)
                    launchMain {
                        delay(200)
                        if (binding.tvStartDateFilter.text.toString()
                                .compareTo(binding.tvEndDateFilter.text.toString()) < 0
                        ) {
                            startDate = binding.tvStartDateFilter.text.toString()
                            endDate = binding.tvEndDateFilter.text.toString()
                            loadData(true)
                        }
                    }
                }
            }.buildPickerView()
            view.setTitleText(
                BleDeviceManager.getContext()
                    .resources?.getString(com.velretra.base.R.string.picker_title_date_selection) ?: ""
            )
            // The start picker opens on yesterday; the end picker below opens on today.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)
            view.setDate(calendar)
            view.show()
        }

        //结束时间范围筛选
        binding.tvEndDateFilter.setOnClickListener {
            val builder = BDTimePickerBuilder(this)
            val view = builder.apply {
                setDialog(true)
                // Same check as the start picker: the fields and list change only when the start
                // label sorts before the end label.
                this.builder.setTimeSelectListener { time, _, v ->
                    binding.tvEndDateFilter.text = format.format(time)
                    launchMain {
                        delay(200)
                        if (binding.tvStartDateFilter.text.toString()
                                .compareTo(binding.tvEndDateFilter.text.toString()) < 0
                        ) {
                            startDate = binding.tvStartDateFilter.text.toString()
                            endDate = binding.tvEndDateFilter.text.toString()
                            loadData(true)
                        }
                    }
                }
            }.buildPickerView()
            view.setTitleText(
                BleDeviceManager.getContext()
                    .resources?.getString(com.velretra.base.R.string.picker_title_date_selection) ?: ""
            )
            view.setDate(Calendar.getInstance())
            view.show()
        }

        // Opens the report route with the id stored by the save listener.
        binding.constraintMeasuredTip.setOnClickListener {
            //跳入报告单页
            ARouter.getInstance().build("/app/activity/ecg_details")
                .withInt("ecg_id", reportId).navigation()
        }

    }

    /**
     * 监听保存心电数据的进度
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_SN)
    @Synchronized
    private fun initProgressAndTimer(startSn: Long) {
        // Replaces any sn listener already on the device. startSn is captured at install time, so
        // every callback first writes that value back to startSaveSn. Failure then overrides it
        // with 0, and success posts the reported duration to timeProcess on the main thread.
        // onDestroy detaches this listener.
        BoundDeviceManager.getEcg902Device()?.snListener = object : EcgSnListener {
            override fun onEcgSnListener(isSuccess: Boolean, duration: Int, sn: Long) {
                startSaveSn = startSn

                if (isSuccess) {
                    CoroutineScope(Dispatchers.Main).launch {
                        timeProcess = duration
                    }
                } else {
                    startSaveSn = 0
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on every resume, so it reflects any changes made while the screen was
        // not in front.
        isAddData = false
        launchMain {
            loadData(true)
        }
    }

    /**
     * 显示心电的相关数据 包括 sn电量心率等
     */
    private fun displayEcgRelevantData() {
        // The grid parameters live in the shared ECGDrawBean instance, and viewInit fills them
        // before the surface and draw manager are set up.
        drawBean = ECGDrawBean.getInstance()
        viewInit()
        ecgDraw = EcgDataDrawManager(binding.ecgSurface)
        binding.ecgSurface.init()

        binding.tvNowBatteryInEcg.text = BoundDeviceManager.getEcg902Device()?.battery.toString()
        // A missing device or a heart rate of 0 shows -- instead of a number.
        binding.tvNowHrInEcg.text =
            if ((BoundDeviceManager.getEcg902Device()?.heartRate ?: 0) == 0) {
                "--"
            } else BoundDeviceManager.getEcg902Device()?.heartRate.toString()
        //当前电量和心率的监听
        BoundDeviceManager.getEcg902Device()?.batteryListener = object : EcgBatteryListener {
            // The labels are updated on the main thread each time the device reports a new battery
            // value.
            override fun onEcgBatteryListener(value: Int?, isSuccess: Boolean) {
                launchMain {
                    binding.tvNowBatteryInEcg.text = value.toString()
                }
            }
        }

        BoundDeviceManager.getEcg902Device()?.hrListener = object : EcgHrListener {
            override fun onEcgHrListener(data: Int, isSuccess: Boolean) {
                launchMain {
                    // A reported heart rate of 0 again shows --.
                    binding.tvNowHrInEcg.text = if (data == 0) "--" else data.toString()
                }
            }
        }
    }

    /**
     * 显示测量信息
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_MEASURE_INFO)
    private fun displayEcgMeasureInfo(measureInfo: MeasureInfo) {
        // Any measure-info event makes the curve panel visible.
        launchMain {
            binding.constraintEcgCurve.visibility = View.VISIBLE
        }
    }

    /**
     * ecg 画图相关
     */
    private fun viewInit() {
        // Places the surface above the window's other views, so the trace draws over the grid
        // image.
        binding.ecgSurface.setZOrderOnTop(true)
        //根据屏幕实际宽度调整这两个值
        val wm = this.windowManager
        // Screen width in pixels; the grid and bitmap are sized from it.
        val width = wm.defaultDisplay.width //获取屏幕分辨率宽度
        drawBean!!.apply {
            gridTime = 4 //4s
            gridNumHeight = 55 //格子总个数：高度
            topMargin = 0f
            leftMargin = 0f
            widthUseful = width
        }
        //interval间距, heightUseful : 有用高度
        drawBean!!.interval =
            ((drawBean!!.widthUseful - 2 * drawBean!!.leftMargin) / (drawBean!!.gridTime / 0.04)).toFloat()
        //根据背景格子数来调整 高度
        drawBean!!.heightUseful =
            Math.rint(
                (drawBean!!.topMargin + drawBean!!.interval * drawBean!!.gridNumHeight).toDouble()
            ).toInt()
        // Must run after interval and heightUseful are set, because drawBackground sizes the
        // bitmap from them.
        drawBackground()

    }

    /**
     * ecg 画图相关
     */
    private fun drawBackground() {
        var bitmap: Bitmap ?
        var params = binding.ivEcgGrid.layoutParams
        // The image view height is set to the bitmap height.
        params.height = drawBean!!.heightUseful
        binding.ivEcgGrid.layoutParams = params
        bitmap = Bitmap
            .createBitmap(
                drawBean!!.widthUseful, drawBean!!.heightUseful,
                Bitmap.Config.ARGB_8888
            )

        val canvas = Canvas(bitmap!!)
        val paint = Paint()
        paint.color = getColor(R.color.secondary_text_color)
        paint.strokeWidth = 2f //画笔粗细
        // Set after the color, so it replaces the color's own alpha with 100 out of 255.
        paint.alpha = 100 //画笔不透明度
        //画竖直线
        var i = 0

        // i runs from 0 to 100 inclusive, drawing 101 vertical lines. Every fifth line is 2 px and
        // the rest are 1 px, marking 0.2 s blocks of five cells.
        while (i <= drawBean!!.gridTime / 0.04) {
            if (i % 5 == 0)
                paint.strokeWidth = 2f
            else paint.strokeWidth = 1f
            canvas.drawLine(
                drawBean!!.leftMargin + i * drawBean!!.interval.toFloat(), drawBean!!.topMargin,
                drawBean!!.leftMargin + i * drawBean!!.interval.toFloat(),
                drawBean!!.topMargin + drawBean!!.gridNumHeight * drawBean!!.interval.toFloat(),
                paint
            )
            i++
        }
        //画水平线
        i = 0
        // 0 to 55 gives 56 horizontal lines across the full width, thickened at multiples of 5 in
        // the same way.
        while (i <= drawBean!!.gridNumHeight) {
            if (i % 5 == 0) paint.strokeWidth = 2f
            else paint.strokeWidth = 1f
            canvas.drawLine(
                drawBean!!.leftMargin,
                drawBean!!.topMargin + i * drawBean!!.interval.toFloat(),
                drawBean!!.widthUseful - drawBean!!.leftMargin,
                drawBean!!.topMargin + i * drawBean!!.interval.toFloat(),
                paint
            )
            i++
        }
        // The finished bitmap becomes the grid image, drawn over the item background color.
        binding.ivEcgGrid.setImageBitmap(bitmap)
        binding.ivEcgGrid.setBackgroundColor(
            getColor(R.color.item_background)
        )
    }

    //显示新心电报告的通知
    fun showEcgReportNotification(dataInfo: EcgDataInfo) {
        // The channel is created on every call; creating it again with the same id does not reset
        // settings the user has changed.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            ECG_REPORT_NOTIFICATION_CHANNEL_ID,
            resources.getString(R.string.ecg_report),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableLights(true)
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
        val intent = Intent(this, javaClass)
        // Tapping opens this activity; SINGLE_TOP reuses the instance already on top instead of
        // stacking another one.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // A record without a conclusion fills the template with the fallback text.
        val contentText = String.format(
            getString(R.string.new_ecg_report_tip),
            dataInfo.conclusion ?: "暂无"
        )
        val builder = NotificationCompat.Builder(this, ECG_REPORT_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(resources.getString(R.string.ecg_report))
            .setContentText(contentText)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .build()
        // Uses id 100, the same id as the falloff notification, so whichever is posted later
        // replaces the other.
        notificationManager.notify(100, builder)

    }

    /**
     * Same pattern as the report notification, with its own channel and a fixed lead-off message.
     */
    private fun showEcgFallOffNotification() {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notificationChannel = NotificationChannel(
            ECG_FALLOFF_NOTIFICATION_CHANNEL_ID,
            resources.getString(R.string.lead_off),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            enableLights(true)
            enableVibration(false)
        }
        notificationManager.createNotificationChannel(notificationChannel)
        val intent = Intent(this, javaClass)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val builder = NotificationCompat.Builder(this, ECG_FALLOFF_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(resources.getString(R.string.lead_off))
            .setContentText(getString(R.string.lead_off_tip))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setOnlyAlertOnce(true)
            .build()
        notificationManager.notify(100, builder)

    }

    //类型筛选
    private fun showSelectPicker() {
        val pvOptions =
            SimpleOptionsPickerBuilder(
                this
            ).setTitleText(
                resources.getString(R.string.report_type)

            )
                .setCancelText(resources.getString(R.string.cancel))
                .setSubmitText(resources.getString(R.string.ok))
                .setOptionsSelectListener { options1, option2, option3, _ ->
                    if (CommonConst.OPTION_ITEM_ECG[options1] != binding.tvAllDataSelect.text) {
                        binding.tvAllDataSelect.text = CommonConst.OPTION_ITEM_ECG[options1]

                        // A result of -1 from getTypeFormName clears the type filter; any other
                        // result is sent as its decimal text.
                        ecgType = if (EcgType.getTypeFormName(
                                CommonConst.OPTION_ITEM_ECG[options1]
                            ) == -1
                        ) {
                            ""
                        } else {
                            EcgType.getTypeFormName(
                                CommonConst.OPTION_ITEM_ECG[options1]
                            ).toString()
                        }
                        loadData(true)
                    }
                }.build<String>()
        pvOptions.setNPicker(
            CommonConst.OPTION_ITEM_ECG, null, null
        )
        // Opens on the first option every time, whatever is currently shown.
        pvOptions.setSelectOptions(0)
        pvOptions.show()
    }

    /**
     * 显示删除心电数据对话框
     */
    fun showDeleteDialog(ecgDataItem: EcgDataInfo) {
        // The confirm dialog passes the item and this activity to EcgDeleteDialogListener.
        KDialogHelper.showConfirmDialog(
            this,
            message = getString(R.string.ecg_delete_tips),
            buttonTextLeft = getString(R.string.no),
            buttonTextRight = getString(R.string.yes),
            listener = EcgDeleteDialogListener(ecgDataItem, this)
        )
    }

    /**
     * Also subscribed to the ECG update event, and the argument is ignored. It requests page 1
     * with a size of 10000 using the current filters. The loading indicator stays up until
     * loadStateLiveData emits true.
     */
    @KSubscriber(tag = EventMessage.EVENT_MSG_ECG_UPDATE)
    fun loadData(any: Any?) {
        showLoading()
        ecgViewModel.getEcgListData(1, 10000, startDate, endDate, ecgType)
    }

    override fun onPause() {
        // Marks the screen as paused before the base class handles onPause.
        isAddData = true
        super.onPause()
    }

    override fun onDestroy() {
        // The timers are cancelled and dropped, and the sn listener is detached so the device no
        // longer calls into this screen.
        reportTimer?.cancel()
        reportTimer = null

        measureTimer?.cancel()
        measureTimer = null

        BoundDeviceManager.getEcg902Device()?.snListener = null
        super.onDestroy()
    }

    companion object {
        const val TAG = "EcgInfoActivity"
        /**
         * Shared formatter for filter labels and query dates. The string comparison in the date
         * pickers relies on this fixed yyyy-MM-dd pattern.
         */
        var format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        /**
         * Separate channel ids, so report and falloff notifications can be configured apart.
         */
        const val ECG_REPORT_NOTIFICATION_CHANNEL_ID = "ECG_REPORT_NOTIFICATION_CHANNEL_ID"
        const val ECG_FALLOFF_NOTIFICATION_CHANNEL_ID = "ECG_FALLOFF_NOTIFICATION_CHANNEL_ID"

    }


}
