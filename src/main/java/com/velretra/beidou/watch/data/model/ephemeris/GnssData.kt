/*
 * Holds GNSS-related strings that fastjson maps by the names in each JSONField annotation. Every
 * field starts as an empty string, so a key missing from the JSON leaves its field empty rather
 * than null.
 */
package com.velretra.beidou.watch.data.model.ephemeris

import com.alibaba.fastjson.annotation.JSONField

class GnssData  {

    @JSONField(name = "gps")
    var gps : String = ""
    @JSONField(name = "bds")
    var bds : String = ""
    @JSONField(name = "gpsBds")
    var gpsBds : String = ""

    @JSONField(name = "gpsTime")
    var gpsTime : String? = ""
    @JSONField(name = "bdsTime")
    var bdsTime : String? = ""
    @JSONField(name = "gpsBdsTime")
    var gpsBdsTime : String? = ""


    @JSONField(name = "haisi")
    var haisi : String = ""

    @JSONField(name = "mode")
    var mode : String? = ""


}
