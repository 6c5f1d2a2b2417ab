/*
 * Shows the detail page for one stored ECG record picked by id. initData asks EcgViewModel for the
 * record; a successful load fills heart-rate and duration text, an animated score, arrhythmia
 * rows, a rhythm pie chart with an HRV bar and a heart-rate line chart. At the same time the raw
 * waveform file at the record's URL is downloaded on an IO coroutine, decoded in one of two byte
 * formats, denoised, cut into four-second segments and handed to a horizontal RecyclerView adapter
 * on the main thread. The header's more button opens a share/delete dialog whose choice comes back
 * through onMoreItemClick, and a delete result is broadcast to other screens.
 */
package com.velretra.beidou.watch.activity.health

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.ecg.EcgDetailsCurveAdapter
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.chart.ChartViewManager
import com.velretra.beidou.watch.data.model.drag.Ecg
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.databinding.ActivityEcgDeatilsBinding
import com.velretra.beidou.watch.dialog.DialogManager
import com.velretra.beidou.watch.dialog.OnMoreItemClickListener
import com.velretra.beidou.watch.ecg.EcgDenoise.EcgDenoise
import com.velretra.beidou.watch.ecg.util.EcgUtils
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.EcgViewModel
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.widgets.marker.HeartAndExerciseMarkerView
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.StatusBarUtils
import permissions.dispatcher.PermissionUtils
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Activity for one ECG record; it also acts as the listener for the share/delete dialog it opens,
 * so dialog choices arrive in onMoreItemClick.
 */
