/*
 * Stroke drawing style holding width, miter limit, cap and join codes and an optional path effect,
 * with value equality, a matching hash and a readable toString.
 */
package talnolor

class StrokeStyle(
        val width: Float,
        val miter: Float = 4f,
        val cap: Int = 0,
        val join: Int = 0,) : DrawStyle() {
    val pathEffect: PathEffects? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false

        if (width != other.width) return false
        if (miter != other.miter) return false
        if (!StrokeCap.intsEqual(cap, other.cap)) return false
        if (!StrokeJoin.intsEqual(join, other.join)) return false
        if (pathEffect != other.pathEffect) return false

        return true
    }

    /**
     * Mixes every field that equals compares using the usual 31 multiplier; a null pathEffect
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Cap codes 0, 1 and 2 print as Butt, Round and Square; any other code prints Unknown, so
        // cap 5 gives cap=Unknown.
        val capName = when {
            StrokeCap.intsEqual(cap, 0) -> "Butt"
            StrokeCap.intsEqual(cap, 1) -> "Round"
            StrokeCap.intsEqual(cap, 2) -> "Square"
            else -> "Unknown"
        }
        // Join codes 0, 1 and 2 print as Miter, Round and Bevel; any other code prints Unknown.
        val joinName = when {
            StrokeJoin.intsEqual(join, 0) -> "Miter"
            StrokeJoin.intsEqual(join, 1) -> "Round"
            StrokeJoin.intsEqual(join, 2) -> "Bevel"
            else -> "Unknown"
        }
        return "Stroke(width=$width, " +
                "miter=$miter, " +
                "cap=$capName, " +
                "join=$joinName, " +
                "pathEffect=$pathEffect)"
    }
}
