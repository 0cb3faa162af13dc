package talnolor

import android.content.Context
import de.talnolor.maps.component.MapComponent
import de.talnolor.maps.component.PlainMapComponent
import de.talnolor.maps.data.MapConfiguration

// The model's and helpers' members under the names the map screen reads them by.

/** A location whose map display mode is expanded opens its flyout expanded. */
val Location.isFlyoutExpanded: Boolean get() = mapDisplayMode == MapDisplayMode.EXPANDED

/** The mobility provider of a mobility location (type MCP). */
val Location.mcpType: String? get() = provider

/** The category a stop is tracked by: the name of its first product, else "default". */
val Location.stationCategory: StationCategory
    get() = StationCategory(products.firstOrNull()?.productName?.takeIf { it.isNotEmpty() } ?: "default")

data class StationCategory(val id: String)

/** The store behind a named storage map. */
val PreferenceStore2.store: PreferenceStore2 get() = this

/** A map icon, named after its drawable. */
typealias MapIcon = Icon

/** Receives the result of a permission request that a flyout asked its screen for. */
interface PermissionResultReceiver {
    fun onPermissionsResult(result: Map<String, Boolean>)
}

/** The name of an icon: its drawable's resource name. */
val Icon.name: String? get() = iconResource

/** The map component of a map configuration: the plain stand-in, as the Google Maps component is not rebuilt. */
fun MapConfiguration.createMapComponent(context: Context): MapComponent = PlainMapComponent(context, this)

/** A flyout provider that takes the permission results of its screen. */
typealias FlyoutContentProvider = PermissionResultReceiver

/** The screen's launcher of permission requests, which a flyout asks for permissions through. */
typealias PermissionRequestLauncher = androidx.activity.result.ActivityResultLauncher<Array<String>>
