/*
 * Holds one process-wide LazyValue whose factory creates a SharedValue from zero.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object SharedLazyHolder {
  val lazyInstance = LazyValue(Factory)

  object Factory : Lambda<SharedValue>(0), Function0<SharedValue> {
    override fun invoke(): SharedValue = SharedValue(0)
  }
}
