/*
 * Request body for one day's training result. Each JSONField name maps a property to its JSON key,
 * so the Kotlin names need not match the keys: hasComplete travels as isComplete and second as
 * trainSecond.
 */
package com.velretra.beidou.watch.data.model

import com.alibaba.fastjson.annotation.JSONField
import com.velretra.base.data.RetrofitEntity
import java.io.UnsupportedEncodingException

class RequestOfDailyTrainResult : RetrofitEntity {
  @JSONField(name = "date")
  var date: String = ""

  @JSONField(name = "isComplete")
  var hasComplete: Int = 0

  @JSONField(name = "index")
  var trainIndex: Int = 0

  @JSONField(name = "trainSecond")
  var second: Int = 0

  @JSONField(name = "trainDistance")
  var distance: Int = 0

  @JSONField(name = "trainCalory")
  var calory: Int = 0

  @JSONField(name = "md5")
  var md5: String = ""

  // Kept out of the serialized JSON
  @JSONField(serialize = false)
  @Throws(UnsupportedEncodingException::class)
  override fun convertToMap(): Map<String, Any> {
    return super.convertToMap()
  }

  /**
   * Both overrides only call super, so their sole effect is the serialize = false annotation.
   */
  @JSONField(serialize = false)
  override fun isRemoveNullValue(): Boolean {
    return super.isRemoveNullValue()
  }

  override fun toString(): String {
    // md5 is left out of this string.
    return "RequestOfDailyTrainResult(date='$date', hasComplete=$hasComplete, trainIndex=$trainIndex, second=$second, distance=$distance, calory=$calory)"
  }
}
