/*
 * Groups the entries of source.a by key into a jq8 sized to the entry count, then wraps it in kq8.
 * The key is entry.a, or ns6 of a and b when b is present. A key seen once maps to the entry
 * itself.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ScatterMultiMapBuilder(@JvmField val source: lm9) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        val size = source.a.size
        val scatterMap = jq8<Any, Any>(size)

        source.a.forEach { element ->
            val entry = element as sz6
            val key = if (entry.b != null) ns6(entry.a, entry.b) else entry.a
            var value: Any = entry
            // e returns the slot of an existing key, or the bitwise inverse of the insert slot
            // when the key is absent, so a negative index means a new key.
            val index = scatterMap.e(key)
            val isNew = index < 0

            val existingValue = if (isNew) null else scatterMap.c[index]
            if (existingValue != null) {
                // A stored MutableList gets the entry appended. Any other stored value is combined
                // with the new entry through mv0.k.
                value = when (existingValue) {
                    is MutableList<*> -> (existingValue as MutableList<Any>).apply { add(entry) }
                    else -> mv0.k(existingValue, entry)
                }
            }

            if (isNew) {
                val insertIndex = index.inv()
                scatterMap.b[insertIndex] = key
                scatterMap.c[insertIndex] = value
            } else {
                scatterMap.c[index] = value
            }
        }

        return kq8(scatterMap)
    }
}
