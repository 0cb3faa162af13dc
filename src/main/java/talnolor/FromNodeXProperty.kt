/*
 * Property reference bound to one StationOItem that reads and writes its _fromNodeX; a non-null,
 * non-Int value makes set throw.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FromNodeXProperty(station: StationOItem) :
    MutablePropertyReference0Impl(station, StationOItem::class.java, "_fromNodeX", "get_fromNodeX()Ljava/lang/Integer;", 0) {

    override fun get(): Any? {
        return (receiver as StationOItem)._fromNodeX
    }

    override fun set(value: Any?) {
        (receiver as StationOItem)._fromNodeX = value as Int?
    }
}
