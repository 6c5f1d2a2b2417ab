/*
 * Sends a JSON chat request to the Volcengine Ark bot chat endpoint as a server-sent event stream,
 * and exposes the joined reply through volcRes. getVolcResult builds a client and a POST request
 * on an IO coroutine. It then opens an event source whose listener appends each chunk's delta text
 * to one buffer, and posts the full text only when the stream closes. Errors thrown during setup
 * and failures reported by the stream both send the same notice to the message center. The latest
 * stream is kept so that onCleared can cancel it.
 */
package com.velretra.beidou.watch.data.retrofit.volc.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.sse.RealEventSource
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

class VolcViewModel : ViewModel() {

    val TAG: String = javaClass.simpleName

    /**
     * Written from OkHttp callback threads through postValue; observers read the read-only
     * volcRes.
     */
    internal val _volcRes =  MutableLiveData<String>()

    val volcRes: LiveData<String>
        get() = _volcRes

    /**
     * Volatile because an IO thread sets it and onCleared reads it on the main thread; each call
     * overwrites it, so only the latest stream is cancelled.
     */
    @Volatile
    private var currentEventSource: EventSource? = null

    //豆包
    fun getVolcResult(data: String) {
        // The caller gets no handle; the result arrives later through volcRes or the message
        // center.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A new client is built for each call, with 60-second connect, read and write
                // timeouts; the read timeout limits each wait between streamed chunks.
                var client =
                    OkHttpClient.Builder().connectTimeout(// 设置超时时间。
                        60, TimeUnit.SECONDS,
                    ).readTimeout(
                        60, TimeUnit.SECONDS,
                    ).writeTimeout(
                        60, TimeUnit.SECONDS,
                    ).build()

                // The caller passes a ready JSON string, which is sent unchanged.
                val requestBody: okhttp3.RequestBody = data.toRequestBody("application/json".toMediaTypeOrNull())

                // 设置请求方式为POST。
                var request: Request = Request
                    .Builder()
                    // The setting app.volc.bot.url, when set, points the bot call at a server on this machine.
                    .url(System.getProperty("app.volc.bot.url") ?: "https://ark.cn-beijing.volces.com/api/v3/bots/chat/completions")
                    .addHeader("Authorization", "Bearer YOUR_API_KEY")
                    .header("Accept", "text/event-stream")
                    .post(requestBody).build()

                // Shared by onEvent and onClosed on OkHttp threads, and StringBuffer synchronizes
                // each append; chunks with deltas "Hel" and "lo", followed by [DONE], end as
                // "Hello".
                var resultBuffer = StringBuffer()

                val listener: EventSourceListener = object : EventSourceListener() {

                    override fun onOpen(eventSource: EventSource, response: Response) {
                        super.onOpen(eventSource, response)
                    }

                    override fun onEvent(
                        eventSource: EventSource,
                        id: String?,
                        type: String?,
                        data: String
                    ) {
                        super.onEvent(eventSource, id, type, data)
                        // The stream ends with the literal [DONE], which is not JSON, so it is
                        // skipped rather than parsed by Gson.
                        if (data != "[DONE]"){
                            val gson: Gson = Gson()
                            val token: TypeToken<VolcResultData> = object : TypeToken<VolcResultData>() {}
                            val resultData : VolcResultData = gson.fromJson(data, token.type)
                            // Each chunk is parsed into VolcResultData, but only delta.content
                            // from the choices is used.
                            for (index in 0 until resultData.choices!!.size){
                                // Choices are appended in index order; a delta without content
                                // adds nothing.
                                resultData.choices!![index].delta?.content?.let { resultBuffer.append(it) }
                            }
                        }
                    }

                    // Posts the whole reply once, after the server ends the stream; if no content
                    // arrived, an empty string is posted.
                    override fun onClosed(eventSource: EventSource) {
                        super.onClosed(eventSource)
                        _volcRes.postValue(resultBuffer.toString())
                    }

                    override fun onFailure(
                        eventSource: EventSource,
                        t: Throwable?,
                        response: Response?
                    ) {
                        // A stream failure posts nothing to volcRes; the network error goes to the
                        // message center as in the catch below, which frees the watch for the next request.
                        super.onFailure(eventSource, t, response)
                        KMessageCenter
                            .buildMessage()
                            .setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
                            .setData("请求异常，请检查手机网络。")
                            .post()
                    }

                }

                //创建事件源
                val eventSource = RealEventSource(request, listener)

                //真正的发出请求
                eventSource.connect(client)
                // connect enqueues the call and returns at once, so the surrounding try only
                // covers request setup; stream errors arrive through onFailure instead.
                currentEventSource = eventSource

            }catch (e: Exception) {
                // Reached only if building or starting the request throws; it posts the same
                // notice as onFailure and also logs the message.
                KMessageCenter
                    .buildMessage()
                    .setTag(EventMessage.EVENT_VOICE_EXCEPTION_MESSAGE)
                    .setData("请求异常，请检查手机网络。")
                    .post()
                LogUtils.e(TAG, "豆包获取返回信息异常:${e.message}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the in-flight stream when the view model is destroyed; the ?. call skips this when
        // no request was ever made.
        currentEventSource?.cancel()
        currentEventSource = null
    }


}
