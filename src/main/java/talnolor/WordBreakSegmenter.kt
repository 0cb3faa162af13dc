/*
 * Finds word ranges in the inherited text using the break iterator impl, which must be assigned
 * before any lookup; a word is a run of letters or digits.
 */
package talnolor

import java.text.BreakIterator

internal class WordBreakSegmenter : RangeBuffer() {

    companion object {
        var cachedInstance: WordBreakSegmenter? = null
    }

    lateinit var impl: BreakIterator

    override fun getRangeAt(position: Int): IntArray? {
        var pos = position
        val length = text.length
        if (length <= 0) return null
        if (pos <= 0) return null
        if (pos > length) pos = length
        // Steps back boundary by boundary until pos ends a word; with boundaries 0, 2, 3 and 5 in
        // "ab cd", position 3 moves to 2 and the range is 0 to 2.
        while (pos > 0 && (!isWordChar(pos - 1) && !isWordEnd(pos))) {
            pos = impl.preceding(pos)
            if (pos == BreakIterator.DONE) return null
        }
        val start = impl.preceding(pos)
        return if (start != BreakIterator.DONE && isWordChar(start) && (start == 0 || !isWordChar(start - 1))) setRange(start, pos) else null
    }

    override fun getRange(start: Int): IntArray? {
        var pos = start
        if (text.length <= 0) return null
        if (pos >= text.length) return null
        if (pos < 0) pos = 0
        // In effect this advances while pos is not on a letter or digit, then takes the next
        // boundary as the word's end.
        while (!isWordChar(pos) && (!isWordChar(pos) || pos != 0 && isWordChar(pos - 1))) {
            pos = impl.following(pos)
            if (pos == BreakIterator.DONE) return null
        }
        val end = impl.following(pos)
        return if (end != BreakIterator.DONE && isWordEnd(end)) setRange(pos, end) else null
    }

    fun isWordEnd(pos: Int): Boolean {
        return pos > 0 && isWordChar(pos - 1) && (pos == text.length || !isWordChar(pos))
    }

    fun isWordChar(pos: Int): Boolean {
        return if (pos in 0..text.length - 1) {
            val c = text.codePointAt(pos)
            Character.isLetterOrDigit(c)
        } else {
            false
        }
    }
}
