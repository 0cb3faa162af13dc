/*
 * Builds a Compose modifier that limits a text field's height to a range of lines. Sample text is
 * measured with one line and with two lines, and the difference gives the height of each extra
 * line. Line counts become pixel heights, then dp, and an unbounded end stays Dp.Unspecified.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class PagedItemPaddingModifier(
    private val startSpan: Int,
    private val endSpan: Int,
    private val itemsSource: DefaultValues2,
) {

    @Composable
    fun modify(): Modifier {
        AppContextUtils.checkLineRange(startSpan, endSpan)
        if (startSpan == 1 && endSpan == Int.MAX_VALUE) {
            // The default line range needs no size constraint.
            return Modifier
        }
        val localDensity = LocalDensity.current
        val localResolver = LocalFontFamilyResolver.current
        val localLayoutDirection = LocalLayoutDirection.current
        // The style is re-resolved only when its source or the layout direction changes.
        val textStyle = remember(itemsSource, localLayoutDirection) {
            CoordinatesUtils.resolveDefaults(itemsSource, localLayoutDirection)
        }
        val font = remember(localResolver, textStyle) {
            val spanStyle = textStyle.spanStyle
            localResolver.resolve(spanStyle.fontFamily, spanStyle.fontWeight ?: FontWeight.Normal, spanStyle.fontStyle?.value ?: 0, spanStyle.fontSynthesis?.value ?: 1)
        }
        // Reading the resolved font's value and using it as a key makes both measurements run
        // again once a different font resolves.
        val font_ = font.value
        val canvasHeight =
            remember(localDensity, localResolver, itemsSource, localLayoutDirection, font_) {
                (LayoutCache.measure(textStyle, localDensity, localResolver, LayoutCache.sampleText, 1) and 0xffffffffL).toInt()
            }
        val europeanHeight =
            remember(localDensity, localResolver, itemsSource, localLayoutDirection, font_) {
                (LayoutCache.measure(textStyle, localDensity, localResolver, LayoutCache.sampleText + "\n" + LayoutCache.sampleText, 2) and 0xffffffffL).toInt()
            }
        // For example, one line measuring 20 px and two lines measuring 44 px give 24 px per extra
        // line.
        val singleLineHeight = europeanHeight - canvasHeight
        // With 20 px and 24 px, startSpan 3 gives (3 - 1) * 24 + 20 = 68 px; startSpan 1 means no
        // minimum.
        val startPixels = if (startSpan == 1) null else ((startSpan - 1) * singleLineHeight) + canvasHeight
        val endPixels = if (endSpan == Int.MAX_VALUE) null else ((endSpan - 1) * singleLineHeight) + canvasHeight
        val startDp = startPixels?.let { with(localDensity) { it.toDp() } } ?: Dp.Unspecified
        val endDp = endPixels?.let { with(localDensity) { it.toDp() } } ?: Dp.Unspecified
        return androidx.compose.foundation.layout.g.e(Modifier, startDp, endDp)
    }

}
