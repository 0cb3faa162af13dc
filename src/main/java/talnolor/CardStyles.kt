/*
 * Holds a lazily supplied default dimension and two ripple alpha specs, higher for sections than
 * items.
 */
package talnolor

object CardStyles {
    /**
     * Lazily provides the default value.
     */
    @JvmField
    val lazyValue = LazyHolder { DefaultDimension.instance }

    @JvmField
    val sectionPadding = RippleAlphaSpec(0.16f, 0.24f, 0.08f, 0.24f)

    @JvmField
    val itemPadding = RippleAlphaSpec(0.08f, 0.12f, 0.04f, 0.12f)
}
