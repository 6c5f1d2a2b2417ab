/*
 * Keeps a copy-on-write list of subscriptions for each tag, and the last sticky message for each
 * tag. register walks the subscriber's class chain, turns each @KSubscriber method into a
 * KSubscription, and replays the stored sticky message to each newly added one. post hands the
 * message to every subscription of its tag. deliver queues it on the subscription and lets the
 * handler for its thread mode run it.
 */
package com.velretra.common.message

import com.velretra.common.message.handler.KAsyncMessageHandler
import com.velretra.common.message.handler.KDefaultMessageHandler
import com.velretra.common.message.handler.KMessageHandler
import com.velretra.common.message.handler.KUiThreadMessageHandler
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's message bus. Objects register, and their @KSubscriber(tag) methods (private ones too)
 * receive the data of the messages posted with that tag, on the thread their mode names (the main
 * thread by default). Subscribers are held weakly.
 */
object KMessageCenter {

    private val subscriptions = ConcurrentHashMap<Int, CopyOnWriteArrayList<KSubscription>>()
    private val stickyMessages = ConcurrentHashMap<Int, KMessage>()
    /**
     * Built on first use and fixed afterwards; getValue assumes that each KThreadMode has an
     * entry.
     */
    private val handlers: Map<KThreadMode, KMessageHandler> by lazy {
        mapOf(
            KThreadMode.MAIN to KUiThreadMessageHandler(),
            KThreadMode.POST to KDefaultMessageHandler(),
            KThreadMode.ASYNC to KAsyncMessageHandler()
        )
    }

    @get:JvmName("defaultCenter")
    val default: KMessageCenter
        get() = this

    fun getDefault(): KMessageCenter = this

    fun buildMessage(): KMessage = KMessage()

    @JvmName("buildTypedMessage")
    fun <T> buildMessage(): KMessage = KMessage()

    fun register(subscriber: Any) {
        val added = ArrayList<KSubscription>()
        var clazz: Class<*>? = subscriber.javaClass
        // Stops at classes whose names start with android or java, so only app classes are
        // scanned.
        while (clazz != null && !clazz.name.startsWith("android") && !clazz.name.startsWith("java")) {
            for (method in clazz.declaredMethods) {
                val annotation = method.getAnnotation(KSubscriber::class.java) ?: continue
                val subscription = KSubscription(
                    KMessage(annotation.tag), WeakReference(subscriber), method, annotation.threadMode
                )
                val list = subscriptions.getOrPut(annotation.tag) { CopyOnWriteArrayList() }
                // Only subscriptions that addIfAbsent actually added are collected for the sticky
                // replay below.
                if (list.addIfAbsent(subscription)) added.add(subscription)
            }
            clazz = clazz.superclass
        }
        for (subscription in added) {
            stickyMessages[subscription.messageType.tag]?.let { deliver(subscription, it) }
        }
    }

    fun unregister(subscriber: Any) {
        for (list in subscriptions.values) {
            // Also purges subscriptions whose subscriber has been garbage-collected, and clears
            // their queued messages.
            val gone = list.filter { it.getSubscriber() == null || it.getSubscriber() === subscriber }
            gone.forEach { it.clearKMessages() }
            list.removeAll(gone.toSet())
        }
    }

    fun post(message: KMessage) {
        subscriptions[message.tag]?.forEach { deliver(it, message) }
    }

    fun postSticky(message: KMessage) {
        // Stores a copy, so later changes to the posted message do not alter what late subscribers
        // receive.
        stickyMessages[message.tag] = KMessage(message)
        post(message)
    }

    private fun deliver(subscription: KSubscription, message: KMessage) {
        subscription.addKMessage(message)
        handlers.getValue(subscription.threadMode).handleMessage(subscription)
    }
}
