/*
 * Packs main-axis length bounds and a cross-axis limit into one Long through ConstraintPacking,
 * and supplies a layout spec for an arrangement and alignment pair.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Encodes a minimum, maximum, and cross axis length into a Long.
 */
object SizeUtils {
    val DEFAULT_SPEC = LayoutSpec(LayoutArrangement.DEFAULT, LayoutAlignment.Defaults.DEFAULT)

    /**
     * When fillMainAxis is false, the lengths and constraints pass through unchanged with 0 as the
     * third packed value.
     */
    fun packConstraints(minLength: Int, maxLength: Int, constraints: Int, fillMainAxis: Boolean): Long {
        return if (!fillMainAxis) {
            ConstraintPacking.pack(minLength, maxLength, 0, constraints)
        } else {
            // main axis lengths are capped at 262142
            val mainMin = minLength.coerceAtMost(262142)
            // Int.MAX_VALUE marks an unbounded maximum and is kept. For example, 300000 becomes
            // 262142 and 500 stays 500.
            val mainMax = if (maxLength == Int.MAX_VALUE) Int.MAX_VALUE else maxLength.coerceAtMost(262142)
            // The cross limit comes from mainMax. When mainMax is unbounded it comes from mainMin
            // instead, so min 100 with max Int.MAX_VALUE gives crossLimit(100).
            val lengthFromConstraints = ConstraintPacking.crossLimit(if (mainMax == Int.MAX_VALUE) mainMin else mainMax)
            // An unbounded constraints value stays unbounded. Any other value is capped at the
            // cross limit.
            val maxAlignmentLineSpacing = if (constraints == Int.MAX_VALUE) Int.MAX_VALUE else constraints.coerceAtMost(lengthFromConstraints)
            ConstraintPacking.pack(mainMin, mainMax, lengthFromConstraints.coerceAtMost(0), maxAlignmentLineSpacing)
        }
    }

    @Composable
    fun rememberLayoutSpec(arrangementWrapper: LayoutArrangement.Spec, alignmentWrapper: AxisAlignment.Spec): LayoutSpec {
        // The default pair returns the shared DEFAULT_SPEC. Any other pair gets a spec that is
        // remembered across recompositions until either key changes.
        return if (arrangementWrapper == LayoutArrangement.DEFAULT && alignmentWrapper == LayoutAlignment.Defaults.DEFAULT) {
            DEFAULT_SPEC
        } else {
            remember(arrangementWrapper, alignmentWrapper) {
                LayoutSpec(
                        arrangementWrapper,
                        alignmentWrapper)
            }
        }
    }

}
