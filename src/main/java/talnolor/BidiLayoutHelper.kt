/*
 * Computes horizontal cursor positions in an Android text Layout, with extra handling where
 * bidirectional text meets a line start or line end. The text is split into newline-terminated
 * paragraphs once, at construction, so the paragraph table reflects the text as it was then.
 * getBidiForParagraph lazily builds a java.text.Bidi per paragraph and caches it, storing null
 * when no reordering is needed. getCursorHorizontal falls back to getHorizontalOffset except at
 * inner line boundaries with end-of-line placement allowed. There it orders the line's runs
 * visually and picks either a line edge or the edge of a neighbouring run.
 */
package talnolor

import android.text.Layout
import android.text.TextUtils

import java.text.Bidi
import java.util.ArrayList

class BidiLayoutHelper(val layout: Layout) {
    // end offsets of all paragraphs, each one past its line break
    private val paragraphOffsets: ArrayList<Int> = ArrayList<Int>().apply {
        var i = 0
        do {
            i = layout.text.indexOf('\n', i)
            if (i < 0) {
                i = layout.text.length
            } else {
                i++
            }
            add(i)
        } while (i < layout.text.length)
    }
    /**
     * One slot per paragraph; a null here means nothing until runComputed marks the slot, after
     * which null means the paragraph needs no reordering.
     */
    private val bidiRuns: ArrayList<Bidi?> = ArrayList<Bidi?>(paragraphOffsets.size).apply { for (i in 0..<paragraphOffsets.size) { add(null) } }
    private val runComputed: BooleanArray = BooleanArray(paragraphOffsets.size)
    /**
     * Scratch buffer for paragraph characters, reused across calls as long as no stored Bidi was
     * built from it.
     */
    private var cachedChars: CharArray? = null

    init {
        val size = paragraphOffsets.size
    }

    data class BidiRun(val start: Int, val end: Int, val isRtl: Boolean)

    /**
     * Returns the cached result for a paragraph index in 0 until the paragraph count, computing it
     * on the first request.
     */
    fun getBidiForParagraph(index: Int): Bidi? {
        val computed = runComputed[index]
        if (computed) return bidiRuns[index]

        val offsets = paragraphOffsets
        val startOfParagraph = if (index == 0) 0 else offsets[index - 1]
        val endOfParagraph = offsets[index]
        val paragraphLength = endOfParagraph - startOfParagraph
        val oldChars = cachedChars
        /**
         * The buffer is reused only when it can hold the whole paragraph; only its first
         * paragraphLength chars are meaningful afterwards.
         */
        val chars = if (oldChars == null || oldChars.size < paragraphLength) CharArray(paragraphLength) else oldChars
        val textLayout = layout
        val text = textLayout.text
        TextUtils.getChars(text, startOfParagraph, endOfParagraph, chars, 0)
        /**
         * Layout reports -1 for a right-to-left paragraph, which maps to Bidi's right-to-left base
         * direction 1; every other value maps to left-to-right 0.
         */
        val bidi = if (Bidi.requiresBidi(chars, 0, paragraphLength)) {
            val paragraphStart = getParagraphStart(index)
            val ckLine = textLayout.getLineForOffset(paragraphStart)
            val paragraphDirection = textLayout.getParagraphDirection(ckLine)
            val bidi = Bidi(
                chars,
                0,
                null,
                0,
                paragraphLength,
                if (paragraphDirection == -1) 1 else 0
            )
            // A single run means the whole paragraph has one direction, so it is stored as null
            // and callers take the simple path.
            if (bidi.getRunCount() == 1) null else bidi
        }
        else null

        val runs = bidiRuns
        runs[index] = bidi
        val runFlags = runComputed
        /**
         * The flag is set even for a null result so the paragraph is never scanned again.
         */
        runFlags[index] = true
        /**
         * A buffer handed to a stored Bidi is dropped from the cache so later paragraphs never
         * overwrite it; otherwise the buffer just used becomes the cache.
         */
        if (bidi != null) {
            cachedChars = if (chars !== cachedChars) cachedChars else null
        } else {
            cachedChars = chars
        }

        return bidi
    }

    /**
     * Offsets past the line end are clamped to it; upstream selects the primary horizontal,
     * downstream the secondary one.
     */
    fun getHorizontalOffset(offset: Int, upstream: Boolean): Float {
        val ckLine = layout.getLineForOffset(offset)
        val endOfLine = layout.getLineEnd(ckLine)
        val clampedOffset = if (offset > endOfLine) endOfLine else offset

        return if (upstream) layout.getPrimaryHorizontal(clampedOffset) else layout.getSecondaryHorizontal(clampedOffset)
    }

