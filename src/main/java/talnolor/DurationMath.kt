/*
 * Standalone helpers: a powers-of-ten table, element-wise vector copying, in-memory gzip
 * decompression, an overflow-aware multiply that splits its product by one billion, and a debug
 * name formatter. copyVector depends on createInstance for an empty vector of the same kind before
 * filling it. multiplyDuration tries a plain long product first, treats a zero product as
 * overflow, and only then runs a 128-bit multiply and long division.
 */
package talnolor

import de.talnolor.utils.StreamUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

/**
 * Index n holds 10^n for n from 0 to 9; 10^9 is the largest power of ten that fits in an Int.
 */
@JvmField
val powersOfTen: IntArray = intArrayOf(
    1,
    10,
    100,
    1000,
    10000,
    100000,
    1000000,
    10000000,
    100000000,
    1000000000
)

/**
 * The copy's own size bounds the loop, and each index is filled from the source's get.
 */
fun copyVector(vector: AnimationVector): AnimationVector {
    val copy = createInstance(vector)
    val size = copy.size
    for (i in 0 until size) {
        copy.e(vector.get(i), i)
    }
    return copy
}

fun gunzip(bytes: ByteArray): ByteArray {
    var stream: GZIPInputStream? = null
    try {
        val output = ByteArrayOutputStream()
        stream = GZIPInputStream(ByteArrayInputStream(bytes))
        // Reads in 256-byte chunks until read returns a negative count at end of stream.
        val buffer = ByteArray(256)
        var read = stream.read(buffer)
        while (read >= 0) {
            output.write(buffer, 0, read)
            read = stream.read(buffer)
        }
        return output.toByteArray()
    } catch (e: IOException) {
        // Any I/O failure, including malformed gzip data, surfaces as an unchecked
        // IllegalStateException wrapping the cause.
        throw IllegalStateException(e)
    } finally {
        // Runs on success and failure alike; stream is still null here if the GZIPInputStream
        // constructor threw.
        StreamUtils.closeStream(stream)
    }
}

/**
 * Multiplies [value] by [factor] and splits the product into its quotient and remainder
 * by one billion, falling back to a 128-bit long division when the product overflows a long.
 */
fun multiplyDuration(value: Long, factor: Long): TimeRange {
    if (value == 0L || factor == 0L) {
        return TimeRange(0L, 0L)
    }
    // Because both operands are non-zero, a zero product marks overflow: negating Long.MIN_VALUE,
    // or a product that fails the divide-back check. Example: 3 times 5 gives 15, and 15 / 5 == 3,
    // so 15 is kept.
    val product = if (factor == -1L) {
        if (value != Long.MIN_VALUE) -value else 0L
    } else if (factor == 1L) {
        value
    } else {
        val result = value * factor
        if (result / factor != value) 0L else result
    }
    // Example: product 2500000000 gives TimeRange(2, 500000000); Kotlin's / and % truncate toward
    // zero, so a negative product yields a negative quotient and remainder.
    if (product != 0L) {
        return TimeRange(product / 1000000000L, product % 1000000000L)
    } else if (factor == 1000000000L) {
        return TimeRange(value, 0L)
    } else {
        if (value == 1000000000L) {
            return TimeRange(factor, 0L)
        }
        // sign extensions of both operands for the 128-bit product
        val valueSign = if (value < 0L) -1L else 0L
        val factorSign = if (factor < 0L) -1L else 0L
        // Splitting each operand into unsigned 32-bit halves keeps every partial product within a
        // long; the sign words correct for two's complement.
        val valueLow = value and 4294967295L
        val valueHigh = (value shr 32) and 4294967295L
        val factorLow = factor and 4294967295L
        val factorHigh = (factor shr 32) and 4294967295L
        val cross = (factorSign * valueLow) + ((valueHigh * factorHigh) + (valueSign * factorLow))
        val highLow = valueHigh * factorLow
        val lowHigh = factorHigh * valueLow
        val lowLow = valueLow * factorLow
        val middle = ((highLow and 4294967295L) + (lowHigh and 4294967295L) + ((lowLow shr 32) and 4294967295L))
        val upper = ((middle shr 32) and 4294967295L) + (cross and 4294967295L) + ((highLow shr 32) and 4294967295L) + ((lowHigh shr 32) and 4294967295L)
        var low = ((middle and 4294967295L) shl 32) or (lowLow and 4294967295L)
        var high = (upper and 4294967295L) or ((((upper shr 32) and 4294967295L) + ((cross shr 32) and 4294967295L) + (((valueHigh * factorSign) + (valueSign * factorHigh)) and 4294967295L)) shl 32)
        // The top bit of the 128-bit product gives the sign; the magnitude is divided and the sign
        // is reapplied to both parts.
        val sign = if (((high shr 63) and 1L) == 1L) -1L else 1L
        if (sign == -1L) {
            // negate the 128-bit value
            low = low.inv() + 1L
            high = high xor -1L
            if (low == 0L) {
                high += 1L
            }
        }
        var quotient = 0L
        var remainder = 0L
        // Bitwise long division of the 128-bit magnitude by one billion, from the highest bit
        // down.
        for (i in 127 downTo 0) {
            remainder = (remainder shl 1) or ((if (i < 64) low shr i else high shr (i - 64)) and 1L)
            if (remainder >= 1000000000L || remainder < 0L) {
                remainder -= 1000000000L
                // A quotient bit at position 63 or above cannot fit a signed long, so the call
                // fails.
                if (i >= 63) {
                    throw ArithmeticException("The result of a multiplication followed by division overflows a long")
                }
                quotient = quotient or (1L shl i)
            }
        }
        return TimeRange(quotient * sign, sign * remainder)
    }
}

fun createInstance(vector: AnimationVector): AnimationVector {
    return vector.newVector()
}

/** Returns the class name of [value] followed by its identity hash in hexadecimal. */
fun toDebugString(value: Any): String {
    // Anonymous classes have an empty simple name, so their full binary name is used.
    val className = if (value.javaClass.isAnonymousClass) value.javaClass.name else value.javaClass.simpleName
    // Pads to at least seven hex digits, e.g. hash 0x1a2b becomes 0001a2b.
    val hash = String.format("%07x", System.identityHashCode(value))
    return "$className@$hash"
}
