/*
 * Draws a Material 3 slider in a row, with optional 24 dp icons before and after it, spaced 16 dp
 * apart. The slider gets the caller's modifier plus weight 1, so it fills the width the icons
 * leave. Value, range, step count and enabled flag pass straight through, and all colors come from
 * AppTheme. A local ripple configuration wraps only the slider.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * Opting in is needed for the experimental ripple configuration API. The parameter from is the
 * whole value range, and stepSize is Slider's count of stops between the ends: 0 gives a
 * continuous slider, while 4 on 0f..10f gives stops at 0, 2, 4, 6, 8 and 10.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RangeSlider(
    modifier: Modifier = Modifier,
    value: Float,
    from: ClosedFloatingPointRange<Float>,
    stepSize: Int = 0,
    iconLeading: Painter? = null,
    iconTrailing: Painter? = null,
    enabled: Boolean = true,
    onValueChange: (Float) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Both icons have no content description, so accessibility services treat them as
        // decorative.
        if (iconLeading != null) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                painter = iconLeading,
                tint = AppTheme.contentColors.neutral.medium,
                contentDescription = null,
            )
        }
        // RippleAlpha takes dragged, focused, hovered and pressed alpha in that order, so dragging
        // and pressing use 0.4 while focus and hover use 0.14.
        CompositionLocalProvider(
            LocalRippleConfiguration provides RippleConfiguration(
                color = AppTheme.colors.states.pressed.weak,
                rippleAlpha = RippleAlpha(0.4f, 0.14f, 0.14f, 0.4f),
            )
        ) {
            Slider(
                value = value,
                onValueChange = onValueChange,
                modifier = modifier.then(Modifier.weight(1f)),
                enabled = enabled,
                valueRange = from,
                steps = stepSize,
                colors = SliderDefaults.colors(
                    thumbColor = AppTheme.colors.primary.main,
                    activeTrackColor = AppTheme.colors.primary.main,
                    inactiveTrackColor = AppTheme.contentColors.neutral.strong,
                    activeTickColor = AppTheme.colors.primary.content.strong,
                    inactiveTickColor = AppTheme.colors.primary.content.strong,
                    disabledThumbColor = AppTheme.colors.states.disabled.medium,
                    disabledActiveTrackColor = AppTheme.colors.states.disabled.medium,
                    disabledInactiveTrackColor = AppTheme.colors.states.disabled.weak,
                    disabledActiveTickColor = AppTheme.colors.states.disabled.strong,
                    disabledInactiveTickColor = AppTheme.colors.states.disabled.strong,
                ),
            )
        }
        if (iconTrailing != null) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically).size(24.dp),
                painter = iconTrailing,
                tint = AppTheme.contentColors.neutral.medium,
                contentDescription = null,
            )
        }
    }
}
