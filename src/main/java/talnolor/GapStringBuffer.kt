/*
 * Holds text as a String plus an optional gap buffer that stands in for a window of that text, so
 * that repeated nearby replace calls edit a char array instead of rebuilding the String. The outer
 * gapStart and gapEnd mark the window in text. Inside GapStorage, the chars before its gapStart
 * and from its gapEnd on are live, and the chars between them form the gap. length and toString
 * stitch together the text before the window, the buffer's live chars and the text after the
 * window. A replace that falls outside the window flattens everything back into text and builds a
 * fresh buffer.
 */
package talnolor

class GapStringBuffer {
    lateinit var text: String
    @JvmField
    var gap: GapStorage? = null
    @JvmField
    var gapStart = 0
    @JvmField
    var gapEnd = 0

    /**
     * The buffer's capacity minus gapLength() gives its live chars, and the window's own span is
     * subtracted from the text. Example: text length 200, window 36..169, capacity 255, gap 125:
     * 130 + 67 = 197.
     */
    fun length(): Int {
        val buffer = gap ?: return text.length
        val textLength = text.length
        return buffer.capacity - buffer.gapLength() + (textLength - (gapEnd - gapStart))
    }

    fun replace(str: String, beginIndex: Int, endIndex: Int) {
        require(beginIndex <= endIndex) { "start index must be less than or equal to end index: " + beginIndex + " > " + endIndex }
        require(beginIndex >= 0) { "start must be non-negative, but was $beginIndex" }

        val storage = gap
        if (storage == null) {
            // no gap buffer yet, so we create one around the replaced range
            val capacity = maxOf(255, (str.length + 128))
            val array = CharArray(capacity)
            // copy data before/after gap into beginning/end of array
            val keepCount = minOf(beginIndex, 64)
            val dropCount = minOf(text.length - endIndex, 64)
            text.toCharArray(array, 0, beginIndex - keepCount, beginIndex)
            text.toCharArray(array, capacity - dropCount, endIndex, endIndex + dropCount)
            // copy new data after the kept data
            str.toCharArray(array, keepCount, 0, str.length)

            gap = GapStorage(capacity, array, keepCount + str.length, capacity - dropCount)
            gapStart = beginIndex - keepCount
            gapEnd = endIndex + dropCount
        } else {
            // oP and oE are positions among the buffer's live chars, counted from the window
            // start; the branch is taken only when the replaced range lies within them.
            val oP = beginIndex - gapStart // start position within the buffer
            val oE = endIndex - gapStart // end position within the buffer
            if (oP >= 0 && oE <= (storage.capacity - storage.gapLength())) {
                val nPL = str.length - (oE - oP)
                if (nPL > storage.gapLength()) {
                    val deltaPtr = nPL - storage.gapLength()
                    var newCapacity = storage.capacity
                    // Capacity doubles until the added room covers the shortfall; example:
                    // capacity 255 and shortfall 300 gives 510 and then 1020.
                    do {
                        newCapacity *= 2
                    } while (newCapacity - storage.capacity < deltaPtr)

                    val dest = CharArray(newCapacity)
                    storage.chars.copyInto(dest, 0, 0, storage.gapStart)
                    // Chars after the gap move to the end of the larger array, so the extra room
                    // adds to the gap.
                    val nGS = newCapacity - (storage.capacity - storage.gapEnd) // new gap end
                    storage.chars.copyInto(
                        dest,
                        nGS,
                        storage.gapEnd,
                        (storage.gapEnd + (storage.capacity - storage.gapEnd))
                    )

                    storage.chars = dest
                    storage.capacity = newCapacity
                    storage.gapEnd = nGS
                }

                // In each branch the gap ends up starting at oP and ending at oE's physical
                // position, so the replaced chars fall inside the gap and are dropped.
                if (oP < storage.gapStart && oE <= storage.gapStart) {
                    // replace is before gap beginning
                    val capAfterReplaceLength = storage.gapStart - oE
                    // move start of gap backwards
                    val newGapEnd = storage.gapEnd - capAfterReplaceLength
                    storage.chars.copyInto(
                        storage.chars,
                        newGapEnd,
                        oE,
                        storage.gapStart
                    )

                    storage.gapStart = oP
                    storage.gapEnd -= capAfterReplaceLength
                } else if (oP < storage.gapStart && oE >= storage.gapStart) {
                    // replace is spanning across the beginning of the gap
                    storage.gapEnd = oE + storage.gapLength()
                    storage.gapStart = oP
                } else {
                    // replace is after gap beginning (or (oP == gap.gapStart))
                    val nSP = oP + storage.gapLength()
                    val nEP = oE + storage.gapLength()
                    storage.chars.copyInto(
                        storage.chars,
                        storage.gapStart,
                        storage.gapEnd,
                        nSP
                    )

                    storage.gapStart += nSP - storage.gapEnd
                    storage.gapEnd = nEP
                }
                // The growth step above guarantees that str fits into the gap.
                str.toCharArray(storage.chars, storage.gapStart, 0, str.length)
                storage.gapStart += str.length
            } else {
                // range lies outside the buffer, so we flatten into the text field, then make a new storage
                text = toString()
                gap = null
                gapStart = -1
                gapEnd = -1

                replace(str, beginIndex, endIndex)
            }
        }
    }

    /**
     * Without a buffer the text is returned as is; otherwise the buffer's two live runs replace
     * the window's span of text.
     */
    override fun toString(): String {
        val gap = this.gap ?: return text
        val builder = StringBuilder()
        builder.append(text, 0, gapStart)
        builder.append(gap.chars, 0, gap.gapStart)
        builder.append(gap.chars, gap.gapEnd, gap.capacity - gap.gapEnd)
        builder.append(text, gapEnd, text.length)

        return builder.toString()
    }
}
