/*
 * Serves element lookups from arrays indexed by element position, built once from the builder,
 * plus a name-to-index map for reverse lookups. Equality compares serial name, type parameters and
 * each element's descriptor name and kind, but not element names or annotations. The hash is
 * computed once, on first use.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * A [SerialDescriptor] whose element names, element descriptors, annotations and optional flags
 * are taken from a filled [SerialDescriptorBuilder].
 **/
class SerialDescriptor2(override val serialName: String, override val kind: SerialKind, override val elementsCount: Int,typeParameters:List<SerialDescriptor>, builder: SerialDescriptorBuilder) : SerialDescriptor, StringSetSource {

    override val annotations: List<Annotation> = builder.b
    /**
     * Both the set and the array come from builder.c; duplicate names collapse in the set but stay
     * in the array.
     */
    private val elementNames: HashSet<String> = builder.c.toHashSet()
    private val namesArray: Array<String> = builder.c.toTypedArray<String>()
    private val elementDescriptors: Array<SerialDescriptor> = builder.e.toTypedArray<SerialDescriptor>()
    private val elementAnnotations: Array<List<Annotation>> = builder.f.toTypedArray<List<Annotation>>()
    private val elementOptional: BooleanArray = builder.g.toBooleanArray()
    /**
     * With duplicate names, associate keeps the last index for each name.
     */
    private val indexByName: Map<String, Int> = namesArray.withIndex().associate { (i, name) -> name to i }
    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toTypedArray<SerialDescriptor>()

    private val lazyHashCode: Int by lazy { createHashCode(this) }

    override val isNullable: Boolean
        get() = false
    override val isInline: Boolean
        get() = false

    override fun getStrings(): Set<String> = elementNames

    override fun getElementIndex(name: String): Int {
        // -3 marks an unknown element name
        return indexByName[name] ?: -3
    }

    /**
     * Indices outside the array size throw ArrayIndexOutOfBoundsException, as they do in the other
     * indexed getters.
     */
    override fun getElementName(index: Int): String = namesArray[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor2) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Element descriptors are compared by serialName and kind only, not deeply.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int {
        return lazyHashCode
    }

    /**
     * Example: serialName Trip with elements from and to prints Trip(from, to).
     */
    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i -> getElementName(i) }
}
