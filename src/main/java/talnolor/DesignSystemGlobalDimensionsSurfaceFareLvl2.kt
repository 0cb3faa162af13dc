/*
 * Groups three Dp spacing values with a nested level-3 dimensions set.
 */
package talnolor

import androidx.compose.ui.unit.Dp

internal data class DesignSystemGlobalDimensionsSurfaceFareLvl2(
    val marginLeftRight: Dp,
    val gapHorizontal: Dp,
    val gapVertical: Dp,
    val sectionLvl3: DesignSystemGlobalDimensionsSurfaceFareLvl3
)
