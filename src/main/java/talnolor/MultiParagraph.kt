package talnolor

import android.graphics.Matrix
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * A representation of a paragraph broken into multiple lines or multiple paragraphs. It is
 * essentially list of [ParagraphInfo] which addresses offsets between each paragraphs to provide
 * a continuous index based access.
 */
internal class MultiParagraph {

    val intrinsics: MultiParagraph2

    val maxLines: Int

    /**
     * Lays out paragraphs top to bottom. Each one gets only the height and line budget the earlier
     * ones left. Layout stops at the first paragraph that runs out of lines, so paragraphInfos may
     * hold fewer entries than intrinsics.paragraphInfos.
     */
    constructor(
        intrinsics: MultiParagraph2,
        constraints: Constraints,
        maxLines: Int,
        ellipsis: Boolean
    ) {
        this.intrinsics = intrinsics
        this.maxLines = maxLines
        // Only maxWidth and a maxHeight are passed to each paragraph below, so a nonzero minimum
        // would be dropped.
        require(constraints.minWidth == 0 && constraints.minHeight == 0) {
            "Setting Constraints.minWidth and Constraints.minHeight is not supported, these " +
                    "should be the default zero values instead."
        }

        // Filled and assigned later.
        val paragraphInfoList = mutableListOf<ParagraphInfo>()
        var currentHeight = 0f
        var lineCount = 0
        var didExceedMaxLines = false

        for ((index, paragraphIntrinsicInfo) in intrinsics.paragraphInfos.withIndex()) {
            val paragraph = AndroidParagraph(
                paragraphIntrinsics = paragraphIntrinsicInfo.intrinsics,
                constraints = Constraints(
                    maxWidth = constraints.maxWidth,
                    maxHeight = if (constraints.hasBoundedHeight) {
                        // The height left after the previous paragraphs, never below zero.
                        (constraints.maxHeight - ceil(currentHeight).toInt()).coerceAtLeast(0)
                    } else {
                        // An unbounded height is passed through unchanged to every paragraph.
                        constraints.maxHeight
                    }
                ),
                maxLines = maxLines - lineCount,
                ellipsize = ellipsis
            )
            val endHeight = currentHeight + paragraph.height
            val startLineIndex = lineCount
            val endLineIndex = (startLineIndex + paragraph.paragraphLayout.lineCount)
            paragraphInfoList.add(
                ParagraphInfo(
                    paragraph = paragraph,
                    startIndex = paragraphIntrinsicInfo.startIndex,
                    endIndex = paragraphIntrinsicInfo.endIndex,
                    startLineIndex = startLineIndex,
                    endLineIndex = endLineIndex,
                    top = currentHeight,
                    bottom = endHeight
                )
            )
            currentHeight = endHeight
            // lineCount becomes the global index one past this paragraph's last line.
            lineCount = endLineIndex

            // If exceeded maxLines in a paragraph, keep previous lineCount and exceed flag.
            val exceeded = paragraph.paragraphLayout.didExceedMaxLines ||
                    (lineCount == maxLines && index != intrinsics.paragraphInfos.lastIndex)
            // Also stops when exactly maxLines lines are used and paragraphs remain. For example,
            // if the first paragraph fills maxLines 3, the text counts as exceeded even though
            // that paragraph fit.
            if (exceeded) {
                didExceedMaxLines = true
                break
            }
        }

        // height is the unrounded sum of the laid-out paragraph heights. width below is always
        // constraints.maxWidth, whatever the text needs.
        height = currentHeight
        this.lineCount = lineCount
        width = constraints.maxWidth.toFloat()
        this.didExceedMaxLines = didExceedMaxLines
        this.paragraphInfos = paragraphInfoList

        placeholderRects = paragraphInfos.flatMap { paragraphInfo ->
            paragraphInfo.paragraph.placeholderRects.map { rect ->
                rect?.translate(Offset(0f, paragraphInfo.top))
            }
        }.let {
            // Dropped paragraphs give no rects. The list is padded with nulls so it never has
            // fewer entries than intrinsics.spanStyles.
            if (it.size < intrinsics.spanStyles.size) {
                it + List(intrinsics.spanStyles.size - it.size) { null }
            } else {
                it
            }
        }
    }

    /**
     * The width of this multi paragraph, taken from the maximum width of the constraints.
     */
    val width: Float

    /**
     * The amount of vertical space this paragraph takes.
     */
    val height: Float

    /**
     * The number of lines in this paragraph.
     * */
    val lineCount: Int

    /**
     * Returns true when this paragraph was truncated due to exceeding maxlines.
     */
    val didExceedMaxLines: Boolean

    /**
     * Internal utility to let us track multiple paragraph data for multiple lines together in one
     * soup.
     */
    val paragraphInfos: List<ParagraphInfo>

    /**
     * The rects of all the placeholders in the text, shifted by the top of their paragraph.
     */
    val placeholderRects: List<RectValue?>

    /**
     * Accepts offsets of existing characters only: 0 to 9 for text of length 10.
     */
    fun checkOffsetInBounds(offset: Int) {
        require(offset in 0 until intrinsics.text.text.length) {
            "offset($offset) is out of bounds [0, ${intrinsics.text.text.length})"
        }
    }

