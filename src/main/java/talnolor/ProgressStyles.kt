/*
 * Maps each of four progress styles to its colour values and draws a full-width progress indicator
 * in Compose. ProgressIndicator reads the progressLine and progressDot dimension values from
 * LocalColors and resolves an optional painter. It hands these to a DividerLineDrawer that paints
 * a 32 dp high canvas, and overlays a 32 dp icon in the given color when a painter exists.
 */
package talnolor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

val VARIANT_STYLES: Map<ProgressStyle, ColorValues> = mapOf(
    Pair(
        ProgressStyle.DOTTED, ColorValues(
            ColorValues.DOTTED_LINE_COLOR
                                         )
        ), Pair(
        ProgressStyle.LINE, ColorValues(
            ColorValues.LINE_COLOR
                                       )
        ), Pair(
        ProgressStyle.TWO_LINES, ColorValues(
            ColorValues.TWO_LINES_COLOR
                                            )
        ), Pair(
        ProgressStyle.DASHED, ColorValues(
            ColorValues.DASHED_LINE_COLOR
                                         )
        )
                                                           )

@Composable
fun ProgressIndicator(
    variant: ProgressStyle,
    color: Long,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    imageId: Int? = null,
                     ) {
    val itemColor: Float = LocalColors.current.dimensions.progressLine.value
    val itemDotColor: Float = LocalColors.current.dimensions.progressDot.value
    Box(modifier = modifier.fillMaxWidth()) {
        // An explicit icon takes precedence over imageId. With neither, there is no painter, so no
        // icon is drawn and the drawer gets a null icon.
        val painter = icon ?: if (imageId != null) rememberResourcePainter(imageId) else null
        // The drawer is rebuilt only when one of its five inputs changes, so recompositions with
        // equal values reuse it.
        val drawLine = remember(color, itemColor, variant, painter, itemDotColor) {
            DividerLineDrawer(
                color = color, itemColor = itemColor, style = variant, icon = painter, itemDotColor = itemDotColor
                             )
        }
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .height(32.dp), onDraw = drawLine)
        if (painter != null) IconComponent(
            painter, null, Modifier.size(32.dp), color
                                          )
    }
}
