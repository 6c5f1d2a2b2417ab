/*
 * One medal's name, picture and award time; toString shows only the picture.
 */
package com.velretra.beidou.watch.data.model.medal

class MedalHomeInfo {
    var medalName: String = ""

    var picture: String = ""

    var awardTime: String = ""
    override fun toString(): String {
        return "picture=$picture"
    }
}
