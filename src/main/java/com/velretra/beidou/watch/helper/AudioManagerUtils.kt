package com.velretra.beidou.watch.helper

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import java.io.File

/**
 * Plays one recording (an mp3 pulled from the watch) at a time, and records the microphone for
 * speech input.
 */
object AudioManagerUtils {

    private var player: MediaPlayer? = null
    private var playing: File? = null
    private var recorder: AudioRecord? = null

    /**
     * Records the microphone as 16 kHz mono 16-bit PCM (what the speech recogniser takes) into
     * file, blocking the calling thread until stopRecord ends it.
     */
    @SuppressLint("MissingPermission")
    fun startRecord(file: File) {
        val size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            .coerceAtLeast(1024)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size)
        recorder = record
        try {
            record.startRecording()
            val buffer = ByteArray(size)
            file.outputStream().use { out ->
                while (recorder === record && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                    val read = record.read(buffer, 0, size)
                    if (read > 0) out.write(buffer, 0, read) else Thread.sleep(10)
                }
            }
        } finally {
            if (recorder === record) recorder = null
            record.release()
        }
    }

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

    /**
     * Ends a recording and stops playback; with release the player is freed too, so the next play
     * starts anew.
     */
    fun stopRecord(release: Boolean) {
        recorder?.takeIf { it.recordingState == AudioRecord.RECORDSTATE_RECORDING }?.stop()
        recorder = null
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
