/*
 * Wraps a plain function as a LiveData Observer and forwards each value to it.
 */
package com.velretra.beidou.watch.activity.user

import androidx.lifecycle.Observer

class ObserverAdapter(private val function: (Any?) -> Unit):Observer<Any?>
{
    override fun onChanged(value: Any?) {
        function(value)
    }
    /**
     * Equality and hash follow the wrapped function only.
     */
    override fun equals(other: Any?): Boolean =
        other is ObserverAdapter && function == other.function
    override fun hashCode(): Int = function.hashCode()
}
