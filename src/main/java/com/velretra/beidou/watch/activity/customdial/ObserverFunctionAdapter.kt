/*
 * Wraps a plain function as a LiveData Observer and passes each changed value straight to it.
 */
package com.velretra.beidou.watch.activity.customdial

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both follow the wrapped function, so a new wrapper around the same
        // function matches an observer that is already registered.
        if(other is Observer<*>) { if(other is FunctionAdapter) return (function == other.getFunctionDelegate()) }
        return false
    }
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
