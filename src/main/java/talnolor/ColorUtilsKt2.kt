/*
 * Small helpers: one splits a packed ARGB Int for ColorConverter, and the others read or unfreeze
 * an ExtendableRecord's FieldStore.
 */
package talnolor

/**
 * Channels go in red, green, blue, alpha order, each byte taken by shift and mask.
 */
fun ColorValue.toLongValue(): Long {
        val value = argb
        return ColorConverter.color((value ushr 16) and 0xFF, (value ushr 8) and 0xFF, value and 0xFF, (value ushr 24) and 0xFF)
    }

fun getSize(fieldStore: FieldStore): Int {
    return fieldStore.size()
}

fun getInternalState(record: Record): FieldStore {
    return (record as ExtendableRecord).fields
}

fun clearFlag(o: Any) {
    val fields = (o as ExtendableRecord).fields
    if (fields.frozen) {
        fields.frozen = false
    }
}
