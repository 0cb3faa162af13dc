/*
 * Finds, on one text line, the offset of the first or last segment whose horizontal span satisfies
 * matcher against a rectangle, in text that may mix left-to-right and right-to-left runs. It
 * records every character's left and right x, then splits the line into bidi runs, or uses one run
 * if there is no Bidi object. For each run it binary-searches for the character at the relevant
 * rect edge, then walks segment by segment using runBoundaries. The first match returns a segment
 * start or end; -1 means nothing matched.
 */
package talnolor

import android.graphics.RectF
import android.text.Layout
import java.text.Bidi

// Right edge of the character at offset; the left edge is stored right before it
public fun rightEdgeAt(charOffsets: FloatArray, offset: Int, lineStart: Int): Float {
    // Each character takes two slots, so offset 5 on a line starting at 3 reads index (5 - 3) * 2
    // + 1 = 5.
    return charOffsets[(offset - lineStart) * 2 + 1]
}

public fun findOffsetInRect(
    layoutInfo: LayoutInfo,
    layout: Layout,
    bidiHelper: BidiLayoutHelper,
    line: Int,
    rect: RectF,
    runBoundaries: RunBoundaries,
    matcher: (RectF, RectF) -> Boolean,
    isFlowWithDirectionRightLeft: Boolean,
): Int {
    val top = layout.getLineTop(line)
    val bottom = layout.getLineBottom(line)

    val startPos = layout.getLineStart(line)
    val endPos = layout.getLineEnd(line)

    // An empty line has no characters to test.
    if (startPos == endPos) {
        return -1
    }

    // Left and right edge of every character of the line, two entries per character
    val charOffsets = FloatArray(endPos - startPos + endPos - startPos)

    val textLayout = layoutInfo.layout
    val offsetsStart = textLayout.getLineStart(line)
    val offsetsEnd = layoutInfo.getLineEnd(line)
    // These offsets come from layoutInfo, not layout; the check guarantees two slots per
    // character, so a 4-character line needs 8 entries.
    require(charOffsets.size >= (offsetsEnd - offsetsStart) * 2) {
        "array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 2"
    }

    val positions = CharPositionFinder(layoutInfo)
    val isLtrParagraph = textLayout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT

    var i = 0
    for (j in offsetsStart until offsetsEnd) {
        val rtl: Boolean = textLayout.isRtlCharAt(j)

        val left: Float
        val right: Float

        // The last argument is true exactly when the character's direction matches the
        // paragraph's. For a right-to-left character, the position at its own offset is its right
        // edge and the position after it is its left edge.
        if (isLtrParagraph && !rtl) {
            left = positions.horizontalPosition(j, false, false, true)
            right = positions.horizontalPosition(j + 1, true, true, true)
        } else if (isLtrParagraph && rtl) {
            right = positions.horizontalPosition(j, false, false, false)
            left = positions.horizontalPosition(j + 1, true, true, false)
        } else if (rtl) {
            right = positions.horizontalPosition(j, false, false, true)
            left = positions.horizontalPosition(j + 1, true, true, true)
        } else {
            left = positions.horizontalPosition(j, false, false, false)
            right = positions.horizontalPosition(j + 1, true, true, false)
        }

        // Slots are filled in order from the line start, left edge first.
        charOffsets[i++] = left
        charOffsets[i++] = right
    }

    val bidiLayout = bidiHelper.layout
    val bidiLineStart = bidiLayout.getLineStart(line)
    val bidiLineEnd = bidiLayout.getLineEnd(line)
    val paraIdx: Int = bidiHelper.findParagraphIndex(bidiLineStart, false)
    val paraStart: Int = bidiHelper.getParagraphStart(paraIdx)
    val bidi: Bidi? = bidiHelper.getBidiForParagraph(paraIdx)
    // Line Bidi offsets are relative to the paragraph: a paragraph starting at 100 and a line
    // spanning 120..150 give createLineBidi(20, 50).
    val bidiLine: Bidi? = bidi?.createLineBidi(bidiLineStart - paraStart, bidiLineEnd - paraStart)

    val runs: Array<BidiLayoutHelper.BidiRun> = if (bidiLine != null) {
        Array(bidiLine.runCount) { runIndex ->
            val runStart = bidiLine.getRunStart(runIndex) + bidiLineStart
            val runEnd = bidiLine.getRunLimit(runIndex) + bidiLineStart
            // Odd embedding levels are right-to-left, so level 1 is RTL and levels 0 and 2 are
            // LTR; run bounds are shifted back to absolute offsets.
            val runIsRtl = bidiLine.getRunLevel(runIndex) % 2 == 1

            BidiLayoutHelper.BidiRun(runStart, runEnd, runIsRtl)
        }
    } else {
        // Without a Bidi object, the whole line is one run whose direction is that of its first
        // character.
        arrayOf(BidiLayoutHelper.BidiRun(bidiLineStart, bidiLineEnd, bidiLayout.isRtlCharAt(bidiLineStart)))
    }

    // true visits runs first to last and false visits them last to first; the first run that
    // yields an offset wins.
    val runsToCheck = if (isFlowWithDirectionRightLeft) runs.indices else runs.lastIndex downTo 0

    for (runIdx in runsToCheck) {
        val bidiRun = runs[runIdx]
        val runIsRtl = bidiRun.isRtl
        val runStart = bidiRun.start
        val runEnd = bidiRun.end

        // In an RTL run the last logical character is leftmost, so the run spans from that
        // character's left edge to the first character's right edge.
        val runLeft = if (runIsRtl) charOffsets[(runEnd - 1 - startPos) * 2] else charOffsets[(runStart - startPos) * 2]
        val runRight = if (runIsRtl) rightEdgeAt(charOffsets, runStart, startPos) else rightEdgeAt(charOffsets, runEnd - 1, startPos)

        val offset = if (isFlowWithDirectionRightLeft) {
            run findStart@{
                // The run does not touch the rect at all
                if (!(runRight >= rect.left && runLeft <= rect.right)) {
                    return@findStart -1
                }

                // First character of the run that reaches into the rect
                val firstChar = if ((!runIsRtl && rect.left <= runLeft) || (runIsRtl && rect.right >= runRight)) {
                    // The rect begins at or before the run's leading visual edge, so the search
                    // starts at the run start.
                    runStart
                } else {
                    var low = runStart
                    var high = runEnd
                    while (high - low > 1) {
                        // Example: LTR characters 10..19, each 10 px wide from x = 0, with
                        // rect.left = 43. mid 15 (x 50) sets high to 15, mid 12 (x 20) sets low to
                        // 12, mid 13 (x 30) sets low to 13, and mid 14 (x 40) sets low to 14. This
                        // gives character 14, which contains x = 43; RTL runs return high instead.
                        val mid = (high + low) / 2
                        val charLeft = charOffsets[(mid - startPos) * 2]
                        if ((!runIsRtl && charLeft > rect.left) || (runIsRtl && charLeft < rect.right)) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    if (runIsRtl) high else low
                }

                // The segment holding firstChar is found through its end boundary and then that
                // end's start boundary; segments are clamped to the run, and -1 means this run has
                // no segment.
                var segmentEnd = runBoundaries.nextEndBoundary(firstChar)
                if (segmentEnd == -1) {
                    return@findStart -1
                }
                var segmentStart = runBoundaries.previousStartBoundary(segmentEnd)
                if (segmentStart >= runEnd) {
                    return@findStart -1
                }
                if (segmentStart < runStart) {
                    segmentStart = runStart
                }
                if (segmentEnd > runEnd) {
                    segmentEnd = runEnd
                }

                // Walk forward segment by segment until one matches
                val segmentRect = RectF(0f, top.toFloat(), 0f, bottom.toFloat())
                var found = -1
                while (true) {
                    // The segment rect spans the full line height; its horizontal extent is
                    // computed the same way as the run's span above.
                    segmentRect.left = if (runIsRtl) charOffsets[(segmentEnd - 1 - startPos) * 2] else charOffsets[(segmentStart - startPos) * 2]
                    segmentRect.right = if (runIsRtl) rightEdgeAt(charOffsets, segmentStart, startPos) else rightEdgeAt(charOffsets, segmentEnd - 1, startPos)
                    if (matcher(segmentRect, rect)) {
                        // A forward match reports the segment's start offset.
                        found = segmentStart
                        break
                    }
                    // The walk stops when no further boundary exists or the next segment would
                    // begin past the run.
                    segmentStart = runBoundaries.nextStartBoundary(segmentStart)
                    if (segmentStart == -1 || segmentStart >= runEnd) {
                        break
                    }
                    segmentEnd = runBoundaries.nextEndBoundary(segmentStart)
                    if (segmentEnd > runEnd) {
                        segmentEnd = runEnd
                    }
                }
                found
            }
        } else {
            run findEnd@{
                // The run does not touch the rect at all
                if (!(runRight >= rect.left && runLeft <= rect.right)) {
                    return@findEnd -1
                }

                // Last character of the run that reaches into the rect
                val lastChar = if ((!runIsRtl && rect.right >= runRight) || (runIsRtl && rect.left <= runLeft)) {
                    // Mirror case: the rect reaches past the run's trailing visual edge, so the
                    // search starts from the run's last character.
                    runEnd - 1
                } else {
                    var low = runStart
                    var high = runEnd
                    while (high - low > 1) {
                        val mid = (high + low) / 2
                        val charLeft = charOffsets[(mid - startPos) * 2]
                        // Same search as above, but against rect.right for LTR runs and rect.left
                        // for RTL runs, so it finds the character at the rect's far edge.
                        if ((!runIsRtl && charLeft > rect.right) || (runIsRtl && charLeft < rect.left)) {
                            high = mid
                        } else {
                            low = mid
                        }
                    }
                    if (runIsRtl) high else low
                }

                // The start boundary before lastChar + 1 is the start of the segment that contains
                // lastChar.
                var segmentStart = runBoundaries.previousStartBoundary(lastChar + 1)
                if (segmentStart == -1) {
                    return@findEnd -1
                }
                var segmentEnd = runBoundaries.nextEndBoundary(segmentStart)
                // A segment that ends at or before the run start lies wholly outside this run.
                if (segmentEnd <= runStart) {
                    return@findEnd -1
                }
                if (segmentStart < runStart) {
                    segmentStart = runStart
                }
                if (segmentEnd > runEnd) {
                    segmentEnd = runEnd
                }

                // Walk backward segment by segment until one matches
                val segmentRect = RectF(0f, top.toFloat(), 0f, bottom.toFloat())
                var found = -1
                while (true) {
                    segmentRect.left = if (runIsRtl) charOffsets[(segmentEnd - 1 - startPos) * 2] else charOffsets[(segmentStart - startPos) * 2]
                    segmentRect.right = if (runIsRtl) rightEdgeAt(charOffsets, segmentStart, startPos) else rightEdgeAt(charOffsets, segmentEnd - 1, startPos)
                    if (matcher(segmentRect, rect)) {
                        // A backward match reports the segment's end, which is one past its last
                        // character.
                        found = segmentEnd
                        break
                    }
                    segmentEnd = runBoundaries.previousEndBoundary(segmentEnd)
                    // The walk stops once there is no earlier end, or that end falls at or before
                    // the run start.
                    if (segmentEnd == -1 || segmentEnd <= runStart) {
                        break
                    }
                    segmentStart = runBoundaries.previousStartBoundary(segmentEnd)
                    if (segmentStart < runStart) {
                        segmentStart = runStart
                    }
                }
                found
            }
        }

        // A negative value means this run had no match, so the loop tries the next run.
        if (offset >= 0) {
            return offset
        }
    }

    return -1
}
