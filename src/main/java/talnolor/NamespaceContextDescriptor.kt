/*
 * Wraps another serial descriptor and forwards kind, nullability, inlining, annotations and every
 * element query to it. Only serialName differs, being fixed to the namespace-context name, so the
 * structure always matches the wrapped descriptor.
 */
package talnolor

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@OptIn(SealedSerializationApi::class)
class NamespaceContextDescriptor(val descriptor: SerialDescriptor) : SerialDescriptor {
    /**
     * A constant; the wrapped descriptor's own serialName is never consulted.
     */
    override val serialName = "nl.adaptivity.xmlutil.SimpleNamespaceContext"
    override val kind: SerialKind get() = descriptor.kind
    override val isNullable: Boolean get() = descriptor.isNullable
    override val annotations: List<Annotation> get() = descriptor.annotations
    override val isInline: Boolean get() = descriptor.isInline
    override val elementsCount: Int get() = descriptor.elementsCount
    override fun getElementName(index: Int) = descriptor.getElementName(index)
    override fun getElementIndex(name: String) = descriptor.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = descriptor.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = descriptor.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = descriptor.isElementOptional(index)
}
