/*
 * Holds fixed lookup tables and answers the serializer registry's queries from them. Contextual
 * serializers come from per-class factories. Polymorphic serializers come from per-base-class maps
 * keyed by concrete class or by serialized name, with per-base default functions as the fallback.
 * dumpTo replays every table into a PolymorphicRegistry collector.
 */
package talnolor

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

class PolymorphicSerializersModule(
        private val contextualFactories: Map<KClass<*>, ContextualFactory>,
        private val polyBaseSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
        private val polyBaseDefaultSerializers: Map<KClass<*>, (Any) -> SerializationStrategy<Any>?>,
        private val polyBaseNamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
        private val polyBaseDefaultDeserializers: Map<KClass<*>, (String?) -> DeserializationStrategy<Any>?>,
        private val unknownKeysAllowed: Boolean
) : SerializerRegistry() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // A class with no registered factory yields null. Otherwise the factory builds the
        // serializer from the type argument serializers.
        val factory = contextualFactories[kClass]
        return factory?.create(typeArgumentsSerializers) as KSerializer<T>?
    }

    override fun isUnknownKeysAllowed(): Boolean = unknownKeysAllowed

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphicDeserializer(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<T>? {
        // A serializer registered under the exact serialized name wins. Only when there is none is
        // the base's default function asked, and that function can also receive a null name.
        val serializer = polyBaseNamedSerializers[baseClass]?.get(serializedClassName)
        if (serializer != null) return serializer as DeserializationStrategy<T>
        return polyBaseDefaultDeserializers[baseClass]?.invoke(serializedClassName) as DeserializationStrategy<T>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphicSerializer(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value that is not an instance of the base class returns null before any lookup.
        if (!baseClass.isInstance(value)) return null
        // The lookup uses the value's exact runtime class, so a subclass of a registered subtype
        // falls through to the default function.
        val serializer = polyBaseSerializers[baseClass]?.get(value::class)
        if (serializer != null) return serializer as SerializationStrategy<T>
        return polyBaseDefaultSerializers[baseClass]?.invoke(value) as SerializationStrategy<T>?
    }

    fun dumpTo(collector: PolymorphicRegistry) {
        // Fixed factories are registered as simple serializers, and type-argument factories are
        // registered by their provider function.
        contextualFactories.forEach { (kClass, provider) ->
            when (provider) {
                is ContextualFactory.Fixed -> collector.registerSimple(kClass, provider.serializer)
                is ContextualFactory.WithTypeArguments -> collector.registerSerializer(kClass, provider.provider)
            }
        }
        polyBaseSerializers.forEach { (baseClass, registry) ->
            registry.forEach { (kClass, serializer) ->
                @Suppress("UNCHECKED_CAST")
                collector.registerSubtype(baseClass, kClass as KClass<Any>, serializer as KSerializer<Any>)
            }
        }
        polyBaseDefaultSerializers.forEach { (baseClass, strategyProvider) ->
            collector.registerDefault(baseClass, strategyProvider)
        }
        polyBaseDefaultDeserializers.forEach { (baseClass, strategyProvider) ->
            collector.registerFactory(baseClass, strategyProvider)
        }
    }
}
