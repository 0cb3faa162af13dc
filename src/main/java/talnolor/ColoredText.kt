/*
 * Renders a button through LoadingBorder after resolving the caller's ButtonColors: each color
 * left as Color.Unspecified is replaced by the matching primary-button color from PeakTheme. The
 * accent color is the exception and has no theme fallback. Icon, text, content descriptions,
 * progress and the click handler are passed on unchanged.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun PeakButton(
    modifier: Modifier = Modifier,
    buttonIcon: ButtonIcon?,
    iconColorFilter: ButtonIconTint = ButtonIconTint.DEFAULT,
    icon: Painter?,
    text: String? = null,
    contentDescription: String? = null,
    contentDescriptionUnselected: String? = null,
    progress: Float? = null,
    colors: ButtonColors = ButtonColors(),
    onClick: () -> Unit,
) {
    // All four theme colors are read up front, even when the caller supplies every color, so a
    // fallback can be chosen field by field below.
    val primaryBackgroundColor = PeakTheme.colors.button.primary.backgroundColor
    val primaryTextColor = PeakTheme.contentColors.button.primary.textColor
    val primaryBorderColor = PeakTheme.colors.button.primary.borderColor
    val primaryLoadingArcColor = PeakTheme.colors.button.primary.loadingArcColor
    val unspecifiedColor = Color.Unspecified

    // Unspecified colors fall back to the theme's primary button colors
    LoadingBorder(
        modifier = modifier,
        colors = ButtonColors(
            backgroundColor = when {
                // Example: ButtonColors with only textColor set to white and the other fields
                // unspecified gives white text on the theme's primary background, border and
                // loading-arc colors.
                colors.backgroundColor == unspecifiedColor -> primaryBackgroundColor
                else -> colors.backgroundColor
            },
            textColor = when {
                colors.textColor == unspecifiedColor -> primaryTextColor
                else -> colors.textColor
            },
            borderColor = when {
                colors.borderColor == unspecifiedColor -> primaryBorderColor
                else -> colors.borderColor
            },
            loadingArcColor = when {
                colors.loadingArcColor == unspecifiedColor -> primaryLoadingArcColor
                else -> colors.loadingArcColor
            },
            accentColor = when {
                // Accent keeps whatever the caller passed, so Color.Unspecified can reach
                // LoadingBorder here.
                colors.accentColor == unspecifiedColor -> unspecifiedColor
                else -> colors.accentColor
            },
        ),
        0,
        buttonIcon = buttonIcon,
        iconColorFilter = iconColorFilter,
        icon = icon,
        text = text,
        contentDescription = contentDescription,
        contentDescriptionUnselected = contentDescriptionUnselected,
        progress = progress,
        onClick = onClick
    )
}
