/*
 * Binds HimImpact's _icoX as a mutable property reference; get and set cast the receiver and read
 * or write the nullable Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IcoXPropertyReference(impact: HimImpact) : MutablePropertyReference0Impl(
    impact,
    HimImpact::class.java,
    "_icoX",
    "get_icoX()Ljava/lang/Integer;",
    0
) {

  override  public fun get(): Any? = (receiver as HimImpact)._icoX

   override public fun set(value: Any?) {
        (receiver as HimImpact)._icoX = value as Int?
    }
}
