/*
 * Builds a BitVector over a descriptor's elements, passing readIfAbsent as the per-element
 * predicate.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor

class OptionalFieldReader(descriptor: SerialDescriptor) {
    val optionalReader = BitVector(descriptor, ::readIfAbsent)
    /**
     * Overwritten on each predicate call, so it holds only the result for the most recently
     * checked element.
     */
    var hasValue = false

    // Records whether the element is required and nullable.
    private fun readIfAbsent(descriptor: SerialDescriptor, index: Int): Boolean =
    (!descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable)
            .also { hasValue = it }
}
