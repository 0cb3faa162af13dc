/*
 * Descriptor-building callback for kotlinx.serialization that declares the elements first, second
 * and third, in that order, with indices 0, 1 and 2. Each element takes the descriptor of the
 * matching serializer from the TripleSerializer.
 */
package talnolor

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class TripPartsDescriptorBuilder(val parts: TripleSerializer): (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.element("first", parts.firstSerializer.descriptor)
        builder.element("second", parts.secondSerializer.descriptor)
        builder.element("third", parts.thirdSerializer.descriptor)
    }
}
