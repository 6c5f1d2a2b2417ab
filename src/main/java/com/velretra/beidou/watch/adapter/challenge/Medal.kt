/*
 * Holds one medal entry that Gson decodes from a challenge's medal JSON.
 */
package com.velretra.beidou.watch.adapter.challenge

class Medal {
    var url: String = ""
    var uid: Long = 0
    var status: String = ""
}
