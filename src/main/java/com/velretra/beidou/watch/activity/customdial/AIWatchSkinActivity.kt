/*
 * Lets the user describe a watch face by typing a keyword or by holding a voice button, picks an
 * AI style, and asks WatchSkinViewModel for an AI dial image that is then downloaded. Holding the
 * button starts recording and a 100 ms timer. Releasing it, or the timer's 20 s limit, stops
 * recording and sends the saved PCM file to the iFlytek recognizer in timed pieces. Recognition
 * results are joined by sequence number and written into the keyword box once the last part
 * arrives. Permission callbacks enable or disable both the create button and the voice button, and
 * onDestroy tears down the timer, job and recognizer.
 */
package com.velretra.beidou.watch.activity.customdial

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.iflytek.cloud.InitListener
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.ui.RecognizerDialog
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.base.viewmodel.ViewModelFactory
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.customdial.AiStyleAdapter
import com.velretra.beidou.watch.ble.BaseDeviceInfo
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.data.model.JsonParser
import com.velretra.beidou.watch.data.model.ai.AiStyle
import com.velretra.beidou.watch.databinding.ActivityAiwatchSkinBinding
import com.velretra.beidou.watch.dialog.DialogHelper
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.AudioManagerUtils
import com.velretra.beidou.watch.helper.ErrorCodeUtils
import com.velretra.beidou.watch.helper.FileManager
import com.velretra.beidou.watch.helper.FucUtil
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.WatchSkinViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.SharedPreferenceUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

/**
 * Screen that turns spoken or typed prompts into an AI dial request; the voice path and the text
 * path both end in etAiInputKeyword, which tvStartCreating reads.
 */
class AIWatchSkinActivity : BaseHeaderActivity<ActivityAiwatchSkinBinding>() {

    /**
     * Chosen in initView only when index is a valid position in the bound device list; it stays
     * null otherwise, so the TA700/TA3000 name checks fail and the watch model sent is empty.
     */
    var bondDevice: BaseDeviceInfo? = null

    val TAG = "AIWatchSkinActivity"
    /**
     * Position in BoundDeviceManager's list; -1 leaves no device selected.
     */
    @JvmField
    var index: Int = -1
    /**
     * True between ACTION_DOWN and the end of recording. ACTION_UP and stopTimeTask both read and
     * clear it, so recognition starts only once per press.
     */
    var isRecording = false
    @JvmField
    var dialCount: Int = 0

    private val RECORD_AUDIO_PERMISSION_REQUEST_CODE = 1

    /**
     * Replaced by the style list from the view model; both click selection and auto-selection
     * index into it.
     */
    private var aiStyleList: MutableList<AiStyle> = ArrayList()
    /**
     * Code of the selected style as text; it stays empty until a style is clicked or the first one
     * is auto-selected while typing.
     */
    private var styleType = ""
    private lateinit var skinAdapter: AiStyleAdapter

    // 科大讯飞语音识别
    private var STT: SpeechRecognizer? = null // 用语音转文字的识别器
    private var STT_Dialog: RecognizerDialog? = null // 带UI的语音识别对话框
    /**
     * Declared as HashMap but filled with a LinkedHashMap in STTInit, so iteration in printResult
     * follows the order in which sn keys were first inserted.
     */
    private var STT_Results: HashMap<String?, String?>? = null // 语音识别结果，按sn存放
    /**
     * Return value of startListening; any value other than 0 aborts the recognition attempt.
     */
    private var resultCode = 0
    /**
     * Holds the IO coroutine that feeds audio to the recognizer so that onDestroy can cancel it.
     */
    private var sttJob: Job? = null

