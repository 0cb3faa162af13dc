/*
 * Builds the map from JSON names to element indices for a serial descriptor, evaluated when the
 * function is invoked. For each element, the names in its NamesAnnotation are added first, and
 * then the declared or strategy-mapped name; every entry goes through putElementName.
 */
package talnolor

internal class NameIndexMap(private val config: Json, private val descriptor: SerialDescriptor) : Function0<Map<String, Int>> {
    override fun invoke(): Map<String, Int> {
        var result: MutableMap<String, Int> = mutableMapOf()
        // Case folding applies only when the Json configuration decodes enums case-insensitively
        // and the descriptor is an enum; an element "RED" is then keyed "red".
        val ignoreCase = config.configuration.decodeEnumsCaseInsensitive && (descriptor.kind == SerialKind.ENUM)
        val strategy = namingStrategy(config, descriptor)
        for (i in 0..<descriptor.elementsCount) {
            // Only the first NamesAnnotation on an element is used.
            val names = descriptor.getElementAnnotations(i).filterIsInstance<NamesAnnotation>().firstOrNull()
            names?.names?.forEach { element ->
                val name = if (ignoreCase) element.lowercase() else element
                putElementName(result, descriptor, name, i)
            }
            // The declared name is added in case-insensitive mode as a lowercased key, otherwise as transformed by the naming strategy.
            val elementName = if (ignoreCase) descriptor.getElementName(i).lowercase() else strategy?.serialNameForJson(descriptor, i, descriptor.getElementName(i))

            // Without case folding and without a naming strategy, elementName is null and the
            // declared name is not added here.
            if (elementName != null) {
                putElementName(result, descriptor, elementName, i)
            }
        }
        // An empty result is returned as emptyMap() rather than the mutable map.
        return if (result.isNotEmpty()) result else emptyMap()
    }
}
