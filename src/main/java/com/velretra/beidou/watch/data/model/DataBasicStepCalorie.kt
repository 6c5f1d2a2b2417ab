/*
 * Holds a list of DataBasicNew records alongside calorie, sport-strength and step targets;
 * toString prints the list and the calorie and step targets.
 */
package com.velretra.beidou.watch.data.model

class DataBasicStepCalorie {
    var dataBasicNew: List<DataBasicNew> = ArrayList()
    var userTargetCalorie = 0
    var userTargetSportStrength = 0
    var userTargetStep = 0

    override fun toString(): String {
        return "dataBasicNew=" + dataBasicNew +
                ",userTargetCalorie=" + userTargetCalorie +
                ",userTargetStep=" + userTargetStep


    }
}
