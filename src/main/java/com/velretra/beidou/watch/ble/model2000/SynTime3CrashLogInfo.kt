/*
 * Holds one crash record as plain strings, all empty by default, plus an integer crash flag.
 * toString prints each field as key=value on its own line, in the order declared.
 */
package com.velretra.beidou.watch.ble.model2000

class SynTime3CrashLogInfo {

    var crashTime = ""
    var stackedR0 = ""
    var stackedR1 = ""
    var stackedR2 = ""
    var stackedR3 = ""
    var stackedR12 = ""
    var stackedLr = ""
    var stackedPc = ""
    var stackedPsr = ""

    private var crashFlag = 0

    /**
     * Returns the raw Int flag rather than a Boolean. It stays 0 until setCrash stores a value,
     * and any nonzero value is kept as given.
     */
    fun isCrash() = crashFlag

    fun setCrash(isCrash: Int) {
        crashFlag = isCrash
    }


    override fun toString(): String {
        return "crashTime=${crashTime}\n" +
                "isCrash=${crashFlag}\n" +
                "stackedR0=${stackedR0}\n" +
                "stackedR1=${stackedR1}\n" +
                "stackedR2=${stackedR2}\n" +
                "stackedR3=${stackedR3}\n" +
                "stackedR12=${stackedR12}\n" +
                "stackedLr=${stackedLr}\n" +
                "stackedPc=${stackedPc}\n" +
                "stackedPsr=${stackedPsr}"
    }
}
