/*
 * Returns its Boolean argument unchanged, for use as a function value.
 */
package talnolor

object BooleanIdentity : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean) = value
}
