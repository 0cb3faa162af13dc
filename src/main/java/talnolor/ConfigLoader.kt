package talnolor

import java.io.InputStream

fun loadConfig(configFileStream: InputStream, availableOptions: Set<String>): LinkedHashMap<String, OptionHandler> {
    val configOptions = JsonFormat.decodeFromInputStream(
        mapSerializerOf(String.stringSerializer(), OptionHandler.serializer()),
        configFileStream
    )

    // Keep only the options contained in availableOptions
    val filteredOptions = LinkedHashMap<String, OptionHandler>()
    // Only keys listed in availableOptions are kept, in iteration order. Other keys are dropped
    // without error.
    for (option in configOptions) {
        if (availableOptions.contains(option.key)) {
            filteredOptions[option.key] = option.value
        }
    }

    return filteredOptions
}
