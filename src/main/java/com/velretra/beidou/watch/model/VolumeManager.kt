/*
 * Reads and changes only the media (STREAM_MUSIC) volume, through the system AudioManager fetched
 * once at construction.
 */
package com.velretra.beidou.watch.model

import android.content.Context
import android.media.AudioManager

/**
 * 音量控制管理器
 * 统一管理应用内音量调节功能
 */
class VolumeManager(private val context: Context) {
    
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    
    /**
     * 获取最大音量
     */
    fun getMaxVolume(): Int {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    }
    
    /**
     * 获取当前音量
     */
    fun getCurrentVolume(): Int {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
    
    /**
     * 设置音量
     * @param volume 音量等级（0到getMaxVolume()）
     * @param showUI 是否显示系统音量控制UI
     */
    fun setVolume(volume: Int, showUI: Boolean = false) {
        // A flags value of 0 changes the volume without showing the system volume panel.
        val flags = if (showUI) AudioManager.FLAG_SHOW_UI else 0
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, flags)
    }
    
    /**
     * 增加或减少音量
     * @param direction 音量调整方向（AudioManager.ADJUST_RAISE / AudioManager.ADJUST_LOWER）
     * @param showUI 是否显示系统音量控制UI
     */
    fun adjustVolume(direction: Int, showUI: Boolean = false) {
        val flags = if (showUI) AudioManager.FLAG_SHOW_UI else 0
        // Moves one step in the given direction rather than to an absolute level. For example,
        // ADJUST_RAISE at 5 of 15 gives 6.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, flags)
    }
    
    /**
     * 检查音量是否固定（不可调整）
     */
    fun isVolumeFixed(): Boolean {
        // True when the device uses a fixed volume policy, in which case setVolume and
        // adjustVolume have no effect.
        return audioManager.isVolumeFixed
    }
}
