/*
 * Both range methods need the lateinit layoutResult and node set first. Otherwise the first access
 * throws. If reading the node's bounds throws IllegalStateException, that gives null instead of a
 * range. getRange grows forward from the cursor and getRangeAt grows backward, each by about one
 * node width of line extent. Their ends come from getLineEnd, and setRange builds the returned
 * pair.
 */
package talnolor

/**
 * Splits the text into ranges that span the node's bounds, with the range ends aligned to line edges.
 */
class TextAccessibilityHelper : RangeBuffer() {
    companion object {
        var instance: TextAccessibilityHelper? = null
    }

    lateinit var layoutResult: Payload
    lateinit var node: AccessibilityNode

    override fun getRange(cursorBegin: Int): IntArray? {
        val len = getText().length
        // Empty text, or a cursor at or past the end, has no forward range.
        if (len <= 0 || cursorBegin >= getText().length) return null

        val nodeWidth: Int
        try {
            nodeWidth = Math.round(node.boundsInRoot.width)
        } catch (e: IllegalStateException) {
            return null
        }

        val begin = if (cursorBegin <= 0) 0 else cursorBegin
        val line = layoutResult.getLineForOffset(begin)

        // Example: with a line right edge of 300 and a node width of 200, x is 500. If 500 is
        // short of the last line's right edge, endLine is the line at x 500 minus one. Otherwise
        // it is the last line.
        val xRightBounds = layoutResult.layout.getLineRight(line) + nodeWidth

        val endLine =
            (if (xRightBounds < layoutResult.layout.getLineRight(layoutResult.layout.lineCount - 1)) {
                layoutResult.layout.getLineForX(xRightBounds.toFloat())
            } else {
                layoutResult.layout.lineCount
            }) - 1

        val ltr = ResolvedDirection.Ltr
        val right = getLineEnd(endLine, ltr) + 1

        return setRange(begin, right)
    }

    override fun getRangeAt(cursorBegin: Int): IntArray? {
        val len = getText().length
        // Empty text, or a cursor at or before the start, has no backward range.
        if (len <= 0 || cursorBegin <= 0) return null

        val nodeWidth: Int
        try {
            nodeWidth = Math.round(node.boundsInRoot.width)
        } catch (e: IllegalStateException) {
            return null
        }

        // Cursors past the end are clamped to the text length.
        val begin = if (getText().length <= cursorBegin) getText().length else cursorBegin
        val line = layoutResult.getLineForOffset(begin)

        val layoutWidth = layoutResult.layout.getLineRight(line)

        val xLeftBounds = layoutWidth - nodeWidth.toFloat()

        // When x falls at or below zero, the range reaches back to the first line.
        val startLine = if (xLeftBounds > 0f) layoutResult.layout.getLineForX(xLeftBounds) else 0

        // At the very end of the text with startLine above the cursor's line, the start moves one
        // line down so the range does not reach too far back.
        val left = getLineEnd(
            if (begin == getText().length && startLine < line) startLine + 1 else startLine,
            ResolvedDirection.Rtl
        )

        return setRange(left, begin)
    }

    fun getLineEnd(
        line: Int,
        isStartHandle: ResolvedDirection
    ): Int {
        val start: Int = layoutResult.getLineStart(line)
        val isRtl =
            isStartHandle != layoutResult.getLineDirection(start)
        // If the line's direction differs from the given one, the line start is returned.
        // Otherwise it returns the line's last offset, computed with visibleEnd false.
        return if (isRtl) {
            layoutResult.getLineStart(line)
        } else {
            layoutResult.getLineEndOffset(
                line,
                visibleEnd = false
            ) - 1
        }
    }
}
