/*
 * Mutable property reference bound to one TrainComposition that reads and writes its nullable Int
 * stcDataX; set casts the value to Int?, so a value of another type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StcDataPropertyReference(composition: TrainComposition) :
    MutablePropertyReference0Impl(
        composition,
        TrainComposition::class.java,
        "_stcDataX",
        "get_stcDataX()Ljava/lang/Integer;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TrainComposition).stcDataX
    }

    override fun set(value: Any?) {
        (receiver as TrainComposition).stcDataX = value as Int?
    }
}
