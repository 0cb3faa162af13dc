/*
 * Builds a composable lambda that draws an icon painter inside a Box and provides it an animated
 * tint through LocalContentTint. The tint's target comes from ToggleIconColors based on the
 * enabled and checked flags, and changes animate over 100 ms.
 */
package talnolor

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

internal fun tintedIconContent(
    colors: ToggleIconColors,
    isChecked: Boolean,
    isEnabled: Boolean,
    content: (@Composable () -> Unit)?,
    forceTint: Boolean,
    painter: @Composable () -> Unit,
): @Composable () -> Unit = {
    val tint by animateColorAsState(
        targetValue = when {
            // Disabled is checked first, so an icon that is both disabled and checked still gets
            // disabledColor.
            !isEnabled -> colors.disabledColor
            isChecked -> colors.checkedColor
            else -> colors.uncheckedColor
        },
        animationSpec = tween(durationMillis = 100)
    )

    // The highlight is only applied when there is content and the icon is checked or tinting is forced
    val checkedOrForcedTint = if (content != null && (forceTint || isChecked)) {
        // A non-null content is required even when forceTint is true.
        Modifier.highlight(HighlightStyles.checked)
    } else {
        Modifier
    }

    Box(modifier = checkedOrForcedTint) {
        // painter takes no arguments and receives the tint only through LocalContentTint.
        CompositionLocalProvider(LocalContentTint provides tint, content = painter)
    }
}
