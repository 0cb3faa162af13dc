/*
 * Wraps a one-argument function as a lifecycle Observer and forwards each changed value to it.
 */
package com.siemens.sdk.flow.poi.presentation


import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PoiObserverAdapter(private val function: Function1<Any?,Unit>) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Two adapters are equal when they wrap the same function, so separate wrappers of one function
   * compare equal.
   */
  override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

  override fun hashCode() = functionDelegate.hashCode()

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
