/*
 * Copies the configuration's class-keyed entries into a read-only map, so later configuration
 * changes don't reach it.
 */
package talnolor

import kotlin.reflect.KClass

class AttributeStore(
    configuration: Configuration
) {
    val attributes: Map<KClass<*>, Any> = configuration.entries.toMap()

    class Configuration() {
        val entries = LinkedHashMap<KClass<*>, Any>()
    }

}
