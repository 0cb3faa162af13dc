package talnolor

import de.talnolor.maps.data.MapConfiguration
import kotlinx.serialization.json.JsonBuilder

/**
 * Selects one of two functions: 0 configures a JSON builder, any other value reads the taxi booking flag.
 */
class ConfigSelectorLambda(val id: Int) : (Any?) -> Any? {
    /**
     * Any id other than 0 takes the MapConfiguration branch; a wrong argument type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (id) {
        0 -> {
            (value as JsonBuilder).serializersModule = listSerializersModule
            Unit
        }
        else -> (value as MapConfiguration).isBookTaxiEnabled()
    }
}
