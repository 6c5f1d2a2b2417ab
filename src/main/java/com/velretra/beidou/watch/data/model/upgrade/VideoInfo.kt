/*
 * Immutable pair of a version and video list text, printed inside square brackets.
 */
package com.velretra.beidou.watch.data.model.upgrade

class VideoInfo (val version: String, val videolist: String) {
    override fun toString(): String {
        return "[version="+ version + ",videoList=" + videolist + "]"
    }
}
