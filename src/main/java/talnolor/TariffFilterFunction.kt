/*
 * Dispatches on kind: 0 turns a KClass into a nullable serializer, and any other kind tests a
 * config and list pair and returns a Boolean.
 */
package talnolor

import de.talnolor.app.MainConfig
import de.talnolor.tariff.TariffListConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

public class TariffFilterFunction(private val kind: Int) : Function1<Any?, Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val kClass = value as KClass<Any>
            // falls back to a polymorphic serializer for interfaces
            val serializer: KSerializer<Any>? = kClass.serializerOrNull()
                ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            // Null when no serializer is found and the class is not an interface.
            serializer?.nullable
        }
        else -> {
            val pair = value as Pair<*, *>
            // Yields true only when the config is present, enabled, its list mode isn't OFF, and
            // the list is non-null but empty; a null list gives false.
            val config = pair.first as TariffListConfig?
            val list = pair.second as List<*>?
            config != null && config.enabled && config.listMode != MainConfig.TariffListMode.OFF && (list?.isEmpty() ?: false)
        }
    }
}
