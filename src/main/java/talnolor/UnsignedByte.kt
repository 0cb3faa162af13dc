/*
 * Wraps a byte but compares and prints it as unsigned, so byte -1 prints 255 and sorts above 127.
 */
package talnolor

data class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
    override fun compareTo(other: UnsignedByte): Int =
        (value.toUByte() compareTo other.value.toUByte())

    override fun toString(): String = toString(value)

    companion object {
        @JvmStatic
        fun toString(value: Byte): String = (value.toInt() and 0xff).toString()
    }
}
