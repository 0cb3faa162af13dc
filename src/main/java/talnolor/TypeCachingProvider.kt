/*
 * Caches serializer results per Java class and per list of type arguments, calling the wrapped
 * factory only on a miss.
 */
package talnolor

import java.util.concurrent.ConcurrentHashMap

class TypeCachingProvider<T>(@JvmField val wrapped: Function2<ReflectClass<Any>, List<ReflectType>, KSerializer<T>>) : ResponseParser<T> {
    @JvmField
    val cache: ConcurrentHashMap<Class<*>, CacheMap<T>> = ConcurrentHashMap<Class<*>, CacheMap<T>>()

    override fun parse(key: ReflectClass<Any>, types: ArrayList<ReflectType>): Result<KSerializer<T>> {
        // On a ConcurrentHashMap, getOrPut may run the default twice under contention, but only
        // one CacheMap is kept.
        val hashMapOrPut: CacheMap<T> = this.cache.getOrPut(ReflectClasses.toJavaClass(key)) { CacheMap<T>() }
        val list: List<ReflectType> = types
        // Each type is wrapped so that the list can serve as the key of the inner cache.
        val arrayList: ArrayList<ReflectTypeWrapper> = ArrayList<ReflectTypeWrapper>(list.size)
        for (a in list) {
            arrayList.add(ReflectTypeWrapper(a))
        }
        // failures are cached as well, so the serializer is computed only once per type list
        return hashMapOrPut.cache.getOrPut(arrayList) { runCatching { this.wrapped(key, types) } }
    }
}
