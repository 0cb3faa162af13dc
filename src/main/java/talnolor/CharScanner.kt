/*
 * Advances through source one character at a time, with each method testing or consuming the
 * character at position only while position is inside the string.
 */
package talnolor

class CharScanner(private val source: String) {
    private var position = 0

    fun test(predicate: (Char) -> Boolean) = position < source.length && predicate(source[position])

    /**
     * Moves past one character only if it matches, and returns whether it moved.
     */
    fun consumeIf(predicate: (Char) -> Boolean) = test(predicate).also { if (it) position += 1 }

    /**
     * At the end of the input, or on a first character that does not match, this returns without
     * moving.
     */
    fun consumeWhile(predicate: (Char) -> Boolean) {
        if (!test(predicate)) {
            return
        }
        while (test(predicate)) {
            position += 1
        }
    }
}