class EcgDetailsActivity : BaseHeaderActivity<ActivityEcgDeatilsBinding>() ,
    OnMoreItemClickListener {
    val TAG = "EcgDetailsActivity"

    /**
     * Page mode; the value 2 hides the header's more button, so that page cannot share or delete.
     */
    @JvmField
    var pageType: Int = 1
    /**
     * Last successfully loaded record, set just before the views are filled from it.
     */
    var ecgData: EcgDataInfo? = null
    /**
     * Horizontal list adapter holding one DoubleArray per four-second waveform segment; lateinit
     * and created in initView, so initView must have run before dealEcgData posts segments to it.
     */
    private lateinit var curveAdapter: EcgDetailsCurveAdapter
    /**
     * Denoiser reused for every waveform decoded on this page.
     */
    private val ecgDenoise: EcgDenoise = EcgDenoise()
    /**
     * Sample rate in samples per second, 128 or 250 depending on the device branch in dealEcgData;
     * it sets the segment length and is copied to the adapter's rate600.
     */
    private var ecgRate: Int = 128

    /**
     * Source of the record details, the load state and the delete result observed in initData.
     */
    private val ecgViewModel: EcgViewModel by viewModels { ViewModelFactory.build { EcgViewModel() } }
    val dfuViewModel: FirmwareUpgradeViewModel by viewModels { ViewModelFactory.build { FirmwareUpgradeViewModel() } }

    /**
     * Record id used for loading, deleting and sharing; 0 until set from outside.
     */
    @JvmField
    var id: Int = 0

    /**
     * Request code passed to requestPermissions by requestStorageAllowWithPermissionCheck.
     */
    private val REQUEST_STORAGE_ALLOW = 1000000002
    /**
     * Media read permissions checked and requested together as one group.
     */
    private val PERMISSION_STORAGE_ALLOW = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO,
        Manifest.permission.READ_MEDIA_AUDIO
    )
    /**
     * Chooses one of three outcomes: all permissions held runs doPermissionThings (empty here), a
     * needed rationale sends the user to the app settings page, otherwise the system dialog is
     * shown with REQUEST_STORAGE_ALLOW.
     */
    fun requestStorageAllowWithPermissionCheck(activity: EcgDetailsActivity) {
        if (PermissionUtils.hasSelfPermissions(activity,*activity.PERMISSION_STORAGE_ALLOW)) {
            activity.doPermissionThings()
        }else if (PermissionUtils.shouldShowRequestPermissionRationale(activity,*activity.PERMISSION_STORAGE_ALLOW)) {
            activity.openWriteExternalStorageSettings()
        } else {
            ActivityCompat.requestPermissions(activity, activity.PERMISSION_STORAGE_ALLOW, activity.REQUEST_STORAGE_ALLOW)
        }
    }
    /**
     * The only request code onRequestPermissionsResult acts on.
     */
    val MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 100000001

    /**
     * On a grant for MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE it reopens the share/delete
     * dialog; on denial or an empty result array it opens the settings page. Other request codes
     * only reach the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE){
            // An empty grantResults (request cancelled) counts as denial; only the first entry is
            // checked.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DialogManager.showMoreDialog(
                    this@EcgDetailsActivity,
                    getString(R.string.share),
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    this@EcgDetailsActivity
                )
            }else{
                openWriteExternalStorageSettings()
            }
        }
    }

    /**
     * Opens this app's system details page via a "package:" URI so the user can grant permissions
     * by hand.
     */
    private fun openWriteExternalStorageSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri: Uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }


    /**
     * Shows the loading indicator, registers both observers, then starts the fetch for id; the
     * indicator is dismissed by the load-state observer.
     */
    override fun initData() {
        showLoading()
        // true shows a success toast and posts EVENT_MSG_ECG_UPDATE with data true so other
        // screens can refresh; false shows only a failure toast and the page stays open.
        ecgViewModel.deleteEcgDataSuccess.observe(this) {
            if (it) {
                showToast(resources.getString(R.string.data_delete_success))
                KMessageCenter.buildMessage()
                    .setTag(EventMessage.EVENT_MSG_ECG_UPDATE)
                    .setData(true)
                    .post()
            } else {
                showToast(resources.getString(R.string.data_delete_failure))
            }
        }
        // Loading is dismissed on every state change, but views are filled only when the state is
        // true, the response is successful and its info is non-null; otherwise the page keeps its
        // layout defaults.
        ecgViewModel.loadStateLiveData.observe(this) {
            dismissLoading()
            if (it) {
                ecgViewModel.ecgDataDetails?.let {
                    if (it.isSuccess) {
                        it.info?.let {
                            // Order below is free of dependencies: each step reads only the
                            // record, and downloadEcgData returns at once while the waveform loads
                            // in the background.
                            ecgData = it
                            // 显示基础信息
                            initHrAndTime(it)
                            // 显示综合评估信息
                            initComprehensiveEvaluation(it)
                            // 显示心律失常统计信息
                            initArrhythmiaStatistics(it)
                            // 绘制饼状图
                            showPieChart(it)
                            // 绘制折线图
                            showLineChart(it)
                            // 下载心电波形数据
                            downloadEcgData(it)
                        }
                    }
                }
            }
        }

        // Triggered after the observers exist, so the result is delivered to them.
        ecgViewModel.getEcgDataDetails(id)
    }

    /**
     * Sets up the header, the three info links and the waveform list; the more button opens the
     * same share/delete dialog used after a permission grant.
     */
    override fun initView() {
        super.initView()
        StatusBarUtils.setStatusBar(this,resources.getColor(
           com.velretra.base.R.color.item_background,
            null
        ))
        setTitle(getString(R.string.ecg_details_title))

        setHeaderBackgroundColor(getColor(
            R.color.item_background))
        setRightText("")
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableRes(R.drawable.ic_more2)
        setRightClickListener {
            DialogManager.showMoreDialog(
                this@EcgDetailsActivity,
                getString(R.string.share),
                getString(R.string.delete),
                getString(R.string.cancel),
                this@EcgDetailsActivity
            )
        }

        // Removes both the icon and its background so the more menu cannot be reached for this
        // page type.
        if(pageType == 2) {
            setRightViewBackgroundVisibility(View.GONE)
            setRightViewVisibility(View.GONE)
        }

        // Each of the three info icons builds a URL from a different CommonConst address with
        // token, theme and lang query values and opens it through the same router path with
        // PARAM_URL; the token is null if no user is logged in.
        binding.ivEcgComprehensiveEvaluation.setOnClickListener {
            //跳转到webview ,添加 token & theme & lang
            val lang = Locale.getDefault().language
            val theme =
                App.application.isNightModeActive(this)
            val linkedHashMap =
                mapOf("token" to GlobalObject.userInfo?.token, "theme" to theme, "lang" to lang)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_HEART_HEALTHY_SCORE, linkedHashMap)

            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url).navigation()
        }
        binding.ivArrhythmiaStatistics.setOnClickListener {
            //跳转到webview ,添加 token & theme & lang
            val lang = Locale.getDefault().language
            val theme =
                App.application.isNightModeActive(this)
            val linkedHashMap =
                mapOf("token" to GlobalObject.userInfo?.token, "theme" to theme, "lang" to lang)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_ARRHYTHMIA, linkedHashMap)

            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url).navigation()
        }
        binding.ivEcgRhythmStatistics.setOnClickListener {
            //跳转到webview ,添加 token & theme & lang
            val lang = Locale.getDefault().language
            val theme =
                App.application.isNightModeActive(this)
            val linkedHashMap =
                mapOf("token" to GlobalObject.userInfo?.token, "theme" to theme, "lang" to lang)
            val url = URLUtils.buildUrlWithParams(CommonConst.URL_HRV, linkedHashMap)

            ARouter.getInstance()
                .build("/app/activity/privacy_policy")
                .withString("PARAM_URL", url).navigation()
        }
        // Segments scroll sideways, one adapter item per four-second DoubleArray.
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.recyclerEcgCurveInDetail.layoutManager = linearLayoutManager
        curveAdapter = EcgDetailsCurveAdapter()
        binding.recyclerEcgCurveInDetail.adapter = curveAdapter
    }

    // 显示基础信息
    private fun initHrAndTime(ecgDataInfo: EcgDataInfo){
        binding.tvAveHrInEcg.text = ecgDataInfo.hrAvg.toString()
        binding.tvMaxHrInEcg.text = ecgDataInfo.hrMax.toString()
        binding.tvMinHrInEcg.text = ecgDataInfo.hrMin.toString()
        // Start time is shown as received; the next line splits duration seconds into hh:mm:ss,
        // e.g. 3725 gives 3725/3600 = 1, 3725%3600/60 = 2 and 3725%60 = 5, shown as 01:02:05. A
        // null duration throws there.
        binding.tvEcgMeasureStartTime.text = ecgDataInfo.startTime
        // 显示检测时间长度
        binding.tvEcgMeasureDuration.text = "${String.format("%02d", ecgDataInfo.duration!! / 3600)}:${String.format("%02d", ecgDataInfo.duration!! % 3600 / 60)}:${String.format("%02d", ecgDataInfo.duration!! % 60)}"
    }
    /**
     * Shows the score with a count-up animation, then conclusion and advice text by device
     * language.
     */
    private fun initComprehensiveEvaluation(ecgDataInfo: EcgDataInfo){

        // A null score counts as 0; a fractional score is truncated, e.g. 87.9 becomes 87.
        val comprehensiveScore = ecgDataInfo.score?.toInt() ?: 0
        binding.tvEcgDetailsHrScore.text = comprehensiveScore.toString()
        val stepDelay = 20f
        // Counts from 0 to the score with 20 ms per step, e.g. a score of 80 takes 81 steps, about
        // 1.6 s; the first line in the loop overwrites the value just set.
        CoroutineScope(Dispatchers.Main).launch {
            // 分数逐步递增显示
            for (value in 0..comprehensiveScore) {
                binding.tvEcgDetailsHrScore.text = value.toString()
                delay(stepDelay.toLong())
            }
        }

        val currentLanguageLocale = Locale.getDefault()
        val language = currentLanguageLocale.language
        // Only "zh" and "en" set the texts: zh uses the server strings directly, en uses Ecg's
        // translations of the record; any other language leaves both views as they are.
        if (language == ("zh")) {
            //  展示综合评估
            binding.tvComprehensiveConclusion.text = ecgDataInfo.conclusion
            // 展示建议
            binding.tvComprehensiveTip.text = ecgDataInfo.suggest
        } else if (language == ("en")) {
            //  展示综合评估
            binding.tvComprehensiveConclusion.text = Ecg.translationConclusion(ecgDataInfo)
            // 展示建议
            binding.tvComprehensiveTip.text = Ecg.translationSuggest(ecgDataInfo)

        }
    }
    /**
     * Four independent rows, each with a red dot and formatted counts when its flag is exactly
     * true, or a green dot and the not-found text when the flag is false or null.
     */
    private fun initArrhythmiaStatistics(ecgDataInfo: EcgDataInfo){
        // 心律失常 -- 心房颤动
        if (ecgDataInfo.isFibrillation == true) {
            binding.ivEcgAf.setImageResource(R.drawable.dot_red)
            binding.tvEcgAfStatistics.text =
                String.format(getString(R.string.ecg_statistics_af),ecgDataInfo.fibrillationNum.toString(),ecgDataInfo.fibrillationDuration.toString())
        } else {
            binding.ivEcgAf.setImageResource(R.drawable.dot_green)
            binding.tvEcgAfStatistics.text =
                getString(R.string.ecg_statistics_not_found)
        }
        // 心律失常 -- 室性早搏
        if (ecgDataInfo.isAtrium == true) {
            binding.ivEcgVpb.setImageResource(R.drawable.dot_red)
            binding.tvEcgVpbStatistics.text =
                String.format(getString(R.string.ecg_statistics_vpb),ecgDataInfo.atriumPrePulseNum.toString())
        } else {
            binding.ivEcgVpb.setImageResource(R.drawable.dot_green)
            binding.tvEcgVpbStatistics.text =
                getString(R.string.ecg_statistics_not_found)
        }
        // 心律失常 -- 房性早搏
        if (ecgDataInfo.isAtria == true) {
            binding.ivEcgSvpb.setImageResource(R.drawable.dot_red)
            binding.tvEcgSvpbStatistics.text =
                String.format(getString(R.string.ecg_statistics_vpb),ecgDataInfo.atriaPrePulseNum.toString())
        } else {
            binding.ivEcgSvpb.setImageResource(R.drawable.dot_green)
            binding.tvEcgSvpbStatistics.text =
                getString(R.string.ecg_statistics_not_found)
        }
        // 心律失常 -- 长R-R间期
        if (ecgDataInfo.isLongRr == true) {
            binding.ivEcgLongRR.setImageResource(R.drawable.dot_red)
            binding.tvEcgLongRRStatistics.text =
                String.format(getString(R.string.ecg_statistics_long_RR),ecgDataInfo.longRrNum.toString(),ecgDataInfo.longRrDuration.toString())
        } else {
            binding.ivEcgLongRR.setImageResource(R.drawable.dot_green)
            binding.tvEcgLongRRStatistics.text =
                getString(R.string.ecg_statistics_not_found)
        }
    }
    /**
     * 绘制饼状图  -- 窦性节律、窦性心动过速、窦性心动过缓 各占比
     */
    private fun showPieChart( ecgDataInfo: EcgDataInfo?){
        // Null record or null fractions count as 0, so the chart and labels still draw.
        val normal = ecgDataInfo?.rhythmNormal ?: 0f
        val fast = ecgDataInfo?.rhythmTachycardia ?: 0f
        val slow = ecgDataInfo?.rhythmBradycardia ?: 0f
        val ecgRhythmStatisticsData = floatArrayOf(normal, fast, slow)
        val chartColors =
            intArrayOf(getColor(R.color.app_light_green), getColor(R.color.app_light_orange), getColor(
                R.color.app_dark_blue
            ))
        ChartViewManager.showPieChart(
            binding.rhythmStatisticsPieChart,
            ecgRhythmStatisticsData,
            chartColors
        )
        // Values are fractions of 1, e.g. 0.753 becomes "75.3%"; the colour order green, orange,
        // blue matches normal, fast, slow.
        binding.tvNormalRhythm.text = String.format("%.1f%%", ecgRhythmStatisticsData[0] * 100)
        binding.tvTachycardia.text = String.format("%.1f%%", ecgRhythmStatisticsData[1] * 100)
        binding.tvBradycardia.text = String.format("%.1f%%", ecgRhythmStatisticsData[2] * 100)

        // 绘制HRV情况
        if (ecgDataInfo != null) {
            // HRV is drawn only with a record; the note below still runs and formats a null device
            // name.
            initHrvProgress(ecgDataInfo)
        }
        binding.tvEcgWarmContent.text =
            String.format(getString(R.string.warm_content), ecgDataInfo?.deviceName)
    }
    // 绘制HRV情况
    @SuppressLint("SetTextI18n")
    private fun initHrvProgress(ecgDataInfo: EcgDataInfo){
        // Locale.US keeps '.' as the decimal sign, so the formatted text parses back with toFloat
        // in any default locale; one decimal is kept, e.g. 27.46 becomes 27.5.
        val df = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US))
        val hrvIndex: Float = ecgDataInfo.hrv?.let { df.format(it).toFloat() } ?:0f
        // Integer part picks the band; a null hrv skips the whole block and leaves the views
        // unchanged.
        val scale: Int? = ecgDataInfo.hrv?.toInt()
        scale?.let {
            // Four bands fill a 0–100 bar in quarters. 0–20: 10 gives 10*25/20 = 12.5, truncated
            // to 12.
            if (it in 0 until 21) {
                binding.progressEcgHrvLevel.progress = (it * 25f / 20).toInt()
                binding.tvEcgHrvIndex.text = hrvIndex.toString()
                binding.tvEcgHrvLevel.text = getString(R.string.quality_poor)
                binding.tvEcgHrvLevel.setTextColor(getColor(
                    R.color.app_light_orange))
                return
            }
            // 21–33 starts at 25: 27 gives 25 + 7*25/12 = 39.58, shown as 39.
            if (it in 21 until 34) {
                binding.progressEcgHrvLevel.progress = (1 * 25f + (it - 20) * 25f / 12).toInt()
                binding.tvEcgHrvIndex.text = hrvIndex.toString()
                binding.tvEcgHrvLevel.text = getString(R.string.quality_medium)
                binding.tvEcgHrvLevel.setTextColor(getColor(
                    R.color.app_light_yellow))
                return
            }
            // 34–46 starts at 50: 40 gives 50 + 7*25/12 = 64.58, shown as 64.
            if (it in 34 until 47) {
                binding.progressEcgHrvLevel.progress = (2 * 25f + (it - 33) * 25f / 12).toInt()
                binding.tvEcgHrvIndex.text = hrvIndex.toString()
                binding.tvEcgHrvLevel.text = getString(R.string.quality_fine2)
                binding.tvEcgHrvLevel.setTextColor(getColor(
                    R.color.app_light_green))
                return
            }
            // 47–100 starts at 75: 47 gives 75.47 → 75, and 100 gives 75 + 54*25/53 = 100.47 →
            // 100.
            if (it in 47..100) {
                binding.progressEcgHrvLevel.progress = (3 * 25f + (it - 46) * 25f / 53).toInt()
                binding.tvEcgHrvIndex.text = hrvIndex.toString()
                binding.tvEcgHrvLevel.text = getString(R.string.quality_excellent)
                binding.tvEcgHrvLevel.setTextColor(getColor(
                    R.color.app_dark_blue))
                return
            }
            // Values outside 0–100 give an empty bar and show the index, but keep the level text
            // and colour from the layout.
            binding.progressEcgHrvLevel.progress = 0
            binding.tvEcgHrvIndex.text = hrvIndex.toString()
        }
    }
    /**
     * Runs on lifecycleScope with the IO dispatcher, so the read stops with the activity's
     * lifecycle; a missing URL or any read failure returns quietly and the curve list stays empty.
     */
    private fun downloadEcgData(ecgDataInfo: EcgDataInfo){
        lifecycleScope.launch(Dispatchers.IO) {
            val fileUrl = ecgDataInfo.ecgUrl ?: return@launch
            val bytes = runCatching { URL(fileUrl).readBytes() }.getOrNull() ?: return@launch
            dealEcgData(bytes, ecgDataInfo)
        }
    }
    // 处理心电数据波形绘制
    private fun dealEcgData(ecgData: ByteArray, ecgDataInfo: EcgDataInfo) {
        // Two bytes per sample; an odd trailing byte is ignored, e.g. 10 501 bytes give 5250
        // samples.
        val doublePoints = ecgData.size/2
        val ecgWave = FloatArray(doublePoints)
        // Device names containing any of the five listed model substrings use 250 Hz signed 16-bit
        // samples; every other name, including null, uses 128 Hz 10-bit samples.
        if (ecgDataInfo.deviceName != null && (ecgDataInfo.deviceName!!.contains("TA600")
                        || ecgDataInfo.deviceName!!.contains("TA2000")
                        || ecgDataInfo.deviceName!!.contains("TA610")
                        || ecgDataInfo.deviceName!!.contains("TA700")
                        || ecgDataInfo.deviceName!!.contains("TA3000"))
        ) {
            ecgRate = 250
            var i = 0
            while (i < ecgData.size / 2) { // 将字节转为短整型
                // Reads each pair low byte first as a signed short, e.g. 0x10 then 0xFF gives
                // 0xFF10 = -240.
                val code = ByteBuffer.wrap(ecgData.copyOfRange(i * 2, i * 2 + 2)).order(
                    ByteOrder.LITTLE_ENDIAN)
                    .short
                ecgWave[i] = code.toFloat()
                i++
            }

            // 降噪处理
            val filteredData = ecgDenoise.ecgDenoiseSegInterface(ecgWave,doublePoints)
            // Splits the denoised data into whole four-second segments scaled by 50; with 5250
            // values and 1000 per segment that gives 5 segments, and the last 250 values are
            // dropped.
            val dataArrays = mutableListOf<DoubleArray>()
            val segmentSize = ecgRate*4
            for (i in 0 until floor((filteredData.size.toDouble() / segmentSize)).toInt()) {
                val segment = DoubleArray(segmentSize)
                for (j in 0 until segmentSize) {
                    // 放大50倍
                    segment[j] = filteredData[i * segmentSize + j].toDouble() * 50
                }
                dataArrays.add(segment)
            }
            // The adapter is touched only on the main thread; clearing first makes a repeated load
            // replace segments, not append.
            lifecycleScope.launch(Dispatchers.Main) {
                // 加载adapter
                curveAdapter.rate600 = ecgRate
                curveAdapter.name = ecgDataInfo.deviceName ?: ""
                curveAdapter.data.clear()
                curveAdapter.setList(dataArrays)
            }

        } else {
            // Second format: 128 Hz, 512 values per four-second segment, with no scaling.
            ecgRate = 128
            for (i in 0 until ecgData.size / 2) {
                // 低字节加高字节的低2位，组成10位采样值
                val data1 = (ecgData[i * 2].toInt() and 0xff)
                // Keeps only the low 2 bits of the second byte, e.g. 0x34 with 0x06 gives 52 +
                // 2*256 = 564, a value in 0–1023.
                val data2 = (ecgData[i * 2 + 1].toInt() and 0x03) * 256
                // The converted sample is clamped to the signed 16-bit range before storing.
                var sample = EcgUtils.NeuroSkyUtils((data1 + data2).toShort())
                if (sample > 32767) {
                    sample = 32767
                }
                if (sample < -32768) {
                    sample = -32768
                }
                ecgWave[i] = sample.toFloat()
            }
            // 降噪处理
            val filteredData = ecgDenoise.ecgDenoiseSegInterface(ecgWave,doublePoints)
            // Same whole-segment cut as the first branch, e.g. 1300 values give two 512-value
            // segments and drop 276.
            val dataArrays = mutableListOf<DoubleArray>()
            val segmentSize = ecgRate*4
            for (i in 0 until floor((filteredData.size.toDouble() / segmentSize)).toInt()) {
                val segment = DoubleArray(segmentSize)
                for (j in 0 until segmentSize) {
                    segment[j] = filteredData[i * segmentSize + j].toDouble()
                }
                dataArrays.add(segment)
            }
            lifecycleScope.launch(Dispatchers.Main) {
                // 加载adapter
                curveAdapter.rate600 = ecgRate
                curveAdapter.name = ecgDataInfo.deviceName ?: ""
                curveAdapter.data.clear()
                curveAdapter.setList(dataArrays)
            }
        }
    }

    /**
     * Draws heart rate over time from two comma-separated lists, with a fixed 0–200 left axis and
     * horizontal zoom only.
     */
    private fun showLineChart(ecgDataInfo: EcgDataInfo) {
        val lineChart: LineChart = binding.chartEcgHr
        // Clearing first drops data and any marker from an earlier draw.
        lineChart.clear()
        lineChart.setNoDataText(getString(R.string.chart_no_data))
        lineChart.setNoDataTextColor(getColor(
            R.color.tip_text_color))
        lineChart.setDrawBorders(false)
        lineChart.getDescription().setEnabled(false)
        lineChart.getLegend().setEnabled(false) //图例
        lineChart.setBackgroundColor(Color.TRANSPARENT)
        lineChart.setDrawGridBackground(false)
        // Empty listener: selection only shows the marker set further down.
        lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
            }

            override fun onNothingSelected() {
            }
        })
        lineChart.setScaleEnabled(false)
        lineChart.setScaleXEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.setTouchEnabled(true)
        val xAxis: XAxis = lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false) //不绘制网格线
        xAxis.setLabelCount(4, false) //设置x轴标签数量
        xAxis.setAvoidFirstLastClipping(false) //设置首尾的标签是否避免裁剪
        xAxis.setTextColor(getColor(
            R.color.tip_text_color)) //X轴的文字颜色
        xAxis.setAxisLineColor(getColor(
            R.color.line_color)) //轴边线的颜色
        xAxis.isEnabled = true

        val yLeft: YAxis = lineChart.axisLeft
        yLeft.setDrawGridLines(true)
        yLeft.axisLineColor = Color.TRANSPARENT
        yLeft.spaceTop = 30f
        yLeft.setLabelCount(4, false)
        yLeft.setDrawZeroLine(false)
        yLeft.enableGridDashedLine(10f, 7f, 0f)
        yLeft.setTextColor(getColor(
            R.color.tip_text_color))
        yLeft.axisMinimum = 0f
        yLeft.axisMaximum = 200f
        yLeft.isEnabled = true

        val rightAxis: YAxis = lineChart.axisRight
        rightAxis.isEnabled = false

        //设置数据
        val format: ArrayList<String> = ArrayList()
        val lineEntriesFilter: java.util.ArrayList<Entry> = java.util.ArrayList<Entry>()

        val displayList = ArrayList<String>()
        // Both lists must be present; their first two fields are skipped, and hrData must have at
        // least as many fields as sportData.
        val sportSplit = ecgDataInfo.sportData?.split(",")
        val hrSplit = ecgDataInfo.hrData?.split(",")

        if (hrSplit != null && sportSplit != null) {
            for (j in 2 until sportSplit.size) {
                // Entry x is j-2, so the third field is at x = 0 and lines up with index j-2 in
                // format and displayList.
                val heart = hrSplit[j].toInt()
                // Exercise values are stored times ten, e.g. "35" gives 3.5 in the marker.
                val exercise = (sportSplit[j].toFloat()) / 10
                // Zero or negative heart rates plot at 0 and show "__" in the marker.
                if (heart <= 0) {
                    lineEntriesFilter.add(BarEntry((j - 2).toFloat(), 0f))
                } else {
                    lineEntriesFilter.add(BarEntry((j - 2).toFloat(), heart.toFloat()))
                }

                // Integer seconds per point; duration 120 with 8 fields gives 6 points, interval
                // 20, and labels for 20, 40 … 120 s because j-1 starts at 1. A null duration
                // throws.
                val interval: Int? = ecgDataInfo.duration?.div((sportSplit.size - 2))
                val timeTxt: String = DateUtils.getMinSecTimeText(interval!! * (j - 1))
                format.add(timeTxt)

                if (heart <= 0) {
                    displayList.add(String.format("%s,%s", "__", exercise))
                } else {
                    displayList.add(String.format("%s,%s", heart, exercise))
                }
            }
        }
        // Labels are read by entry index, so format has to keep one label per entry.
        xAxis.setValueFormatter(IndexAxisValueFormatter(format))

        // Draws only if at least one point is above 0; otherwise the chart is cleared and shows
        // its no-data text.
        if (lineEntriesFilter.isNotEmpty() && lineEntriesFilter.any { it.y != 0f }) {
            val lineDataSet = LineDataSet(lineEntriesFilter, "")
            lineDataSet.setColor(lineChart.getContext().getColor(
                R.color.app_light_red),  255)
            lineDataSet.setDrawVerticalHighlightIndicator(false)
            lineDataSet.setDrawHorizontalHighlightIndicator(false)
            lineDataSet.disableDashedLine()
            lineDataSet.setLineWidth(1f) //设置线宽
            lineDataSet.setDrawCircleHole(false)
            lineDataSet.setDrawCircles(false)
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawFilled(true)
            lineDataSet.setFillDrawable(
                ResourcesCompat.getDrawable(
                    lineChart.getContext().getResources(),
                    R.drawable.chart_fill_red,
                    null
                )
            )

            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT) //设置坐标轴以左边坐标轴为准
            lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) //设置模式为横向圆滑曲线

            val lineData = LineData(lineDataSet)
            lineChart.setData(lineData)

            //设置选中显示视图
            val markerView =
                HeartAndExerciseMarkerView(lineChart.getContext())
            markerView.setLabel1(getString(R.string.heart_rate))
            // The marker looks up "heart,exercise" text by entry index from displayList.
            markerView.setMarkerList(displayList)
            markerView.setChartView(lineChart)
            markerView.getLinePaint().setColor(
                lineChart.getContext().getColor(R.color.app_light_red)
            )
            markerView.setDrawHightLightDot(true)
            markerView.getHightLightDotPaint()
                .setColor(lineChart.getContext().getColor(R.color.app_light_red))
            lineChart.setMarker(markerView)

            lineChart.animateXY(200, 200)
            lineChart.notifyDataSetChanged()
        } else {
            // Clearing with no data makes the chart show the no-data text set above.
            lineChart.clear()
        }
    }

    /**
     * Second dialog item deletes this record through the view model, with the result handled by
     * the deleteEcgDataSuccess observer; the first routes to the share page with the same id; any
     * other item, such as cancel, does nothing.
     */
    override fun onMoreItemClick(moreItemId: Int) {
        if (moreItemId == R.id.tv_dialog_more_message2) {
            // 删除单个心电数据
            ecgViewModel.deleteEcgData(id)
        } else if (moreItemId == R.id.tv_dialog_more_message1) {
            // 分享单个心电数据
            ARouter.getInstance()
                .build("/app/activity/ecg_share")
                .withInt("ecg_id", id)
                .navigation()
        }
    }

    /**
     * Called when all media permissions are already held; it does nothing here.
     */
    fun doPermissionThings() {}
}
