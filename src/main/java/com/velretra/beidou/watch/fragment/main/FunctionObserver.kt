/*
 * Adapts a one-argument lambda to a LiveData Observer and passes each changed value straight to
 * it. Its equality and hash code come from the lambda.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    /**
     * Two adapters are equal when both expose equal function delegates, so wrapping one lambda
     * twice gives interchangeable observers.
     */
    override fun equals(other: Any?): Boolean {
        val targetObject = other ?: return false
        return if (targetObject is Observer<*> && targetObject is FunctionAdapter) {
            getFunctionDelegate() == targetObject.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
