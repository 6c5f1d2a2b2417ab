package com.velretra.beidou.watch.helper

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ToastDeviceBindSuccessLayoutBinding

/** Centred toasts with an icon for binding, unbinding and upgrading a watch. */
object BDToastUtils {

    /** bind false means an unbinding; success picks the icon and text. */
    fun showWatchBondToast(context: Context, bind: Boolean, success: Boolean) {
        val text = when {
            !bind -> R.string.watch_unbind_success
            success -> R.string.watch_bind_success
            else -> R.string.watch_bind_failed
        }
        showWatchCustomToast(context, success, context.getString(text))
    }

    /** The server refused the watch's serial number; [message] says why. */
    fun showWatchSnUnboundToast(context: Context, message: String) = showWatchCustomToast(context, false, message)

    fun showWatchCustomToast(context: Context, success: Boolean, message: String) {
        val binding = ToastDeviceBindSuccessLayoutBinding.inflate(LayoutInflater.from(context))
        binding.loadingImage.setImageResource(if (success) R.drawable.ic_bind_success else R.drawable.ic_bind_failed)
        binding.loadingMessage.text = message
        Toast(context.applicationContext).apply {
            duration = Toast.LENGTH_SHORT
            setGravity(Gravity.CENTER, 0, 0)
            @Suppress("DEPRECATION")
            view = binding.root
        }.show()
    }
}
