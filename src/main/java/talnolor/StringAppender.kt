/*
 * Formatter that appends a fixed string, ignoring the value and the flag.
 */
package talnolor

class StringAppender<T>(private val string: String) : Formatter2<T> {
    override fun appendTo(value: IntermediateValue?, builder: StringBuilder, flag: Boolean) {
        builder.append(string)
    }
}
