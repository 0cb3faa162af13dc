/*
 * get reads _numTrains from the holder given as receiver. set accepts any Number and stores its
 * toInt value, so a Long or Double is narrowed or truncated to an Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to the `_numTrains` property of a [NameHolder2].
 */
class TrainCountPropertyReference(holder: NameHolder2) :
    MutablePropertyReference0Impl(holder, NameHolder2::class.java, "_numTrains", "get_numTrains()I", 0) {
    override fun get(): Any? {
        return (receiver as NameHolder2)._numTrains
    }

    override fun set(value: Any?) {
        (receiver as NameHolder2)._numTrains = (value as Number).toInt()
    }
}