    /**
     * Offsets inside a line, offsets at the very start or end of the text, and calls without
     * end-of-line placement get the plain position; only inner line boundaries go through the run
     * analysis below.
     */
    fun getCursorHorizontal(offset: Int, upstream: Boolean, allowEndOfLinePlacement: Boolean): Float {
        if (!allowEndOfLinePlacement) return getHorizontalOffset(offset, upstream)

        val lineIndex = layout.findLine(offset, allowEndOfLinePlacement)
        val lineStart = layout.getLineStart(lineIndex)
        val lineEnd = layout.getLineEnd(lineIndex)

        val isAtLineBoundary = offset == lineStart || offset == lineEnd
        if (!isAtLineBoundary) return getHorizontalOffset(offset, upstream)

        val isAtStartOrEndOfText = offset == 0 || offset == layout.text.length
        if (isAtStartOrEndOfText) return getHorizontalOffset(offset, upstream)
        // forward is true here, so an offset equal to a paragraph end belongs to the paragraph
        // that ends there.
        val paragraph = findParagraphIndex(offset, allowEndOfLinePlacement)

        val paragraphDir = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraph)))
        var isRtl = paragraphDir == -1 // rtl paragraph

        // Trailing whitespace is left out of the line's Bidi so its runs end at the last visible
        // character.
        val adjustedLineEnd = skipTrailingWhitespace(lineEnd, lineStart)

        val lineStartInParagraph = lineStart - getParagraphStart(paragraph)
        val lineEndInParagraph = adjustedLineEnd - getParagraphStart(paragraph)
        val bidi = getBidiForParagraph(paragraph)
        // Line bounds are made relative to the paragraph because the Bidi was built on
        // paragraph-local characters.
        val localBidi = bidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)

        // a line with a single run needs no reordering
        if (localBidi != null && localBidi.getRunCount() != 1) {
            val runCount = localBidi.getRunCount()
            // Run bounds are shifted by lineStart to absolute text offsets so they can be matched
            // against offset.
            val visualRuns = Array(runCount) { run ->
                BidiRun(
                    localBidi.getRunStart(run) + lineStart,
                    localBidi.getRunLimit(run) + lineStart,
                    localBidi.getRunLevel(run) % 2 == 1
                )
            }
            // Levels are taken per run, the form reorderVisually expects, and the call rearranges
            // visualRuns into left-to-right display order.
            val levels = ByteArray(localBidi.getRunCount()) { run -> localBidi.getRunLevel(run).toByte() }
            // fix order
            Bidi.reorderVisually(levels, 0, visualRuns, 0, visualRuns.size)
            if (offset == lineStart) {
                val index = (0..<visualRuns.size).find { visualRuns[it].start == offset } ?: -1

                val run = visualRuns[index]
                if (upstream || isRtl == run.isRtl) isRtl = !isRtl
                // Under RTL the leftmost run takes the line's left edge, and under LTR the
                // rightmost run takes its right edge; otherwise the start of the left neighbour
                // (RTL) or the right neighbour (LTR) gives the position.
                return when {
                    index == 0 && isRtl -> layout.getLineLeft(lineIndex)
                    index == visualRuns.size - 1 && !isRtl -> return layout.getLineRight(lineIndex)
                    isRtl -> layout.getPrimaryHorizontal(visualRuns[index - 1].start)
                    else -> layout.getPrimaryHorizontal(visualRuns[index + 1].start)
                }
            } else {
                // Because offset equals lineEnd here, the whitespace skip always leaves realOffset
                // equal to adjustedLineEnd, the end of the last non-blank run.
                var realOffset = offset
                if (realOffset > adjustedLineEnd) {
                    realOffset = skipTrailingWhitespace(realOffset, lineStart)
                }

                val index = (0..<visualRuns.size).find { visualRuns[it].end == realOffset } ?: -1
                val run = visualRuns[index]
                // Downstream takes the run's own direction, while upstream keeps the paragraph
                // direction.
                if (!upstream) {
                    if (isRtl != run.isRtl) isRtl = !isRtl
                }
                return when {
                    index == 0 && isRtl -> layout.getLineLeft(lineIndex)
                    index == visualRuns.size - 1 && !isRtl -> return layout.getLineRight(lineIndex)
                    isRtl -> layout.getPrimaryHorizontal(visualRuns[index - 1].end)
                    else -> layout.getPrimaryHorizontal(visualRuns[index + 1].end)
                }
            }
        } else {
            // simple case as we only have one run
            val isLineStartRtl = layout.isRtlCharAt(lineStart)
            // Example: in an LTR paragraph starting with an LTR character, downstream, sameDirs
            // flips isRtl to true, so lineStart maps to the line's left and lineEnd to its right.
            val sameDirs = isRtl == isLineStartRtl
            if (upstream || sameDirs) isRtl = !isRtl
            return when {
                offset == lineStart -> if (isRtl) layout.getLineLeft(lineIndex) else layout.getLineRight(lineIndex)
                else -> if (isRtl) layout.getLineRight(lineIndex) else layout.getLineLeft(lineIndex)
            }
        }
    }

    /**
     * Binary search over the end offsets. Example with [3, 5]: offset 4 is not found and its
     * insertion point 1 is returned. Offset 3 is found at 0 and becomes 1, the paragraph starting
     * there, unless forward, which returns 0, the paragraph ending there.
     */
    private fun findParagraphIndex(offset: Int, forward: Boolean): Int {
        val offsets = paragraphOffsets
        var i = offsets.binarySearch(offset)
        if (i < 0) i = -(i + 1) else i += 1
        if (forward && i > 0 && offset == offsets[i - 1]) return i - 1
        return i
    }

    /**
     * A paragraph starts at the previous paragraph's end offset, or at 0 for the first one.
     */
    private fun getParagraphStart(index: Int): Int = if (index == 0) 0 else paragraphOffsets[index - 1]

    // moves offset back over trailing whitespace, but not below lowerLimit
    private fun skipTrailingWhitespace(offset: Int, lowerLimit: Int): Int {
        var pos = offset
        while (pos > lowerLimit) {
            val c = layout.text[pos - 1]
            // Skips space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000.
            // Example: "ab  " with offset 4 and lowerLimit 0 gives 2.
            val canSkipCharacter = c == ' ' || c == '\n' || c == '\u1680' || (c.code in 8192..8202 && c != '\u2007') || c == '\u205f' || c == '\u3000'
            if (canSkipCharacter) {
                --pos
            } else {
                break
            }
        }
        return pos
    }
}
