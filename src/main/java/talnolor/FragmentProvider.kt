/*
 * A lambda that returns the same screen it was built with.
 */
package talnolor

class FragmentProvider(private val screen: ConnectionDetailsScreen) : () -> ConnectionDetailsScreen {

    override fun invoke(): ConnectionDetailsScreen {
        return screen
    }
}
