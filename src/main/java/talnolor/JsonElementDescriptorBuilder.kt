/*
 * Registers five named elements (JsonPrimitive, JsonNull, JsonLiteral, JsonObject and JsonArray)
 * on a DescriptorElementsBuilder. Each element is paired with a DeferredDescriptor that wraps a
 * provider object instead of a descriptor built in place.
 */
package talnolor

internal class JsonElementDescriptorBuilder : Function1<DescriptorElementsBuilder, Unit> {

    override fun invoke(builder: DescriptorElementsBuilder) {
        // PrimitiveDescriptorProvider is the only provider here that takes a constructor argument.
        builder.element(
            serialName = "JsonPrimitive",
            descriptor = DeferredDescriptor(PrimitiveDescriptorProvider(0))
        )
        builder.element(
            serialName = "JsonNull",
            descriptor = DeferredDescriptor(NullDescriptorProvider())
        )
        builder.element(
            serialName = "JsonLiteral",
            descriptor = DeferredDescriptor(LiteralDescriptorProvider())
        )
        builder.element(
            serialName = "JsonObject",
            descriptor = DeferredDescriptor(ObjectDescriptorProvider())
        )
        builder.element(
            serialName = "JsonArray",
            descriptor = DeferredDescriptor(ArrayDescriptorProvider())
        )
    }
}
