/*
 * Serializes values of an open base class. Its descriptor is built lazily by
 * PolymorphicDescriptorProvider from this instance on the first read of descriptor. Class
 * annotations can be passed to the second constructor and are kept as a list.
 */
package talnolor

import java.lang.annotation.Annotation
import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

class PolymorphicSerializer<T : Any> : AbstractPolymorphicSerializer<T> {
    private val descriptorDelegate: Lazy<SerialDescriptor>

    @JvmField
    var classAnnotations: List<Annotation> = emptyList()

    override val baseClass: KClass<T>

    override val descriptor: SerialDescriptor
        get() = this.descriptorDelegate.value

    init {
        // In PUBLICATION mode, concurrent first reads may each run the provider, but all of them
        // receive the first stored descriptor.
        this.descriptorDelegate = lazy(LazyThreadSafetyMode.PUBLICATION, PolymorphicDescriptorProvider(this))
    }

    constructor(baseClass: KClass<T>) {
        this.baseClass = baseClass
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("kotlinx.serialization.PolymorphicSerializer(baseClass: ")
        sb.append(baseClass)
        sb.append(')')
        return sb.toString()
    }

    /**
     * asList wraps the given array without copying it, so later changes to that array show up in
     * classAnnotations.
     */
    constructor(baseClass: KClass<T>, classAnnotations: Array<Annotation>) : this(baseClass) {
        this.classAnnotations = classAnnotations.asList()
    }
}
