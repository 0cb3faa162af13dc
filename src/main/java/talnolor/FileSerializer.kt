/*
 * Serializes a File as one string holding its absolute path, and reads it back as a File built
 * from that string.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.File

/**
 * Serializes a file as its absolute path.
 */
object FileSerializer : KSerializer<File> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.io.File", PrimitiveKind.STRING)

    /**
     * A relative file is resolved against the working directory at write time.
     */
    override fun serialize(encoder: Encoder, value: File) = encoder.encodeString(value.absolutePath)

    override fun deserialize(decoder: Decoder): File = File(decoder.decodeString())
}
