/*
 * Wraps a lambda as a lifecycle Observer; equality and hash follow the wrapped function, so
 * adapters around one lambda match each other.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(private val function: (Any) -> Unit) : Observer<Any>,
        FunctionAdapter {
    override fun onChanged(value: Any) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Observers that are not function adapters never compare equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
