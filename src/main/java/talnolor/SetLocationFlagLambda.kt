/*
 * Sets PropertyKeys.flag to Unit on the given receiver, and instance is one shared copy.
 */
package talnolor

class SetLocationFlagLambda : (PropertyReceiver) -> Unit {
    override fun invoke(p1: PropertyReceiver) {
        p1.set(PropertyKeys.flag, Unit)
    }

    companion object {
        @JvmField
        val instance: SetLocationFlagLambda = SetLocationFlagLambda()
    }
}
