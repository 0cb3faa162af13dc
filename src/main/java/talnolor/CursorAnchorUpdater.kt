/*
 * Builds one CursorAnchorInfo from the state cached in this object's fields and sends it to the
 * input method manager. The caller fills the value, layout and bounds fields and the boolean
 * switches, then calls updateCursorAnchorInfo2. That method copies them into locals and builds a
 * matrix from stateHolder's coordinates, shifted by the decoration box. It then adds the
 * selection, an insertion marker, per-character composition bounds and, on newer API levels,
 * editor bounds and visible lines. The builder and matrix objects are reused, so each call resets
 * them before filling them.
 */
package talnolor

import android.graphics.Matrix
import android.os.Build
import android.view.inputmethod.CursorAnchorInfo

/**
 * Sends positions of the cursor anchor, insertion marker, and character bounds on the text field
 * to the IME.
 */
class CursorAnchorUpdater(
    val stateHolder: LocalToScreenReference,
    val view: InputMethodSelection
) {
    /**
     * Set back to false only after an update has actually been sent; the early return for an
     * inactive IME leaves it unchanged.
     */
    var updateRequested = false
    var hasSelection = false
    var hasComposition = false
    var useTextBounds = false
    var useVisibleLines = false
    /**
     * These five must be non-null whenever updateCursorAnchorInfo2 runs, because each is read with
     * !! and a missing one throws NullPointerException.
     */
    var textFieldValue: StateValue? = null
    var textLayoutState: OffsetMapping? = null
    var textLayoutResult: Payload? = null
    var innerBounds: RectValue? = null
    var decorationBounds: RectValue? = null
    var hasPendingUpdate = false

    val lock = Any()
    /**
     * The same builder serves every update and is cleared with reset() at the start of each, so
     * nothing from the previous call is carried into the next one.
     */
    val builder = CursorAnchorInfo.Builder()
    /**
     * Holds the raw values filled by MatrixUtils and the coordinates transform; they are then
     * copied, transposed, into matrix for the builder.
     */
    val matrixValues = MatrixUtils.create()
    val matrix = Matrix()

    fun updateCursorAnchorInfo2() {
        val inputMethodManager = view.inputMethodManager
        // Nothing is computed or sent while this view is not the IME's active target.
        if (!inputMethodManager.isActive(view.view)) return

        // Measure the matrix
        MatrixUtils.reset(matrixValues)
        // If coordinates is null or detached, the values stay as reset and only the decoration
        // offset below is applied.
        stateHolder.coordinates?.takeIf { it.isAttached }?.transformMatrix(matrixValues)
        // Adjust offset by the decoration box.
        MatrixUtils.translate(
                -decorationBounds!!.left,
                -decorationBounds!!.top,
                0f, matrixValues
        )
        // Then pass the result
        GraphicsUtils.setMatrixTransposed(matrix, matrixValues)

        // use cached fields.
        val localTextFieldValue = textFieldValue!!
        val localTextLayoutResult = textLayoutResult!!
        val localTextLayoutState = textLayoutState!!
        val localInnerTextFieldBounds = innerBounds!!
        val localDecorationBoxBounds = decorationBounds!!
        val localHasSelection = hasSelection
        val localHasComposition = hasComposition
        val localUseTextBounds = useTextBounds
        val localUseVisibleLines = useVisibleLines

        builder.reset()
        builder.setMatrix(matrix)

        // -- Selection --
        val selectionStart = localTextFieldValue.selection.start
        val selectionEnd = localTextFieldValue.selection.end
        builder.setSelectionRange(selectionStart, selectionEnd)

        val directionRtlFlag = ResolvedDirection.Rtl

        // Get the bounds for the insertion anchor (cursor)
        if (localHasSelection && selectionStart >= 0) {
            // The selection start is an offset in the original text, but the layout works in
            // transformed offsets, so it is mapped before the box is looked up.
            val offset = localTextLayoutState.originalToTransformed(selectionStart)
            // The box's left edge is then clamped to the range from 0 up to the upper 32 bits of
            // the packed layout size, so a left of -3 becomes 0.
            val cursorRect = localTextLayoutResult.getBoundingBox(offset)

            // clamp cursor rect bounds to text layout bounds
            val lineLeft = clamp(
                    cursorRect.left,
                    0f,
                    (localTextLayoutResult.size shr 32).toFloat()
            )
            // Each handle point pairs the clamped x with the top or the bottom of the box and is
            // tested against the inner text field bounds.
            val isTopHandleVisible = isInside(
                    localInnerTextFieldBounds,
                    lineLeft, cursorRect.top
            )
            val isBottomHandleVisible = isInside(
                    localInnerTextFieldBounds,
                    lineLeft, cursorRect.bottom
            )
            val isRtl = localTextLayoutResult.getDirection(offset) == directionRtlFlag
            var flags = 0
            if (isTopHandleVisible || isBottomHandleVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
            // Both region flags can be set at once: a top point inside and a bottom point outside
            // yields visible and invisible together.
            if (!isTopHandleVisible || !isBottomHandleVisible) {
                flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
            }
            if (isRtl) flags = flags or CursorAnchorInfo.FLAG_IS_RTL

            builder.setInsertionMarkerLocation(
                    lineLeft,
                    cursorRect.top,
                    cursorRect.bottom,
                    cursorRect.bottom,
                    flags
            )
        }

        // -- Composition --
        if (localHasComposition) {
            val compositionRange = localTextFieldValue.composition
            var compositionStart = compositionRange?.let { textRange ->
                textRange.start
            } ?: -1
            var compositionEnd = compositionRange?.let { textRange -> textRange.end } ?: -1

            // A null composition gives -1 for both ends and fails this test, and so does an empty
            // range where start equals end.
            if (compositionStart >= 0 && compositionStart < compositionEnd) {
                builder.setComposingText(
                        compositionStart,
                        localTextFieldValue.text.text.subSequence(
                                compositionStart, compositionEnd)
                )
                // Get the bounds for the composition anchors
                val start = localTextLayoutState.originalToTransformed(compositionStart)
                val end = localTextLayoutState.originalToTransformed(compositionEnd)

                // Create a temporary array to fill bounds
                val bounds = FloatArray((end - start) * 4)
                // bounds holds four floats per transformed character (left, top, right, bottom),
                // all filled by a single call for the whole composing range.
                localTextLayoutResult.layout.getBounds(
                        TextRanges.of(start, end),
                        bounds
                )

                var bboxIndex: Int
                while (compositionStart < compositionEnd) {
                    // compositionStart doubles as the loop index in original offsets and is mapped
                    // each time to find its slot; a transformed start of 10 and an offset of 12
                    // give bboxIndex 8, which reads bounds[8] to bounds[11].
                    val offset = localTextLayoutState.originalToTransformed(compositionStart)
                    bboxIndex = 4 * (offset - start)
                    val left = bounds[bboxIndex]
                    val top = bounds[bboxIndex + 1]
                    val right = bounds[bboxIndex + 2]
                    val bottom = bounds[bboxIndex + 3]
                    // the character box overlaps the inner bounds
                    val isAnyPartVisible = !(localInnerTextFieldBounds.right <= left) &&
                            !(right <= localInnerTextFieldBounds.left) &&
                            !(localInnerTextFieldBounds.bottom <= top) &&
                            !(bottom <= localInnerTextFieldBounds.top)
                    // The overlap test uses strict comparisons, so a box that only touches the
                    // inner bounds at an edge counts as not visible; full visibility needs both
                    // the top-left and the bottom-right corner inside.
                    val isFullyVisible = isInside(
                                    localInnerTextFieldBounds,
                                    left, top
                            ) &&
                            isInside(
                                    localInnerTextFieldBounds,
                                    right, bottom
                            )
                    var flags = 0
                    if (isAnyPartVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_VISIBLE_REGION
                    if (!isFullyVisible) flags = flags or CursorAnchorInfo.FLAG_HAS_INVISIBLE_REGION
                    if (localTextLayoutResult.getDirection(offset) == directionRtlFlag) {
                        flags = flags or CursorAnchorInfo.FLAG_IS_RTL
                    }

                    // Bounds are reported under the original index, not under the transformed
                    // offset used to read them.
                    builder.addCharacterBounds(
                            compositionStart, left, top, right, bottom, flags
                    )
                    compositionStart++
                }
            }
        }

        // Editor bounds come from the decoration box and are attached only on API 33 and up when
        // useTextBounds is set.
        if (Build.VERSION.SDK_INT >= 33) {
            if (localUseTextBounds) {
                CursorAnchorInfoUtils.withEditorBounds(
                        builder,
                        localDecorationBoxBounds
                )
            }
        }

        if (Build.VERSION.SDK_INT >= 34) {
            if (localUseVisibleLines) {
                CursorAnchorInfoUtilsApi34.withVisibleLines(
                        builder = builder,
                        textLayoutResult = localTextLayoutResult,
                        innerTextFieldBounds = localInnerTextFieldBounds
                )
            }
        }

        // All done! Send command to IME
        view.inputMethodManager.updateCursorAnchorInfo(
                view.view,
                builder.build()
        )
        updateRequested = false
    }
}
