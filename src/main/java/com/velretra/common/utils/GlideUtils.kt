/*
 * Loads images with Glide, asking for a size-specific copy of each image by inserting "/WxH"
 * before the last path segment of its URL once the target view has been measured. loadImageToView
 * does that work in a pre-draw listener, so it runs after layout rather than when it is called.
 * loadImageToImageSwitcher builds a slideshow on it: each step loads one URL and then posts the
 * next step to the main-thread Handler after the interval. It pauses while the switcher is
 * detached from its window and starts again one interval after it is reattached.
 */
package com.velretra.common.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageSwitcher
import android.widget.ImageView
import com.bumptech.glide.Glide

object GlideUtils {

    fun loadImageToView(context:Context, url:String, imageView: ImageView){
        try {
            //按控件尺寸请求图片，尺寸为0时使用原地址
            var vWidth = 0
            var vHeight = 0
            val vto = imageView.viewTreeObserver
            // The listener removes itself on its first pre-draw, so it measures and loads only
            // once per call, when measuredWidth and measuredHeight are set.
            vto.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener{
                override fun onPreDraw(): Boolean {
                    try {
                        imageView.viewTreeObserver.removeOnPreDrawListener(this)
                        vWidth = imageView.measuredWidth
                        vHeight = imageView.measuredHeight
                        // Example: "a/b/c.jpg" in a 200x100 view gives baseUrl "a/b" and fileName
                        // "/c.jpg", which keeps its slash, so the result is "a/b/200x100/c.jpg".
                        val baseUrl = url.substring(0,url.lastIndexOf('/'))
                        val fileName = url.substring(url.lastIndexOf('/'))
                        val sizePath = "/${vWidth}x${vHeight}"
                        var resUrl:String
                        // A zero width or height means there is no usable size, so the URL is
                        // loaded unchanged.
                        if (vWidth == 0 || vHeight == 0){
                            resUrl = url
                        }else{
                            resUrl = baseUrl + sizePath + fileName
                        }
                        Log.i("GlideUtils",resUrl)
                        Glide.with(context).load(resUrl).into(imageView)
                        return true
                    }catch (e: Exception){
                        return false
                    }
                }
            })
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Index 0 shows urls[0] in the current view with no transition; any later index loads into
     * nextView and calls showNext to switch to it.
     */
    fun loadImageToImageSwitcher(context:Context, urls:List<String>, interval:Long, index:Int = 0, imageSwitcher: ImageSwitcher, onNextImageShow: OnNextImageShow?=null){
        if (urls.size == 1){
            val url = urls[0]
            loadImageToView(context, url, imageSwitcher.currentView as ImageView)
            return
        }
        if (urls.isNotEmpty()){
            var imgIndex = index
            if (imgIndex == 0){
                val url = urls[0]
                loadImageToView(context, url, imageSwitcher.currentView as ImageView)
            }else{
                // Wraps the index: with three URLs, index 3 goes back to 0.
                if (imgIndex >= urls.size){
                    imgIndex = 0
                }
                loadImageToView(context, urls[imgIndex], imageSwitcher.nextView as ImageView)
                imageSwitcher.showNext()
                onNextImageShow?.run(imgIndex)
            }
            // next captures id, so the following step gets imgIndex + 1 (2 becomes 3, which then
            // wraps).
            var id = imgIndex
            id ++
            val handler = Handler(Looper.getMainLooper())
            lateinit var listener: View.OnAttachStateChangeListener
            val next = Runnable {
                // Each step registers a new attach listener, so the old one is removed here before
                // recursing to stop listeners from piling up.
                imageSwitcher.removeOnAttachStateChangeListener(listener)
                loadImageToImageSwitcher(context, urls, interval, id, imageSwitcher, onNextImageShow)
            }
            // removeCallbacks runs before postDelayed, so reattaching never leaves two pending
            // steps.
            listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    handler.removeCallbacks(next)
                    handler.postDelayed(next, interval)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    handler.removeCallbacks(next)
                }
            }
            imageSwitcher.addOnAttachStateChangeListener(listener)
            handler.postDelayed(next, interval)
        }
    }

}
