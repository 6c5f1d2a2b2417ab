/*
 * Passes image loading and clearing to Glide, with Glide bound to the caller's context.
 */
package com.velretra.beidou.watch.helper

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads network and file images into views through Glide. */
object GlideEngine {

    /**
     * Returns the object itself, so every caller shares the same instance.
     */
    fun createGlideEngine(): GlideEngine = this

    fun loadImage(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    fun clearImage(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }
}
