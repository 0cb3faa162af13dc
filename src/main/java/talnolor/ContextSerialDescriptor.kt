/*
 * Wraps another descriptor and reports it under a name built from the original's serial name plus
 * the class's simple name in angle brackets, so an original named "Foo" and class Bar give
 * "Foo<Bar>". Element names, kinds, indexes, annotations, optionality and child descriptors are
 * all read from the original. Nullability and inline status are fixed to false.
 */
package talnolor

import kotlin.reflect.KClass

/**
 * Descriptor that wraps an original descriptor and names it
 * "serialName<simple name of kClass>".
 */
class ContextSerialDescriptor : SerialDescriptor {

    private val original: SerialDescriptor2
    private val serialName: String
    private val kClass: KClass<*>

    constructor(original: SerialDescriptor2, kClass: KClass<*>) {
        this.original = original
        // simpleName is null for anonymous classes, and the string template then inserts the text
        // "null" into the name.
        val simpleName = kClass.simpleName
        this.serialName = "${original.serialName}<$simpleName>"
        this.kClass = kClass
    }
    override fun getSerialName(): String = serialName

    override fun isNullable(): Boolean = false

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun getKind(): SerialKind = original.kind

    override fun equals(other: Any?): Boolean {
        if (other !is ContextSerialDescriptor) return false
        // Equality compares the wrapped original and the class, not the built name.
        return this.original == other.original && other.kClass == this.kClass
    }

    override fun getElementsCount(): Int = original.elementsCount

    /**
     * The index goes straight into the original's arrays, so an out-of-range index fails there.
     */
    override fun getElementName(index: Int): String = original.namesArray[index]

    override fun getAnnotations(): List<Annotation> = original.annotations

    override fun getElementAnnotations(index: Int): List<Annotation> =
        original.elementAnnotations[index]

    override fun hashCode(): Int {
        // The hash mixes the class with the built name, e.g. class hash h and name hash n give h *
        // 31 + n.
        return (kClass.hashCode() * 31) + serialName.hashCode()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor =
        original.elementDescriptors[index]

    override fun isInline(): Boolean = false

    override fun isElementOptional(index: Int): Boolean =
        original.elementOptional[index]

    override fun toString(): String = "ContextDescriptor(kClass: $kClass, original: $original)"
}
