/*
 * Holds the settings for a size change: the alignment, a function mapping the current size to a
 * target size, the animation spec and whether to clip. Instances are equal only when all four
 * fields are equal.
 */
package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntSize

@Suppress("AutoBoxing")
class ChangeSizeData(
    val alignment: Alignment,
    val size: (currentSize: IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean,
) {
    /**
     * The size function is compared with its own equals. Whether two instances match therefore
     * depends on how that function object defines equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeSizeData) return false

        if (alignment != other.alignment) return false
        if (size != other.size) return false
        if (animationSpec != other.animationSpec) return false
        if (clip != other.clip) return false

        return true
    }

    /**
     * The hash uses the same four fields as equals, combined with the usual 31 multiplier, so
     * equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = alignment.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + clip.hashCode()
        return result
    }

    override fun toString(): String =
        "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
}
