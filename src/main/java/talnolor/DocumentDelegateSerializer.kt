/*
 * Deserializes with the wrapped strategy and reports its descriptor, but decoding runs through a
 * DocumentDecoder built from the given decoder and the document.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import org.w3c.dom.Document

class DocumentDelegateSerializer<T>(
    delegate: DeserializationStrategy<T>,
    val document: Document
) : DeserializationStrategy<T> {
    val delegate: DeserializationStrategy<T>

    init {
        this.delegate = delegate as DeserializationStrategy<T>
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): T {
        return delegate.deserialize(DocumentDecoder(decoder, document))
    }
}
