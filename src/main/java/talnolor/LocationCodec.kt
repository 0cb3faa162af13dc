package talnolor

import kotlinx.serialization.json.Json

/**
 * The stored form of a location in request strings, parcels and preferences: its JSON.
 */
object LocationCodec {
    private val json = Json { ignoreUnknownKeys = true }

    /** With [omitProducts], a location's product list is left out to keep the string short. */
    @JvmStatic
    fun encodeLocation(location: Location, omitProducts: Boolean): String = json.encodeToString(
        Location.serializer(),
        if (omitProducts && location.products.isNotEmpty()) location.copy(products = emptyList()) else location
    )

    @JvmStatic
    fun parseLocation(encoded: String?): Location? =
        encoded?.takeIf { it.startsWith("{") }?.let { json.decodeFromString(Location.serializer(), it) }
}
