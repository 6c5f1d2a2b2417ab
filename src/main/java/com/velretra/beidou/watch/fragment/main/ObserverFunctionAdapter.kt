/*
 * Wraps a plain function as a LiveData Observer, so each change notification calls that function
 * with the new value.
 */
package com.velretra.beidou.watch.fragment.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
  private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Two adapters are equal when they wrap the same function, even if they are separate wrapper
   * objects.
   */
  override fun equals(other: Any?): Boolean {
    return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
  }

  /**
   * Hashes the wrapped function so that equal adapters give equal hashes.
   */
  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
