/*
 * Mutable holder for one unread medal: its award time, challenge rank, picture, ids, and a name
 * and description in three language variants. Every String field defaults to "0" rather than to an
 * empty string.
 */
package com.velretra.beidou.watch.data.model

class UnreadMedal {
    var awardTime: String? = "0"
    var challengeRank: Int = 0
    var medalDescription: String? = "0"
    var medalDescriptionEn: String? = "0"
    var medalDescriptionJa: String? = "0"
    var medalName: String? = "0"
    var medalNameEn: String? = "0"
    var medalNameJa: String? = "0"
    var picture: String = "0"
    var userChallengeId = 0
    var userMedalId = 0

    /**
     * Lists all eleven fields as comma-separated name=value pairs.
     */
    override fun toString(): String {
        return "awardTime=$awardTime,challengeRank=$challengeRank,medalDescription=$medalDescription,medalDescriptionEn=$medalDescriptionEn,medalDescriptionJa=$medalDescriptionJa,medalName=$medalName,medalNameEn=$medalNameEn,medalNameJa=$medalNameJa,picture=$picture,userChallengeId=$userChallengeId,userMedalId=$userMedalId"
    }
}
