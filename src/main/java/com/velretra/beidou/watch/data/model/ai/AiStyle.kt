/*
 * Holds three text fields, cn, code and en, each starting empty, and prints them as
 * comma-separated key=value pairs.
 */
package com.velretra.beidou.watch.data.model.ai

class AiStyle {
    var cn: String = ""
    var code: String = ""
    var en: String = ""

    override fun toString(): String {
        val sb = StringBuffer()
        sb.append("cn=").append(cn)
        sb.append(",")
        sb.append("code=").append(code)
        sb.append(",")
        sb.append("en=").append(en)
        return sb.toString()
    }
}
