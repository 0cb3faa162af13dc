/*
 * Walks a string one Unicode code point at a time, joining a high and low surrogate pair into one
 * value; for example 0xD83D then 0xDE00 gives ((0x3D shl 10) + 0x10000 + 0x200) = 0x1F600.
 */
package talnolor

class CodePointIterator(private val text: String) : Iterator<CodePoint> {

    var index = 0

    override fun hasNext(): Boolean {
        return index < text.length
    }

    override fun next(): CodePoint {
        return if (Character.isHighSurrogate(text[index])) {
            (((text[index].code - 0xD800) shl 10) + 0x10000 + (text[++index].code - 0xDC00)).also { index++ }
        } else {
            text[index++].code
        }.let { CodePoint(it) }
    }
}
