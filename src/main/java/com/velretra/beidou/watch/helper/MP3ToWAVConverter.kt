/*
 * Decodes the first audio track of a file to raw PCM with MediaExtractor and MediaCodec, blocking
 * until it is done. A single loop feeds compressed samples from the extractor into the decoder and
 * drains decoded chunks into the .pcm file. The decoder and extractor are released in finally,
 * whether decoding succeeds or throws.
 */
package com.velretra.beidou.watch.helper

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.io.FileOutputStream

/** Decodes an audio file with the platform's decoder into raw PCM (16-bit, the file's rate). */
object MP3ToWAVConverter {

    /**
     * Microseconds each buffer dequeue waits before the loop moves on; 10,000 µs is 10 ms.
     */
    private const val TIMEOUT_US = 10_000L

    /** Writes the PCM beside the mp3 (same name, .pcm) and returns its path. */
    fun convertMp3ToPcm(mp3Path: String): String {
        val pcmPath = mp3Path.substringBeforeLast('.') + ".pcm"
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        try {
            extractor.setDataSource(mp3Path)
            // first throws NoSuchElementException when no track's MIME type starts with audio/, so
            // a file without audio fails here.
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            }
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!).also { decoder = it }
            codec.configure(format, null, null, 0)
            codec.start()
            val info = MediaCodec.BufferInfo()
            var inputDone = false
            FileOutputStream(pcmPath).use { out ->
                while (true) {
                    if (!inputDone) {
                        val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                        if (inIndex >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                            // A negative size means no samples are left. An empty input buffer
                            // flagged end-of-stream tells the decoder to flush what it still
                            // holds.
                            if (size < 0) {
                                codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (outIndex >= 0) {
                        val chunk = ByteArray(info.size)
                        codec.getOutputBuffer(outIndex)!!.apply { position(info.offset) }.get(chunk)
                        out.write(chunk)
                        codec.releaseOutputBuffer(outIndex, false)
                        // The loop is left only once the decoder hands back the end-of-stream
                        // flag, after that last chunk has been written.
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
            }
            codec.stop()
        } finally {
            decoder?.release()
            extractor.release()
        }
        return pcmPath
    }
}
