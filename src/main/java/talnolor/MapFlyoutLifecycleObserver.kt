/*
 * On the flyout's first resume, zooms the map to the flyout's location using the viewport's
 * initial offset and expanded flag, then unregisters itself.
 */
package talnolor

import de.talnolor.maps.flyout.BaseFlyoutProvider

class MapFlyoutLifecycleObserver constructor(private val viewModelOwner: MapScreenFragment, private val flyout: BaseFlyoutProvider, private val viewport: FlyoutState) : ServiceLifecycleObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.LifecycleEvent) {
        if (event == Lifecycle.LifecycleEvent.ON_RESUME) {
            // The flyout must be a LocationFlyoutBase, or this cast throws.
            viewModelOwner.mapViewModel.zoomToLocation((flyout as LocationFlyoutBase).location, viewport.initialOffset, viewport.expanded)
            // Only the first resume is handled
            (flyout.lifecycleRegistry.value as LifecycleRegistry).removeObserver(this)
        }
    }
}
