/*
 * Holds the vector value, easing and arc mode of one keyframe. Its toString prints arcMode wrapped
 * as ArcMode(value=...).
 */
package talnolor

data class VectorKeyframeInfo<V : KeyframeVector>(
    val vectorValue: V,
    val easing: KeyframeEasing,
    val arcMode: Int
) {
    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=$arcMode))"
    }
}
