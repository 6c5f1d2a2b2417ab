/*
 * Callback fired once a countdown ends; CountdownTextTimer calls it from onFinish.
 */
package com.velretra.beidou.watch.dialog

interface OnCountDownListener {
    fun onCountDownFinish()
}
