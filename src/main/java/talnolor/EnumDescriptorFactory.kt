/*
 * Builds enum serializers; the full variant replaces the default descriptor with one that names
 * each constant and attaches its annotations.
 */
package talnolor

fun <T : Enum<T>> createDescriptor(
    serialName: String,
    values: Array<T>,
    names: Array<String?>,
    entryAnnotations: Array<Array<Annotation>?>
) = EnumSerializer<T>(serialName, values).apply {
    val descriptor = EnumDescriptor(serialName, values.size)
    values.forEachIndexed { i, value ->
        descriptor.addElement(names.getOrNull(i) ?: value.name, false)
        entryAnnotations.getOrNull(i)?.forEach {
            descriptor.addAnnotation(it)
        }
    }
    this.descriptor = descriptor
}

fun <T : Enum<T>> createSimpleDescriptor(
    serialName: String,
    values: Array<T>
) = EnumSerializer<T>(serialName, values)
