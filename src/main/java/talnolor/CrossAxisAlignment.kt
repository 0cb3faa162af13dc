package talnolor

internal sealed class CrossAxisAlignment {
    /**
     * Aligns the element with a provided [Alignment.Horizontal].
     */
    internal data class HorizontalCrossAxisAlignment(
        val horizontal: Alignment.Horizontal
    ) : CrossAxisAlignment() {
        override fun calculateOffset(size: Int, layoutDirection: RenderEffect) =
            horizontal.align(0, size, layoutDirection)
    }

    /**
     * Aligns the element with a provided [Alignment.Vertical].
     */
    internal data class VerticalCrossAxisAlignment(
        val vertical: Alignment.Vertical
    ) : CrossAxisAlignment() {
        /**
         * Vertical alignment ignores layoutDirection.
         */
        override fun calculateOffset(size: Int, layoutDirection: RenderEffect) =
            vertical.align(0, size)
    }

    /**
     * Returns the offset of the element within the available [size].
     *
     * @param size the space available for the element
     * @param layoutDirection The horizontal layout direction to align the element in
     */
    abstract fun calculateOffset(size: Int, layoutDirection: RenderEffect): Int

    internal object Start : CrossAxisAlignment() {
        /**
         * Start is 0 for Ltr and size otherwise, so it mirrors in right-to-left layouts.
         */
        override fun calculateOffset(size: Int, layoutDirection: RenderEffect) =
            if (layoutDirection == RenderEffect.Ltr) 0 else size
    }

    internal object End : CrossAxisAlignment() {
        override fun calculateOffset(size: Int, layoutDirection: RenderEffect) =
            if (layoutDirection == RenderEffect.Ltr) size else 0
    }

    internal object Center : CrossAxisAlignment() {
        /**
         * Integer division rounds down: size 7 gives offset 3.
         */
        override fun calculateOffset(size: Int, layoutDirection: RenderEffect) = size / 2
    }
}
