package com.velretra.beidou.watch.dialog

import android.os.CountDownTimer
import android.widget.TextView

import com.velretra.beidou.watch.helper.AnimationUtils

class CountdownTextTimer(
    millis: Long,
    private val countDownTextView: TextView,
    private val listener: OnCountDownListener?
) : CountDownTimer(millis, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Integer division: 2990 ms remaining shows 2, and anything under 1000 ms shows GO.
        val second = millisUntilFinished / 1000
        if (second == 0L) {
            "GO".also { countDownTextView.text = it }
        } else {
            second.toString().also { countDownTextView.text = it }
        }
        // Pulses only on exact multiples of 1000 ms, such as 3000 but not 2997.
        if (millisUntilFinished % 1000 == 0L) {
            AnimationUtils.showView(countDownTextView)
        }
    }

    override fun onFinish() {
        listener?.onCountDownFinish()
    }
}
