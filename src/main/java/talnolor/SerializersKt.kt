package talnolor

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException

/**
 * Builds the serializer for a built-in collection, tuple or array class from the serializers
 * of its type arguments. Any other class falls back to its generated serializer.
 */
@Suppress("UNCHECKED_CAST")
fun createSerializer(
    kClass: KClass<*>,
    serializers:
    ArrayList<KSerializer<Any?>>,
    elementClassifierIfArray: () -> KClass<Any>?
): KSerializer<out Any?>? {
    // Collection, List, MutableList and ArrayList all share one ArrayKSerializer built from the
    // element serializer at index 0.
    if (kClass == Collection::class || kClass == List::class || kClass == MutableList::class || kClass == ArrayList::class) {
        return ArrayKSerializer(
            serializers[0]
        )
    } else if (kClass == HashSet::class) {
        return HashSetSerializer(serializers[0])
    } else if (kClass == Set::class || kClass == MutableSet::class || kClass == LinkedHashSet::class) {
        return LinkedHashSetSerializer(
            serializers[0]
        )
    } else if (kClass == HashMap::class) {
        return HashMapSerializer(
            serializers[0], serializers[1]
        )
    } else if (kClass == Map::class || kClass == MutableMap::class || kClass == LinkedHashMap::class) {
        return LinkedHashMapSerializer(
            serializers[0], serializers[1]
        )
    } else if (kClass == Map.Entry::class) {
        return MapEntrySerializer(
            serializers[0], serializers[1]
        )
    } else if (kClass == Pair::class) {
        // A Pair is encoded as its two parts, so serializers must hold at least two entries here.
        return PairSerializer(
            serializers[0], serializers[1]
        )
    } else if (kClass == Triple::class) {
        return TripleSerializer(
            serializers[0],
            serializers[1],
            serializers[2]
        )
    } else if (kClass.java.isArray) {
        // This is called only for array classes, and the cast below fails on a null result.
        val elementClass = elementClassifierIfArray()
        return TypeReference(
            elementClass as KClass<Any>, serializers[0]
        )
    }

    return constructSerializerForGivenTypeArgs(
        kClass.java,
        *serializers.toTypedArray()
    )
}

/**
 * Unlike findSerializer, this never returns null: a class with neither serializer throws
 * SerializationException.
 */
fun serializerOrThrow(kClass: KClass<*>): KSerializer<out Any?> {
    return findSerializer(kClass) ?: throw SerializationException(notRegisteredMessage(kClass))
}

/**
 * Returns the serializer for the Java [type].
 * @throws SerializationException if no serializer is registered for the type
 */
fun serializerForType(
    module: SerialModule,
    type: Type
): KSerializer<*> {
    return serializerForJavaType(module, type, true) ?: throw SerializationException(
        notRegisteredMessage(
            rawClassOf(
                type
            ).kotlin
        )
    )
}

/**
 * Looks up the generated or built-in serializer of [kClass].
 * @return null if neither exists
 */
fun findSerializer(
    kClass: KClass<*>,
): KSerializer<out Any?>? {
    // A constructed serializer wins over an entry in SerializerRegistry2, which is consulted only
    // when none is constructed.
    return constructSerializerForGivenTypeArgs(kClass.java) ?: SerializerRegistry2.serializers[kClass]
}

/**
 * Tries to find [KSerializer] for dynamic KType.
 * @return null if serializer can not be found
 */
fun serializerForTypeRef(
    module: FetchKey,
    type: KType
): KSerializer<Any?>? {
    return serializerForKType(module, type, false)
}

/**
 * The result keeps the order of typeArguments, because createSerializer reads element, key and
 * value serializers by index. Empty typeArguments gives an empty list.
 */
fun typeArgumentSerializers(
    module: FetchKey,
    typeArguments: List<KType>,
    failOnMissing: Boolean
): ArrayList<KSerializer<Any?>>? {
    val list = arrayListOf<KSerializer<Any?>>()
    if (!failOnMissing) {
        typeArguments.forEach {
            // This returns from the whole function, so one missing serializer yields null and no
            // partial list.
            list += (serializerForTypeRef(module, it) ?: return null)
        }
    } else {
        typeArguments.forEach {
            list += (serializerForKType(module, it, true)
                ?: throw SerializationException(notRegisteredMessage(kClassOf(it))))
        }
    }
    return list
}
