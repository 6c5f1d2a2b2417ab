/*
 * Hosts a WebView that loads the `url` field or, when that is null or empty, a privacy agreement
 * address built with the user's token, night-mode theme and language. Page scripts call native
 * code through JsInterface, registered as `android`, and native code answers by loading
 * `javascript:` URLs such as updateWaterResult or setScanResult. A web file request flows from
 * onShowFileChooser through checkPermissions, onRequestPermissionsResult, showFileChooser and
 * onActivityResult into handleResult, which answers and clears the stored filePathCallback. Water
 * changes from the page are uploaded through AppViewModel, echoed to the page and, for matching
 * bound watches, sent over Bluetooth. doNextShare screenshots the WebView and either caches it for
 * a OnekeyShare platform or saves it to the gallery.
 */
package com.velretra.beidou.watch.activity.user

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.onekeyshare.OnekeyShare
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.ImmersedStatusBarUtils
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.activity.codes.CustomCaptureActivity
import com.velretra.beidou.watch.ble.BleDeviceManager
import com.velretra.beidou.watch.ble.BoundDeviceManager
import com.velretra.beidou.watch.ble.devicemodule.Watch2000
import com.velretra.beidou.watch.ble.modelProtoBuf.TimeData2000
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.databinding.ActivitySimpleWebBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.ImageSaveUtils
import com.velretra.beidou.watch.helper.URLUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.beidou.watch.viewmodel.CacheDataViewModel
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import com.velretra.common.utils.DateUtils
import com.velretra.common.utils.FileUtils
import com.mob.MobSDK

import org.json.JSONObject

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通用网页页面，未传入地址时加载用户协议
 */
class SimpleWebActivity : BaseHeaderActivity<ActivitySimpleWebBinding>() {
    companion object {
        const val TAG = "SimpleWebActivity"
    }

    /**
     * Full-screen view handed over by onShowCustomView; non-null means it is currently attached to
     * the decor view, and hideCustomView uses it to undo that.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Pending answer for the page's file input, set in onShowFileChooser. Paths that end a
     * selection deliver a value (null on cancel or denial) and then null this field, so the next
     * request starts clean.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Absolute path of the camera target file made by createImageFile; getCameraImage reads it
     * back when the chooser result carries no content URI.
     */
    var mCameraPhotoPath: String? = null
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    override fun initView() {
        // This static switch only takes effect before any WebView is created; with it, draw()
        // renders the whole document rather than only the visible part, which viewShot depends on
        // for full-page screenshots.
        WebView.enableSlowWholeDocumentDraw()
        super.initView()
        setTitle(getString(R.string.loading_tips))

        // A URL without URL_WATER acts only if it contains URL_DAILY_ACTIVITY and the master
        // device name contains TA700, TA3000 or TA3700; a URL with URL_WATER, or a null url, opens
        // the water settings route instead. Example: a daily activity URL with a TA3000 watch
        // closes this page and opens the activity target page.
        setRightClickListener {
            if(this.url!=null&&this.url!!.indexOf(CommonConst.URL_WATER)==-1){
                if(this.url!=null&&this.url!!.indexOf(CommonConst.URL_DAILY_ACTIVITY)==-1){
                    return@setRightClickListener
                }
                if(BoundDeviceManager.getMasterDevice()?.name?.contains("TA700")==true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700")==true){
                    finish()
                    val lang=Locale.getDefault().language
                    val theme = App.getApplication().isNightModeActive(this)
                    // Same token, theme and language parameters that load() adds to the default
                    // agreement URL, so the target page renders in the user's theme and language.
                    val params=mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to theme,"lang" to lang)
                    val parUrl=CommonConst.URL_ACTIVITY_TARGET
                    val tempUrl=URLUtils.buildUrlWithParams(parUrl,params)
                    ARouter.getInstance().build("/app/activity/privacy_policy").withString("PARAM_URL", tempUrl).navigation();
                }
            }else{
                // Device index 0 and the fixed app id and type 2 are passed unchanged to the water
                // setting route.
                ARouter.getInstance().build("/app/activity/water_setting").withInt("PARAM_DEVICE_INDEX", 0).withInt("PARAM_APP_ID", 2).withInt("PARAM_APP_TYPE", 2).navigation()
            }
        }

