/*
 * Holds the settings for drawing one avatar (state, optional icon with a tint flag, text, size,
 * badge count, accessory icon and progress), all read-only and with defaults. Equality, hashing
 * and the string form are written by hand over the same eight properties, so configs with equal
 * fields compare equal and hash alike.
 */
package talnolor

class AvatarConfig(
    val state: AvatarState = AvatarState.DEFAULT,
    val painter: Icon3? = null,
    val tintPainter: Boolean = false,
    val text: String? = null,
    val size: AvatarSize = AvatarSize.LARGE,
    val badgeCount: Int? = null,
    val accessoryPainter: Icon3? = null,
    val progress: Float? = null,
) {
    /**
     * Checks identity first, then type, then each property in declaration order, returning false
     * at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AvatarConfig) return false
        if (state != other.state) return false
        if (painter != other.painter) return false
        if (tintPainter != other.tintPainter) return false
        if (text != other.text) return false
        if (size != other.size) return false
        if (badgeCount != other.badgeCount) return false
        if (accessoryPainter != other.accessoryPainter) return false
        // compared with Float.equals, so NaN equals NaN
        if ((progress as Any?) != other.progress) return false
        return true
    }
    /**
     * Folds each property into the result with multiplier 31, using 0 for a null one, so any two
     * configs that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (painter?.hashCode() ?: 0)
        result = 31 * result + tintPainter.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (badgeCount?.hashCode() ?: 0)
        result = 31 * result + (accessoryPainter?.hashCode() ?: 0)
        // Float.hashCode works from the float's bits, which matches the Float.equals comparison of
        // progress in equals.
        result = 31 * result + (progress?.hashCode() ?: 0)
        return result
    }
    override fun toString(): String {
        return "AvatarConfig(" +
                "state=$state, " +
                "painter=$painter, " +
                "tintPainter=$tintPainter, " +
                "text=$text, " +
                "size=$size, " +
                "badgeCount=$badgeCount, " +
                "accessoryPainter=$accessoryPainter, " +
                "progress=$progress)"
    }
}
