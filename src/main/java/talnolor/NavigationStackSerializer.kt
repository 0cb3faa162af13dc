/*
 * Writes a NavigationStack as the fully qualified name of its runtime class and reads it back by
 * loading that class and returning the value of its static INSTANCE field.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NavigationStackSerializer : KSerializer<NavigationStack> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Stack", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: NavigationStack) {
        encoder.encodeString(value.javaClass.name)
    }

    override fun deserialize(decoder: Decoder): NavigationStack {
        // A class without an INSTANCE field makes this throw, so only stacks held in such a field
        // round-trip.
        return Class.forName(decoder.decodeString()).getDeclaredField("INSTANCE").get(null) as NavigationStack
    }
}
