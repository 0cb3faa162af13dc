/*
 * Sets a semantics receiver's toggleable state to On or Off from the checked flag, then returns
 * the unit result.
 */
package talnolor

class CheckedSemantics(@JvmField val checked: Boolean) : UnaryFunction {
    override fun invoke(o: Any?): Any? {
        val propertyReceiver = o as SemanticsPropertyReceiver
        SemanticsSetters.setToggleableState(
            propertyReceiver,
            if (checked) ToggleState.On else ToggleState.Off
        )
        return UnitResult.INSTANCE
    }
}
