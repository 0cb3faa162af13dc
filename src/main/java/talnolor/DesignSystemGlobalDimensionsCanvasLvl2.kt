/*
 * Holds the left/right margin, vertical gap and nested section spacing for a second-level canvas,
 * with equality, hashing and text form written by hand to compare and print all three values.
 */
package talnolor

import androidx.compose.ui.unit.Dp

class DesignSystemGlobalDimensionsCanvasLvl2(
    val marginLeftRight: Dp,
    val gapVertical: Dp,
    val sectionLvl3: DesignSystemCanvasSpacing,
) {

    /**
     * Two instances are equal only when all three properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignSystemGlobalDimensionsCanvasLvl2) return false
        if (marginLeftRight != other.marginLeftRight) return false
        if (gapVertical != other.gapVertical) return false
        if (sectionLvl3 != other.sectionLvl3) return false
        return true
    }

    override fun hashCode(): Int {
        // Mixes the hashes with factor 31 over the same properties equals compares, so equal
        // instances always hash alike.
        var result = marginLeftRight.hashCode()
        result = 31 * result + gapVertical.hashCode()
        result = 31 * result + sectionLvl3.hashCode()
        return result
    }

    override fun toString(): String {
        return "DesignSystemGlobalDimensionsCanvasLvl2(marginLeftRight=" +
            "${marginLeftRight.toString()}, gapVertical=${gapVertical.toString()}, " +
            "sectionLvl3=$sectionLvl3)"
    }
}
