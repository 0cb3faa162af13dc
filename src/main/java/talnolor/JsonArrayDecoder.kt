/*
 * This decodes a JSON array node one element at a time. decodeElementIndex walks index up from -1,
 * getTag turns each index into a string, and getElement parses that string back to fetch the
 * element.
 */
package talnolor

class JsonArrayDecoder(json: JsonCodec, value: JsonArrayNode) : TreeDecoderBase(json, value, null) {
    @JvmField
    val array: JsonArrayNode = value

    @JvmField
    val size: Int = value.elements.size

    @JvmField
    var index = -1

    override val currentValue: JsonNode
        get() = array

    // Element tags are the element indices as strings
    override fun getElement(tag: String): JsonNode {
        // A tag that is not a number makes toInt throw NumberFormatException.
        val idx: Int = tag.toInt()
        return array.elements.get(idx)
    }

    override fun decodeElementIndex(descriptor: TypeDescriptor): Int {
        val i = index
        // With size 3, successive calls return 0, 1, 2 and then -1 to mark the end; an empty array
        // returns -1 at once.
        if (i < size - 1) {
            index = i + 1
            return index
        }
        return -1
    }

    override fun getTag(descriptor: TypeDescriptor, elementIndex: Int): String {
        return elementIndex.toString()
    }
}
