/*
 * Posts a JSON chat request to a streaming completion endpoint and reads the reply as server-sent
 * events. Gson parses each event into VolcResultData, and the first choice's delta text is
 * appended to two buffers. The chunk buffer is logged and cleared once it holds 10 characters,
 * while realResult keeps the whole answer. Errors while building and starting the request are
 * reported through KMessageCenter as a network hint; stream errors only reach onFailure and are
 * logged.
 */
package com.velretra.beidou.watch.activity.base

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.retrofit.volc.data.VolcResultData
import com.velretra.beidou.watch.helper.LogUtils
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

/**
 * 将数据发送给智能体，并通过SSE流式接收回答
 */
fun printResult(data: String?) {
    LogUtils.d(
        "MainActivity",
        "发送给智能体智能体：$data"
    )
    try {
        // Sixty-second limits apply to connect, read and write. With a stream, a pause between
        // events longer than the read limit ends in onFailure.
        val okHttpclient = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
        val mediaType = "application/json".toMediaTypeOrNull()
        // A null argument throws here, and the catch below reports it like a network problem.
        val requestBody = RequestBody.create(mediaType, data!!)
        val request = Request.Builder()
            .url("https://ark.cn-beijing.volces.com/api/v3/bots/chat/completions")
            .addHeader(
                "Authorization",
                "Bearer YOUR_API_KEY"
            )
            .post(requestBody)
            .build()
        val buffer = StringBuffer()
        val realResult = StringBuffer()

        val realEventSource = RealEventSource(request, object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                LogUtils.d(
                    "MainActivity",
                    "已连接"
                )
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                super.onEvent(eventSource, id, type, data)

                // "[DONE]" ends the stream and is not JSON, so it is never parsed.
                if (data != "[DONE]") {
                    val result: VolcResultData =
                        Gson().fromJson(data, object : TypeToken<VolcResultData>() {}.type)
                    if (result.choices!![0].delta?.content != null) {
                        buffer.append(result.choices!![0].delta?.content)
                        realResult.append(result.choices!![0].delta?.content)
                        // 每累积至少10个字符处理一次
                        if (buffer.length >= 10) {
                            val curResult = buffer.toString()
                            buffer.setLength(0)
                            LogUtils.e(
                                "MainActivity",
                                "AI回答:$curResult"
                            )
                            runBlocking {
                            }
                        }
                    }
                }
            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                // A non-empty buffer at close means a tail shorter than 10 characters was never
                // flushed by onEvent.
                if (buffer.isNotEmpty()) {
                    CoroutineScope(Dispatchers.IO).launch {
                    }
                }
            }

            override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                super.onFailure(eventSource, t, response)

                LogUtils.e(
                    "MainActivity",
                    "连接失败 ${t?.message}"
                )
            }
        })

        // connect enqueues the call asynchronously, so printResult returns before any event
        // arrives. Later errors therefore never reach the catch block.
        realEventSource.connect(okHttpclient)
    } catch (e: Exception) {
        KMessageCenter.buildMessage().setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
            .setData("请求异常，请检查手机网络。")
            .post()
        LogUtils.e(
            "MainActivity",
            "豆包获取返回信息异常:${e.message}"
        )
    }
}
