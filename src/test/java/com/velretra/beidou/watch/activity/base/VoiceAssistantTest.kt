package com.velretra.beidou.watch.activity.base

import android.media.MediaFormat
import com.iflytek.cloud.SpeechRecognizer
import com.velretra.beidou.watch.activity.watch.BindWatchTest
import com.velretra.beidou.watch.proto.BleResponseOuterClass.BleResponse
import com.velretra.beidou.watch.robo.AppHost
import com.velretra.stubs.watch.StandInWatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.ServerSocket

/** Voice assistant: a question spoken to a bound TA700 goes through speech recognition to the bot, and its reply to the watch. */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantTest {

    private val botUrl get() = AppHost.server.baseUrl().replace("api_service/", "bot/chat/completions")

    @After
    fun tearDown() {
        System.setProperty("app.volc.bot.url", botUrl)
        SpeechRecognizer.setTranscript(null)
        AppHost.finishAll()
    }

    @Test
    fun questionIsAnsweredOnTheWatchAlsoAfterAFailedBotCall() {
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA700, "TA700B-7A8B", "C8:47:8C:00:7A:8B", "13800016201", "TA700")
        val recording = ByteArray(3200) { (40 * Math.sin(it / 3.0)).toInt().toByte() }
        watch.recording = recording
        // The phone's audio decoder (Robolectric has none of its own): the mp3 the app saves
        // from the watch decodes to the recording's samples.
        val app = RuntimeEnvironment.getApplication()
        val mp3 = File(File((app.getExternalFilesDir("") ?: app.filesDir).absolutePath, "/user/"), "voice.mp3").absolutePath
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3), MediaFormat.createAudioFormat("audio/mpeg", 16000, 1), recording)

        // The bot can't be reached: the watch is told the request failed (status 3).
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("app.volc.bot.url", "http://127.0.0.1:$closed/bot/chat/completions")
        SpeechRecognizer.setTranscript("现在几点")
        watch.askAssistant()
        val status = { watch.received("PB 21")?.let { BleResponse.parseFrom(it).status } }
        binder.settleUntil(15000) { status() == 3 }
        assertEquals(3, status())

        // The next question reaches the bot, and its answer the watch.
        System.setProperty("app.volc.bot.url", botUrl)
        SpeechRecognizer.setTranscript("12加30等于多少")
        watch.askAssistant()
        binder.settleUntil(15000) { watch.received("W2 24") != null }
        assertEquals("12加30等于42。", watch.received("W2 24")?.toString(Charsets.UTF_8))
    }

    /** A recording that decodes to no audio: the watch is told the request failed (status 1), not left waiting. */
    @Test
    fun recordingWithoutAudioIsAnsweredAsFailed() {
        val binder = BindWatchTest()
        val watch = binder.bind(StandInWatch.Model.TA700, "TA700B-7A8C", "C8:47:8C:00:7A:8C", "13800016202", "TA700")
        watch.recording = ByteArray(320) { 1 }
        val app = RuntimeEnvironment.getApplication()
        val mp3 = File(File((app.getExternalFilesDir("") ?: app.filesDir).absolutePath, "/user/"), "voice.mp3").absolutePath
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(mp3), MediaFormat.createAudioFormat("audio/mpeg", 16000, 1), ByteArray(0))
        watch.askAssistant()
        val status = { watch.received("PB 21")?.let { BleResponse.parseFrom(it).status } }
        binder.settleUntil(15000) { status() == 1 }
        assertEquals(1, status())
    }
}
