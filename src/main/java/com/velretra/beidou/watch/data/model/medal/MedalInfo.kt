/*
 * Medal count, current integral and a nullable medal list; toString prints each medal through its
 * picture-only toString.
 */
package com.velretra.beidou.watch.data.model.medal

class MedalInfo {
    var count: Int = 0

    var integralCurrent: Int = 0

    var medalHome: List<MedalHomeInfo>? = null
    override fun toString(): String {
        return "count=$count" + ",integralCurrent=" + integralCurrent + ",medalHome=" + medalHome
    }
}
