/*
 * Converts the JSON object that carries a verification result to and from VerifyJsonResponse with
 * Moshi, mapping the JSON names status and sdk_key to the properties status and key. fromJson
 * accepts fields in any order, skips unknown names and records in a bit mask which properties
 * arrived. When both arrived it calls the primary constructor; otherwise it calls the Kotlin
 * synthetic defaults constructor, which is looked up once and cached in constructorRef. toJson
 * always writes both fields.
 */
package com.belbemex.gomoreedgekit

import com.belbemex.gomoreedgekit.GMSaaS.CloudResponse.VerifyJsonResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GMSaaS_CloudResponse_VerifyJsonResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyJsonResponse>() {
    /**
     * Index order matters: selectName returns 0 for status and 1 for sdk_key, and the when
     * branches in fromJson depend on that.
     */
    private val options = JsonReader.Options.of("status", "sdk_key")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "status")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<VerifyJsonResponse>? = null

    /**
     * Capacity 61 is the exact result length: 21 characters of prefix, 39 of type name and 1 for
     * the closing parenthesis.
     */
    override fun toString() = buildString(61) {
            append("GeneratedJsonAdapter(")
            append("GMSaaS.CloudResponse.VerifyJsonResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): VerifyJsonResponse {
        var status: Int? = 0
        var key: String? = null
        // One cleared bit per property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "sdk_key", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only when both bits are clear, as in -1 & ~1 & ~2 = 0xfffffffc, are all properties
        // present, so the primary constructor can be used.
        if (mask0 == 0xfffffffc.toInt()) {
            return VerifyJsonResponse(
                    status = status as Int,
                    key = key as String
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef ?: VerifyJsonResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask tells the synthetic constructor which arguments to replace with defaults, so
        // the placeholder 0 or null passed for a missing field is ignored.
        return localConstructor.newInstance(status, key, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: VerifyJsonResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("sdk_key")
        stringAdapter.toJson(writer, value_.key)
        writer.endObject()
    }
}
