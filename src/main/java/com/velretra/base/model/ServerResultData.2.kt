package com.velretra.base.model

/**
 * One shared instance for every caller; result -1 marks a failed request.
 */
val serverErrorData = ServerResultData<Any>().apply {
    result = -1
    remark = "请求失败，请重试"
}
