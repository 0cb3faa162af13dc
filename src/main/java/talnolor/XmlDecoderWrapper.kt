/*
 * This decoder passes every primitive, enum, inline, null-mark, null and serializable-value call
 * straight to delegate and returns its result unchanged. Only beginStructure differs: it wraps the
 * delegate's structure decoder in a DocumentDecoder tied to this wrapper's document. The secondary
 * constructor supplies a document with no root element, built by createEmptyDocument.
 */
package talnolor

import javax.xml.namespace.QName
import org.w3c.dom.Document

private fun createEmptyDocument(): Document {
    // The root element of the new document is removed, so the document starts out empty
    return createDocument(QName("dummy")).apply {
        val node = documentElement
        // The null check covers a created document that has no document element to remove.
        if (node != null) removeChild(node)
    }
}

class XmlDecoderWrapper(@JvmField val delegate: ValueDecoder, @JvmField val document: Document) : ValueDecoder {

    /**
     * Each wrapper made through this constructor gets its own new empty document rather than
     * sharing one.
     */
    constructor(delegate: ValueDecoder) : this(delegate, createEmptyDocument())

    override fun beginStructure(descriptor: TypeDescriptor): StructureDecoder {
        // Every structure opened through this wrapper is handed the same document instance.
        return DocumentDecoder(this.delegate.beginStructure(descriptor), document)
    }

    override fun decodeBoolean(): Boolean {
        return this.delegate.decodeBoolean()
    }

    override fun decodeByte(): Byte {
        return this.delegate.decodeByte()
    }

    override fun decodeChar(): Char {
        return this.delegate.decodeChar()
    }

    override fun decodeDouble(): Double {
        return this.delegate.decodeDouble()
    }

    override fun decodeEnum(enumDescriptor: TypeDescriptor): Int {
        return this.delegate.decodeEnum(enumDescriptor)
    }

    override fun decodeFloat(): Float {
        return this.delegate.decodeFloat()
    }

    override fun decodeInline(
        descriptor: TypeDescriptor,
    ): ValueDecoder = this.delegate.decodeInline(descriptor)

    override fun decodeInt(): Int {
        return this.delegate.decodeInt()
    }

    override fun decodeLong(): Long {
        return this.delegate.decodeLong()
    }

    override fun decodeNotNullMark(): Boolean = this.delegate.decodeNotNullMark()

    override fun decodeNull(): Nothing? = this.delegate.decodeNull()

    /**
     * The deserializer is run by delegate, not routed through this wrapper.
     */
    override fun <T> decodeSerializableValue(deserializer: TypedDeserializer<out T>): T =
        this.delegate.decodeSerializableValue(deserializer)

    override fun decodeShort(): Short {
        return this.delegate.decodeShort()
    }

    override fun decodeString(): String {
        return this.delegate.decodeString()
    }

    override fun getDescriptor(): FetchKey {
        return this.delegate.getDescriptor()
    }

}
