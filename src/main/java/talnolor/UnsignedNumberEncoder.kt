/*
 * Encodes byte, short, int and long values as unsigned decimal text. Each string is wrapped by aw6
 * and handed to parent.O under the fixed tag. Other value types fall back to AbstractEncoder's
 * defaults.
 */
package talnolor

import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.SerializersModule

class UnsignedNumberEncoder(private val parent: e1, private val tag: String) :
    AbstractEncoder() {

    override val serializersModule: SerializersModule = parent.b_3.b

    private fun writeString(s: String) {
        val string = aw6(s, false, null)

        parent.O(string, tag)
    }

    override fun encodeByte(value: Byte) {
        // Example: byte -1 becomes "255" and short -1 becomes "65535".
        writeString(value.toUByte().toString())
    }


    override fun encodeShort(value: Short) {
        writeString(value.toUShort().toString())
    }

    override fun encodeInt(value: Int) {
        // Example: -1 becomes "4294967295".
        writeString(Integer.toUnsignedString(value))
    }

    override fun encodeLong(value: Long) {
        // Example: -1 becomes "18446744073709551615".
        writeString(java.lang.Long.toUnsignedString(value))
    }
}
