/*
 * Draws a LoadingBorder at the theme's button border width. Before drawing, it resolves the
 * caller's ColorSet against theme colors and passes every other argument through unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ColorSetText(
    modifier: Modifier = Modifier,
    icon: ButtonIcon = ButtonIcon.MEDIUM,
    iconTint: ButtonIconTint = ButtonIconTint.DEFAULT,
    painter: ButtonGraphic,
    text: String? = null,
    subText: String? = null,
    description: String? = null,
    fraction: Float? = null,
    colorSet: ColorSet = ColorSet(),
    content: () -> Unit,
) {
    // Unspecified colors of the set are replaced by the theme's defaults
    val defaultPrimary = Theme.palette.content.primary.color
    // Secondary, tertiary and quaternary fall back to the filled button's content, background and
    // border colors, while primary falls back to the palette's primary content color.
    val defaultSecondary = Theme.colors.button.filled.content
    val defaultTertiary = Theme.colors.button.filled.background
    val defaultQuaternary = Theme.colors.button.filled.border
    // textColor is the one slot with no theme fallback, so an unspecified text color reaches
    // LoadingBorder as Color.Unspecified.
    LoadingBorder(
        modifier = modifier,
        colors = ColorSet(
            primary = if (colorSet.primary == Color.Unspecified) defaultPrimary else colorSet.primary,
            secondary = if (colorSet.secondary == Color.Unspecified) defaultSecondary else colorSet.secondary,
            tertiary = if (colorSet.tertiary == Color.Unspecified) defaultTertiary else colorSet.tertiary,
            quaternary = if (colorSet.quaternary == Color.Unspecified) defaultQuaternary else colorSet.quaternary,
            textColor = if (colorSet.textColor == Color.Unspecified) Color.Unspecified else colorSet.textColor,
        ),
        lineWidth = Theme.dimens.button.border.width,
        icon = icon,
        iconTint = iconTint,
        painter = painter,
        text = text,
        subText = subText,
        description = description,
        fraction = fraction,
        content = content,
    )
}
