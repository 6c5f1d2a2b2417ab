/*
 * Episode group key ordered by ascending id, so id 1 sorts before id 2.
 */
package com.velretra.base.model

data class EpisodeGroup(
    var id: Int,
    var name: String
): Comparable<EpisodeGroup> {
    override fun compareTo(other: EpisodeGroup): Int = id - other.id
}
