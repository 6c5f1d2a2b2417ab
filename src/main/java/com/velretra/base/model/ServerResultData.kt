package com.velretra.base.model

/**
 * 服务器返回的数据结构
 *@param httpCode: http code with standard request response
 *@param httpMessage: http message with standard response(400, 401 like these)
 *@param result: user defined responses
 */
class ServerResultData<out T> {
    var info: @UnsafeVariance T? = null
    var httpCode: Int? = -1
    var httpMessage: String? = ""
    var result: Int? = 0
    var remark: String? = ""
    override fun toString(): String {
        return "httpCode = $httpCode, httpMessage = $httpMessage, result = $result, remark=$remark, info=$info"
    }

    /**
     * Compares the string forms of info, so payloads count as the same when their toString output
     * matches; a null argument never does.
     */
    fun isSame(lastData: ServerResultData<@UnsafeVariance T>?): Boolean {
        lastData?: return false
        return "${lastData.info}" == "${info}"
    }

    /**
     * Only a result of SUCCESS (1) counts; null, TOKEN_INVALID or any other value means failure.
     */
    fun isSuccess(): Boolean {

        result?: return false
        return result == SUCCESS
    }

    /** The same check, for callers that read it as a property. */
    @get:JvmName("success")
    val isSuccess: Boolean
        get() = isSuccess()

    companion object {
        const val SUCCESS = 1
        // 用户 token 失效
        const val TOKEN_INVALID = -1
    }
}

/**
 * One shared instance for every caller; result -1 marks a failed request.
 */
val serverErrorData = ServerResultData<Any>().apply {
    result = -1
    remark = "请求失败，请重试"
}
