/*
 * On each emitted Unit, dismisses the fragment's flyout, if one exists, passing false.
 */
package talnolor

class FlyoutDismissObserver(val fragment: MapScreenFragment) :
    Observer2<Unit> {
    override fun onChanged(it: Unit) {
        fragment.flyout
            ?.dismissFlyout(false)
    }
}