        binding.webView.setBackgroundColor(getColor(R.color.window_background))
        binding.webView.settings.setJavaScriptEnabled(true)
        // Methods of JsInterface marked @JavascriptInterface become callable from page JavaScript
        // as android.name(...); WebView runs them on its own background thread, not the main
        // thread.
        binding.webView.addJavascriptInterface(JsInterface(), "android")
        // Compatibility mode lets an HTTPS page still load some plain HTTP subresources such as
        // images.
        binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        // DOM storage is needed for pages that keep state in localStorage or sessionStorage.
        binding.webView.getSettings().setDomStorageEnabled(true)

        binding.webView.getSettings().mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        binding.webView.getSettings().allowFileAccess=true
        binding.webView.getSettings().allowContentAccess=true

        binding.webView.setWebChromeClient(object : WebChromeClient() {

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title is ignored, so the loading text set in initView stays until the
                // page supplies one.
                if (title != null) {
                    setTitle(title)
                }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                try {
                    binding.progressWebviewLoad.setProgress(newProgress)
                    // The bar stays visible for any progress below 100 and is hidden once the page
                    // reports 100.
                    if (newProgress == 100) {
                        binding.progressWebviewLoad.setVisibility(View.GONE)
                    } else {
                        binding.progressWebviewLoad.setVisibility(View.VISIBLE)
                    }
                } catch (e: Exception) {
                    Log.e(TAG, "进度条异常:" + e.message)
                }

                super.onProgressChanged(view, newProgress)
            }

            // Video or other full-screen content from the page is moved into the window decor view
            // by showCustomView.
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                showCustomView(view, callback)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                hideCustomView()
            }

