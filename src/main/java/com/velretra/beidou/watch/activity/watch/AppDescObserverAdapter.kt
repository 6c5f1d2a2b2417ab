/*
 * Wraps a (Any?) -> Unit function as a LiveData Observer, and onChanged hands each value straight
 * to it. Equality and hashing follow the wrapped function, so two adapters around the same
 * function count as one observer.
 */
package com.velretra.beidou.watch.activity.watch

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 *  把函数包装成 Observer
 */
 class AppDescObserverAdapter(
    private val function: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // A match must also expose a function delegate; a plain Observer is never equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
