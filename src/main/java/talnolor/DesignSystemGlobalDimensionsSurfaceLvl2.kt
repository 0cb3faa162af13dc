/*
 * Holds two float dimensions plus a nested SectionLvl3 and overrides equals, hashCode and
 * toString, printing the floats through toDpString and leaving the section to its own members.
 */
package talnolor

data class DesignSystemGlobalDimensionsSurfaceLvl2(
    val marginLeftRight: Float,
    val gapVertical: Float,
    val sectionLvl3: SectionLvl3
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DesignSystemGlobalDimensionsSurfaceLvl2) return false

        // Floats are compared with dimensionCompareFloats rather than ==.
        if (!dimensionCompareFloats(marginLeftRight, other.marginLeftRight)) return false
        if (!dimensionCompareFloats(gapVertical, other.gapVertical)) return false
        if (sectionLvl3 != other.sectionLvl3) return false

        return true
    }

    /**
     * Combines the three field hashes with the usual multiply-by-31 scheme, starting from
     * marginLeftRight.
     */
    override fun hashCode(): Int {
        var result = marginLeftRight.hashCode()
        result = 31 * result + gapVertical.hashCode()
        result = 31 * result + sectionLvl3.hashCode()
        return result
    }

    override fun toString(): String {
        return "DesignSystemGlobalDimensionsSurfaceLvl2(" +
            "marginLeftRight=${marginLeftRight.toDpString()}, " +
            "gapVertical=${gapVertical.toDpString()}, " +
            "sectionLvl3=$sectionLvl3" +
        ")"
    }
}
