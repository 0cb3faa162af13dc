/*
 * Returns the current BorderStrokes stroke style, or DefaultStrokeStyle when none is set.
 */
package talnolor

class StrokeStyleLookup(private val holder: ProviderHolder) : () -> StrokeStyle {
    override fun invoke(): StrokeStyle =
        holder.currentValueOf(BorderStrokes)?.strokeStyle ?: DefaultStrokeStyle
}
