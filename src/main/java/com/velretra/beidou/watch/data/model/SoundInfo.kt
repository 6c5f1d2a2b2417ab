/*
 * Pairs a version string with a sound list string; toString wraps both in brackets.
 */
package com.velretra.beidou.watch.data.model

class SoundInfo(val version: String, val soundlist: String) {


    override fun toString(): String {
        return "[" +
                "version=$version," +
                "soundlist=$soundlist" +
                "]"
    }
}
