package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Configuration for overscroll effects
 *
 * @property glowColor Color of the glow effect when overscrolling
 * @property drawPadding Padding around the glow effect
 */
data class OverscrollConfiguration(
    val glowColor: Color = Color(0xFF666666),
    val drawPadding: PaddingValues = PaddingValues(0.dp)
)
