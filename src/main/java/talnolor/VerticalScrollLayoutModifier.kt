package talnolor

/**
 * A layout modifier that measures its content with an unbounded maximum height, limits its own
 * height to the incoming maximum height and shifts the content vertically by the offset of the
 * provided [ScrollerPosition] instance.
 * [cursorOffset], [transformedText] and the result of [textLayoutResultProvider] are used to
 * compute the cursor bounds that are passed to [scrollerPosition] on every placement.
 */
class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: TransformedText,
    val textLayoutResultProvider: () -> TextLayoutResult?
) : IntrinsicSizeMeasurer {

    override fun measureInternal(
        scope: ImageFactory,
        measurable: EntityLookup,
        constraints: Constraints
    ): ResultData {
        val wrapHeight = constraints.maxHeight
        // Content is measured with unbounded height so it can be taller than the visible area.
        val placeable = measurable.load(constraints.copy(maxHeight = Int.MAX_VALUE))

        // Example: content 500 high with a max of 200 gives height 200, leaving 300 to scroll.
        val height = minOf(placeable.measuredHeight, wrapHeight)
        return scope.createImage(placeable.measuredWidth, height) {
            val cursorRect = adjustBounds(scope, cursorOffset, transformedText, textLayoutResultProvider()?.value, false, placeable.measuredWidth)
            // Done during placement so the cursor bounds use the latest layout result and the
            // final height.
            scrollerPosition.update(Orientation.Vertical, cursorRect, height, placeable.measuredHeight)


            // A negative offset moves the content up by the scroll amount, rounded to whole
            // pixels.
            placeable.placeRelative(0, Math.round(-scrollerPosition.scrollState.floatValue))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false

        if (scrollerPosition != other.scrollerPosition) return false
        if (cursorOffset != other.cursorOffset) return false
        if (transformedText != other.transformedText) return false
        // Lambdas compare by reference, so a new provider instance makes two modifiers unequal.
        if (textLayoutResultProvider != other.textLayoutResultProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset.hashCode()
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String = "VerticalScrollLayoutModifier(" +
        "scrollerPosition=$scrollerPosition, " +
        "cursorOffset=$cursorOffset, " +
        "transformedText=$transformedText, " +
        "textLayoutResultProvider=$textLayoutResultProvider" +
        ")"
}
