/*
 * Finds the rectangle of the character at the selection offset, mapped through the translator, and
 * passes it to the runner. An offset at or past the end of the text uses the character before it.
 * Empty text gets a one-unit-wide box whose height comes from the measured default layout.
 */
package talnolor

suspend fun focusScroll(
    scope: ActionRunner,
    focusedRowBounds: StateValue,
    layoutResult: FieldState,
    textLayoutResult: LayoutResultHolder,
    transformer: OffsetTranslator,
) {
    val layout = layoutResult.textInputState
    val layoutResult = textLayoutResult.payload
    val offset = transformer.originalToTransformed(SelectionRange.offsetOf(focusedRowBounds.selection))
    val r = if (offset < layoutResult.input.content.text.length) {
        layoutResult.rectAt(offset)
    } else {
        if (offset != 0) {
            layoutResult.rectAt(offset - 1)
        } else {
            // Empty text: use the height measured for the default text
            val density = layout.density
            val fontFamilyResolver = layout.fontFamilyResolver
            val constraints = layout.constraints
            val emptyTextLayout = LayoutCache.getPackedSize(
                constraints,
                density,
                fontFamilyResolver
            )
            // Masks off the low 32 bits of the packed size and uses them as the height.
            val height = (emptyTextLayout and 4294967295L).toInt()
            RectValue(0f, 0f, 1f, height)
        }
    }

    scope.run(r)
}
