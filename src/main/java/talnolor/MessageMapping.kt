package talnolor

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The messages mapping: for each container (a place in the app that shows messages), the message
 * tags it shows and as which element type, in the order they are matched. The file is a JSON
 * object of containers, each an object of tag to element type name, e.g.
 * `{"LocationInfoHeaderInfo": {"LocationInfoHeaderInfo": "ICON"}}`.
 */
class MessageMapping : HashMap<String, MessageTemplate>() {

    fun parse(json: String) {
        for ((container, tags) in Json.parseToJsonElement(json).jsonObject) {
            val template = ArrayList<Pair<String, MessageElementType>>()
            for ((tag, type) in tags.jsonObject) {
                template.add(Pair(tag, MessageElementType.valueOf(type.jsonPrimitive.content)))
            }
            put(container, MessageTemplate(template))
        }
    }
}
