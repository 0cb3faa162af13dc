/*
 * Yields 1 once the offset reaches a full viewport size, otherwise 0.3.
 */
package talnolor

internal class ScrollAlphaLambda(private val state: ScrollAlphaSource) : () -> Float {

    override fun invoke(): Float = if (!(state.currentOffset() / state.layoutInfo.viewportSize() >= 1f)) 0.3f else 1f

}
