/*
 * Holds one subscriber, reached through a Reference, paired with the reflective Method to call, a
 * thread mode, and a queue of messages waiting for delivery. Messages enter with addKMessage, and
 * getKMessage reads the queue head. handleMessage invokes the method with the head message's data
 * and removes the head only once its repeat count is 1 or less. isInvalid gates all handling: a
 * cleared reference or an empty queue means nothing runs. Equality and hashing use the current
 * referent and the method, never the message type or thread mode.
 */
package com.velretra.common.message

import java.lang.ref.Reference
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentLinkedQueue

class KSubscription(
    /**
     * message type.
     */
    val messageType: KMessage,
    /**
     * Subscriber.
     */
    private var subscriber: Reference<Any?>,
    /**
     * Target method.
     */
    var targetMethod: Method,
    /**
     * thread mode.
     */
    var threadMode: KThreadMode
) {
    /**
     * poll时，从head获取元素并删除，队列为空时，返回为null
     */
    private val messageQueue = ConcurrentLinkedQueue<KMessage>()

    override fun hashCode(): Int {
        val prime = 31
        var result = 1
        // The referent is read on every call, so the hash switches from the subscriber's hash to 0
        // once the reference is cleared.
        result = prime * result + (subscriber.get()?.hashCode() ?: 0)
        result = prime * result + (if (targetMethod == null) 0 else targetMethod.hashCode())
        return result
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (javaClass != obj.javaClass) {
            return false
        }
        val other = obj as KSubscription
        // Two subscriptions whose references are both cleared count as equal when their methods
        // match.
        if (subscriber.get() == null) {
            if (other.subscriber.get() != null) {
                return false
            }
        } else if (subscriber.get() != other.subscriber.get()) {
            return false
        }
        return targetMethod == other.targetMethod
    }

    fun getSubscriber(): Any? {
        return subscriber.get()
    }

    fun setSubscriber(subscriber: Reference<Any?>) {
        this.subscriber = subscriber
    }

    fun addKMessage(message: KMessage?) {
        if (message != null) {
            // Queues a new KMessage built from the argument rather than the argument itself; a
            // null argument is ignored.
            messageQueue.add(KMessage(message))
        }
    }

    fun getKMessage(): KMessage {
        return messageQueue.peek()
    }

    fun clearKMessages() {
        messageQueue.clear()
    }

    val isInvalid: Boolean
        get() = (subscriber.get() == null || messageQueue.isEmpty())

    /**
     * 处理消息
     *
     */
    fun handleMessage() {
        if (isInvalid) {
            return
        }
        val msg: KMessage = getKMessage()
        try {
            targetMethod.setAccessible(true)
            val target = subscriber.get()
            if (target != null) {
                // The method is called with msg.data as its single argument, so it must take
                // exactly one compatible parameter. A mismatch lands in the
                // IllegalArgumentException branch below.
                targetMethod.invoke(target, msg.data)
            }
            // With repeat above 1 the message stays at the head for the next delivery. Handlers
            // lower repeat between calls: with repeat 3, the first two calls keep it queued and
            // the third, at repeat 1, polls it.
            if (msg.repeat > 1) {
                return
            }
            messageQueue.poll()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            if (msg.repeat <= 1) messageQueue.poll()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            if (msg.repeat <= 1) messageQueue.poll()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            if (msg.repeat <= 1) messageQueue.poll()
        }
    }
}
