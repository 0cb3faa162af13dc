/*
 * Invoked with a content scope, it builds a mask bitmap from half of contentScope.b.j().width and
 * a colour filter, wraps them with the callback and alpha flag in a MaskedDrawBlock, and returns
 * what contentScope.n gives for it.
 */
package talnolor

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color

class ColorFilterBlock(val color: Color, val onResult: () -> Boolean, val useAlpha: Boolean) : (rh0) -> Any? {
    override fun invoke(contentScope: rh0): Any? {
        val bitmapMask = ComposeHelpers.createShadowBitmap(contentScope, contentScope.b.j().width / 2.0f)

        // SrcIn keeps the filter colour only where the drawn content has pixels, so the colour
        // takes that content's shape.
        val colorFilter = BlendModeColorFilter(color, BlendMode.SrcIn)

        val result = MaskedDrawBlock(
            onResult, useAlpha, bitmapMask, colorFilter
        )
        return contentScope.n(result)
    }
}
