/*
 * Chooses the OptionUiDefinition deserializer for each JSON element from its "type" field, so one
 * list can mix several option kinds.
 */
package talnolor

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object ItemSerializerSelector : JsonContentPolymorphicSerializer<OptionUiDefinition>(OptionUiDefinition::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<OptionUiDefinition> {
        // JsonNull or a missing "type" falls back to SingleOption, "GROUP" selects GroupOption,
        // and any other string selects OptionUiDefinitionImpl. A non-null element that is not an
        // object makes jsonObject throw.
        return when (val type = if (element is JsonNull) null else element.jsonObject["type"]?.jsonPrimitive?.content) {
            "OPTION", null -> SingleOption.serializer()
            "GROUP" -> GroupOption.serializer()
            else -> OptionUiDefinitionImpl.serializer()
        }
    }
}
