package talnolor

/**
 * Splits the text into segments of one line each, using the [layoutResult] of the text.
 */
class TextLayoutSegmenter : RangeBuffer() {
    lateinit var layoutResult: Payload

    /**
     * Returns the first line that starts at or after the position. In a left-to-right paragraph
     * with lines [0,3) and [3,5), getRange(1) gives [3,5), getRange(3) gives [3,5) and
     * getRange(-1) gives [0,3).
     */
    override fun getRange(position: Int): IntArray? {
        if (text.isEmpty()) {
            return null
        }

        // No line can start at or past the end of the text.
        if (position >= text.length) {
            return null
        }

        val dir = ResolvedDirection.Rtl
        var currentParagraph: Int
        if (position < 0) {
            currentParagraph = layoutResult.lineForOffset(0)
        } else {
            currentParagraph = layoutResult.lineForOffset(position)
            val paragraphBoundary = getLayoutBoundary(currentParagraph, dir)
            if (paragraphBoundary != position) {
                // The offset is not the boundary of its line, so move to the next line.
                ++currentParagraph
            }
        }

        if (currentParagraph >= layoutResult.multiParagraph.lineCount) {
            // There is no further line.
            return null
        }

        return setRange(
            getLayoutBoundary(currentParagraph, dir),
            getLayoutBoundary(currentParagraph, ResolvedDirection.Ltr) + 1
        )
    }

    /**
     * Returns the last line that ends at or before the position. With lines [0,3) and [3,5),
     * getRangeAt(4) gives [0,3) and getRangeAt(5) gives [3,5).
     */
    override fun getRangeAt(position: Int): IntArray? {
        if (text.isEmpty()) {
            return null
        }

        // Nothing can end at or before offset 0.
        if (position <= 0) {
            return null
        }

        val dir = ResolvedDirection.Ltr
        var currentParagraph: Int
        if (position > text.length) {
            currentParagraph = layoutResult.lineForOffset(text.length)
        } else {
            currentParagraph = layoutResult.lineForOffset(position)
            val paragraphBoundary = getLayoutBoundary(currentParagraph, dir) + 1
            if (paragraphBoundary != position) {
                // The offset is not the end of its line, so move to the previous line.
                --currentParagraph
            }
        }

        if (currentParagraph < 0) {
            // There is no previous line.
            return null
        }

        return setRange(
            getLayoutBoundary(currentParagraph, ResolvedDirection.Rtl),
            getLayoutBoundary(currentParagraph, dir) + 1 // Exclusive rather than inclusive
        )
    }

    /**
     * Gets a boundary of the line.
     *
     * @param lineIndex Line index to get the boundary of.
     * @param dir The direction to compare with the paragraph direction at the start of the line.
     * @return The offset of the last character of the line if [dir] equals that paragraph
     *         direction, else the start offset of the line.
     */
    fun getLayoutBoundary(
        lineIndex: Int,
        dir: ResolvedDirection
    ): Int {
        val line = layoutResult.lineStart(lineIndex)
        return when (dir) {
            layoutResult.paragraphDirection(line) -> {
                layoutResult.lineEnd(lineIndex, false) - 1
            }

            else -> {
                layoutResult.lineStart(lineIndex)
            }
        }
    }

    companion object {
        @JvmField
        var sharedInstance: TextLayoutSegmenter? = null
    }
}
