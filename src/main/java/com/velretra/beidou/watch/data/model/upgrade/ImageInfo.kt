/*
 * Immutable pair of a version and image list text, printed inside square brackets.
 */
package com.velretra.beidou.watch.data.model.upgrade

class ImageInfo (val version: String, val imglist: String) {
    override fun toString(): String {
        return "[version="+ version + ",imgList=" + imglist + "]"
    }
}
