package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset

/**
 * Custom modifier to apply a background color based on the palette.
 */
@Suppress("FunctionName")
private fun BackgroundColorModifier(): @Composable Modifier.() -> Modifier {
    // The palette color is read while composing, so the drawn rectangle follows whatever
    // LocalPaletteColor provides at that point.
    return {
        val paletteColor = LocalPaletteColor.current
        this.then(Modifier.drawBehind {
            // Drawn behind the content, so the content paints over the rectangle.
            drawRect(color = paletteColor, topLeft = Offset.Zero)
        })
    }
}
