/*
 * Adapts WindowInsets to PaddingValues. Each side reads its pixel inset at the time of the call
 * and converts it to Dp with the given density, so no value is cached. As a data class, two
 * instances are equal when their insets and density are equal.
 */
package talnolor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A [PaddingValues] that reads the values from [WindowInsets].
 */
@Stable
private data class InsetsPaddingValues(

    private val insets: WindowInsets,

    private val density: Density,

) : PaddingValues {

    /**
     * The left and right sides pass the layout direction on to the insets, which resolve the side
     * against it; top and bottom do not depend on direction.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = with(density) {
        insets.getLeft(this, layoutDirection).toDp()
    }

    override fun calculateTopPadding(): Dp = with(density) {
        insets.getTop(this).toDp()
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = with(density) {
        insets.getRight(this, layoutDirection).toDp()
    }

    override fun calculateBottomPadding(): Dp = with(density) {
        insets.getBottom(this).toDp()
    }

}