    // 录音计时
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Receives one message per 100 ms timer tick, with what set to the tick count, on the main
     * looper.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Tick 200 is 200 × 100 ms = 20 s, the recording limit; stopTimeTask then sees
                // isRecording still true and starts recognition itself.
                200 -> stopTimeTask()
            }
            // Tick 150, or 15 s into recording, swaps the tip text to the five_senconds_end
            // string.
            if (msg.what == 150) {
                binding.tvAiTalkTip.text = getString(R.string.five_senconds_end)
            }
        }
    }

    /**
     * Built through ViewModelFactory so the view model lives through configuration changes; aiDial
     * and aiStyle are observed in initData.
     */
    private val skinViewModel by viewModels<WatchSkinViewModel> { ViewModelFactory.build { WatchSkinViewModel() } }

    override fun initView() {
        super.initView()
        // Bounds check on both ends; an index of -1 or one past the list size leaves bondDevice
        // null instead of throwing.
        if (index >= 0 && index < BoundDeviceManager.getBoundDeviceList().size) {
            bondDevice = BoundDeviceManager.getBoundDeviceList()[index]
        }
        title = resources.getString(R.string.ai_watch_skin)
        setRightDrawableVisibility(View.GONE)
        setRightViewVisibility(View.GONE)
        setBackViewVisibility(View.VISIBLE)
        //科大讯飞语音识别初始化
        STTInit()
        // The intro dialog shows until its button is pressed once, which stores false under the
        // same key.
        val isTip = SharedPreferenceUtils.getBoolean(this, "KEY_AI_WATCH_SKIN_TIP", true)
        if (isTip) {
            DialogHelper.showNoteWithImageDialog3(this,
                getString(R.string.ai_watch_skin_dialog_tip),
                getString(R.string.ai_watch_skin_dialog_content),
                getString(R.string.got_it),
                0, false,
                object : OnDialogButtonClickListener {
                    override fun onClick(dialog: Dialog, button: Int, data: String) {
                        SharedPreferenceUtils.putBoolean(this@AIWatchSkinActivity, "KEY_AI_WATCH_SKIN_TIP", false)
                    }
                }
            )
        }
        // The permission library's generated wrapper requests audio and storage; the direct check
        // below only covers buttons already granted, and onRequestPermissionsResult handles the
        // answer to a request.
        doAudioPermissionThingsWithPermissionCheck()
        val hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (hasPermission == PackageManager.PERMISSION_GRANTED) {
            binding.tvStartCreating.isClickable = true
            binding.ivAiVoice.isClickable = true
        }
        skinAdapter = AiStyleAdapter()
        binding.recyclerAiStyle.apply {
            val gridLayoutManager = GridLayoutManager(this@AIWatchSkinActivity, 3)
            layoutManager = gridLayoutManager
            adapter = skinAdapter
        }
        binding.ivAiVoice.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // isClickable doubles as the permission gate: it is set only when RECORD_AUDIO is
                // granted, so touches do nothing otherwise, and true is still returned to consume
                // them.
                if (binding.ivAiVoice.isClickable) {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            isRecording = true
                            binding.ivAiSpeechSpectraLeft.visibility = View.VISIBLE
                            binding.ivAiSpeechSpectraRight.visibility = View.VISIBLE
                            binding.tvAiTalkTip.visibility = View.VISIBLE
                            binding.tvAiHold.visibility = View.GONE
                            binding.tvAiSay.visibility = View.GONE
                            binding.ivAiVoice.alpha = 0.5f
                            Glide.with(this@AIWatchSkinActivity).asGif()
                                .load(R.drawable.icon_speech_spectra)
                                .into(binding.ivAiSpeechSpectraLeft)
                            Glide.with(this@AIWatchSkinActivity).asGif()
                                .load(R.drawable.icon_speech_spectra)
                                .into(binding.ivAiSpeechSpectraRight)
                            // The base name "AI表盘描述" must match the .pcm file name
                            // aiVoiceWithIFlyTek reads later.
                            launchIO(aiDialDescription(this@AIWatchSkinActivity, "AI表盘描述")) //语音通信说话内容
                            // 录音计时
                            initTimeTask()
                        }

                        MotionEvent.ACTION_UP -> {
                            // When the 20 s limit has already fired, stopTimeTask cleared
                            // isRecording and started recognition, so this release only consumes
                            // the event.
                            if (!isRecording) return true
                            isRecording = false
                            stopTimeTask()
                            // Loading stays up for as long as 120 s; printResult, onError or the
                            // failure branches in aiVoiceWithIFlyTek dismiss it.
                            showLoading(time = 120000L)
                            aiVoiceWithIFlyTek()
                        }
                    }
                }
                return true
            }
        })
        binding.tvStartCreating.setOnClickListener {
            if (binding.tvStartCreating.isClickable) {
                // An empty keyword blocks the request with a toast; whitespace-only text still
                // passes.
                if (binding.etAiInputKeyword.text.toString() == "") {
                    showToast(getString(R.string.ai_keyword_tip))
                    return@setOnClickListener
                }
                showLoading(time = 120000L)
                // Devices whose name contains TA3000 send the fixed model "TA3000"; others send
                // their model, or "" with no device. Example: name "TA3000-X", model "M2" gives
                // "TA3000".
                val devicePath: String = if (bondDevice?.name?.contains("TA3000") == true) "TA3000" else bondDevice?.model ?: ""
                skinViewModel.getAiDialNew(
                    prompt = binding.etAiInputKeyword.text.toString(),
                    style = styleType,
                    watchModel = devicePath
                )
            }
        }
        binding.etAiInputKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The first edit with no style chosen auto-selects style 0 so a request never goes
                // out with an empty style while the list is loaded; later edits leave the choice
                // alone.
                if (skinAdapter.isSelected != true && aiStyleList.size > 0) {
                    skinAdapter.isSelected = true
                    skinAdapter.selectedItem = aiStyleList[0]
                    styleType = aiStyleList[0].code.toString()
                    skinAdapter.notifyDataSetChanged()
                }
                binding.ivStartCreating.visibility = View.VISIBLE
                binding.tvStartCreating.alpha = 1f
                binding.tvStartCreatingIcon.alpha = 1f
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // verifyPermissions is true only when every grant result is granted, so one denied
        // permission in the set disables both buttons.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            binding.tvStartCreating.isClickable = true
            binding.ivAiVoice.isClickable = true
        } else {
            binding.tvStartCreating.isClickable = false
            binding.ivAiVoice.isClickable = false
            binding.ivAiVoice.alpha = 0.5f
            onLocationPermissionDenied()
        }
    }

    @OnPermissionDenied(Manifest.permission.RECORD_AUDIO)
    fun onLocationPermissionDenied() {
        showToast(getString(R.string.audio_permission_denied))
    }

    @OnShowRationale(Manifest.permission.RECORD_AUDIO)
    fun showRationaleForLocation(request: PermissionRequest) {
        // The dialog is posted on the main dispatcher; proceed or cancel on the request continues
        // or ends the library's permission flow.
        CoroutineScope(Dispatchers.Main).launch { showRationaleDialog(getString(R.string.permission_rationale_for_audio), request) }
    }

    @OnShowRationale(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun showRationaleForStorage(request: PermissionRequest) {
        CoroutineScope(Dispatchers.Main).launch { showRationaleDialog(getString(R.string.permission_rationale_for_storage), request) }
    }

    private fun showRationaleDialog(messageResId: String?, request: PermissionRequest) {
        try {
            // The dialog cannot be cancelled, so the user must answer yes or no; a failure to show
            // it is only logged.
            AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.yes)) { dialog, which -> request.proceed() }
                .setNegativeButton(getString(R.string.no)) { dialog, which -> request.cancel() }
                .setCancelable(false)
                .setMessage(messageResId)
                .show()
        } catch (e: Exception) {
            Log.e(TAG, "showRationaleDialog异常:$e")
        }
    }

    override fun initData() {
        skinViewModel.aiDial.observe(this) { result ->
            // AI 图片获取成功后，下载图片
            if (null != result.result && result.result?.toInt() == 1) {
                dismissLoading()
                //下载ai表盘图片
                val url = result.info
                if (null != url) {
                    // A URL-like string triggers the download; otherwise text containing "资源不足"
                    // gets its own toast and anything else a generic error toast.
                    if (isValidUrl(url)) {
                        launchIO(downloadAiDial(url, this@AIWatchSkinActivity))
                    } else if (url.contains("资源不足")) {
                        showToast(getString(R.string.ai_resouce_tip))
                    } else {
                        showToast(getString(R.string.error_result_tip))
                    }
                }
            } else {
                // Non-success codes are mapped to a network error message; with a null code the
                // generic error text is shown.
                showToast(result.result?.let { ErrorCodeUtils.showNetErrorMessage(this, it) } ?: getString(R.string.error_result_tip))
                Log.e(TAG, "AiDial get error.")
            }
            dismissLoading()
        }
        //获取AI表盘样式列表
        skinViewModel.aiStyle.observe(this) { result ->
            if (null != result.result && result.result?.toInt() == 1) {
                // The list is cleared first so a failed or empty response leaves no stale styles
                // on screen.
                skinAdapter.setList(mutableListOf())
                val list = result.info as MutableList<AiStyle>?
                if (list != null && list.isNotEmpty()) {
                    aiStyleList = list
                    skinAdapter.setList(aiStyleList)
                    if (list.isNotEmpty()) {
                        // Clicking a style marks it selected and stores its code in styleType for
                        // the next getAiDialNew call.
                        skinAdapter.setOnItemClickListener { adapter, view, position ->
                            skinAdapter.isSelected = true
                            skinAdapter.selectedItem = aiStyleList[position]
                            styleType = aiStyleList[position].code.toString()
                            skinAdapter.notifyDataSetChanged()
                        }
                    }
                }
                skinAdapter.notifyDataSetChanged()
            }
        }
        //获取ai样式列表
        skinViewModel.getAiStyle_2()
    }
    fun isValidUrl(url: String): Boolean {
        // Scheme is optional, so "example.com/a.png" matches; whitespace after the host fails,
        // because \S+ forbids it.
        val pattern = "^((https?|ftp|news):\\/\\/)?([a-z]([a-z0-9\\-]*\\.)*)?[a-z0-9]+(\\S+)?$".toRegex()
        return pattern.matches(url)
    }

    /*将bitmap保存到本地*/
    internal fun saveBitmapToLocal(bitmap: Bitmap, fileName: String, directoryPath: String): Boolean {
        // Writes PNG into directoryPath/fileName and returns false on any exception; the 100
        // quality value has no effect on lossless PNG.
        try {
            // 创建文件对象
            val file = File(directoryPath, fileName)
            // 创建输出流
            val stream = FileOutputStream(file)
            // 将Bitmap保存到输出流中
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            // 关闭输出流
            stream.flush()
            stream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }


    private fun initTimeTask() {
        // Each call builds a new Timer and task, so secondTime restarts at 0 for every press.
        timer = Timer()
        timerTask = object : TimerTask() {
            var secondTime = 0
            override fun run() {
                runOnUiThread {
                    val message = Message()
                    // The tick count travels in msg.what, and the handler reacts only to 150 and
                    // 200.
                    message.what = secondTime
                    secondTime++
                    mHandler.sendMessage(message)
                }
            }
        }
        // Delay 0 and period 100 ms, so tick n fires at about n × 100 ms.
        timer!!.schedule(timerTask, 0, 100)
    }

    private fun stopTimeTask() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        // Drops pending tick messages so a queued 150 or 200 cannot fire after recording stops.
        mHandler?.removeCallbacksAndMessages(null)
        AudioManagerUtils.stopRecord(false)
        // Still true only when the 20 s limit fired while the finger is down. Recognition then
        // starts from here and the flag is cleared, so the release after it starts none. ACTION_UP
        // clears the flag before calling stopTimeTask, so that path does not start recognition
        // through this branch.
        val timedOut = isRecording
        if (isRecording) {
            isRecording = false
            aiVoiceWithIFlyTek()
        }
        launchMain {
            if (timedOut) {
                showLoading(time = 120000L)
            }
            binding.ivAiSpeechSpectraLeft.visibility = View.GONE
            binding.ivAiSpeechSpectraRight.visibility = View.GONE
            binding.tvAiTalkTip.visibility = View.GONE
            binding.tvAiHold.visibility = View.VISIBLE
            binding.tvAiSay.visibility = View.VISIBLE
            binding.ivAiVoice.alpha = 1f
        }
    }

    /**
     * 科大讯飞AI接口
     */
    fun aiVoiceWithIFlyTek() {
        // Only devices whose name contains TA700 or TA3000 get speech recognition; for others
        // nothing runs.
        if (bondDevice?.name?.contains("TA700") == true || bondDevice?.name?.contains("TA3000") == true) {
            sttJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    STT_Results?.clear()
                    sttParamsInit()
                    // Set before startListening so that the writeAudio calls below supply the
                    // audio from the saved file.
                    STT!!.setParameter("audio_source", "-1")
                    STT!!.setParameter("language", "zh_cn")
                    val aiFileDir = FileManager.getAppFolder(this@AIWatchSkinActivity, "/user")
                    // Same base name as the one passed to aiDialDescription on ACTION_DOWN. If the
                    // file is missing, readBytes throws and the catch below ends the loading view.
                    val pcmFile = File(aiFileDir.path, "AI表盘描述.pcm")
                    // startListening must return 0 before any audio is written;
                    // mRecognizerListener then gets results or errors.
                    resultCode = STT!!.startListening(mRecognizerListener)
                    if (resultCode != 0) {
                        LogUtils.e(TAG, "识别失败,错误码:$resultCode")
                        launchMain {
                            dismissLoading()
                            showToast(getString(R.string.error_result_tip))
                        }
                    } else {
                        // An empty file cancels the session, because the recognizer would get no
                        // audio.
                        val bytes: ByteArray = pcmFile.readBytes()
                        if (bytes.isEmpty()) {
                            STT!!.cancel()
                            Log.e(TAG, "读取音频流失败")
                            launchMain(aiVoiceReadFailed(this@AIWatchSkinActivity))
                        } else {
                            delay(1000)
                            // Asks FucUtil.splitBuffer for pieces one third of the file length;
                            // for example, 96000 bytes gives a piece size of 32000.
                            val buffers: List<ByteArray> = FucUtil.splitBuffer(bytes, bytes.size, bytes.size / 3)
                            for (b in buffers.indices) {
                                // 分段写入音频流
                                delay(1000)
                                STT!!.writeAudio(buffers[b], 0, buffers[b].size)
                            }
                            // 写入音频流之后，告知SDK音频流已经结束
                            STT!!.stopListening()
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "AI语音通信异常:$e")
                    launchMain {
                        dismissLoading()
                        showToast(getString(R.string.error_result_tip))
                    }
                }
            }
        }
    }

    /**
     * 科大讯飞语音识别初始化
     **/
    fun STTInit() {
        // The app id comes from GlobalObject; createUtility runs before createRecognizer and the
        // dialog so both are built after the SDK is set up.
        val param = "appid=${GlobalObject.xFSpeechAppID}"
        SpeechUtility.createUtility(this@AIWatchSkinActivity, param)
        // 语音识别器
        STT = SpeechRecognizer.createRecognizer(this, mInitListener)
        // 设置参数
        sttParamsInit()
        // 结果，存入一个Map
        STT_Results = LinkedHashMap<String?, String?>()
        // 带UI的语音识别对话框，监听器就是上面的监听器
        STT_Dialog = RecognizerDialog(this, mInitListener)
    }

    /**
     * 语音识别结果回调
     */
    private val mRecognizerListener: RecognizerListener = object : RecognizerListener {

        override fun onVolumeChanged(volume: Int, data: ByteArray?) {
        }

        override fun onBeginOfSpeech() {
            // 开始讲了
        }

        override fun onEndOfSpeech() {
            // 结束说了
        }

        // Partial results arrive one after another; printResult rebuilds the whole text each time
        // and shows it only on the last one.
        override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
            if (recognizerResult != null) {
                printResult(recognizerResult)
            }
        }

        override fun onError(speechError: SpeechError) {
            // Any recognizer error ends loading, shows the SDK description and posts
            // EVENT_VOICE_EXCEPTION_MESSAGE to KMessageCenter subscribers.
            dismissLoading()
            showToast(speechError.getPlainDescription(true))
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE).setData("请求异常，请检查手机网络。").post()
            LogUtils.e(TAG, "讯飞转文本异常:${speechError.getPlainDescription(true)}")
        }

        override fun onEvent(eventType: Int, arg1: Int, arg2: Int, bundle: Bundle?) {
            if (20001 == eventType) {
                bundle?.getString("session_id")
            }
        }
    }
    private fun printResult(results: RecognizerResult) {
        // JsonParser.parseIatResult turns this part's JSON into text; sn and ls are read
        // separately from the same string.
        val text: String = JsonParser.parseIatResult(results.getResultString())
        var sn: String? = null
        var ls: Boolean
        // 读取json结果中的sn字段
        try {
            val resultJson = JSONObject(results.getResultString())
            // optString gives "" when sn is missing, so all such parts share one key and overwrite
            // each other.
            sn = resultJson.optString("sn")
            // getBoolean throws if ls is missing; the catch treats that part as not last, so the
            // text is stored but not shown.
            ls = resultJson.getBoolean("ls")
        } catch (e: JSONException) {
            e.printStackTrace()
            ls = false
        }

        // 存放听写结果
        STT_Results!!.put(sn, text)

        // 初始化一个StringBuffer来拼接结果字符串
        val resultBuffer = StringBuffer()

        // 遍历HashMap并拼接结果
        STT_Results!!.let {
            // Joins all stored parts in insertion order; a repeated sn replaces the earlier text
            // in place.
            for (key in it.keys) {
                resultBuffer.append(it[key])
            }
        }

        // Removes every full-width full stop that asr_ptt=1 punctuation adds; "".trim() is just
        // the empty string.
        val resultText = resultBuffer.toString().replace("。", "".trim())

        // 最后一段结果时显示
        if (ls) {
            // setText fires the TextWatcher, so a recognized prompt also auto-selects a style and
            // lights the create button.
            binding.etAiInputKeyword.setText(resultText)
            dismissLoading()
        }
    }

    // 设置识别参数
    fun sttParamsInit() {
        // 清空参数
        STT?.setParameter("cloud_grammar", null)
        // Passing null clears params left from earlier sessions; this runs in STTInit and again
        // before each recognition.
        STT?.setParameter("subject", null)
        STT?.setParameter("params", null)
        // 设置识别引擎
        STT?.setParameter("engine_type", "cloud")
        // 返回结果为JSON格式
        STT?.setParameter("result_type", "json")
        // 设置语言
        STT?.setParameter("language", "zh_cn")
        // 设置语言区域
        STT?.setParameter("accent", "mandarin")
        //设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理 单位：ms
        STT?.setParameter("vad_bos", "4000")
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音 单位：ms
        STT?.setParameter("vad_eos", "1000")
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        STT?.setParameter("asr_ptt", "1")
        // Recognition times out after 30000 ms; vad_bos 4000 and vad_eos 1000 above set the
        // silence limits in ms.
        STT?.setParameter("timeout", "30000") //超时时间
    }

    // 引擎初始化回调
    private val mInitListener = InitListener { code ->
        if (code != 0) {
            // A non-zero code means the engine failed to start; it is only logged, and STT stays
            // as created.
            Log.e(TAG, "ERROR:$code")
        }
    }

    /**
     * Empty body; the annotation makes the permission library generate the WithPermissionCheck
     * wrapper that initView calls.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun doAudioPermissionThings() {  // 需要权限授予之后的操作
    }

    /**
     * stopTimeTask runs first so the timer and recording end; it still starts recognition if a
     * press was in progress.
     */
    override fun onDestroy() {
        // The feed job is cancelled before the recognizer is cancelled and destroyed, so no
        // writeAudio runs on a destroyed STT.
        stopTimeTask()
        sttJob?.cancel()
        STT?.cancel()
        STT?.destroy()
        STT_Dialog?.dismiss()
        AudioManagerUtils.releaseAudio(false)
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
