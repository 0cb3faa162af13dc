/*
 * Singleton callback that clears the isSet flag on the owner's flags.
 */
package talnolor

object ResetFlagLambda : Function1<FlagOwner, Unit> {

    override fun invoke(state: FlagOwner) {
        state.flags().isSet = false
    }
}
