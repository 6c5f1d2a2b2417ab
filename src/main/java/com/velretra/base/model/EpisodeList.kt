/*
 * Page of episodes parsed by fastjson: size holds the reported total and episodes the listed
 * items; getNext finds the item after a given id.
 */
package com.velretra.base.model

import com.alibaba.fastjson.annotation.JSONField

class EpisodeList {
    @JSONField(name = "total")
    var size: Int = 0

    @JSONField(name = "list")
    var episodes: MutableList<Episode> = mutableListOf()
    fun isEmpty(): Boolean {
        return episodes.isEmpty()
    }

    fun subList(fromIndex: Int, toIndex: Int): List<Episode> {
        return episodes.subList(fromIndex, toIndex)
    }

    fun getNext(episodeId: String): Episode? {
        try {
            if(!isEmpty()) {
                var step = 0
                // step grows before the match test, so a match on item k returns item k+1. A match
                // on the last item goes out of range, the catch turns that into null, and no match
                // also gives null.
                episodes.iterator().forEach {
                    step++
                    if(it.id == episodeId) {
                        return episodes[step]
                    }
                }
            }
        } catch (_: Exception) {
        }
        return null
    }
}
