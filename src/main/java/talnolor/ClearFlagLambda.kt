/*
 * Sets the active flag in the given owner's state to false.
 */
package talnolor

object ClearFlagLambda : Function1<StateOwner, Unit> {
	override fun invoke(token: StateOwner) {
		token.state().active = false
	}
}
