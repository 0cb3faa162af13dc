/*
 * Builds a CursorAnchorInfo from the latest text field state and pushes it to the input method
 * manager. Other code sets the fields: visibility switches, text value, layout, offset mapping,
 * transform and the cursor and editor rectangles. sendUpdate then reads them all. A single
 * builder, value array and Matrix are reused and reset on each call. Transformed layout offsets
 * come from offsetMapping, while the IME receives original text indices.
 */
package talnolor

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.AndroidComposeView

@GeneratedSerializerMarker
class CursorAnchorInfoUpdater(
    val composeView: AndroidComposeView,
    val platformTextInput: ImeSelectionUpdater
) {
    var focusChanged = false
    var updateScheduled = false
    var showInsertionMarker = false
    var showCharacterBounds = false
    var includeEditorBounds = false
    var includeTextBounds = false
    var textFieldValue: StateValue? = null
    var textLayoutResult: SelectionEvent? = null
    var offsetMapping: OffsetMapping? = null
    var transformFunction: Function1<MatrixWrapper, Unit> = ZeroFloatLambda.INSTANCE;
    val lock = Any()
    var cursorRect: RectValue? = null
    var editorRect: RectValue? = null
    val infoBuilder = CursorAnchorInfo.Builder()
    val matrixValues = MatrixWrapper.create()
    val matrix = Matrix()

    fun sendUpdate() {
        val inputMethodManager = platformTextInput.inputMethodManager;
        val value: InputMethodManager = inputMethodManager.value
        val view = platformTextInput.view
        // Nothing is sent while the input method is not active for this view, and updateScheduled
        // is then left as it was.
        if (!value.isActive(view)) {
            return
        }
        // transformFunction fills matrixValues, composeView maps them to window coordinates, and
        // the result is copied into the Android Matrix set on the builder.
        val values = this.matrixValues;
        transformFunction.invoke(MatrixWrapper(values));
        composeView.transformToWindow(values)
        val androidMatrix = this.matrix;
        GraphicsUtils.setMatrixTransposed(androidMatrix, values)
        // All five of these fields must be set before sendUpdate runs, or the non-null assertions
        // throw.
        val fieldValue = textFieldValue!!;
        val mapping = offsetMapping!!;
        val layoutResult = textLayoutResult!!;
        val clipRect = cursorRect!!;
        val editorBox = editorRect!!;
        val insertionMarker = showInsertionMarker;
        val characterBounds = showCharacterBounds;
        val editorBounds = includeEditorBounds;
        val textBounds = includeTextBounds;
        val builder = infoBuilder;
        // The builder is shared across calls, so earlier state is cleared first.
        builder.reset();
        builder.setMatrix(androidMatrix)
        val selectionStart = Flags.start(fieldValue.selection);
        builder.setSelectionRange(selectionStart, Flags.end(fieldValue.selection))
        var rtl = ResolvedDirection.Rtl
        if (insertionMarker && selectionStart >= 0) {
            val offset = mapping.originalToTransformed(selectionStart);
            val cursorBox = layoutResult.getBoundingBox(offset);
            // The upper 32 bits of the packed layout size serve as the width. The cursor x is
            // clamped into 0..width, so a left edge of -3 becomes 0.
            val width = (layoutResult.width shr 32).toFloat();
            val x = ConstraintMath.clamp(cursorBox.left, 0.0f, width);
            var topVisible = RectHitTest.contains(clipRect, x, cursorBox.top);
            var bottomVisible = RectHitTest.contains(clipRect, x, cursorBox.bottom)
            var rtlFlag = if (layoutResult.directionOf(offset) == rtl) 1 else 0;
            // Flag 1 means at least one end of the cursor is inside the clip rectangle, flag 2
            // means at least one end is outside, and flag 4 means RTL. A cursor with a visible top
            // and a clipped bottom in LTR text gets 3.
            var flags = if (!topVisible && !bottomVisible) 0 else 1;
            if (!topVisible || !bottomVisible) {
                flags = flags or 2;
            }
            val markerFlags = if (rtlFlag != 0) flags or 4 else flags;
            val top = cursorBox.top
            val bottom = cursorBox.bottom
            // The bottom is passed as both the baseline and the bottom.
            builder.setInsertionMarkerLocation(x, top, bottom, bottom, markerFlags)
        }
        if (characterBounds) {
            var compositionEnd = -1
            val composition = fieldValue.composition
            val compositionStart: Int = if (composition != null) Flags.start(composition.range) else -1;
            if (composition != null) {
                compositionEnd = Flags.end(composition.range);
            }
            var index = compositionStart
            // Character bounds are sent only for a non-empty composition. Without one, both
            // indices stay -1 and nothing is added.
            if (index >= 0 && index < compositionEnd) {
                builder.setComposingText(index, fieldValue.text.text.subSequence(index, compositionEnd))
                val transformedStart = mapping.originalToTransformed(index);
                val transformedEnd = mapping.originalToTransformed(compositionEnd)
                // Four floats per transformed character: for a composition at 2..5 mapped to
                // itself, 12 floats, and index 3 reads slots 4 to 7.
                val charBounds = FloatArray((transformedEnd - transformedStart) * 4);
                layoutResult.bounds.getBounds(TextRangeHelper.rangeOf(transformedStart, transformedEnd), charBounds)
                while (index < compositionEnd) {
                    var transformedIndex = mapping.originalToTransformed(index);
                    var position = (transformedIndex - transformedStart) * 4;
                    var left = charBounds[position];
                    var top = charBounds[position + 1];
                    var right = charBounds[position + 2];
                    var bottom = charBounds[position + 3];
                    // Flag 1 requires strict overlap with the clip rectangle, so a rectangle that
                    // only touches an edge gets no visible flag.
                    var flags =
                        if (!(clipRect.right <= left) && !(right <= clipRect.left) && !(clipRect.bottom <= top) && !(bottom <= clipRect.top)) 1 else 0;
                    // Flag 2 is set when the top-left or bottom-right corner falls outside the
                    // clip rectangle.
                    if (!RectHitTest.contains(clipRect, left, top) || !RectHitTest.contains(
                            clipRect,
                            right,
                            bottom
                        )
                    ) {
                        flags = flags or 2;
                    }
                    if (layoutResult.directionOf(transformedIndex) == rtl) {
                        flags = flags or 4;
                    }
                    builder.addCharacterBounds(index, left, top, right, bottom, flags)
                    index++;
                }
            }
        }
        val sdk = Build.VERSION.SDK_INT;
        // Editor bounds need API 33 and text bounds need API 34, and each is also gated by its own
        // switch.
        if (sdk >= 33 && editorBounds) {
            CursorAnchorApi33.setEditorBounds(builder, editorBox)
        }
        if (sdk >= 34 && textBounds) {
            CursorAnchorApi34.setTextBounds(builder, layoutResult, clipRect)
        }
        val info = builder.build();
        inputMethodManager.value.updateCursorAnchorInfo(view, info)
        // The flag is cleared only after a send completes, letting a new update be scheduled.
        updateScheduled = false;
    }
}
