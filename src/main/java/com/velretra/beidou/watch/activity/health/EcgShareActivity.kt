/*
 * Loads one ECG record, downloads its raw sample file, decodes and denoises the samples, and
 * renders them into a multi-page PDF report that is then shown in an on-screen viewer and can be
 * shared. initView starts the loading indicator and wires the three share buttons. initData fills
 * in the user details first and only then requests the record details; its observer starts the
 * download, which leads to dealEcgData, then generatePDF, then loadPdfFile2Show. The samples are
 * held as 10-second segments in list, three per PDF page. The share handlers and generatePDF both
 * locate the PDF through the same FileUtils.getFile call.
 */
package com.velretra.beidou.watch.activity.health

import android.graphics.Bitmap
import android.util.Log
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.wechat.friends.Wechat
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.drag.Ecg
import com.velretra.beidou.watch.data.model.ecg.EcgDataInfo
import com.velretra.beidou.watch.databinding.ActivityEcgShareBinding
import com.velretra.beidou.watch.ecg.EcgDenoise.EcgDenoise
import com.velretra.beidou.watch.ecg.util.EcgUtils
import com.velretra.beidou.watch.grid.ECGDrawBean
import com.velretra.beidou.watch.helper.AppUtils
import com.velretra.beidou.watch.viewmodel.EcgViewModel
import com.velretra.beidou.watch.viewmodel.FirmwareUpgradeViewModel
import com.velretra.beidou.watch.viewmodel.UserViewModel
import com.velretra.beidou.watch.widgets.EcgLineView
import com.velretra.common.utils.CalendarUtils
import com.velretra.common.utils.FileUtils
import com.mob.MobSDK
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EcgShareActivity : BaseHeaderActivity<ActivityEcgShareBinding>() {

    /**
     * The shared ECGDrawBean instance, fetched in initView. initGridPara writes its grid fields
     * and drawBackground reads them, so it must be set before any PDF is built.
     */
    private var drawBean: ECGDrawBean? = null
    @JvmField
    var id_2: Int = 0
    val TAG = "EcgShareActivity"
    private val ecgDenoise = EcgDenoise()
    /**
     * The 10-second ECG segments produced by dealEcgData. Segments are only ever appended.
     * generatePDF reads them three per page.
     */
    val list = ArrayList<DoubleArray>()
    /**
     * Samples per second. dealEcgData sets it to 128 or 250 to size the segments. generatePDF then
     * overwrites it with 625 or 320 as the rate handed to EcgLineView.drawData.
     */
    private var ecgRate = 320
    /**
     * userName, userGender and userAge stay empty strings unless initDataIoTask finds a current
     * user.
     */
    var userName: String = ""
    var userGender: String = ""
    var userAge: String = ""
    var ecgData: EcgDataInfo? = null
    var currentUserInfo: UserInfo? = null
    internal val userViewModel by viewModels<UserViewModel> { ViewModelFactory.build { UserViewModel() } }
    internal val dfuViewModel by viewModels<FirmwareUpgradeViewModel> { ViewModelFactory.build { FirmwareUpgradeViewModel() } }
    private val ecgViewModel by viewModels<EcgViewModel> { ViewModelFactory.build { EcgViewModel() } }

    /**
     * The loading indicator started here stays up until loadPdfFile2Show shows the PDF, the
     * download fails, or writing the PDF throws an IOException.
     */
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.ecg_data))
        setHeaderBackgroundColor(getColor(R.color.item_background))
        drawBean = ECGDrawBean.getInstance()
        showLoading()

        binding.tvEcgShareWechat.setOnClickListener { doNextShare(R.id.tv_ecg_share_wechat) }
        binding.tvEcgShareSave.setOnClickListener { doNextShare(R.id.tv_ecg_share_save) }
        binding.tvEcgShareMore.setOnClickListener { doNextShare(R.id.tv_ecg_share_more) }
    }

    override fun initData() {
        // The observer acts only when the load state is true and the details succeeded with
        // non-null info. In every other case it does nothing.
        ecgViewModel.loadStateLiveData.observe(this) {
            if (it){
                val ecgDataDetails = ecgViewModel.ecgDataDetails
                if (ecgDataDetails != null && ecgDataDetails.isSuccess()) {
                    val ecgDataInfo = ecgDataDetails.info ?: return@observe
                    ecgData = ecgDataInfo
                    downloadEcgData(ecgDataInfo)
                }
            }
        }
        getLifecycleSupportedScope().launch {
            // Runs on its own IO scope; the detail request below waits until it has finished.
            CoroutineScope(Dispatchers.IO).launch {
                initDataIoTask(this@EcgShareActivity)
            }.join()
            ecgViewModel.getEcgDataDetails(id_2)
        }
    }

    /**
     * lifecycleScope ties the download to the activity's lifecycle. The network read runs on
     * Dispatchers.IO.
     */
    private fun downloadEcgData(ecgDataInfo: EcgDataInfo) {
        lifecycleScope.launch(Dispatchers.IO) {
            downloadEcgDataTask(ecgDataInfo, this@EcgShareActivity)
        }
    }

    /**
     * Decodes the raw bytes in one of two sample formats, chosen by device name, and splits the
     * denoised result into 10-second segments. It then builds the PDF. The local FloatArray named
     * ecgData shadows the ecgData field, and generatePDF reads the field.
     */
    internal fun dealEcgData(
        ecgDataByteArray: ByteArray,
        ecgDataInfo: EcgDataInfo
    ) {
        // Each sample takes two bytes, so an odd trailing byte is ignored. For example, 5 bytes
        // give 2 samples.
        val ecgData = FloatArray(ecgDataByteArray.size / 2)
        // The first branch is taken when the name contains none of the five model strings. A null
        // deviceName also lands here, because contains then yields null, which is != true.
        if (ecgDataInfo.deviceName?.contains("TA600") != true && ecgDataInfo.deviceName?.contains(
                "TA2000"
            ) != true && ecgDataInfo.deviceName?.contains("TA610") != true
            && ecgDataInfo.deviceName?.contains("TA700") != true && ecgDataInfo.deviceName?.contains(
                "TA3000"
            ) != true
        ) {
            ecgRate = 128

            for (j in 0 until ecgData.size) {
                // Forms a 10-bit value from the low byte plus the two lowest bits of the next
                // byte. For example, bytes 0x34 and 0x02 give 52 + 2*256 = 564.
                val rawSample = (ecgDataByteArray[2 * j].toInt() and 0xFF) + (ecgDataByteArray[2 * j + 1].toInt() and 0x03) * 256
                var value = EcgUtils.NeuroSkyUtils(rawSample.toShort())
                // Clamps the converted value to the Short range before storing it as a float.
                if (value > 32767) value = 32767
                if (value < -32768) value = -32768
                ecgData[j] = value.toFloat()
            }

            val ecgDenoiseData = ecgDenoise.ecgDenoiseSegInterface(ecgData, ecgData.size)
            val segmentSize = ecgRate * 10
            // Only whole segments are kept. For example, 4000 denoised samples at 1280 per segment
            // give floor(3.125) = 3 segments, and the last 160 samples are dropped.
            val numSegments = floor(ecgDenoiseData.size.toDouble() / segmentSize).toInt()

            for (i in 0 until numSegments) {
                val segmentedData = ArrayList<Double>()
                for (j in 0 until segmentSize) {
                    val index = i * segmentSize + j
                    segmentedData.add(ecgDenoiseData[index].toDouble())
                }
                list.add(segmentedData.toDoubleArray())
            }
            generatePDF()
        } else {
            ecgRate = 250
            for (i in ecgData.indices) {
                // Reads each pair as a signed little-endian 16-bit value. For example, bytes 0x10
                // and 0xFF give 0xFF10 = -240.
                ecgData[i] = ByteBuffer.wrap(ecgDataByteArray.copyOfRange(i * 2, (i + 1) * 2))
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .short.toFloat()
            }

            val ecgDenoiseData = ecgDenoise.ecgDenoiseSegInterface(ecgData, ecgData.size)
            val segmentSize = ecgRate * 10
            val numSegments = floor(ecgDenoiseData.size.toDouble() / segmentSize).toInt()

            for (i in 0 until numSegments) {
                val segmentedData = ArrayList<Double>()
                for (j in 0 until segmentSize) {
                    val index = i * segmentSize + j
                    // Samples in this format are multiplied by 20 after denoising, before they are
                    // drawn.
                    segmentedData.add(ecgDenoiseData[index].toDouble() * 20)
                }
                list.add(segmentedData.toDoubleArray())
            }
            generatePDF()
        }
    }

    /**
     * Renders the report into the PDF file. One inflated layout is reused for every page: its
     * texts, grids and curves are rewritten, then it is laid out, drawn to a bitmap and painted
     * onto a fresh PDF page. Nothing is written when the ecgData field is null.
     */
    private fun generatePDF() {
        var path: String?
        val file = FileUtils.getFile(
            this, "user",
            "心电图.pdf"
        )
        path = file.path
        if (!file.exists()) {
            file.mkdir()
        }
        if (file.exists()) {
            file.delete()
        }
        val inflater = LayoutInflater.from(this)
        // The layout is inflated with no parent, so it is never attached to a window. The measure
        // and layout calls below are what give it a size.
        val rootView = inflater.inflate(R.layout.view_ecg_pdf, null)
        val linear = rootView.findViewById<LinearLayout>(R.id.ll_ecg_pdf)
        val constraintLayout =
            rootView.findViewById<ConstraintLayout>(R.id.constraint_ecg_report_info)
        val tvpage = linear.findViewById<TextView>(R.id.tv_ecg_report_page)
        val tvName = linear.findViewById<TextView>(R.id.tv_ecg_report_name)
        val tvGender = linear.findViewById<TextView>(R.id.tv_ecg_report_gender)
        val tvAge = linear.findViewById<TextView>(R.id.tv_ecg_report_age)
        val tvRecordTime = linear.findViewById<TextView>(R.id.tv_ecg_record_time)
        val tvDuration = linear.findViewById<TextView>(R.id.tv_ecg_measure_duration)
        val tvHeartScore = linear.findViewById<TextView>(R.id.tv_ecg_report_hrScore)
        val tvHrv = linear.findViewById<TextView>(R.id.tv_ecg_report_hrv)
        val tvMaxHr = linear.findViewById<TextView>(R.id.tv_ecg_report_max_hr)
        val tvMinHr = linear.findViewById<TextView>(R.id.tv_ecg_report_min_hr)
        val tvAverageHr = linear.findViewById<TextView>(R.id.tv_ecg_report_avg_hr)
        val tvEcgConclusion = linear.findViewById<TextView>(R.id.tv_ecg_report_conclusion)
        val tvCheckAdvice = linear.findViewById<TextView>(R.id.tv_ecg_report_advice)
        val gridPath1 = linear.findViewById<ImageView>(R.id.iv_ecg_details_grid1)
        val gridPath2 = linear.findViewById<ImageView>(R.id.iv_ecg_details_grid2)
        val gridPath3 = linear.findViewById<ImageView>(R.id.iv_ecg_details_grid3)
        val ecgCurve1 = linear.findViewById<EcgLineView>(R.id.ecg_report_curve1)
        val ecgCurve2 = linear.findViewById<EcgLineView>(R.id.ecg_report_curve2)
        val ecgCurve3 = linear.findViewById<EcgLineView>(R.id.ecg_report_curve3)
        val layout1 = linear.findViewById<LinearLayout>(R.id.linear_ecg_seconds_display1)
        val layout2 = linear.findViewById<LinearLayout>(R.id.linear_ecg_seconds_display2)
        val layout3 = linear.findViewById<LinearLayout>(R.id.linear_ecg_seconds_display3)

        if (ecgData != null) {
            // Integer division drops leftover segments. For example, 7 segments give 2 pages, and
            // the seventh segment is not drawn.
            val pages: Int = list.size / 3
            //创建PdfDocument对象
            val pdfDocument = PdfDocument()
            for (i in 0 until pages) {
                tvpage.text = (i + 1).toString()
                tvName.text = userName
                tvGender.text = userGender
                tvAge.text = userAge
                // Name, gender, age and start time are refreshed on every page. The summary block
                // is visible only on the first page.
                tvRecordTime.text = ecgData!!.startTime
                if (i == 0) {
                    constraintLayout.visibility = View.VISIBLE
                    val durationHour: String =
                        String.format("%02d", ecgData!!.duration!! / 3600)
                    val durationMinute: String =
                        String.format("%02d", ecgData!!.duration!! % 3600 / 60)
                    val durationSecond: String = String.format("%02d", ecgData!!.duration!! % 60)
                    tvDuration.text = "$durationHour:$durationMinute:$durationSecond"
                    val hrScore:Int? = ecgData?.score?.toInt()
                    tvHeartScore.text = hrScore.toString()
                    val df = DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)) // Returns a DecimalFormat object
                    var hrV = 0f
                    if (ecgData?.hrv != null) {
                        // Rounds to one decimal using US symbols, so the "." in the string parses
                        // back with toFloat. For example, 45.67 gives "45.7", which gives 45.7f.
                        hrV = df.format(ecgData?.hrv).toFloat() // Format the double value
                    }
                    tvHrv.text = hrV.toString()
                    tvMaxHr.text = ecgData?.hrMax.toString()
                    tvMinHr.text = ecgData?.hrMin.toString()
                    tvAverageHr.text = ecgData?.hrAvg.toString()

                    val language = Locale.getDefault().language
                    // For "zh" the stored conclusion and advice are shown as they are. For "en"
                    // they pass through the Ecg translation helpers. For any other language the
                    // two views keep the text from the inflated layout.
                    when (language) {
                        "zh"->{
                            tvEcgConclusion.text = ecgData?.conclusion
                            tvCheckAdvice.text = ecgData?.suggest
                        }
                        "en"->{
                            tvEcgConclusion.text = Ecg.translationConclusion(ecgData)
                            tvCheckAdvice.text = Ecg.translationSuggest(ecgData)
                        }
                    }
                } else {
                    constraintLayout.visibility = View.GONE
                }

                // Each grid ImageView gets a newly drawn bitmap on every page. Each call sets the
                // shared drawBean before drawing.
                initGridPara(gridPath1)
                initGridPara(gridPath2)
                initGridPara(gridPath3)

                //设置ecg源
                if (ecgData?.deviceName?.contains("TA600") == true || ecgData?.deviceName?.contains("TA2000") == true || ecgData?.deviceName?.contains("TA610") == true
                    || ecgData?.deviceName?.contains("TA700") == true || ecgData?.deviceName?.contains("TA3000") == true) {
                    ecgRate = 625
                    ecgCurve1.deviceName = ecgData?.deviceName ?: ""
                    ecgCurve2.deviceName = ecgData?.deviceName ?: ""
                    ecgCurve3.deviceName = ecgData?.deviceName ?: ""
                    // Page i uses segments 3i, 3i+1 and 3i+2, so the pages count computed above
                    // keeps these indices within the list.
                    ecgCurve1.drawData(list[i * 3].toMutableList(), ecgRate)
                    ecgCurve2.drawData(list[i * 3 + 1].toMutableList(), ecgRate)
                    ecgCurve3.drawData(list[i * 3 + 2].toMutableList(), ecgRate)
                } else {
                    ecgRate = 320
                    ecgCurve1.deviceName = ecgData?.deviceName ?: ""
                    ecgCurve2.deviceName = ecgData?.deviceName ?: ""
                    ecgCurve3.deviceName = ecgData?.deviceName ?: ""
                    ecgCurve1.drawData(list[i * 3].toMutableList(), ecgRate, 50)
                    ecgCurve2.drawData(list[i * 3 + 1].toMutableList(), ecgRate, 50)
                    ecgCurve3.drawData(list[i * 3 + 2].toMutableList(), ecgRate, 50)
                }
                // Each row shows ten one-second labels. For example, page index 1 labels its rows
                // 30–39 s, 40–49 s and 50–59 s.
                for (j in 0..9) {
                    (layout1.getChildAt(j) as TextView).text = "${i * 30 + j}s"
                    (layout2.getChildAt(j) as TextView).text = "${i * 30 + 10 + j}s"
                    (layout3.getChildAt(j) as TextView).text = "${i * 30 + 20 + j}s"
                }
                // The page is 1000 by 600 PDF units (points).
                val pageInfo =
                    PdfDocument.PageInfo.Builder(1000, 600, pages).create()
                val startPage =
                    pdfDocument.startPage(pageInfo)

                //利用Pdf的Canvas，将bitmap绘制到PDF的Canvas画布中。
                val canvas = startPage.canvas
                //让图片宽高和pdf的宽高一样达到充满pdf一页的效果
                canvas.save()
                // The view is laid out in pixels for 1000 by 600 dp, so its size depends on screen
                // density. drawBitmap then scales the captured bitmap to fill the whole page
                // canvas.
                val heightPx = dp2px(600)
                val widthPx = dp2px(1000)
                // drawToBitmap requires a view that has been laid out. Without this measure and
                // layout pass the capture would fail.
                rootView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                rootView.layout(0, 0, widthPx, heightPx)
                // Only the LinearLayout subtree is captured, not the whole root view.
                val bitmap = linear.drawToBitmap()
                canvas.drawBitmap(
                    bitmap,
                    Rect(0, 0, bitmap.width, bitmap.height),
                    Rect(0, 0, canvas.width, canvas.height),
                    null
                )

                canvas.restore()
                pdfDocument.finishPage(startPage)
            }
            //把pdfDocument对象写入要输出的pdf文件中
            try {
                // use closes the stream even when writeTo throws.
                FileOutputStream(file).use { fileOutputStream ->
                    pdfDocument.writeTo(fileOutputStream)
                }
                // The PDF is shown only after writeTo succeeds. On IOException the loading
                // indicator is dismissed.
                loadPdfFile2Show(path!!)
            } catch (e: IOException) {
                e.printStackTrace()
                dismissLoading()
            }
            //最后一定要释放这个对象
            pdfDocument.close()
        }
    }

    /**
     * The viewer is loaded, and the loading indicator dismissed, only when the path points to an
     * existing regular file.
     */
    private fun loadPdfFile2Show(filePath: String) {
        val pdfFile = File(filePath)
        if (pdfFile.exists() && pdfFile.isFile) {
            binding.loadPdf.fromFile(pdfFile)
                .defaultPage(1)
                .enableSwipe(true) //滑屏
                .swipeHorizontal(false)  //垂直滑屏
                .pageFitPolicy(FitPolicy.WIDTH) // 自适应宽度
                .load()
            dismissLoading()
        }
    }

    /**
     * Truncates toward zero. For example, at density 2.0, 1000 dp gives 2000 px.
     */
    fun dp2px(dpVal: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dpVal.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * Sets the grid geometry for a 10-second strip 1000 px wide, then draws it into the given
     * view. The parameter name notwithstanding, it is called for all three grid views.
     */
    private fun initGridPara(gridPath1: ImageView) {
        val fuse = 2 * 0f
        val xBoundary = 1000
        val screenUsed = xBoundary - fuse
        // 10秒的网格，每小格0.04秒
        val printScreenUseful =
            (screenUsed / (10 / 0.04)).toFloat()
        // With screenUsed = 1000 and 10/0.04 = 250 cells, the interval is 4. The height is
        // rint(35*4 + 0) = 140, so the grid bitmap is 1000 by 140.
        val rint: Double = Math.rint((35 * printScreenUseful + fuse).toDouble())
        drawBean!!.gridTime = 10
        drawBean!!.gridNumHeight = 35
        drawBean!!.topMargin = 0f
        drawBean!!.leftMargin = 0f
        drawBean!!.widthUseful = xBoundary
        drawBean!!.interval = printScreenUseful
        drawBean!!.heightUseful = rint.toInt()
        drawBackground(gridPath1)
    }

    /**
     * Draws the grid described by drawBean onto a new ARGB bitmap and sets it on the view with a
     * white background. Every fifth line is drawn at width 2; the others are drawn at width 1.
     */
    private fun drawBackground(gridImageView: ImageView) {
        //创建特定大小的bitmap
        val bitmap = Bitmap.createBitmap(
            drawBean!!.widthUseful,
            drawBean!!.heightUseful,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = getColor(R.color.line_color)
        paint.strokeWidth = 2f
        paint.alpha = 100
        // The range is inclusive, so a 10-second grid gives 251 vertical lines at x = 0, 4, …,
        // 1000. Each line spans gridNumHeight cells of height.
        for (i in 0 .. (drawBean!!.gridTime / 0.04).toInt()) {
            if (i % 5 == 0) {
                paint.strokeWidth = 2f
            } else {
                paint.strokeWidth = 1f
            }
            canvas.drawLine(
                drawBean!!.interval * i + drawBean!!.leftMargin,
                drawBean!!.topMargin,
                drawBean!!.interval * i + drawBean!!.leftMargin,
                drawBean!!.interval * drawBean!!.gridNumHeight + drawBean!!.topMargin,
                paint
            )
        }
        // This gives 36 horizontal lines, from y = 0 to 140 with the values above. Each line runs
        // the full useful width.
        for (i in 0 .. drawBean!!.gridNumHeight) {
            if (i % 5 == 0) {
                paint.strokeWidth = 2f
            } else {
                paint.strokeWidth = 1f
            }
            canvas.drawLine(
                drawBean!!.leftMargin,
                i * drawBean!!.interval + drawBean!!.topMargin,
                drawBean!!.widthUseful - drawBean!!.leftMargin,
                i * drawBean!!.interval + drawBean!!.topMargin,
                paint
            )
        }
        gridImageView.setImageBitmap(bitmap)
        gridImageView.setBackgroundColor(getColor(R.color.white))
    }

    /**
     * Runs on Dispatchers.IO and resolves the same PDF path that generatePDF writes. Only the
     * WeChat choice yields an OnekeyShare. Save shows the path in a note dialog, and more hands
     * the file to AppUtils.shareFileIntent.
     */
    private fun doNextShare(moreItemId: Int) {
        lifecycleScope.launch(Dispatchers.IO) {
            val pdfFile =
                FileUtils.getFile(this@EcgShareActivity, "user","心电图.pdf")
            val path = pdfFile.path
            var filePath = ""
            var oks: OnekeyShare? = null
            when (moreItemId) {
                R.id.tv_ecg_share_wechat -> {
                    val result = platShareForPDF(Wechat.NAME, path)
                    oks = result.first
                    filePath = result.second
                }

                R.id.tv_ecg_share_save -> {
                    val noteText = String.format(
                        this@EcgShareActivity.baseContext.resources.getString(
                            R.string.file_path
                        ), path
                    )
                    val confirmText = getString(R.string.got_it)
                    KDialogHelper.showNoteDialog(this@EcgShareActivity, "", noteText, confirmText)
                }

                R.id.tv_ecg_share_more -> {
                    AppUtils.shareFileIntent(this@EcgShareActivity, path, "application/pdf")
                }
            }
            // The save and more choices leave oks null, so they end here.
            if (oks == null) return@launch
            // An empty path means there is nothing to attach, so a failure toast is shown through
            // withMain instead.
            if (filePath.isEmpty()) {
                withMain(shareWithMainThread(this@EcgShareActivity))
                return@launch
            }
            oks.setTitle(resources.getString(R.string.ecg_sharing))
            oks.setText(resources.getString(R.string.ecg_pdf_share_tip))
            oks.setFilePath(filePath)
            oks.setCallback(shareActionListener())
            // Any exception thrown by show is caught and reported with the share-failed toast.
            try {
                oks.show(MobSDK.getContext())
            } catch (e: Exception) {
                e.printStackTrace()
                withMain(shareErrorWithMainThread(this@EcgShareActivity))
            }
        }
    }

    // The raw ECG file of the record is fetched from its URL; the PDF is built from it.
    private suspend fun downloadEcgDataTask(ecgDataInfo: EcgDataInfo, activity: EcgShareActivity) {
        // runCatching turns any failure of the read into null. A missing URL or a failed read
        // dismisses the loading indicator and ends the task without building a PDF.
        val bytes = ecgDataInfo.ecgUrl?.let { fileUrl -> runCatching { URL(fileUrl).readBytes() }.getOrNull() }
            ?: run { withMain { activity.dismissLoading() }; return }
        withMain { activity.dealEcgData(bytes, ecgDataInfo) }
    }

    // The report's header shows the current user's name, gender and age.
    private suspend fun initDataIoTask(activity: EcgShareActivity) {
        // With no current user, the task returns and all user fields stay empty.
        val userInfo = activity.userViewModel.getCurrentUserInfo() ?: return
        activity.currentUserInfo = userInfo
        activity.userName = userInfo.userName ?: ""
        // userSex is used as an index into the gender options. An index outside the list gives an
        // empty string.
        activity.userGender = CommonConst.OPTION_ITEM_GENDER.getOrNull(userInfo.userSex) ?: ""
        // A missing birthday is passed to calculateAge as an empty string.
        activity.userAge = CalendarUtils().calculateAge(userInfo.userBirthday ?: "").toString()
    }

    /**
     * Both builders return the same share-failed toast block, which doNextShare hands to withMain.
     */
    private fun shareWithMainThread(activity: EcgShareActivity): suspend CoroutineScope.() -> Unit = {
        activity.showToast(activity.getString(R.string.share_failed))
    }

    private fun shareErrorWithMainThread(activity: EcgShareActivity): suspend CoroutineScope.() -> Unit = {
        activity.showToast(activity.getString(R.string.share_failed))
    }

    /**
     * Only onError reaches the user, with a toast. Completion and cancel are only logged.
     */
    private fun shareActionListener() = object : PlatformActionListener {
        override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
            Log.d(TAG, "share complete")
        }

        override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
            Log.e(TAG, "share error", throwable)
            showToast(getString(R.string.share_failed))
        }

        override fun onCancel(platform: Platform?, action: Int) {
            Log.d(TAG, "share cancel")
        }
    }

    /**
     * Creates a new OnekeyShare bound to the named platform and returns it together with the
     * unchanged file path.
     */
    private fun platShareForPDF(
        platShareName: String,
        filePath: String,
    ): Pair<OnekeyShare, String> {
        val oks = OnekeyShare()
        oks.setPlatform(platShareName)
        return Pair(oks, filePath)
    }
}
