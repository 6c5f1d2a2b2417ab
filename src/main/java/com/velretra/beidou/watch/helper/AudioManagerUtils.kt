package com.velretra.beidou.watch.helper

import android.content.Context
import android.media.MediaPlayer
import java.io.File

/** Plays one recording (an mp3 pulled from the watch) at a time. */
object AudioManagerUtils {

    private var player: MediaPlayer? = null
    private var playing: File? = null

    /** fromStart (or another file) plays from the beginning; otherwise a paused playback resumes. */
    fun playMp3(context: Context, file: File, fromStart: Boolean) {
        val current = player
        if (current != null && !fromStart && playing == file) current.start() else playMp3ByPosition(context, file, 0)
    }

    fun playMp3ByPosition(context: Context, file: File, positionMs: Int) {
        if (player == null || playing != file) {
            releaseAudio(true)
            player = MediaPlayer().apply {
                setDataSource(file.path)
                prepare()
            }
            playing = file
        }
        player?.seekTo(positionMs)
        player?.start()
    }

    fun pauseMp3() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    /** Stops playback; with release the player is freed too, so the next play starts anew. */
    fun stopRecord(release: Boolean) {
        pauseMp3()
        if (release) releaseAudio(true)
    }

    fun releaseAudio(stop: Boolean) {
        if (stop) pauseMp3()
        player?.release()
        player = null
        playing = null
    }
}
