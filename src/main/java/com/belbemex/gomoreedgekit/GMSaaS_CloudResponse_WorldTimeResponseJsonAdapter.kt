/*
 * Converts a JSON object with a unixtime field to and from WorldTimeResponse using Moshi. fromJson
 * records in a one-bit mask whether unixtime was present. When it was, fromJson builds the object
 * with the primary constructor; otherwise it uses the Kotlin synthetic defaults constructor,
 * cached in constructorRef after its first reflective lookup. toJson writes the single field back.
 */
package com.belbemex.gomoreedgekit

import com.belbemex.gomoreedgekit.GMSaaS.CloudResponse.WorldTimeResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GMSaaS_CloudResponse_WorldTimeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WorldTimeResponse>() {
    private val options = JsonReader.Options.of("unixtime")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(), "unixtime")

    @Volatile
    private var constructorRef: Constructor<WorldTimeResponse>? = null

    /**
     * Capacity 60 matches the result: 21 characters of prefix, 38 of type name and 1 for the
     * closing parenthesis.
     */
    override fun toString() = buildString(60) {
            append("GeneratedJsonAdapter(")
            append("GMSaaS.CloudResponse.WorldTimeResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): WorldTimeResponse {
        var unixtime: Int? = 0
        // A cleared bit marks a property that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to the default, because the
                    // property is passed on as a primitive, non-null Int.
                    unixtime = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("unixtime", "unixtime", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading {"unixtime": 5} leaves mask0 at 0xfffffffe, the only value meaning the field
        // arrived. An empty object leaves -1, so control falls through to the defaults
        // constructor.
        if (mask0 == 0xfffffffe.toInt()) {
            return WorldTimeResponse(
                    unixtime = unixtime as Int
            )
        }
        // A missing property takes its default through the synthetic constructor
        val localConstructor = this.constructorRef ?: WorldTimeResponse::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(unixtime, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: WorldTimeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("unixtime")
        intAdapter.toJson(writer, value_.unixtime)
        writer.endObject()
    }
}
