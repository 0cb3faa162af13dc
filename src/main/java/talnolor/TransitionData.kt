/*
 * Value holder for transition settings: equality compares all four properties, while the hash and
 * the string also account for slide and scale slots that are fixed at null.
 */
package talnolor

public class TransitionData(
  public val fade: FadeTransition? = null,
  public val changeSize: ChangeSizeTransition? = null,
  public val hold: Boolean = false,
  public val effectsMap: Map<Any?, Any?> = emptyMap()
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TransitionData) return false
    if (fade != other.fade) return false
    if (changeSize != other.changeSize) return false
    if (hold != other.hold) return false
    if (effectsMap != other.effectsMap) return false
    return true
  }

  override fun hashCode(): Int {
    // slide and scale are always null and only add their multipliers
    val result = ((fade?.hashCode() ?: 0) * 961 + (changeSize?.hashCode() ?: 0)) * 961
    // With all defaults the hash is 0; with hold true, 1231 is added before the final multiply by
    // 31, which gives 38161.
    return (result + hold.hashCode()) * 31 + effectsMap.hashCode()
  }

  override fun toString(): String {
    return "TransitionData(fade=$fade, slide=null, changeSize=$changeSize, scale=null, hold=$hold, effectsMap=$effectsMap)"
  }
}
