/*
 * A lambda that returns the same screen it was built with.
 */
package talnolor

class OwnerProvider(private val screen: ConnectionDetailsScreen) : () -> ConnectionDetailsScreen {

    override fun invoke(): ConnectionDetailsScreen {
        return screen
    }
}
