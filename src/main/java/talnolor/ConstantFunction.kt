/*
 * A one-argument function that ignores its index and always returns the value fixed at
 * construction.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class ConstantFunction(private val returnValue: Any?) : Lambda<Any?>(1), Function1<Int, Any?> {
   public override fun invoke(index: Int): Any? {
      return this.returnValue
   }
}
