/*
 * Builds sample episode data grouped for display, as a sorted map keyed by EpisodeGroup. It
 * creates 35 Episode objects that share the same id, uid and name and differ only in index. It
 * then splits some of them into two lists, chosen by type. Each list is paired with a group whose
 * name gives its index range, and sortedMapOf orders the two entries by group id.
 */
package com.velretra.base.model

import java.util.SortedMap

/**
 * The type argument picks the split: 1 and 2 fill both lists, and any other value returns two
 * groups with empty lists.
 */
fun getFakeData_Episodes(type: Int): SortedMap<EpisodeGroup, MutableList<Episode>> {
    // Each sample sets id, uid and name to the same values and index to its variable number plus
    // one, so episode0 has index 1 and episode34 has index 35.
    val episode0 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 1
    }
    val episode1 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 2
    }
    val episode2 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 3
    }
    val episode3 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 4
    }
    val episode4 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 5
    }
    val episode5 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 6
    }
    val episode6 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 7
    }
    val episode7 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 8
    }
    val episode8 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 9
    }
    val episode9 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 10
    }
    val episode10 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 11
    }
    val episode11 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 12
    }
    val episode12 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 13
    }
    val episode13 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 14
    }
    val episode14 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 15
    }
    val episode15 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 16
    }
    val episode16 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 17
    }
    val episode17 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 18
    }
    val episode18 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 19
    }
    val episode19 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 20
    }
    val episode20 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 21
    }
    val episode21 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 22
    }
    val episode22 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 23
    }
    val episode23 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 24
    }
    val episode24 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 25
    }
    val episode25 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 26
    }
    val episode26 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 27
    }
    val episode27 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 28
    }
    val episode28 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 29
    }
    val episode29 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 30
    }
    val episode30 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 31
    }
    val episode31 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 32
    }
    val episode32 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 33
    }
    val episode33 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 34
    }
    val episode34 = Episode().apply {
        id = "1"
        uid = "aaa"
        name = "剧集1"
        index = 35
    }
    // Both lists start empty and the groups start with the type 1 names, so the else branch
    // returns two empty lists under those names.
    val list0 = mutableListOf<Episode>()
    val list1 = mutableListOf<Episode>()
    var group0 = EpisodeGroup(1, "1-6集")
    var group1 = EpisodeGroup(2, "7-10集")
    when(type) {
        1 -> {
            // Type 1 puts indexes 1 to 6, six episodes, in the first list.
            list0.addAll(
                mutableListOf(
                    episode0,
                    episode1,
                    episode2,
                    episode3,
                    episode4,
                    episode5
                )
            )
            // The second list gets indexes 7 to 10, matching the "7-10" group name.
            list1.addAll(
                mutableListOf(
                    episode6,
                    episode7,
                    episode8,
                    episode9
                )
            )
            // Assigns the same ids and names the groups already hold, so type 1 leaves them
            // unchanged.
            group0 = EpisodeGroup(1, "1-6集")
            group1 = EpisodeGroup(2, "7-10集")
        }
        2 -> {
            // Type 2 puts indexes 1 to 24, twenty-four episodes, in the first list.
            list0.addAll(
                mutableListOf(
                    episode0, episode1, episode2, episode3, episode4, episode5,
                    episode6, episode7, episode8, episode9, episode10, episode11,
                    episode12, episode13, episode14, episode15, episode16, episode17,
                    episode18, episode19, episode20, episode21, episode22, episode23
                )
            )
            // The second list gets indexes 25 and 26.
            list1.addAll(
                mutableListOf(
                    episode24, episode25
                )
            )
            // Renames both groups to match the type 2 split but keeps ids 1 and 2, so the map
            // order is the same as for type 1.
            group0 = EpisodeGroup(1, "1-24集")
            group1 = EpisodeGroup(2, "25-26集")
        }
        else -> {

        }
    }
    // sortedMapOf orders keys by compareTo: 1 minus 2 is -1, so group0's entry comes first. The
    // ids always differ, so neither entry replaces the other.
    return sortedMapOf(
        group0 to list0,
        group1 to list1,
    )
}
