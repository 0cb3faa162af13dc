/*
 * Decodes values by turning each read into a lookup keyed by a tag. Subclasses supply the per-type
 * readTagged methods and readTagAt, which maps an element of a descriptor to its tag. Plain decode
 * calls consume the newest tag on the tags stack, while element calls work out the tag from the
 * descriptor and index directly. A serializable element pushes its tag first, so the nested
 * decodeSerializableValue can consume it through the plain decode calls. lastTagPopped records
 * whether that happened, so the tag is removed once either way.
 */
package talnolor

abstract class AbstractTaggedDecoder<Tag : Any> : Decoder, CompositeDecoder {
    abstract fun readTaggedBoolean(tag: Tag): Boolean
    abstract fun readTaggedByte(tag: Tag): Byte
    abstract fun readTaggedShort(tag: Tag): Short
    abstract fun readTaggedChar(tag: Tag): Char
    abstract fun readTaggedInt(tag: Tag): Int
    abstract fun readTaggedLong(tag: Tag): Long
    abstract fun readTaggedFloat(tag: Tag): Float
    abstract fun readTaggedDouble(tag: Tag): Double
    abstract fun readTaggedString(tag: Tag): String
    abstract fun readTaggedEnum(tag: Tag, enumDescriptor: SerialDescriptor): Int
    abstract fun readTaggedInline(tag: Tag, inlineDescriptor: SerialDescriptor): Decoder
    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Returning false tells callers not to read elements in sequence, so they must ask
     * decodeElementIndex for each element instead.
     */
    final override fun decodeSequentially(): Boolean {
        return false
    }

    /**
     * Each plain decode call takes the tag on top of the stack, so a tag must have been pushed
     * beforehand, usually by decodeSerializableElement.
     */
    final override fun decodeString(): String {
        return readTaggedString(popTag())
    }

    /**
     * Yields null without consuming a tag.
     */
    final override fun decodeNull(): Nothing? {
        return null
    }

    final override fun decodeBoolean(): Boolean {
        return readTaggedBoolean(popTag())
    }

    final override fun decodeByte(): Byte {
        return readTaggedByte(popTag())
    }

    final override fun decodeShort(): Short {
        return readTaggedShort(popTag())
    }

    final override fun decodeChar(): Char {
        return readTaggedChar(popTag())
    }

    final override fun decodeInt(): Int {
        return readTaggedInt(popTag())
    }

    final override fun decodeLong(): Long {
        return readTaggedLong(popTag())
    }

    final override fun decodeFloat(): Float {
        return readTaggedFloat(popTag())
    }

    final override fun decodeDouble(): Double {
        return readTaggedDouble(popTag())
    }

    final override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        return readTaggedEnum(popTag(), enumDescriptor)
    }

    /**
     * Unlike the other plain decode calls this one is open to overriding; by default the popped
     * tag and the descriptor go to readTaggedInline.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return readTaggedInline(popTag(), descriptor)
    }

    /**
     * Element reads work out the tag from the descriptor and index and never touch the tags stack
     * or lastTagPopped.
     */
    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return readTaggedBoolean(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeByteElement(descriptor: IndexedSerialDescriptor, index: Int): Byte {
        return readTaggedByte(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeShortElement(descriptor: IndexedSerialDescriptor, index: Int): Short {
        return readTaggedShort(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeCharElement(descriptor: IndexedSerialDescriptor, index: Int): Char {
        return readTaggedChar(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return readTaggedInt(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return readTaggedLong(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return readTaggedFloat(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return readTaggedDouble(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return readTaggedString(readTagAt(descriptor, index) as Tag)
    }

    final override fun decodeInlineElement(descriptor: IndexedSerialDescriptor, index: Int): Decoder {
        // Passes the element's own descriptor, not the containing one, to readTaggedInline.
        return readTaggedInline(readTagAt(descriptor, index) as Tag, descriptor.getElementDescriptor(index))
    }

    /**
     * Set by popTag and cleared after each serializable element. An Int element read through
     * decodeInt pops its tag and sets this to true, so no second pop follows.
     */
    var lastTagPopped = false

    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        val tag = readTagAt(descriptor, index)
        // Pushing the tag lets the nested decodeSerializableValue reach it through the plain
        // decode calls.
        tags.add(tag as Tag)

        val result: T = decodeSerializableValue(deserializer)

        // If the nested decode never called popTag, the pushed tag would otherwise stay on the
        // stack, and later plain decode calls would read it.
        if (!lastTagPopped) {
            popTag()
        }
        // Resetting here lets an enclosing element call see false and pop its own tag.
        lastTagPopped = false

        return result
    }

    final override fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T? {
        val tag = readTagAt(descriptor, index)
        tags.add(tag as Tag)

        // A nullable deserializer handles null itself; otherwise decodeNotNullMark decides, and a
        // false result gives null without decoding a value.
        val result: T? = if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableValue(deserializer)
        } else {
            null
        }

        if (!lastTagPopped) {
            popTag()
        }
        lastTagPopped = false

        return result
    }

    /**
     * -1 means the size is not known in advance, so elements are read until decodeElementIndex
     * reports the end.
     */
    final override fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return -1
    }

    /**
     * Removes the newest tag; on an empty stack removeAt(-1) throws IndexOutOfBoundsException.
     */
    fun popTag(): Tag {
        val value = tags.removeAt(tags.lastIndex)
        lastTagPopped = true
        return value
    }

    /**
     * Callers cast the String result to Tag.
     */
    abstract fun readTagAt(descriptor: SerialDescriptor, index: Int): String

    /**
     * Stack of pending tags, with the newest last.
     */
    val tags = ArrayList<Tag>()
}
