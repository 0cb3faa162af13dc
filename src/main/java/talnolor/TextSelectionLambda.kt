/*
 * Computes an anchor offset while a selection handle is dragged. The x is the drag's x, clamped to
 * the horizontal extent of the line holding the dragged handle, and the y is that line's vertical
 * middle. The result stays unspecified when the drag, text, handle or layout is missing, or when
 * the drag strays too far past the line.
 */
package talnolor

import androidx.compose.runtime.MutableState

class TextSelectionLambda(
    private val state: LayerModel,
    private val selection: MutableState<PackedSize>
) : Function0<Offset> {
    override fun invoke(): Offset {
        val minTouchTargetSize = selection.value.packed
        // both coordinates packed as NaN: no position
        var offset = 9205357640488583168L
        val model: LayerModel = state
        val dragPosition: Offset? = model.dragPosition()
        if (dragPosition != null) {
            val text = model.textState?.delegate?.content
            if (text != null && text.text.length != 0) {
                val handle = model.handleState.value
                if (handle != null) {
                    val selectionRange = model.textValue().selection
                    val rawOffset = when (handle) {
                        // The range packs start in the high 32 bits and end in the low 32. For
                        // start 3 and end 7, shr 32 yields 3 and the mask yields 7.
                        SelectionHandle.CENTER, SelectionHandle.START -> selectionRange shr 32
                        SelectionHandle.END -> selectionRange and 0xFFFFFFFFL
                    }.toInt()
                    val layoutResult = model.textState?.layoutResult()
                    if (layoutResult != null) {
                        val currentText = model.textState?.delegate?.content
                        if (currentText != null) {
                            // Maps the offset into the displayed, transformed text and clamps it
                            // to the text length, so an offset past the end still finds a line.
                            val textOffset = model.offsetMapping.originalToTransformed(rawOffset)
                                .coerceIn(0, currentText.text.length)
                            val dragX = Offset.getX(layoutResult.toInnerCoordinates(dragPosition.packed))
                            val layout = layoutResult.layout
                            val line = layout.lineForOffset(textOffset)
                            val lineLeft = layout.lineLeft(line)
                            val lineRight = layout.lineRight(line)
                            // Using min and max keeps coerceIn valid if lineLeft exceeds
                            // lineRight, where it would otherwise throw.
                            val clampedX = dragX.coerceIn(Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                            // only follow the drag while it stays within half the size of the line end
                            if (PackedSize.packedEquals(minTouchTargetSize, 0L) ||
                                !(Math.abs(dragX - clampedX) > (minTouchTargetSize shr 32).toInt() / 2)
                            ) {
                                val paragraphs = layout.paragraphs
                                val lineTop = paragraphs.lineTop(line)
                                // For a line spanning y=40 to y=60, the anchor's y is 50.
                                offset = Objects2.offset(clampedX, (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop)
                            }
                        }
                    }
                }
            }
        }
        return Offset(offset)
    }
}
