/*
 * Draws a rounded button whose size class sets its corner radius, padding, minimum size, spacing,
 * icon size and indicator size, with large buttons stepped down to medium in landscape. Colors
 * come from the theme's button styles for the given colors and tint. The tint also decides whether
 * the button takes clicks (default) or shows a loading border and indicator (loading). The icon
 * and labels sit in a centered row, and the loading indicator is layered over them in the same
 * box.
 */
package talnolor

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * progress is passed straight to the loading indicator, and labelOverflow applies only to the main
 * label, which is held to one line and clipped by default.
 */
@Composable
fun LoadingBorder(
    modifier: Modifier,
    colors: ButtonColors2,
    borderWidth: Float,
    size: ButtonIcon,
    tint: ButtonIconTint,
    icon: IconSource?,
    iconDescription: String?,
    label: String?,
    subLabel: String?,
    progress: Float?,
    labelOverflow: TextOverflow = TextOverflow.Clip,
    onClick: () -> Unit
) {
    // Large buttons are shown one size smaller in landscape.
    val actualSize: ButtonIcon = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE && size == ButtonIcon.LARGE) {
        // Only LARGE is stepped down, so in landscape any sublabel is also hidden, because
        // sublabels are shown only at LARGE.
        ButtonIcon.MEDIUM
    } else {
        size
    }
    // The same shape clips the content and bounds the background and the border, so all three
    // share one corner radius.
    val shape: Shape = RoundedCornerShape(
        when (actualSize) {
            ButtonIcon.LARGE -> LocalDimens.current.shapes.buttonRadius.large
            ButtonIcon.MEDIUM -> LocalDimens.current.shapes.buttonRadius.medium
            ButtonIcon.SMALL -> LocalDimens.current.shapes.buttonRadius.small
        }
    )
    // A large button with a label or a sublabel gets 14dp horizontal padding, while an icon-only
    // large button gets 10dp, the same as medium.
    val contentPaddingHorizontal: Dp = when (actualSize) {
        ButtonIcon.LARGE -> {
            if (label != null || subLabel != null && actualSize == ButtonIcon.LARGE) {
                14.dp
            } else {
                10.dp
            }
        }
        ButtonIcon.MEDIUM -> 10.dp
        ButtonIcon.SMALL -> 8.dp
    }
    // This is a minimum width and height, and the row can push the button past it; a labelled
    // large button in portrait is at least 48dp tall and grows wider with its text.
    val innerSize: Dp = when (actualSize) {
        ButtonIcon.LARGE -> 48.dp
        ButtonIcon.MEDIUM -> 40.dp
        ButtonIcon.SMALL -> 32.dp
    }
    val buttonColors = NxtTheme.buttonStyles.colors(colors, tint, null)
    // Clicks are enabled only for the default tint, so a loading button or one with any other tint
    // is drawn but ignores taps, and only the loading tint turns on the loading border.
    Box(
        modifier = modifier
            .clip(shape = shape)
            .background(color = (buttonColors.value.background), shape = shape)
            .nxtFocusAndLoadingBorder(
                buttonColors.value.border,
                borderWidth,
                (tint == ButtonIconTint.LOADING),
                shape
            )
            .defaultMinSize(
                minWidth = innerSize,
                minHeight = innerSize
            )
            .clickable(
                enabled = (tint == ButtonIconTint.DEFAULT),
                role = Role.Button,
                onClick = { onClick() }
            )
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = contentPaddingHorizontal)
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(
                when (actualSize) {
                    ButtonIcon.LARGE -> 8.dp
                    ButtonIcon.MEDIUM -> 6.dp
                    ButtonIcon.SMALL -> 4.dp
                }
            )
        ) {
            if (icon != null) {
                TintedIcon(
                    icon,
                    iconDescription,
                    Modifier
                        .size(
                            when (actualSize) {
                                ButtonIcon.LARGE -> 24.dp
                                ButtonIcon.MEDIUM -> 20.dp
                                ButtonIcon.SMALL -> 16.dp
                            }
                        )
                        .align(Alignment.CenterVertically),
                    (buttonColors.value.content)
                )
            }
            // At LARGE a sublabel alone still opens the text column, but at MEDIUM or SMALL the
            // sublabel is dropped and only a label opens it.
            if (label != null || subLabel != null && actualSize == ButtonIcon.LARGE) {
                Column {
                    if (label != null) {
                        StringText(
                            text = label,
                            style = when (actualSize) {
                                // MEDIUM uses the large label style as well, and only SMALL uses
                                // the small one.
                                ButtonIcon.LARGE -> NxtTheme.typography.text.label.large
                                ButtonIcon.MEDIUM -> NxtTheme.typography.text.label.large
                                ButtonIcon.SMALL -> NxtTheme.typography.text.label.small
                            },
                            color = (buttonColors.value.content),
                            overflow = labelOverflow,
                            maxLines = 1
                        )
                    }
                    if (subLabel != null && actualSize == ButtonIcon.LARGE) {
                        StringText(
                            text = subLabel,
                            style = NxtTheme.typography.text.label.small,
                            color = (buttonColors.value.subContent),
                            maxLines = 1
                        )
                    }
                }
            }
        }
        // Drawn after the row, so inside the Box it sits above the icon and labels, and isLoading
        // follows the loading tint.
        LoadingIndicator(
            progress = progress,
            size = when (actualSize) {
                ButtonIcon.LARGE -> 36.dp
                ButtonIcon.MEDIUM -> 24.dp
                ButtonIcon.SMALL -> 16.dp
            },
            isLoading = (tint == ButtonIconTint.LOADING)
        )
    }
}
