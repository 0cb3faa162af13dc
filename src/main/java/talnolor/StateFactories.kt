/*
 * Holds one shared StateProvider whose factory creates a ProvidedState starting at 0.
 */
package talnolor

object StateFactories {

    @JvmField
    val stateFactory = StateProvider(Factory)

    object Factory : () -> ProvidedState {
        override fun invoke(): ProvidedState = ProvidedState(0)
    }

}