            // 配置WebChromeClient以处理文件选择
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback:  ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Returning true obliges the app to answer this callback later, which handleResult
                // or the permission-denied branch does.
                this@SimpleWebActivity.filePathCallback = filePathCallback
                checkPermissions()
                return true
            }
        })

        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only a failed main page swaps in the failure layout; errors on images, scripts
                // or iframes leave the page showing.
                if (request?.isForMainFrame() == true) { // 是否是为 main frame 创建的
                    binding.webView.visibility = View.GONE
                    binding.webLoadFail.root.visibility = View.VISIBLE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (view != null) {view.clearFormData()}
                if (view != null) {view.clearFormData()}
                // Keeps each distinct started URL once in listUrl, in the order first seen.
                if(url!=null&&listUrl.contains(url)==false){
                    listUrl.add(url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

            }

            // Payment and video app schemes are handed to the system with ACTION_VIEW and return
            // true so the WebView does not try to load them itself; everything else returns false
            // and loads in place. A null request turns into the string "null", which matches no
            // prefix and falls through.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                //判断微信支付
                if (request?.url.toString().startsWith("weixin://wap/pay")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                        // NEW_TASK with SINGLE_TOP opens the target app in its own task and reuses
                        // its top activity if already showing.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        showToast("您所打开的第三方App未安装！")
                    }
                    return true
                }

                //判断支付宝
                if (request?.url.toString().startsWith("alipays://platformapi")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        showToast("您所打开的第三方App未安装！")
                    }
                    return true
                }

                //判断b站
                if (request?.url.toString().startsWith("bilibili://video")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(request?.url.toString()))
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        showToast("您所打开的第三方App未安装！")
                    }
                    return true
                }

                super.shouldOverrideUrlLoading(view, request)
                return false
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // 证书校验失败时不继续加载
                handler.cancel()
            }
        })

        // Tapping the failure icon restores the WebView and runs load() again, which rebuilds the
        // URL from scratch.
        binding.webLoadFail.ivCloudLocusListFailedIcon.setOnClickListener {
            binding.webView.visibility = View.VISIBLE
            binding.webLoadFail.root.visibility = View.GONE
            load()
        }
    }

    //检查相机权限是否已经被授予
    private fun checkPermissions() {
        // Camera permission is needed because the chooser offers a capture intent; when missing,
        // the answer arrives in onRequestPermissionsResult with REQUEST_CODE_PERMISSION (100).
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 如果权限未被授予，则请求权限
            ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSION)
        } else {
            // 如果权限已经被授予，则打开图片选择
            showFileChooser()
        }
    }

    /**
     * Only CAMERA is requested, so the first grant result decides; an empty array, as when the
     * dialog is dismissed, counts as denial and the page receives null.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 权限被授予，打开图片选择
                showFileChooser()
            } else {// 权限被拒绝，取消本次文件选择
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
            }
        }
    }

    private fun showFileChooser() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val photoFile: File = createImageFile()
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, this.getPackageName() + ".provider", photoFile))
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.setType("image/*")
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "选择图片来源")
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>(intent))
        this.startActivityForResult(chooserIntent, REQUEST_CODE_CAMERA)
    }

    private fun handleResult(resultCode: Int, data: Intent?) {
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (data == null) {
                results = getCameraImage()
            } else {
                val dataUri = data.data
                if (dataUri != null) {
                    results = arrayOf<Uri>(dataUri)
                } else {
                    results = getCameraImage()
                }
            }
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    private fun createImageFile(): File {
        //创建一个图像文件名
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + ".jpg" //获取存储图片的路径
        val storageDir = FileUtils.getFile(this, "images", imageFileName)
        val imageFile = storageDir
        // Saved so getCameraImage can find the photo after the camera returns; the !! below throws
        // if FileUtils returns null.
        mCameraPhotoPath = imageFile?.absolutePath
        return imageFile!!
    }

    private fun getCameraImage(): Array<Uri>? {
        // The media scanner broadcast makes the new photo visible to gallery apps before its file
        // URI is handed to the page.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val fCameraPhotoPath = File(mCameraPhotoPath)
        val fileUpload = Uri.fromFile(fCameraPhotoPath)
        intent.setData(fileUpload)
        sendBroadcast(intent)
        val results: Array<Uri>? = arrayOf<Uri>(fileUpload)
        return results
    }


    /**
     * setFlags uses FLAG_FULLSCREEN as the mask, so a flag value of 0 clears full screen (status
     * bar shown) and FLAG_FULLSCREEN sets it.
     */
    private fun setStatusBarVisibility(visible: Boolean) {
        var flag = 0
        if (!visible) {
            flag = WindowManager.LayoutParams.FLAG_FULLSCREEN
        }
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * A second custom view, or one that already has a parent, is rejected by calling its
     * callback's onCustomViewHidden at once. Otherwise it fills the decor view (-1, -1 are
     * MATCH_PARENT), the status bar is hidden and the callback is kept for hideCustomView.
     */
    private fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        if (customView != null || view.getParent() != null) {
            callback.onCustomViewHidden()
            return
        }
        (window.getDecorView() as FrameLayout).addView(view, FrameLayout.LayoutParams(-1, -1))
        customView = view
        setStatusBarVisibility(false)
        customViewCallback = callback
    }

    /**
     * Portrait is requested first; with nothing shown the method stops there. Otherwise the status
     * bar returns, the view is removed and the WebView is told through the saved callback that
     * full screen ended.
     */
    private fun hideCustomView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        if (customView == null) {
            return
        }
        setStatusBarVisibility(true)
        (window.getDecorView() as FrameLayout).removeView(customView)
        customView = null
        customViewCallback?.onCustomViewHidden()
        binding.webView.visibility = View.VISIBLE
    }

    override fun initData() {
        // Loads the page before observers are attached, so the water and share observers below act
        // only on later emissions.
        load()

        //上传饮水量成功
        appViewModel.uploadWaterSuccess.observe(this) {
            if (it) {
                CoroutineScope(Dispatchers.IO).launch {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                        // WebView calls must run on the main thread, so the device check on IO
                        // hands the loadUrl back through launchMain.
                        launchMain {
                            binding.webView.loadUrl("javascript:updateWaterResult('${GlobalObject.getUserInfoNet()?.waterTarget}')")
                        }
                    }
                }
            }
        }

        // shareReport calls clearAllCache on this same view model; any cacheDataSize emission
        // cancels a pending file request with null and opens the report share dialog.
        cacheDataViewModel.cacheDataSize.observe(this) {
            launchMain {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                showReportShareDialog()
            }
        }
    }

    /**
     * 处理扫描二维码及图片选择结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_QR_CODE && data != null) {
            // IntentIntegrator turns the scanner result into contents; a null contents means the
            // scan was cancelled and the page gets nothing.
            val result = IntentIntegrator.parseActivityResult(resultCode, data)
            if (result.contents != null) {
                // 扫码内容作为字符串字面量传给页面
                binding.webView.loadUrl("javascript:setScanResult(${JSONObject.quote(result.contents)})")
            }
        }

        // Camera/gallery results go to handleResult even with null data, so a cancelled chooser
        // still answers the page.
        if (requestCode == REQUEST_CODE_CAMERA) { // 处理相机或文件选择的结果
            handleResult(resultCode, data)
        }
    }

    /**
     * Request code that IntentIntegrator returns with the scan result, matched in
     * onActivityResult.
     */
    private val REQUEST_QR_CODE = 1
    /**
     * Built through a factory initializer so the view model is created with its no-argument
     * constructor and kept across configuration changes.
     */
    private val cacheDataViewModel: CacheDataViewModel by viewModels {
        viewModelFactory { initializer { CacheDataViewModel() } }
    }
    //Js通信类
    inner class JsInterface {

        /**
         * 打开扫描页面
         */
        @JavascriptInterface
        fun openScanCode() {
            // With Bluetooth off the method only asks the system to enable it and returns; the
            // page has to call openScanCode again afterwards.
            if(!BleDeviceManager.isEnable()){
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, 1);
                return;
            }
            // Starts the custom capture activity for QR codes only, with the back camera, beep and
            // no orientation lock; the result comes back under REQUEST_QR_CODE.
            IntentIntegrator(this@SimpleWebActivity)
                .setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                .setPrompt(getString(R.string.align_qr_code))
                .setCameraId(0)
                .setBeepEnabled(true)
                .setBarcodeImageEnabled(true)
                .setOrientationLocked(false)
                .setCaptureActivity(CustomCaptureActivity::class.java)
                .setRequestCode(REQUEST_QR_CODE)
                .addExtra("PARAM_INTENT_WEBVIEW", "PARAM_INTENT_WEBVIEW")
                .initiateScan()
        }

        /**
         * 打开动态详情
         * @param ecgId ECG id
         */
        @JavascriptInterface
        fun openDynamicDesc(ecgId: Int, sportId: Int, sportType: String?, userAvatar: String?, startSportTime: String?) {
            // ecgId wins when positive; otherwise a positive sportId opens the sport detail with
            // its type, avatar and start time; when both are 0 or less nothing happens.
            launchMain {
                if (ecgId > 0) {
                    ARouter.getInstance().build("/app/activity/dynamic_describe").withBoolean("openFromDynamic", true).withInt("dynamicId", ecgId).navigation()
                } else if (sportId > 0) {
                    ARouter.getInstance().build("/app/activity/dynamic_describe").withBoolean("openFromDynamic", true).withString("sportType", sportType).withInt("sportId", sportId).withString("userAvatar", userAvatar).withString("startSportTime", startSportTime).navigation()
                }
            }
        }

        @JavascriptInterface
        fun closeWeb() {
            launchMain {
                this@SimpleWebActivity.finish()
            }
        }

        @JavascriptInterface
        fun shareReport() {

            // Starts cache clearing; the cacheDataSize observer in initData then opens the share
            // dialog.
            cacheDataViewModel.clearAllCache(this@SimpleWebActivity)

        }

        @JavascriptInterface
        fun shareComplete() {
            launchMain {
                // Calls the page's own shareComplete function, so the page learns that native
                // sharing has finished.
                binding.webView.loadUrl("javascript:shareComplete()")
            }
        }

        @JavascriptInterface
        fun openEcgList() {
            ARouter.getInstance().build("/app/activity/ecg_info").navigation()
        }

        /**
         * 选择城市
         * @param selectedCity 已选的城市名称
         */
        @JavascriptInterface
        fun selectCity(selectedCity: String?) {
            launchMain {
                // Ignored unless BoundDeviceManager.isOnSetTimeTab is true; the current selection
                // is passed on as PARAM_CITY_NAME_LIST.
                if (BoundDeviceManager.isOnSetTimeTab) {
                    ARouter.getInstance().build("/app/activity/select_city").withString("PARAM_CITY_NAME_LIST", selectedCity).navigation()
                }
            }
        }


        /**
         * 饮水量变化回调
         * @param waterCount 水量
         */
        @JavascriptInterface
        fun updateWater(waterCount: Int) {
            // Runs the whole water flow in onWaterInfoChangeCallBack, which moves to IO itself.
            onWaterInfoChangeCallBack(waterCount)
        }

        /**
         * 体重变化回调
         * @param weight 体重
         */
        @JavascriptInterface
        fun updateWeight(weight: String) {
            // The page sends weight as text; toFloat parses "65.5" to 65.5f and throws
            // NumberFormatException on non-numeric input.
            onWeightInfoChangeCallBack(weight.toFloat())
        }

        /**
         * 身高变化回调
         * @param height 身高
         */
        @JavascriptInterface
        fun updateHeight(height: Int) {
            onHeightInfoChangeCallBack(height)
        }

        /**
         * 计划编辑成功
         */
        @JavascriptInterface
        fun planEditSuccess() {
            // Posts a message that KSubscriber methods tagged EVENT_PLAN_EDIT_SUCCESS receive with
            // data true.
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_PLAN_EDIT_SUCCESS).setData(true).post()
        }

        /**
         * 计划日历编辑成功
         */
        @JavascriptInterface
        fun calendarEditSuccess() {
            // Uses the same tag and data as planEditSuccess, so subscribers cannot tell the two
            // events apart.
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_PLAN_EDIT_SUCCESS).setData(true).post()
        }

        /**
         * 开始训练成功
         */
        @JavascriptInterface
        fun startTrainSuccess() {
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_START_TRAIN_SUCCESS).setData(true).post()
        }

        /**
         * 添加挑战成功
         */
        @JavascriptInterface
        fun addChallengeSuccess() {
            KMessageCenter.buildMessage().setTag(EventMessage.EVENT_ADD_CHALLENGE_SUCCESS).setData(true).post()
        }

        @JavascriptInterface
        fun actionEditSuccess() {

        }

        /**
         * 修改目标
         */
        @JavascriptInterface
        fun updateActiveTarget(userTargetStep: Int, userTargetCalorie: Int, userTargetSportStrength: Int) {
            // Writes the three targets onto the cached user info and saves it with
            // userInfoDao.update on IO; with no cached user, nothing changes and nothing is saved.
            // Exceptions are only logged.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    GlobalObject.getUserInfo()?.userTargetSportStrength = userTargetSportStrength
                    GlobalObject.getUserInfo()?.dailyTargetCost = userTargetCalorie
                    GlobalObject.getUserInfo()?.dailyTargetStep = userTargetStep
                    GlobalObject.getUserInfo()?.let { AppDatabase.userInfoDao.update(it) }
                } catch (e: Exception) {
                    Log.e(TAG, "活动目标变化异常:" + e.message)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first walks the WebView history; only with no history left does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun reload() {
        // Reloads only when url is null or contains URL_WATER; any other page ignores the water
        // setting refresh.
        if(this.url!=null&&this.url!!.indexOf(CommonConst.URL_WATER)==-1){
            return
        }
        binding.webView.reload()
    }

    val INPUT_FILE_REQUEST_CODE=2
    private val CAMERA_PERMISSION_REQUEST_CODE = 1001
    private val REQUIRED_PERMISSIONS = arrayOf(
        Manifest.permission.CAMERA
    )
    private val REQUEST_CODE_PERMISSION = 100
    private val REQUEST_CODE_CAMERA = 101
    /**
     * A null or empty url makes load() show the privacy agreement.
     */
    var url:String?=""
    /**
     * Distinct URLs seen in onPageStarted, in first-seen order.
     */
    var listUrl=ArrayList<String>()
    private val appViewModel: AppViewModel by viewModels {
        viewModelFactory { initializer { AppViewModel() } }
    }
    private fun load() {
        // Null and empty url both fall back to the agreement page, with token, theme and language
        // added as query parameters.
        if(url==null||url?.isEmpty()==true){
            val lang=Locale.getDefault().language
            val theme = App.getApplication().isNightModeActive(this)
            val params=mapOf("token" to GlobalObject.getUserInfo()?.token,"theme" to theme,"lang" to lang)
            val parUrl=CommonConst.URL_PRIVACY_AGREEMENT
            var tempUrl:String= URLUtils.buildUrlWithParams(parUrl,params)
            binding.webView.loadUrl(tempUrl)
        }else{
            // Any of these URL fragments switches the page to full-screen content: the layout
            // stops fitting system windows, the header is hidden and the status bar made
            // immersive.
            if(this.url!=null&&this.url!!.indexOf(CommonConst.URL_SHARE_SPACE)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_REPORT_NEW_SPORT_LIST)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_REPORT_SPORT_YEAR)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_SPORT_STATISTICS)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_CHALLENGE_LIST)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_SELECT_CITY)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_AFTER_SALE)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_WEIGHT)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_CHALLENGE_DESC)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_PLAN_EDIT)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_TRAIN_CALENDAR)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_PLAN_EDIT)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_PLAN_DESC)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_PLAN_LIBRARY)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_START_TRAIN)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_SLEEP)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_USER_CHECK_UP)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.URL_IMPORT_MP3)!=-1
                ||this.url!=null&&this.url!!.indexOf(CommonConst.CALL_URL)!=-1
            ){
                binding.linearSimpleWeb.fitsSystemWindows=false
                header?.visibility= View.GONE
                ImmersedStatusBarUtils.initWithPicAfterSetContentView(this)
            }
            // The settings icon on the right appears for a water URL, or for a daily activity URL
            // when the master device name contains TA3000 or TA3700; TA700 is not in this check.
            if(this.url!=null&&this.url!!.indexOf(CommonConst.URL_WATER)==-1){
                if((this.url==null||this.url!!.indexOf(CommonConst.URL_DAILY_ACTIVITY)!=-1)
                    &&(BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000")==true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700")==true)){
                    setRightViewVisibility(View.VISIBLE)
                    setRightDrawableVisibility(View.VISIBLE)
                    setRightText("")
                    setRightDrawableRes(R.drawable.ic_setting2)
                }
            }else{
                setRightViewVisibility(View.VISIBLE)
                setRightDrawableVisibility(View.VISIBLE)
                setRightText("")
                setRightDrawableRes(R.drawable.ic_setting2)
            }
            binding.webView.loadUrl("${this.url}")
        }
    }

    // 饮水量
    fun onWaterInfoChangeCallBack(waterCount: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val time = DateUtils.getTimeText("yyyy-MM-dd", Date())
                appViewModel.uploadWater(time, waterCount, GlobalObject.getUserInfoNet()?.waterTarget ?: 2000)
                //以下为页面UI展示

                CoroutineScope(Dispatchers.Main).launch {
                    if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                        // Count and target go as one quoted string, e.g.
                        // updateWaterResult('1500,2000').
                        binding.webView.loadUrl("javascript:updateWaterResult('${waterCount},${GlobalObject.getUserInfoNet()?.waterTarget}')")
                    }
                }

                if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                    //TA700的发送时间为2000年到今天的秒数
                    val timeData = TimeData2000(BoundDeviceManager.getMasterDevice()!!.name)
                    timeData.netTime = 0L
                    // Per the note above, timeDiff holds seconds since 2000 for the watch,
                    // computed by TimeData2000 with netTime reset to 0.
                    val timeDiff = timeData.getUTCFrom2000().toInt()

                    var dayWaterTotal = 0
                    // The watch write happens only when Bluetooth is usable for the master device
                    // and isWriteFlash() is not true.
                    if (BleDeviceManager.checkBleValid(BoundDeviceManager.getMasterDevice(), this@SimpleWebActivity, false)) {
                        if (BoundDeviceManager.getMasterDevice()?.isWriteFlash() != true) {
                            // Clamped to 0..9900 for the watch: 12000 becomes 9900, -5 becomes 0,
                            // 1500 stays 1500.
                            dayWaterTotal = if (waterCount > 9900) 9900 else if (waterCount < 0) 0 else waterCount
                            // A master device that is not a Watch2000 throws ClassCastException
                            // here, which the catch below logs.
                            val watch = BoundDeviceManager.getMasterDevice() as Watch2000
                            watch.sendWaterDrink(dayWaterTotal, timeDiff)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "喝水量变化发送异常:$e")
            }
        }
    }

    // 体重
    fun onWeightInfoChangeCallBack(weight: Float) {
        // The page is updated at once for matching devices; the IO block only warns to restart the
        // device when binding sync has not succeeded while isInitPage is set.
        CoroutineScope(Dispatchers.Main).launch {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                binding.webView.loadUrl("javascript:updateWeightResult('${weight}')")
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true|| BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                if (BoundDeviceManager.getBoundDeviceInfo()?.isBoundAndSyncDataSuccess()==false && BoundDeviceManager.isInitPage) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast("请先重启设备")
                    }
                    return@launch
                }
            }
        }
    }

    // 身高
    fun onHeightInfoChangeCallBack(height: Int) {
        // Same shape as the weight path: immediate page update for matching devices, then a
        // restart warning under the same sync and isInitPage condition.
        CoroutineScope(Dispatchers.Main).launch {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true||BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                binding.webView.loadUrl("javascript:updateHeightResult('${height}')")
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (BoundDeviceManager.getMasterDevice()?.name?.contains("TA700") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3000") == true || BoundDeviceManager.getMasterDevice()?.name?.contains("TA3700") == true) {
                //绑定并同步后，监听到欢迎界面更新身高的指令，则不用更新身高数据，否则欢迎界面数据重置为零，因为要先同步好
                if (BoundDeviceManager.getBoundDeviceInfo()?.isBoundAndSyncDataSuccess()==false && BoundDeviceManager.isInitPage) {
                    CoroutineScope(Dispatchers.Main).launch {
                        showToast("请先重启设备")
                    }
                    return@launch
                }
            }
        }
    }


    /**
     * 刷新饮水设置
     */
    @KSubscriber(tag = EventMessage.EVENT_WATER_SETTING_TO_WEB)
    fun onRefreshWaterSettingInfo(data: Any?) {
        reload()
    }

    /**
     * 生成截图
     * @param v 包含截图内容的View（截图的范围是按照 View 的宽、高绘制）
     * @return 截图
     */
    private fun viewShot(v: View?): Bitmap? {
        if (v == null) {
            return null
        }

        // 此方法内部实际上就是重新绘制了下View，注意需要开启绘图缓存：v.setDrawingCacheEnabled(true)
        v!!.setDrawingCacheEnabled(true)
        v.buildDrawingCache()

        //noinspection deprecation
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        v.measure(widthSpec, widthSpec)
        if (v.measuredWidth <= 0 || v.measuredHeight <= 0) {
            //noinspection ConstantConditions
            Log.e(TAG, "ImageUtils.viewShot size error")
            return null
        }
        var bmp: Bitmap
        try {
            bmp = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        } catch (e: OutOfMemoryError) {
            System.gc()
            try {
                bmp = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
            } catch (e2: OutOfMemoryError) {
                Log.e(TAG, "ImageUtils.viewShot error", e2)
                return null
            }
        }
        val canvas = Canvas(bmp)
        // 设置您想要的背景颜色
        canvas.drawColor(Color.WHITE)
        val paint = Paint()
        canvas.drawBitmap(bmp, 0f, bmp.height.toFloat(), paint)
        v.draw(canvas)
        return bmp
    }

    /**
     * The screenshot is drawn on the main thread, since views must be drawn there, and then copied
     * into a new bitmap on IO. QQ, QZone, WeChat and Moments items cache the image and prepare
     * OnekeyShare for that platform; the save item stores it with the true flag and toasts when a
     * path comes back; cancel does nothing. An empty cached path for a platform share shows a
     * failure toast.
     */
    internal fun doNextShare(shareItemId: Int) {

        lifecycleScope.launch(Dispatchers.IO) {
            val onWebCanvasOk = withContext(Dispatchers.Main) { viewShot(binding.webView) }
            if (onWebCanvasOk == null) {
                return@launch
            }
            val bitmap = Bitmap.createBitmap(onWebCanvasOk.width, onWebCanvasOk.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawBitmap(onWebCanvasOk, 0f, 0f, null)

            var oks: OnekeyShare? = null
            var result = ""

            if (shareItemId == R.id.tv_record_QQ) {
                val platShare = platShare(QQ.NAME, bitmap)
                oks = platShare.first
                result = platShare.second
            } else if (shareItemId == R.id.tv_record_QQ_space) {
                val platShare = platShare(QZone.NAME, bitmap)
                oks = platShare.first
                result = platShare.second
            } else if (shareItemId == R.id.tv_track_wechat) {
                val platShare = platShare(Wechat.NAME, bitmap)
                oks = platShare.first
                result = platShare.second
            } else if (shareItemId == R.id.tv_record_wechat_friends) {
                val platShare = platShare(WechatMoments.NAME, bitmap)
                oks = platShare.first
                result = platShare.second
            } else if (shareItemId == R.id.tv_track_save) {
                result = ImageSaveUtils.cacheSportScreenshot(this@SimpleWebActivity, bitmap, true)
                if (result.isNotEmpty()) {
                    withMain { showToast(getString(R.string.photo_phone_save_success)) }
                }
            } else if (shareItemId == R.id.btn_sport_record_cancel) {
                // 点击取消后直接关闭弹窗，不需要单独逻辑
            }

            // Runs for every item, including save and cancel, before any share UI is opened.
            launchMain {
                dismissLoading()
            }

            // 处理分享
            if (oks != null) {
                if (result.isEmpty()) {
                    withMain {
                        dismissLoading()
                        showToast(getString(R.string.share_failed))

                    }
                    return@launch
                }

                // Only the cached image path is shared; title and text are left empty.
                oks.title = ""
                oks.text = ""
                oks.setImagePath(result)

                val imagePath = result
                // The callback only logs outcomes with the image path; nothing is sent back to the
                // page.
                oks.setCallback(object : PlatformActionListener {
                    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                        Log.d(TAG, "share complete: $imagePath")
                    }

                    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                        Log.e(TAG, "share error: $imagePath", throwable)
                    }

                    override fun onCancel(platform: Platform?, action: Int) {
                        Log.d(TAG, "share cancel: $imagePath")
                    }
                })

                // A failure while opening the share UI is reported as the target app not being
                // installed.
                try {
                    oks.show(MobSDK.getContext())
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    withMain {
                        dismissLoading()
                        showToast(getString(R.string.anther_no_install))
                    }
                }
            }
        }
    }

    /**
     * Pairs a OnekeyShare preset to the platform name with the path where the screenshot was
     * cached with the false flag; doNextShare treats an empty path as a failed save.
     */
    private fun platShare(name: String, result2: Bitmap): Pair<OnekeyShare, String> {
        val oks = OnekeyShare()
        oks.setPlatform(name)
        val result = ImageSaveUtils.cacheSportScreenshot(this, result2, false)

        return Pair(oks, result)
    }
}
