/*
 * Builds border styles for composables, reusing one shared default instance, and packs width,
 * height and a limit into a Long constraint value through PackedConstraints.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object LayoutUtils {
    val defaultBorderStyle = ComposeBorderStyle(SizeSpecs.DEFAULT, AlignDefaults.Defaults.START)

    @Composable
    fun borderStyle(sizeSpec: SizeSpecs.ComposeSizeSpec, alignSpec: AlignSpecs.ComposeAlignSpec): ComposeBorderStyle {
        // The default pair returns the shared object without calling remember; any other pair is
        // remembered, keyed on both specs, so recomposition keeps the same instance.
        return if (sizeSpec == SizeSpecs.DEFAULT && alignSpec == AlignDefaults.Defaults.START) {
            defaultBorderStyle
        } else {
            remember(sizeSpec, alignSpec) { ComposeBorderStyle(sizeSpec, alignSpec) }
        }
    }

    fun packedConstraints(width: Int, height: Int, limit: Int, clamp: Boolean): Long {
        return if (!clamp) {
            PackedConstraints.of(0, limit, width, height)
        } else {
            // Dimensions are capped before they are packed
            var max2 = Integer.MAX_VALUE
            // With clamping, width is capped at 262142, and so is height unless it is
            // Integer.MAX_VALUE, which passes through unchanged; e.g. width 300000 and height 500
            // become 262142 and 500.
            val maxWidth = minOf(width, 262142)
            val maxHeight = if (height == Integer.MAX_VALUE) {
                max2
            } else {
                minOf(height, 262142)
            }
            // maxAllowed is taken from the height, or from the width when height is
            // Integer.MAX_VALUE; a limit other than Integer.MAX_VALUE is then lowered to at most
            // that result.
            val useMaxDimension = PackedConstraints.maxAllowed(if (maxHeight == max2) maxWidth else maxHeight)
            if (limit != max2) {
                max2 = minOf(useMaxDimension, limit)
            }
            PackedConstraints.of(
                minOf(useMaxDimension, 0),
                max2,
                maxWidth,
                maxHeight
            )
        }
    }
}
