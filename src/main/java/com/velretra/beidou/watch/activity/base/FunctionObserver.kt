/*
 * Wraps a plain function as a LiveData Observer that passes each changed value straight to it, and
 * takes its equality and hash from the wrapped function, not from the wrapper instance.
 */
package com.velretra.beidou.watch.activity.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者函数类，实现了Observer接口，用于监听数据变化
 * @param function 观察者回调函数
 */
internal class FunctionObserver(private val function: (data: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    /**
     * 当被观察的数据发生变化时调用该方法
     * @param t 变化后的数据
     */
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // 包装同一个函数的观察者视为相等
    override fun equals(other: Any?): Boolean {
        // Any Observer that also exposes a function delegate is compared by that delegate, so
        // another wrapper class around the same function is equal too.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
