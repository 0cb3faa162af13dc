/*
 * Builds and throws a MissingFieldException that names each serial element whose presence bit is
 * required but was not seen. One method takes a single Int mask; the other takes arrays of masks
 * for descriptors with more elements.
 */
package talnolor

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

object SerializationUtils {

    @JvmStatic
    fun throwMissingFieldsFromMask(mask: Int, bitMask: Int, descriptor: SerialDescriptor): Nothing {
        val list = mutableListOf<String>()
        // Keeps the required bits that were not seen: mask 0b101 with bitMask 0b111 gives 0b010,
        // which names element 1.
        var m = mask.inv() and bitMask
        for (i in 0 until 32) {
            if ((m and 1) != 0) {
                list.add(descriptor.getElementName(i))
            }
            m = m.ushr(1)
        }
        throw MissingFieldException(list, descriptor.serialName)
    }

    @JvmStatic
    fun throwMissingFieldsFromArrays(seenMasks: IntArray, goldenMasks: IntArray, descriptor: SerialDescriptor): Nothing {
        val list = mutableListOf<String>()
        goldenMasks.forEachIndexed { index, goldenMask ->
            var m = goldenMask.and(seenMasks[index].inv())
            if (m != 0) {
                for (i in 0 until Int.SIZE_BITS) {
                    if ((m and 1) != 0) {
                        // Each array slot covers 32 elements, so bit 3 of slot 1 is element 35.
                        list.add(descriptor.getElementName(index * Int.SIZE_BITS + i))
                    }
                    m = m.ushr(1)
                }
            }
        }
        throw MissingFieldException(list, descriptor.serialName)
    }
}
