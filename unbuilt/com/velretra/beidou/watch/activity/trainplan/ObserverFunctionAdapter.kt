/*
 * Wraps a lambda as a LiveData Observer whose equality and hash follow the lambda, so wrappers of
 * the same function count as one observer.
 */
package com.velretra.beidou.watch.activity.trainplan

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) = function(value)
    /**
     * Matches any Observer that also exposes a function delegate, comparing only the delegates.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
    override val functionDelegate: Function<*>
        get() = function
}
