/*
 * Immutable set of form dimensions: one corner radius plus a border-width group for each
 * interaction state.
 */
package talnolor

import androidx.compose.ui.unit.Dp

data class DesignSystemGlobalDimensionsForm(
    val borderRadius: Dp,

    val default: FormDefaultDimensions,

    val selected: BorderWidth,

    val active: ActiveBorderWidth,

    val hover: DesignSystemBorderWidth,

    val error: FormBorderWidth,
)
