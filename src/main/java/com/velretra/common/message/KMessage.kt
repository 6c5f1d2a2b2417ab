package com.velretra.common.message

/**
 * A message of the bus: subscribers whose @KSubscriber tag equals [tag] receive [data]. It is
 * delivered [repeat] times, first after [delay] ms, then every [interval] ms.
 */
class KMessage(
    var tag: Int = 0,
    var data: Any? = null,
    var delay: Long = 0,
    var interval: Long = 0,
    var repeat: Int = 1,
    var isSyncMessage: Boolean = false
) {
    /** Each subscription queues its own copy, so a repeat count is used up per subscriber. */
    constructor(other: KMessage) : this(other.tag, other.data, other.delay, other.interval, other.repeat, other.isSyncMessage)

    fun setTag(tag: Int): KMessage = apply { this.tag = tag }

    fun setData(data: Any?): KMessage = apply { this.data = data }

    fun setDelay(delay: Long): KMessage = apply { this.delay = delay }

    fun setInterval(interval: Long): KMessage = apply { this.interval = interval }

    fun setRepeat(repeat: Int): KMessage = apply { this.repeat = repeat }

    fun post() = KMessageCenter.post(this)

    /** Also kept by tag, so a subscriber that registers later still receives the last one. */
    fun postSticky() = KMessageCenter.postSticky(this)
}
