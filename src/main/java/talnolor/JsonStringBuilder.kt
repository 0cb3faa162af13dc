/*
 * Implements ValueSink by appending names, chars, numbers and escaped strings to a char array,
 * with pos as the write end. Every write calls ensureCapacity first, and toString() returns the
 * chars up to pos. buffer must be assigned before the first write.
 */
package talnolor

/**
 * Writes JSON output into a growable char buffer.
 */
class JsonStringBuilder : ValueSink {
    var pos = 0
    lateinit var buffer: CharArray

    /**
     * Grows to twice size, or to size+numChars if that is larger. For example, with size 10,
     * numChars 3 and a buffer of 12, the new length is 20. Because the check uses <=, an exact fit
     * also triggers growth.
     */
    fun ensureCapacity(size: Int, numChars: Int) {
        if(buffer.size <= size + numChars) {
            var len = size * 2
            if(len < size + numChars)
                len = size + numChars
            buffer = buffer.copyOf(len)
        }
    }

    override fun onName(name: String) {
        val len = name.length
        if(len == 0)
            return
        ensureCapacity(pos, len)
        name.toCharArray(buffer, pos, 0, name.length)
        pos += len
    }

    override fun onChar(ch: Char) {
        ensureCapacity(pos, 1)
        buffer[pos++] = ch
    }

    override fun onLong(num: Long) {
        onName(num.toString())
    }

    /**
     * Writes a JSON string to the output buffer and applies escaping.
     */
    override fun onText(text: String) {
        ensureCapacity(pos, text.length + 2)
        val begin = pos
        var doEscape = false
        onChar('"')
        // The raw text is copied first. Text that needs no escaping is therefore finished by only
        // advancing pos.
        text.toCharArray(buffer, begin + 1, 0, text.length)
        val end = begin + 1 + text.length

        for(p in begin + 1 until end) {
            if(buffer[p].code < JsonEscapeTable.flags.size && JsonEscapeTable.flags[buffer[p].code].toInt() != 0) {
                // From the first char that needs escaping, the rest of the text is written again
                var out = p
                // x is the text index of the first flagged char. Flag 0 copies the char, flag 1
                // inserts the table's replacement string, and any other flag writes a backslash
                // followed by the flag's own char.
                for(x in p - begin - 1 until text.length) {
                    ensureCapacity(out, 2)
                    val c = text[x]
                    val r = if(c.code < JsonEscapeTable.flags.size) JsonEscapeTable.flags[c.code].toInt() else 0
                    if (r == 0) {
                        buffer[out++] = c
                    } else if(r == 1) {
                        val append = JsonEscapeTable.replacements[c.code]!!
                        ensureCapacity(out, append.length)
                        append.toCharArray(buffer, out, 0, append.length)
                        out += append.length
                        pos = out
                    } else {
                        buffer[out] = '\\'
                        buffer[out + 1] = r.toChar()
                        out += 2
                        pos = out
                    }
                }
                pos = out
                doEscape = true
                break
            }
        }

        if(!doEscape)
            pos += text.length

        onChar('"')
    }

    override fun toString(): String = String(buffer, 0, pos)
}
