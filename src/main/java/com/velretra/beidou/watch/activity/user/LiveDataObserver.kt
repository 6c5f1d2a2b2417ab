/*
 * Wraps a function as a LiveData observer that passes each value straight to it. Equality and hash
 * code follow the wrapped function, so any Observer that is also a FunctionAdapter with an equal
 * delegate counts as the same observer.
 */
package com.velretra.beidou.watch.activity.user

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter{        override fun getFunctionDelegate() = function
        override fun equals(other: Any?) =
            if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        override fun hashCode() = getFunctionDelegate().hashCode()
        override fun onChanged(value: Any?) = function(value)
    }
