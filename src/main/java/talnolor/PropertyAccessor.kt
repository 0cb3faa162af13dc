/*
 * Reads and writes one nullable property through reflection; getValueOrThrow throws
 * IllegalStateException naming the field when the value is null.
 */
package talnolor

import kotlin.reflect.KMutableProperty1

class PropertyAccessor<T, V>(val property: KMutableProperty1<T, V?>) : Accessor<T, V?> {
    override fun getValue(obj: T): V? = property.get(obj)
    override fun getValueOrThrow(obj: T): V = getValue(obj) ?: error("Field ${property.name} is not set")
    /**
     * Writes only into a null property and returns null; an existing different value is returned
     * untouched, so current "a" with value "b" gives "a".
     */
    override fun setIfAbsent(obj: T, value: V?): V? {
        val current = property.get(obj)
        return when {
            current == null -> {
                property.set(obj, value); null
            }
            current != value -> current
            else -> null
        }
    }
}
