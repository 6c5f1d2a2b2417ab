/*
 * Extension fields of a chat result, each a nullable string.
 */
package com.velretra.beidou.watch.data.retrofit.volc.data

class Metadata {
    var user_info:String? = null
    var emit_intention_signal_extra:String? = null
    var target_character_name:String? = null
}
