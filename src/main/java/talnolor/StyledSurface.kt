/*
 * Draws surface content while stacking tonal elevation: each SurfaceContent adds its
 * tonalElevation to the value provided by enclosing ones through spacingLocal, which defaults to
 * zero. For example, a surface with 1 wrapping one with 3 gives the inner body 4. It also provides
 * the content color, falling back to the surrounding one when the color scheme has none for the
 * given background.
 */
package talnolor

import androidx.annotation.Dimension
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val spacingLocal = ThemeProvider.createLocal(DefaultSpacing.instance)

@Suppress("ModifierParameter")
@Composable
fun SurfaceContent(
    modifier: Modifier,
    shape: Shape = RectangleShape,
    color: ColorValue,
    contentColor: ColorValue = contentColorFor(LocalColorScheme.current, color).let { if (it == ColorValue.Unspecified) LocalContentColor.current else it },
    @Dimension(unit = Dimension.DP) tonalElevation: Float = 0.0f,
    @Dimension(unit = Dimension.DP) shadowElevation: Float = 0.0f,
    border: BorderStroke? = null,
    content: ComposableContent2,
) {
    val absoluteElevation = spacingLocal.current.value + tonalElevation
    ThemeProvider.provide(
        LocalContentColor provides contentColor,
        spacingLocal provides Dp(absoluteElevation),
    ) {
        SurfaceBody(
            modifier = modifier,
            shape = shape,
            color = color,
            tonalElevation = absoluteElevation,
            border = border,
            shadowElevation = shadowElevation,
            content = content,
        )
    }
}