    /**
     * End offsets are exclusive, so the length itself is also accepted: 0 to 10 for length 10.
     */
    fun checkEndOffset(offset: Int) {
        require(offset in 0..intrinsics.text.text.length) {
            "offset($offset) is out of bounds [0, ${intrinsics.text.text.length}]"
        }
    }

    fun checkLineIndex(lineIndex: Int) {
        require(lineIndex in 0 until lineCount) {
            "lineIndex($lineIndex) is out of bounds [0, $lineCount)"
        }
    }

    /**
     * Returns a vertical position of the given line, relative to the top of this multi paragraph.
     */
    fun getHorizontalPosition(offset: Int): Float {
        // Here offset is a line index, not a character offset. The paragraph found by findAlt is
        // queried with its local line, offset - startLineIndex.
        checkLineIndex(offset)
        val paragraphIndex = findAlt(offset, paragraphInfos)
        val info = paragraphInfos[paragraphIndex]
        return info.paragraph.paragraphLayout.getHorizontalPosition(
            offset - info.startLineIndex
        ) + info.top
    }

    /**
     * Returns the text range covered by the given rect, or [Flags.Unspecified] if there is none.
     */
    fun getRangeForRect(
        rect: RectValue,
        granularity: Int,
        inBounds: RectOverlapTest
    ): Long {
        // Paragraph holding the rect's top edge.
        var paragraphIndex = paragraphInfos.findFloatRangeIndex(rect.top)

        val topInfo = paragraphInfos[paragraphIndex]

        // The rect lies within a single paragraph.
        if (topInfo.bottom >= rect.bottom || paragraphIndex == paragraphInfos.lastIndex) {
            return topInfo.toTextRange(
                true,
                result = topInfo.paragraph.getRangeForRect(
                    rect = rect.translate(Offset(0f, -topInfo.top)),
                    granularity = granularity,
                    inBounds = inBounds
                )
            )
        }

        val endParagraphIndex = paragraphInfos.findFloatRangeIndex(rect.bottom)

        var firstInfo: Long = Flags.Unspecified

        // Scans forward from the top paragraph. Afterwards paragraphIndex is one past the first
        // paragraph that yielded a range.
        while (paragraphIndex <= endParagraphIndex && firstInfo == Flags.Unspecified) {
            val info = paragraphInfos[paragraphIndex]
            firstInfo = info.toTextRange(
                true,
                result = info.paragraph.getRangeForRect(
                    rect = rect.translate(Offset(0f, -info.top)),
                    granularity = granularity,
                    inBounds = inBounds
                )
            )
            paragraphIndex++
        }

        // No paragraph in the rect yielded a range.
        if (firstInfo == Flags.Unspecified) {
            return Flags.Unspecified
        }

        var lastInfo: Long = Flags.Unspecified

        var lastParagraphIndex = endParagraphIndex

        // Scans backward from the bottom paragraph, stopping before any paragraph the forward scan
        // already queried.
        while (lastInfo == Flags.Unspecified && paragraphIndex <= lastParagraphIndex) {
            val info = paragraphInfos[lastParagraphIndex]
            lastInfo = info.toTextRange(
                true,
                result = info.paragraph.getRangeForRect(
                    rect = rect.translate(Offset(0f, -info.top)),
                    granularity = granularity,
                    inBounds = inBounds
                )
            )
            lastParagraphIndex--
        }

        // Only one paragraph yielded a range.
        if (lastInfo == Flags.Unspecified) {
            return firstInfo
        }

        // Keeps the start of the first hit (high 32 bits) and the end of the last hit (low 32
        // bits). A first range 5..12 and a last range 30..40 give 5..40.
        val start = (firstInfo shr 32).toInt()
        val end = (lastInfo and 0xffffffffL).toInt()
        return RangeUtil.pack(start, end)
    }

    /**
     * Returns the index of the line closest to the vertical position.
     */
    fun getOffsetForVertical(vertical: Float): Int {
        val paragraphIndex = paragraphInfos.findFloatRangeIndex(vertical)
        val info = paragraphInfos[paragraphIndex]
        var offset = info.startLineIndex
        // An empty paragraph has no lines to query, so its first line index is returned.
        if (info.endIndex - info.startIndex != 0) {
            val paragraphY = vertical - info.top
            val layout = info.paragraph.paragraphLayout
            val topPadding = layout.topPadding

            // The layout's top padding is removed before the lookup. The float y is truncated by
            // toInt.
            val line = layout
                .layout.getLineForVertical(paragraphY.toInt() - topPadding)
            offset = info.startLineIndex + line
        }
        return offset
    }

    /**
     * Returns the right edge of the given line, a horizontal position.
     */
    fun getLineRight(offset: Int): Float {
        checkLineIndex(offset)
        val paragraphIndex = findAlt(offset, paragraphInfos)
        val info = paragraphInfos[paragraphIndex]
        return info.paragraph.paragraphLayout.getLineRight(
            offset - info.startLineIndex
        )
    }

