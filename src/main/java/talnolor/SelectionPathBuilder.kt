/*
 * Adds one paragraph's part of a text selection to a shared path. The global offsets are made
 * local to the paragraph, and the layout's selection path is shifted down by the top padding and
 * the paragraph's top before it is appended.
 */
package talnolor

import android.graphics.Matrix
import android.graphics.Path

class SelectionPathBuilder(
    private val canvas: AndroidPath,
    private val startOffset: Int,
    private val endOffset: Int
) : (ParagraphInfo) -> Unit {

    override fun invoke(info: ParagraphInfo) {
        val paragraph = info.paragraph
        val start = info.toLocalOffset(startOffset)
        val end = info.toLocalOffset(endOffset)
        val text = paragraph.charSequence
        // Rejects ranges that are reversed or lie outside the paragraph's text.
        require(!(start < 0 || start > end || end > text.length)) {
            "start($start) or end($end) is out of range [0..${text.length}], or start > end!"
        }
        val path = Path()
        val textLayout = paragraph.layout
        textLayout.layout.getSelectionPath(start, end, path)
        val topPadding = textLayout.topPadding
        // The padding shift is skipped when the padding is zero or the range produced no path.
        if (topPadding != 0 && !path.isEmpty) {
            path.offset(0f, topPadding.toFloat())
        }
        val translation = Offset(0f, info.top)
        val matrix = Matrix()
        matrix.setTranslate(translation.x, translation.y)
        path.transform(matrix)
        canvas.internalPath.addPath(path, Offset.Zero.x, Offset.Zero.y)
    }
}
