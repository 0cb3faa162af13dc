/*
 * Property reference bound to one StopOffsets instance; it reads _aSecOffsetR and writes it back
 * from any Number converted with toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SecOffsetProperty(stopOffsets: StopOffsets) :
    MutablePropertyReference0Impl(stopOffsets, StopOffsets::class.java, "_aSecOffsetR", "get_aSecOffsetR()I", 0) {
    override fun get(): Any? = (receiver as StopOffsets)._aSecOffsetR

    override fun set(value: Any?) {
        (receiver as StopOffsets)._aSecOffsetR = (value as Number).toInt()
    }
}
