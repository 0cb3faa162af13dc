package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Selects the serializer for MapNetworkLayer if the given json element contains the
 * entry "enabled", else the serializer for TileServerSource.
 */
object TileSourceInfoSerializer : JsonContentPolymorphicSerializer<TileSourceInfo>(TileSourceInfo::class) {
    override fun selectDeserializer(element: JsonElement): KSerializer<out TileSourceInfo> {
        // Only the presence of the key decides; its value is ignored. Element must be a JSON
        // object, or jsonObject throws.
        return if (element.jsonObject.containsKey("enabled")) {
            MapNetworkLayer.serializer()
        } else {
            TileServerSource.serializer()
        }
    }
}