    /**
     * Returns the character offset closest to the given graphical position.
     */
    fun getOffsetForPosition(position: Offset): Int {
        val paragraphIndex = paragraphInfos.findFloatRangeIndex(position.y)
        val info = paragraphInfos[paragraphIndex]
        var offset = info.startIndex
        // An empty paragraph answers with its start offset.
        if (info.endIndex - info.startIndex != 0) {
            val paragraphPosition = Offset(position.x, position.y - info.top)
            val layout = info.paragraph.paragraphLayout
            val topPadding = layout.topPadding
            var line = paragraphPosition.y.toInt() - topPadding
            line = layout.layout.getLineForVertical(line)
            // Shifts x by the negated line left. With line left 12 and x 50, the layout is asked
            // at 38.
            val sign = layout.getLineLeft(line) * -1
            // The paragraph-local result is made global by adding startIndex.
            offset += layout.layout.getOffsetForHorizontal(line, paragraphPosition.x + sign)
        }

        return offset
    }

    /**
     * Fills the given array with the bounding boxes of the characters in the given range.
     */
    fun fillBoundingBoxes(range: Long, array: FloatArray) {
        // The range packs the start in its high half and the end in its low half.
        val start = Flags.high(
            range
        )
        val end = Flags.low(range)

        checkOffsetInBounds(start)
        checkEndOffset(end)

        var arrayIndex = 0

        paragraphInfos.wholeBetween(range) {
            // Clamps the range to this paragraph and makes it paragraph-local. A range of 8..30
            // over a paragraph covering 10..20 gives 0..10.
            val lineStart = max(start, startIndex) - startIndex
            val lineEnd = min(end, endIndex) - startIndex

            paragraph.fillBoundingBoxes(
                lineStart = lineStart,
                lineEnd = lineEnd,
                // Shift the boxes below the previous paragraphs.
                topPadding = top,
                array = array,
                arrayStart = arrayIndex
            )

            // Step arrayIndex.
            arrayIndex += 4 * (lineEnd - lineStart)
        }
    }

    companion object {
        /**
         * Paints all paragraphs, each one below the previous one.
         */
        @JvmStatic
        fun paint(
            multiParagraph: MultiParagraph,
            canvas: Canvas2,
            color: Long,
            shadow: Shadow2?,
            textDecoration: TextDecoration?,
            drawStyle: DrawStyle2?
        ) {
            // save and restore undo the per-paragraph translations, leaving the canvas as the
            // caller passed it.
            canvas.save()
            multiParagraph.paragraphInfos.forEach { info ->
                info.paragraph.paint(
                    canvas = canvas,
                    color = color,
                    shadow = shadow,
                    textDecoration = textDecoration,
                    drawStyle = drawStyle,
                    3
                )
                // Moves the origin to the top of the next paragraph.
                canvas.translate(0f, info.paragraph.height)
            }
            canvas.restore()
        }

        /**
         * Paints all paragraphs with the brush, each one below the previous one.
         */
        @JvmStatic
        fun paintWithBrush(
            multiParagraph: MultiParagraph,
            canvas: Canvas2,
            brush: Brush,
            alpha: Float,
            shadow: Shadow2?,
            textDecoration: TextDecoration?,
            drawStyle: DrawStyle2?
        ) {
            canvas.save()
            val paragraphInfos = multiParagraph.paragraphInfos
            if (paragraphInfos.size <= 1) {
                multiParagraph.drawParagraphs(canvas, brush, alpha, shadow, textDecoration, drawStyle, 3)
            } else {
                when (brush) {
                    is SolidColor -> {
                        multiParagraph.drawParagraphs(canvas, brush, alpha, shadow, textDecoration, drawStyle, 3)
                    }
                    is ShaderBrush -> {
                        // One shader spans all paragraphs: its height is their sum and its width
                        // is the widest one. A gradient therefore runs across the whole text
                        // instead of restarting in each paragraph.
                        val totalHeight = paragraphInfos.fold(0f) { acc, info ->
                            acc + info.paragraph.height
                        }
                        val totalWidth = paragraphInfos.fold(0f) { acc, info ->
                            max(acc, info.paragraph.width)
                        }

                        // Initial shader: this variable is shared across paragraphs to apply our translation
                        // to the shader between lines.
                        val shader = brush.createShader(Size(totalWidth, totalHeight))

                        val localMatrix = Matrix()
                        shader.getLocalMatrix(localMatrix)

                        // Every paragraph wraps the same shader instance, so the matrix set after
                        // each paragraph applies to the next.
                        paragraphInfos.forEach { info ->
                            info.paragraph.paintWithBrush(
                                canvas = canvas,
                                brush = ShaderWrapperBrush(shader),
                                alpha = alpha,
                                shadow = shadow,
                                textDecoration = textDecoration,
                                drawStyle = drawStyle,
                                3
                            )
                            canvas.translate(0f, info.paragraph.height)

                            // Changes the shader matrix for the next paragraph, shifting the shader
                            // up by the height of this paragraph.
                            localMatrix.setTranslate(0f, -info.paragraph.height)
                            shader.setLocalMatrix(localMatrix)
                        }
                    }
                }
            }
            canvas.restore()
        }
    }
}
