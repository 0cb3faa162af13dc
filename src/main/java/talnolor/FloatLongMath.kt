/*
 * Bit-level helpers for packing two floats into a long, unsigned comparison and printing,
 * unsigned-to-double conversion and executor wrapping.
 */
package talnolor

import java.util.concurrent.Executor

fun packFloats(first: Float, second: Float): Long {
    // The second float is masked so its sign extension cannot overwrite the first float's upper 32
    // bits.
    return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 4294967295L)
}

fun wrapExecutor(executor: Executor): ExecutorDispatcher {
    val isWrapped = executor is WrappedExecutor
    return ExecutorDispatcher(executor)
}

fun compareUnsigned(first: Int, second: Int): Int {
    // Flipping the sign bit maps unsigned order onto signed order.
    return Integer.valueOf(first xor Int.MIN_VALUE).compareTo(second xor Int.MIN_VALUE)
}

/**
 * Converts [value], read as an unsigned 64-bit number, to a [Double].
 */
fun unsignedToDouble(value: Long): Double {
    return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
}

fun toUnsignedString(value: Long, radix: Int): String {
    if (value >= 0L) {
        return value.toString(radix)
    }
    // divide the halved, non-negative value and correct the remainder afterwards
    var quot = (value ushr 1) / radix.toLong() shl 1
    var rem = value - quot * radix.toLong()
    if (rem >= radix.toLong()) {
        rem -= radix.toLong()
        quot += 1L
    }
    val hi: String = quot.toString(radix)
    val lo: String = rem.toString(radix)
    return "$hi$lo"
}
