package com.velretra.beidou.watch.data.model

import org.json.JSONObject

/**
 * Reads the recogniser's dictation result: the text of the first candidate of every word, in
 * order ({"ws":[{"cw":[{"w":"..."}]}]}).
 */
object JsonParser {

    @JvmStatic
    fun parseIatResult(json: String?): String {
        val text = StringBuilder()
        try {
            val words = JSONObject(json ?: return "").optJSONArray("ws") ?: return ""
            for (i in 0 until words.length()) {
                val candidates = words.getJSONObject(i).optJSONArray("cw") ?: continue
                if (candidates.length() > 0) text.append(candidates.getJSONObject(0).optString("w"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return text.toString()
    }
}
