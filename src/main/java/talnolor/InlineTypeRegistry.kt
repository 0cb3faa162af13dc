/*
 * Recognizes the four unsigned integer types: a descriptor counts only if it reports itself as
 * inline and is one of the unsigned serializers' descriptors.
 */
package talnolor

public object InlineTypeRegistry {

    @JvmField
    public val inlineTypes: Set<SerialDescriptor> = setOf(
        UIntSerializer.descriptor,
        ULongSerializer.descriptor,
        UByteSerializer.descriptor,
        UShortSerializer.descriptor
    )

    @JvmStatic
    public fun isInlineType(descriptor: SerialDescriptor): Boolean {
        return descriptor.isInline() && inlineTypes.contains(descriptor)
    }
}
