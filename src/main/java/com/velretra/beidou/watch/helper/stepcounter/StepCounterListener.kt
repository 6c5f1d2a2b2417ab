/*
 * Callback that receives a running call counter and the latest step total.
 */
package com.velretra.beidou.watch.helper.stepcounter

/**
 * 计步监听接口
 */
interface StepCounterListener {
    fun onStepCount(index: Int, steps: Int);
}
