/*
 * Reads JSON tokens from a String by advancing the shared position cursor, where -1 marks input
 * that is already exhausted. Every method first skips spaces, newlines, carriage returns and tabs.
 * readFieldValue looks ahead for a key and its string value, then restores the cursor so that
 * nothing is consumed.
 */
package talnolor

/**
 * [AbstractJsonReader] implementation for String
 */
open class StringJsonReader(private val source: String) : AbstractJsonReader() {

    /**
     * Skips whitespace and then requires the next character to be c, leaving position just after
     * it; for example, with "  :" and position 0, expect(':') leaves position at 3.
     */
    override fun expect(c: Char) {
        var current = position
        if (current == -1) {
            fail(c)
        }

        while (current < source.length) {
            val ch = source[current++]
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue
            position = current
            if (ch != c) fail(c)
            return
        }

        // Running off the end sets position to -1, so later calls treat the input as exhausted.
        position = -1
        fail(c)
    }

    /**
     * Moves position onto the first non-whitespace character without consuming it.
     */
    override fun hasNextToken(): Boolean {
        var current = position
        if (current == -1) return false

        while (current < source.length) {
            val ch = source[current]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                position = current
                return isValueStart(ch)
            }
            current++
        }

        position = current
        return false
    }

    override fun skipWhitespace(): Int {
        var current = position
        if (current == -1) return current

        while (current < source.length) {
            val ch = source[current]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') break
            current++
        }

        position = current
        return current
    }

    /**
     * Consumes the token's first character; for example, with " {" and position 0 the type of '{'
     * is returned and position becomes 2.
     */
    override fun nextTokenType(): Byte {
        var current = position
        while (current != -1 && current < source.length) {
            val ch = source[current++]
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                position = current

                return of(ch)
            }
        }

        position = source.length
        // end-of-input token
        return 10
    }

    override fun indexOrEnd(i: Int) = if (i >= source.length) -1 else i

    override fun readQuotedString(): String {
        expect('"')

        val start = position
        // The first quote found may be escaped, so any backslash before it hands the whole read to
        // readEscaped.
        val finish = source.indexOf('"', start)
        if (finish == -1) {
            reportUnterminated()
            // string token, not consumed
            failOnToken(1, false)
        }

        for (i in start until finish) {
            if (source[i] == '\\') {
                return readEscaped(source, position, i)
            }
        }
        // On the fast path without escapes, for the input "ab" wrapped in quotes starting at 0,
        // position moves to 1, the closing quote is at 3, "ab" is returned and position becomes 4.
        position = finish + 1
        return source.substring(start, finish)
    }

    override fun readFieldValue(keyToMatch: String, tryIgnoreCase: Boolean): String? {
        val startingPosition = position
        try {
            // begin-object token
            if (nextTokenType() != 6.toByte()) return null

            if (readString(tryIgnoreCase) != keyToMatch) return null
            peeked = null
            // colon token
            if (nextTokenType() != 5.toByte()) return null
            return readString(tryIgnoreCase)
        } finally {
            // Restoring position and clearing peeked in finally keeps the lookahead from consuming
            // input, whether or not the key matched and even if reading threw.
            position = startingPosition
            peeked = null
        }
    }

    override fun getSource(): CharSequence = source
}
