/*
 * Room type converters for the entitlement columns, also called directly by the entitlement DAO.
 * Options are kept as a JSON array and the display state as a JSON object.
 */
package talnolor

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Keeps an entitlement's options and display state as JSON text in the entitlementMeta table.
 */
class EntitlementsTypeConverter {

    @TypeConverter
    fun fromEntitlementOptions(options: List<EntitlementOption>): String =
        Json.encodeToString(ListSerializer(EntitlementOption.serializer()), options)

    /**
     * Uses the default Json, so malformed text or an unknown field throws SerializationException.
     */
    @TypeConverter
    fun toEntitlementOptions(json: String): List<EntitlementOption> =
        Json.decodeFromString(ListSerializer(EntitlementOption.serializer()), json)

    @TypeConverter
    fun fromDisplayState(state: UsageClientMessage?): String? =
        state?.let { Json.encodeToString(UsageClientMessage.serializer(), it) }

    @TypeConverter
    fun toDisplayState(json: String?): UsageClientMessage? =
        json?.let { Json.decodeFromString(UsageClientMessage.serializer(), it) }
}
