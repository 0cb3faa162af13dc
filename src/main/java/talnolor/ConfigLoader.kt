/*
 * Decodes a JSON object from the stream into option names mapped to handlers, then keeps only the
 * names found in the given set, in the decoded map's iteration order.
 */
package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import java.io.InputStream

@OptIn(ExperimentalSerializationApi::class)
fun loadConfig(configFileStream: InputStream, availableOptions: Set<String>): LinkedHashMap<String, OptionHandler> {
    val configOptions = Json.decodeFromStream(
        MapSerializer(String.serializer(), OptionHandler.serializer()),
        configFileStream
    )

    // Keep only the options contained in availableOptions
    val filteredOptions = LinkedHashMap<String, OptionHandler>()
    // Entries whose key is not in availableOptions are dropped without error, so an empty set
    // yields an empty map.
    for (option in configOptions) {
        if (availableOptions.contains(option.key)) {
            filteredOptions[option.key] = option.value
        }
    }

    return filteredOptions
}
