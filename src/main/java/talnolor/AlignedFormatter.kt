/*
 * Right-aligns the wrapped formatter's output to width by prepending spaces; output already at
 * least width long is appended unchanged, never truncated.
 */
package talnolor

class AlignedFormatter<T>(
    val formatter: Formatter2<T>,
    val width: Int
) : Formatter2<T> {

    override fun appendTo(value: T, builder: StringBuilder, zero_pad: Boolean) {
        val sb = StringBuilder()
        formatter.appendTo(value, sb, zero_pad)
        val str = sb.toString()
        val padding = width - str.length
        repeat(padding) { builder.append(' ') }
        builder.append(str)
    }
}
