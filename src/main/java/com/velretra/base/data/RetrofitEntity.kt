/*
 * Lets a request object be turned into a flat field map by serializing it to JSON with fastjson
 * and parsing the result back.
 */
package com.velretra.base.data

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField
import java.io.UnsupportedEncodingException

interface RetrofitEntity {

    /**
     * serialize = false keeps these methods out of fastjson's output, so they never appear as
     * fields in the map.
     */
    @JSONField(serialize = false)
    @Throws(UnsupportedEncodingException::class)
    fun convertToMap(): Map<String, Any> {
        val toJSONString = JSON.toJSONString(this)
        Log.d("上传","上传内容: $toJSONString")
        val jsonObject: JSONObject = JSONObject.parseObject(toJSONString)
        Log.d("上传","上传jsonObject: ${jsonObject}")
        return jsonObject.toMutableMap()
    }

    @JSONField(serialize = false)
    fun isRemoveNullValue(): Boolean{
        return true
    }
}
