/*
 * Counts down in a TextView once per second, showing the whole seconds left or "GO" below one
 * second, pulsing the view when the number changes and notifying the optional listener when it
 * finishes.
 */
package com.velretra.beidou.watch.dialog

import android.os.CountDownTimer
import android.widget.TextView

import com.velretra.beidou.watch.helper.AnimationUtils

class CountdownTextTimer(
    millis: Long,
    private val countDownTextView: TextView,
    private val listener: OnCountDownListener?
) : CountDownTimer(millis, 1000) {

    private var lastPulsedSecond = -1L

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 2400 ms left shows 2 and 800 ms left shows GO.
        val second = millisUntilFinished / 1000
        if (second == 0L) {
            "GO".also { countDownTextView.text = it }
        } else {
            second.toString().also { countDownTextView.text = it }
        }
        // Pulses once each time the shown second changes, such as at 3000 or 2997.
        if (second != lastPulsedSecond) {
            lastPulsedSecond = second
            AnimationUtils.showView(countDownTextView)
        }
    }

    override fun onFinish() {
        listener?.onCountDownFinish()
    }
}
