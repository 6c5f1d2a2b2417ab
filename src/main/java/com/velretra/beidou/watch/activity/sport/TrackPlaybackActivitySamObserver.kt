package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda so it can serve as an Android [Observer] for [TrackPlaybackActivity]'s LiveDatas.
 * Equality and hash code follow the wrapped function.
 */
class TrackPlaybackActivitySamObserver(private val function: (value: Any?) -> Unit) :
    Observer<Any?>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Matches any wrapper of the same function, so a fresh wrapper can remove an observer.
        if (other is Observer<*> && other is FunctionAdapter) {
            return (this.getFunctionDelegate() == other.getFunctionDelegate())
        }

        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        // Follows the function, keeping it consistent with equals.
        return (getFunctionDelegate().hashCode())
    }

    /**
     * Passes the value through unchanged, null included.
     */
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

}
