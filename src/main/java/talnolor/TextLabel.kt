/*
 * Renders a clickable label by filling in unset colors from the theme's label palette, then
 * passing everything on to LoadingBorder. Each caller color equal to Unspecified is swapped for
 * the matching theme color, so a default ColorSet yields pure theme styling.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun TextLabel(modifier: Modifier = Modifier, size: ButtonSize = ButtonSize.MEDIUM, variant: ButtonVariant = ButtonVariant.DEFAULT,
    icon: Icon3? = null, title: String? = null, hint: String, description: String? = null, alpha: Float? = null,
    colors: ColorSet = ColorSet(), lines: Int = 1, onClick: () -> Unit
) {
    val theme = ThemeProvider.current.palette.labelColors

    // Unspecified colors fall back to the theme's label colors
    val finalColors = ColorSet(
        backgroundColor = if (!ColorValues.areEqual(colors.backgroundColor, ColorValues.Unspecified)) colors.backgroundColor else theme.background,
        borderColor = if (!ColorValues.areEqual(colors.borderColor, ColorValues.Unspecified)) colors.borderColor else theme.border,
        contentColor = if (!ColorValues.areEqual(colors.contentColor, ColorValues.Unspecified)) colors.contentColor else theme.content,
        mutedColor = if (!ColorValues.areEqual(colors.mutedColor, ColorValues.Unspecified)) colors.mutedColor else theme.muted,
        overlayColor = if (!ColorValues.areEqual(colors.overlayColor, ColorValues.Unspecified)) colors.overlayColor else ColorValues.Unspecified
    )

    // Text size is taken from the theme's label typography, while the size parameter is passed on
    // separately.
    LoadingBorder(modifier, finalColors, ThemeProvider.typography.dimensions.label.size, size, variant, icon, title, hint, description, alpha, lines, onClick)
}
