/*
 * Passes each map screen fragment unchanged to the wrapped delegate function.
 */
package talnolor

class FragmentCallbackWrapper(
    private val delegate: (MapScreenFragment) -> Unit
) : (MapScreenFragment) -> Unit {

    override fun invoke(fragment: MapScreenFragment) {
        delegate(fragment)
    }
}
