/*
 * Runs a subscription's deliveries on one background thread, first after the head message's delay
 * and then every interval while its repeat count lasts. Each delivery goes through
 * KDefaultMessageHandler. The scheduled task counts repeat down, writes it back to the message,
 * and reschedules itself. A latch is released when repeats run out or the subscription turns
 * invalid, and for sync messages the caller blocks on it until the whole run ends.
 */
package com.velretra.common.message.handler

import com.velretra.common.message.KMessage
import com.velretra.common.message.KSubscription
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * \@description: 异步消息处理器
 */
class KAsyncMessageHandler : KMessageHandler {
    /**
     * Executors service.
     */
    private val dispatcherService: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * 默认处理器
     */
    private val messageHandler: KMessageHandler = KDefaultMessageHandler()

    override fun handleMessage(subscription: KSubscription) {
        // This head read only supplies the delay and the sync flag; the task rereads the head each
        // time it runs.
        val msg: KMessage = subscription.getKMessage()
        val finished = CountDownLatch(1)
        dispatcherService.schedule(object : Runnable {
            override fun run() {
                // The latch is released here too, so a sync caller is not left waiting forever.
                if (subscription.isInvalid) {
                    finished.countDown()
                    return
                }
                val m: KMessage = subscription.getKMessage()
                var repeat = m.repeat
                if (repeat > 0) {
                    messageHandler.handleMessage(subscription)
                    // With repeat 2, the first run delivers, stores 1 and reschedules; the second
                    // run delivers and releases the latch.
                    repeat--
                    if (repeat > 0) {
                        //设置新的重复次数
                        m.repeat = repeat
                        //如果是重复消息，重复执行处理
                        dispatcherService.schedule(this, m.interval, TimeUnit.MILLISECONDS)
                    } else {
                        //如果是同步消息，且消息执行完成了，唤醒wait线程
                        finished.countDown()
                    }
                } else {
                    finished.countDown()
                }
            }
        }, msg.delay, TimeUnit.MILLISECONDS)
        if (msg.isSyncMessage) {
            //如果是同步消息，等待消息处理完成，再结束该方法
            waitHandleFinished(finished)
        }
    }

    /**
     * 同步消息等待
     */
    private fun waitHandleFinished(finished: CountDownLatch) {
        try {
            finished.await()
        } catch (e: InterruptedException) {
            e.printStackTrace()
            // Restores the interrupt flag; the caller then returns without waiting further.
            Thread.currentThread().interrupt()
        }
    }
}
