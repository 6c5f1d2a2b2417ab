package com.velretra.beidou.watch.activity.base

import com.google.gson.reflect.TypeToken
import com.velretra.beidou.watch.data.retrofit.volc.data.VolcResultData

/**
 * Gson 解析 VolcResultData 所用的类型
 */
class VolcResultTypeToken : TypeToken<VolcResultData>() {
}
