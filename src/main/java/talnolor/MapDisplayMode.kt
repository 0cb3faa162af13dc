// the enum serializer factory of kotlinx.serialization is internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.createSimpleEnumSerializer

object DisplayModeValuesProvider : () -> KSerializer<MapDisplayMode> {
    override fun invoke(): KSerializer<MapDisplayMode> {
        // The serial name differs from the Kotlin class name; stored data depends on this name, so
        // it must stay as it is.
        return createSimpleEnumSerializer(
            "de.talnolor.model.LocationMapDisplayMode",
            MapDisplayMode.values()
        )
    }
}

/** How the details of a location are shown on the map. */
@Serializable(with = MapDisplayModeSerializer::class)
enum class MapDisplayMode { EXPANDED, COLLAPSED, ROUTE, FOCUS }

object MapDisplayModeSerializer : KSerializer<MapDisplayMode> by DisplayModeValuesProvider()
