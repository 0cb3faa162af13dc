/*
 * Loads the journey details for the owner's product after cancelling any earlier run through
 * recenterRunner. It stores and draws the journey only if the flyout is still expanded with
 * auto-show-route on.
 */
package talnolor

class RouteHighlightingCoroutine constructor(val owner: TrainFlyoutViewProvider) {
    suspend fun run() {
        val provider = owner.recenterRunner.cancelPreviousThenRun {
            JourneyDetailsProvider(owner.context).load(owner.journey.product)
        }
        // A failed load skips the map but still collapses the flyout.
        if (provider.exceptionOrNull() == null) {
            // This check runs after the load, so a flyout collapsed meanwhile leaves all state
            // untouched.
            if (!owner.isExpanded || owner.trainParams?.autoShowRoute != true) return
            val jp = provider.getOrNull()
            owner.recenterJourney = jp

            jp?.let {
                owner.mapViewModel.updateMap(
                    it,
                    it,
                    MapDataStyling(true)
                )
            }
            owner.isExpanded = false
        } else {
            owner.isExpanded = false
        }
    }
}
