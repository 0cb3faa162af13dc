/*
 * Reports the cursor rectangle, in root coordinates, to the input session. It does this only while
 * the field is enabled and the handle is still current. The selection's max end is first mapped
 * into transformed text. A cursor rect is then taken from the layout, or from a default size when
 * the text is empty. Its top-left corner is converted to root coordinates, and the rect is rebuilt
 * there with the same width and height.
 */
package talnolor

public object TextSelectionUpdater {
    @JvmStatic
    public fun updateCursorSelection(
        state: TextFieldState,
        layoutInput: TextLayoutInput,
        layoutResult: TextLayoutResult,
        session: Session,
        handle: CursorHandle,
        enabled: Boolean,
        offsetMapping: OffsetMapping,
    ) {
        if (!enabled) return

        val offset = offsetMapping.originalToTransformed(TextRanges.max(state.selection))

        // An offset inside the text uses its own cursor rect. An offset of 0 can reach the next
        // branch only when the text is empty.
        val cursorRect = if (offset < layoutResult.input.text.value.length) {
            layoutResult.cursorRect(offset)
        } else if (offset == 0) {
            // The default box is 1 wide, at the origin.
            val width = 1
            // Packed size; the lower 32 bits are used as the bottom edge.
            val height = TextMeasures.defaultSize(
                layoutInput.style,
                layoutInput.density,
                layoutInput.fontResolver
            )
            Rect(0f, 0f, width.toFloat(), (height and 0xffffffffL).toInt().toFloat())
        } else {
            // An offset at or past the end uses the previous character's rect; for text "ab" at
            // offset 2, that is index 1.
            val index = offset - 1
            layoutResult.cursorRect(index)
        }

        val rootPosition = session.localToRoot(Objects2.offset(cursorRect.left, cursorRect.top))
        val rect = RectFactory.fromOffsetAndSize(
            Objects2.offset(Offset.getX(rootPosition), Offset.getY(rootPosition)),
            SizeFactory.size(cursorRect.width(), cursorRect.height())
        )

        // Only the handle its owner still holds as current may notify, so a replaced handle sends
        // nothing.
        if (handle.owner.current.get() == handle) {
            handle.input.notifyFocusedRect(rect)
        }
    }
}
