/*
 * Process-wide mutable R and Q values, each starting at 0.000001.
 */
package com.velretra.beidou.watch.widgets

object KalmanParam {
    var R = 0.000001
    var Q = 0.000001
}
