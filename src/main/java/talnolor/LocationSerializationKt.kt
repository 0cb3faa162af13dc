/*
 * Sets up the Json instances used to read and write locations and tariffs. The extension functions
 * choose between JSON decoding and another parse path.
 */
package talnolor

import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

val defaultLocationSerializer = Json {
    ignoreUnknownKeys = true
}

val locationSerializersModule = SerializersModule {
    contextual(ConSection::class, SectionSerializer)
    contextual(Journey2::class, MigrationJourneyProductSerializer)
    contextual(Location::class, LocationSerializer)
    contextual(List::class, ContextListSerializer)
    contextual(Operator::class, OperatorSerializer)
    contextual(LocalDate::class, QuotedStringSerializer)
}

val polymorphicLocationSerializer = Json {
    serializersModule = locationSerializersModule
}

val listSerializersModule = SerializersModule {
    contextual(List::class, PlainListSerializer)
}

val locationListSerializer = Json {
    serializersModule = listSerializersModule
}

/**
 * Null gives null. Text starting with '{' is decoded as JSON through the contextual module, and
 * anything else goes to the String overload of parseLocation.
 */
fun String?.parseLocation(): Location? {
    return this?.let {
        if (it.startsWith("{", ignoreCase = false)) polymorphicLocationSerializer.decodeFromString(
            LocationSerializer,
            it
        )
        else parseLocation(it)
    }
}

fun String?.parseStation(): Tariff? =
    this?.ifEmpty { null }?.let {
        Json.decodeFromString(Tariff.serializer(), it)
    }

/**
 * When the flag is set and products is non-empty, a copy with an empty product list is encoded,
 * and the receiver is left unchanged.
 */
fun Location.encodeLocation(omitPartWhenAvailable: Boolean): String {
    return Json.encodeToString(
        Location.serializer(),
        if (omitPartWhenAvailable && products.isNotEmpty()) copy(products = emptyList()) else this
    )
}
