/*
 * Turns the system's volume-changed broadcast into callbacks carrying the current music stream
 * level. startListening registers one receiver and stores it, and stopListening unregisters it.
 * Because startListening calls stopListening first, at most one receiver is registered at a time.
 */
package com.velretra.beidou.watch.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat

/**
 * Reports changes of the music volume (STREAM_MUSIC): the system's volume-changed broadcast is
 * received while listening and the new level is handed to the callback.
 */
class VolumeChangeListener(private val context: Context) {

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var receiver: BroadcastReceiver? = null

    fun startListening(onVolumeChanged: (Int) -> Unit) {
        stopListening()
        val newReceiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // The broadcast fires for every stream, so intents for other streams, or without
                // the extra (read as -1), are ignored. The level is re-read from AudioManager
                // rather than taken from the intent.
                if (intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    onVolumeChanged(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
                }
            }
        }
        ContextCompat.registerReceiver(context, newReceiver, IntentFilter(VOLUME_CHANGED_ACTION), ContextCompat.RECEIVER_EXPORTED)
        receiver = newReceiver
    }

    fun stopListening() {
        receiver?.let { context.unregisterReceiver(it) }
        receiver = null
    }

    private companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
