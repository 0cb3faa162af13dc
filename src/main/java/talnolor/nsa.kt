/*
 * Picks a colour object during composition from the LocalSwitchChecked flag, and holds shared
 * CombinedRipple and RippleAlphaSpec values.
 */
package talnolor

import androidx.compose.runtime.Composable

object nsa {
    @Composable
    fun rememberColors(): hk6 {
        val color = tv0.j
        return if (LocalSwitchChecked.current) {
            osa.b(true, Float.NaN, color)
        } else if (ry2.b(Float.NaN, Float.NaN) && tv0.c(color, color)) {
            CheckedThumbColors
        } else {
            CombinedRipple(true, Float.NaN, color)
        }
    }

    val LocalSwitchChecked = CompositionLocalKey { false }
    val DefaultThumbFactory = ThemeProvider.localOf { RippleConfig() }
    val CheckedThumbColors = CombinedRipple(true, Float.NaN, tv0.j)

    init {
        // instance with the first flag off; it is created but not kept
        CombinedRipple(false, Float.NaN, tv0.j)
    }

    val LargeTrackSpec = RippleAlphaSpec(0.16f, 0.24f, 0.08f, 0.24f)
    val MediumTrackSpec = RippleAlphaSpec(0.08f, 0.12f, 0.04f, 0.12f)
    /**
     * Same as MediumTrackSpec except for its last value, 0.1 rather than 0.12.
     */
    val SmallTrackSpec = RippleAlphaSpec(0.08f, 0.12f, 0.04f, 0.1f)
}
