/*
 * Shows one stored push message for the current user, found by the "msgId" extra, marks it read,
 * and picks one of three layouts by its type. initData reads the database on an IO coroutine, then
 * switches to the main thread to set the title and call initImage, initWebView or initText. The
 * web path sets up the WebView clients and calls load, which picks a URL: a built privacy
 * agreement URL when the message has no URL, a built medal URL when the message URL contains the
 * medal address, or else the message URL unchanged. The shared entity field must be filled before
 * any init method or load runs.
 */
package com.velretra.beidou.watch.activity.user

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velretra.base.BaseHeaderActivity
import com.velretra.base.ImmersedStatusBarUtils
import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.constkey.CommonConst
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.ActivitySimpleWebBinding
import com.velretra.beidou.watch.global.GlobalObject
import com.velretra.beidou.watch.helper.GlideEngine
import com.velretra.beidou.watch.helper.URLUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息内容页
 */
class MsgContentActivity : BaseHeaderActivity<ActivitySimpleWebBinding>() {

    companion object {
        const val TAG = "MsgContentActivity"
    }

    /**
     * Stays null until initData finds a record; the init methods read it with safe calls, so a
     * null entity shows empty text.
     */
    var entity: GetuiPersonal? = null
    /**
     * Text layout: hides the web container and image and shows only the content text inside the
     * scroll view.
     */
    fun initText() {
        binding.webContentView.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.contentTextView.visibility = View.VISIBLE
        binding.msgImageView.visibility = View.GONE
        binding.contentTextView.text = entity?.content
    }

    /**
     * Same as the text layout but also shows the image; a null URL is passed to GlideEngine as an
     * empty string.
     */
    fun initImage() {
        binding.webContentView.visibility = View.GONE
        binding.scrollView.visibility = View.VISIBLE
        binding.contentTextView.visibility = View.VISIBLE
        binding.msgImageView.visibility = View.VISIBLE
        binding.contentTextView.text = entity?.content
        GlideEngine.createGlideEngine()
            .loadImage(this, entity?.url?:"", binding.msgImageView)
    }


    fun initWebView() {
        binding.webContentView.visibility = View.VISIBLE
        binding.scrollView.visibility = View.GONE
        binding.webView.settings.javaScriptEnabled = true
        // 设置允许JS加载及加载图片
        binding.webView.settings.blockNetworkImage = false

        // Lets an HTTPS page load HTTP subresources.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // Always fetches from the network, so a retry never shows a cached page.
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only a failed main-frame load swaps in the failure view; failed subresources
                // such as images leave the page showing.
                if (request != null && request.isForMainFrame){
                    binding.webView.visibility = View.GONE
                    binding.webLoadFail.root.visibility = View.VISIBLE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // 页面跳转
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

                // Returning false lets the WebView follow the navigation itself inside this
                // screen.
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // The page's own title replaces the message title set in initData.
                title?.let { setTitle(it) }
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressWebviewLoad.progress = newProgress
                // The bar stays visible for every value below 100 and is hidden only at 100.
                if (newProgress == 100) {
                    binding.progressWebviewLoad.visibility = View.GONE
                }else{
                    binding.progressWebviewLoad.visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        load()
        // Tapping the failure view shows the WebView again and repeats the same URL choice in
        // load.
        binding.webLoadFail.root.setOnClickListener {
            binding.webView.visibility = View.VISIBLE
            binding.webLoadFail.root.visibility = View.GONE
            load()
        }
    }
    override fun initData() {
        // A missing extra gives id 0.
        val id = intent.getIntExtra("msgId",0)
        launchIO {
            val user = AppDatabase.userInfoDao.getCurrentUserInfo()
            // With no current user, or no matching message, no layout is chosen and the views stay
            // as inflated.
            if (user != null){
                entity = AppDatabase.database.pushMessageDataDao.getData(user.userId,id)
                if (entity != null){
                    // Writes only when the message is unread, so reopening a read message does no
                    // update.
                    if (!entity!!.isRead){
                        entity!!.isRead = true
                        AppDatabase.database.pushMessageDataDao.update(entity!!)
                    }

                    // View changes must run on the main thread, so the layout choice happens after
                    // the database work.
                    withContext(Dispatchers.Main){
                        setTitle(entity!!.title)
                        // A null type falls back to text; only "img" and "url" choose other
                        // layouts.
                        when(entity?.type ?: ""){
                            "img" -> initImage()
                            "url" -> initWebView()
                            else -> initText()
                        }
                    }
                }
            }
        }
    }

    override fun clearObservers() {
        super.clearObservers()
        binding.webView.stopLoading()
    }

    private fun load() {
        // Covers a null entity as well as a null or empty URL; the token, night mode flag and
        // language go in as query parameters.
        if (entity?.url.isNullOrEmpty()) {
            val lang = Locale.getDefault().language // 获取当前语言
            val themeNightModeType = App.application.isNightModeActive(this) // 是否是夜间模式

            val parameters = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to themeNightModeType,
                "lang" to lang,
            )

            binding.webView.loadUrl(
                URLUtils.buildUrlWithParams(
                    CommonConst.URL_PRIVACY_AGREEMENT,
                    parameters
                )
            )
        } else if (entity?.url?.indexOf(CommonConst.URL_MY_MEDAL) != -1) {
            // Reached when the message URL contains URL_MY_MEDAL; the header is hidden and the
            // fixed medal URL with parameters is loaded, not the message URL itself.
            binding.linearSimpleWeb.fitsSystemWindows = false
            header?.visibility = View.GONE
            ImmersedStatusBarUtils.initWithPicAfterSetContentView(this)

            val lang = Locale.getDefault().language // 获取当前语言
            val themeNightModeType = App.application.isNightModeActive(this) // 是否是夜间模式

            val parameters = mapOf(
                "token" to GlobalObject.userInfo?.token,
                "theme" to themeNightModeType,
                "lang" to lang,
            )

            binding.webView.loadUrl(
                URLUtils.buildUrlWithParams(
                    CommonConst.URL_MY_MEDAL,
                    parameters
                )
            )
        }else {
            // Any other URL is loaded as stored, with no token or language added.
            binding.webView.loadUrl(entity?.url ?: "")
        }
    }
}
