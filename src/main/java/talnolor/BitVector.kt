package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(ExperimentalSerializationApi::class)
internal class BitVector(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: ElementDecoder.ReadIfAbsent,
) {

    /**
     * Bit mask used when the descriptor has at most 64 elements.
     */
    private var tailMask = 0L

    /**
     * Bit mask words used when the descriptor has more than 64 elements,
     * with a length of (elementsCount - 1) / 64.
     */
    private val words: LongArray

    init {
        val f = descriptor.elementsCount
        if (f <= Long.SIZE_BITS) {
            // Bits at and above the element count are set, so only real elements can stay zero.
            // With 64 elements no bit is unused, and a shift by 64 would wrap to 0 in Kotlin.
            tailMask = if (f == Long.SIZE_BITS) 0L else (-1L shl f) // Assign 1 to unused bits
            words = EMPTY_WORDS
        } else {
            // One 64-bit value is not enough, so the array is used
            tailMask = 0L
            // The mask covers elements 0 to 63, and the array covers the rest. For 130 elements
            // the array gets (129 >>> 6) = 2 words.
            words = LongArray(((f - 1) ushr 6)).also { bits ->
                if (f and 63 != 0) bits[bits.size - 1] = -1L shl f // Assign 1 to unused bits
            }
        }
    }

    companion object {
        /**
         * Shared empty array
         */
        private val EMPTY_WORDS = LongArray(0)
    }

}
