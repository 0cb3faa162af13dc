/*
 * Serves two callbacks selected by kind: kind 0 copies a MapConfiguration's live map configuration
 * onto a MapJourneyTracker owner; any other kind returns a new TicketSettingsViewModel.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

internal class MapConfigLambda2(val kind: Int, val owner: Any): Function1<Any, Any> {
    override fun invoke(value: Any):Any {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException when value or owner has another type.
                val mapConfig = value as MapConfiguration
                (owner as MapJourneyTracker).liveMapConfig = mapConfig.liveMapConfiguration
            }
            else -> return TicketSettingsViewModel((owner as CombinedMapSettingsScreen).configLazy.value)
        }

        return Unit
    }
}
