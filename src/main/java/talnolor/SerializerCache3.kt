/*
 * Caches serializers per class and per list of type arguments, computing each combination once
 * with the supplied function. Either the result or the thrown exception is stored as a Result and
 * returned on later calls.
 */
package talnolor

import java.util.ArrayList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

class SerializerCache3<T>(private val compute: (KClass<Any>, List<KType>) -> KSerializer<T>) :
    ResponseParser<T> {

    private val cache = PerClassCache<CacheMap<T>>()

    override fun parse(key: KClass<Any>, types: ArrayList<KType>): Result<KSerializer<T>?> {
        val holder = cache.get(key.java)
        // Reuses the holder's map when already set; otherwise getOrSet installs one.
        val entry = holder.reference.get() ?: holder.getOrSet { CacheMap<T>() }
        // Each KType is wrapped so the list can serve as a map key.
        val wrappedTypes = types.map { TypeWrapper(it) }
        // Failures are cached as well, so a failing type combination is computed only once
        return entry.serializers.getOrPut(wrappedTypes) {
            try {
                val result = compute(key, types)
                Result.success(result)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
