/*
 * Adapts a Kotlin function to a lifecycle Observer and forwards each value to it.
 */
package com.velretra.beidou.watch.activity.weather

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        this.function(value)
    }

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Equality and hash follow the wrapped function, so two wrappers around the same function
	 * count as one observer.
	 */
	override fun equals(other: Any?): Boolean {
		if (other !is Observer<*> || other !is FunctionAdapter) return false
		return (this.functionDelegate == other.functionDelegate)
	}

	override fun hashCode(): Int {
		return this.functionDelegate.hashCode()
	}
}
