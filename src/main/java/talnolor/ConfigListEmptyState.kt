/*
 * Shows a full-width card with a shadow, per-side borders and a surface background in the given
 * shape. The card shows the centered empty text when the config list is empty, and the config list
 * otherwise.
 */
package talnolor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The default shape reads the medium corner radius from the current theme.
 */
@Composable
fun ConfigListEmptyState(
    modifier: Modifier = Modifier,
    configs: List<ConfigItem>,
    emptyText: String,
    shape: Shape = RoundedCornerShape(LocalNxtTheme.current.dimensions.corners.medium),
    showTopBorder: Boolean = true,
    showEndBorder: Boolean = true,
    showStartBorder: Boolean = true,
    showBottomBorder: Boolean = true,
    shadow: ShadowStyle = ShadowDefaults.shadows.small,
    onClick: (() -> Unit)? = null
) {
    // Padding depends on emptiness: 16.dp around the lone message and 8.dp around the list.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .nxtShadow(shadow, nxtColors)
            .sideBorders(
                0.5.dp,
                nxtColors.surface.border,
                shape,
                showTopBorder,
                showStartBorder,
                showEndBorder,
                showBottomBorder
            )
            .background(nxtColors.surface.background, shape)
            .padding(if (configs.isEmpty()) 16.dp else 8.dp),
        contentAlignment = Alignment.Center
    ) {
        if (configs.isEmpty()) {
            StringText(
                text = emptyText,
                style = nxtTypography.text.body.regular.style,
                color = nxtContentColors.text.secondary,
                textAlign = TextAlign.Center,
            )
        } else {
            // The first argument is passed as null, and onClick is forwarded unchanged.
            ConfigList(null, configs, onClick)
        }
    }
}
