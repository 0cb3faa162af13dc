package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reflective property reference to ReiseplanStorageData.type; the name and JVM signature strings
 * must match that property.
 */
class TypeProperty(storage: ReiseplanStorageData) : MutablePropertyReference0Impl(
    storage,
    ReiseplanStorageData::class.java,
    "_type",
    "get_type()Ljava/lang/String;",
    0
) {
    /**
     * Reads and writes go to the bound storage object, so changes are shared with it.
     */
    override fun get(): Any? = (receiver as ReiseplanStorageData).type

    override fun set(value: Any?) {
        (receiver as ReiseplanStorageData).type = value as String?
    }
}
