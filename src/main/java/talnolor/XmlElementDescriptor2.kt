/*
 * Describes an XML element for a serial descriptor that has no XmlNodeDescriptor of its own. Type
 * and namespace are derived on each access: an attached serializer's descriptor takes precedence
 * over the stored one. The namespace comes from the use name's annotated name, or else falls back
 * to the default. copyWith keeps the descriptor and the inline flag while replacing the rest.
 * Equality and hashing cover all five constructor properties.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import javax.xml.namespace.QName

internal class XmlElementDescriptor2(
    val serialDescriptor: SerialDescriptor,
    override val elementUseNameInfo: XmlNamingPolicy.NameInfo,
    val isInline: Boolean,
    override val outputKind: XmlOutputKind?,
    override val serializer: KSerializer<*>?
) : ParentDescriptorInfo {

    override val descriptor: XmlNodeDescriptor?
        get() = null

    /**
     * Builds a non-inline element with no serializer. Its serial name comes from the captured
     * KClass when there is one; otherwise XmlNames.declaredName in the default namespace supplies
     * it. The given QName is passed into the NameInfo as well.
     */
    constructor(
        serialDescriptor: SerialDescriptor,
        name: QName?,
        outputKind: XmlOutputKind?
    ) : this(
        serialDescriptor,
        XmlNamingPolicy.NameInfo(
            serialDescriptor.capturedKClass?.let { serialNameOf(it) }
                ?: XmlNames.declaredName(serialDescriptor, XmlNames.DEFAULT_NAMESPACE).name,
            name,
            false
        ),
        false,
        outputKind,
        null
    )

    /**
     * Same precedence as elementTypeInfo: the serializer's descriptor wins whenever a serializer
     * is set.
     */
    override val elementSerialDescriptor: SerialDescriptor
        get() = serializer?.descriptor ?: serialDescriptor

    override fun copyWith(
        useNameInfo: XmlNamingPolicy.NameInfo,
        outputKind: XmlOutputKind?,
        serializer: KSerializer<*>?
    ): ParentDescriptorInfo {
        return XmlElementDescriptor2(serialDescriptor, useNameInfo, isInline, outputKind, serializer)
    }

    override val elementTypeInfo: XmlTypeInfo
        get() = XmlTypeInfo(serializer?.descriptor ?: serialDescriptor, namespace)

    override val namespace: nl.adaptivity.xmlutil.b
        get() {
            // An annotated name, when present, decides the namespace; without one the element uses
            // XmlNames.DEFAULT_NAMESPACE.
            elementUseNameInfo.annotatedName?.let { return nl.adaptivity.xmlutil.c.b(it) }
            return XmlNames.DEFAULT_NAMESPACE
        }

    override val annotations: Collection<Annotation>
        get() = emptyList()

    /**
     * Compares the same five fields that hashCode combines, so equal instances always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as XmlElementDescriptor2
        if (serialDescriptor != other.serialDescriptor) return false
        if (elementUseNameInfo != other.elementUseNameInfo) return false
        if (isInline != other.isInline) return false
        if (serializer != other.serializer) return false
        return outputKind == other.outputKind
    }

    /**
     * The usual 31-multiplier fold, with null serializer or outputKind counting as 0.
     */
    override fun hashCode(): Int {
        var result = serialDescriptor.hashCode()
        result = 31 * result + elementUseNameInfo.hashCode()
        result = 31 * result + isInline.hashCode()
        result = 31 * result + (serializer?.hashCode() ?: 0)
        result = 31 * result + (outputKind?.hashCode() ?: 0)
        return result
    }
}
