/*
 * When invoked, builds the descriptor for an open polymorphic serializer and pairs it with the
 * holder's base class. The descriptor uses the fixed polymorphic serial name and has no type
 * parameters; DescriptorBuilderAction, which receives the holder, supplies its elements.
 */
package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor

class PolymorphicDescriptorProvider(
    val holder: PolymorphicTypeSerializer
) : Function0<ContextualDescriptor> {

    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(): ContextualDescriptor {
        val serialName = "kotlinx.serialization.Polymorphic"
        // PolymorphicKind.OPEN marks subtypes that are resolved at runtime; the empty array means
        // no type parameters.
        val serialDescriptor = buildSerialDescriptor(
            serialName,
            PolymorphicKind.OPEN,
            *arrayOf<SerialDescriptor>(),
            builderAction = DescriptorBuilderAction(
                1,
                holder
            )
        )
        val kClass = holder.baseClass
        return ContextualDescriptor(serialDescriptor, kClass)
    }
}
