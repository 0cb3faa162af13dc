package talnolor

class ColorIndication(
    val normalColor: Long,
    val createIndication: Long,
    val disabledColor: Long
) : IndicationFactory {

    override fun create(interactionSource: kp6): vm2 {
        val radius = Float.NaN
        val color = ColorProvider {
            // The ripple color is always createIndication at full alpha; normalColor and
            // disabledColor are not used here.
            withAlpha(1.0F, createIndication)
        }
        val rippleAlpha = RippleAlphaProvider(1, this)
        return RippleIndication(interactionSource, true, radius, color, rippleAlpha)
    }

    /**
     * Identity equality with a constant hash code keeps equals and hashCode consistent, since
     * equal means the same instance.
     */
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return -1
    }

}
