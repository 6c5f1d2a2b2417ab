/*
 * Watches each response passed to it for a sign that the login has ended. The body is read as a
 * JSON object, and when its integer "result" is -1, an EVENT_LOGIN_OFF message carrying
 * PARAM_LOGIN_REASON_TOKEN_EXPIRE is posted. The response is returned unchanged.
 */
package com.velretra.beidou.watch.net

import android.util.Log
import com.alibaba.fastjson.JSON
import com.velretra.base.message.BaseEventMessage
import com.velretra.beidou.watch.router.RouterConfig.PARAM_LOGIN_REASON_TOKEN_EXPIRE
import com.velretra.common.message.KMessageCenter
import com.velretra.common.net.interceptor.NetResponseInterceptor
import okhttp3.Response

/**
 * Intercept response method
 *
 */
class RetInterceptor: NetResponseInterceptor() {
    companion object {
        private const val TAG = "RetInterceptor"
    }
    override fun intercept(response: Response, url: String, body: String): Response {
        try {
            Log.d(TAG, "url = $url,body = $body")
            val root = JSON.parseObject(body)
            // getIntValue gives 0 when "result" is missing, so a body without that field never
            // posts the message.
            val result = root.getIntValue("result")
            val remark = root.getString("remark") ?: ""
            if (result == -1) {
                Log.d(TAG, "result = $result, remark = $remark")
                KMessageCenter.buildMessage<Any>().setTag(BaseEventMessage.EVENT_LOGIN_OFF).setData(
                    PARAM_LOGIN_REASON_TOKEN_EXPIRE
                ).post()
            }
        } catch (ex: Exception) {
            // A body that is not a JSON object fails here, and the failure is only logged.
            Log.e(TAG, "intercept:$ex")
        }
        return response
    }
}
