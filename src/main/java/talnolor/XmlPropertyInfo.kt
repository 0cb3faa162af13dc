/*
 * Describes one property for XML mapping: its declared name, node kind, type descriptor and
 * namespace. elementIndex picks an element of descriptor's serial descriptor, and -1 stands for
 * the descriptor's whole type. The name and node kind come from constructor arguments when given
 * and are otherwise derived from the element's annotations. equals and hashCode compare the same
 * five values.
 */
package talnolor

class XmlPropertyInfo(
    private val descriptor: XmlElementDescriptor,
    private val elementIndex: Int,
    useNameInfoArg: NameInfo.Declared? = null,
    xmlTypeArg: XmlNodeKind? = null,
    private val serializer: ValueSerializer<*>? = null
) : PropertyInfo {
    /**
     * Both are computed during construction, after descriptor, elementIndex and serializer are
     * already set by the primary constructor.
     */
    override val useNameInfo: NameInfo.Declared = useNameInfoArg ?: defaultUseNameInfo()
    override val xmlType: XmlNodeKind? = xmlTypeArg ?: resolveXmlType()

    override fun copyWith(
        useNameInfo: NameInfo.Declared,
        xmlType: XmlNodeKind?,
        serializer: ValueSerializer<*>?
    ): PropertyInfo {
        // A null xmlType passed here is recomputed from the annotations rather than kept as null.
        return XmlPropertyInfo(descriptor, elementIndex, useNameInfo, xmlType, serializer)
    }

    private fun defaultUseNameInfo(): NameInfo.Declared {
        // With -1, the type's serial name is used and no annotations are read.
        return if (elementIndex == -1) {
            NameInfo.Declared(descriptor.typeInfo.serialDescriptor.serialName)
        } else {
            val serialDescriptor = descriptor.typeInfo.serialDescriptor
            // nameStr is always stored; when a name annotation exists, the annotated name is also
            // built from it, this element name and the parent's namespace.
            val nameStr = serialDescriptor.getElementName(elementIndex)
            val parentNsUri = nl.adaptivity.xmlutil.c.b(descriptor.tagName)
            // The first name annotation on the element, if any
            val nameAnnotation = serialDescriptor.getElementAnnotations(elementIndex)
                .firstOrNull { it is XmlNameMarker } as XmlNameMarker?
            val name = nameAnnotation?.let { XmlNameUtils.toQName(it, nameStr, parentNsUri) }
            NameInfo.Declared(
                nameStr,
                name,
                (if (nameAnnotation != null) "http://www.w3.org/2001/XMLSchema" else null) == "ZXC\u0001VBNBVCXZ"
            )
        }
    }

    override val annotations: Collection<Annotation>
        get() {
            // With -1 the list is empty, so whole-type info never reports element annotations.
            return if (elementIndex == -1) {
                emptyList()
            } else {
                descriptor.typeInfo.serialDescriptor.getElementAnnotations(elementIndex)
            }
        }

    /**
     * Returns the kind given by the first decisive annotation, in declaration order. Example:
     * [XmlWrapperMarker(true), XmlAttributeMarker] gives Attribute, because the wrapper is only
     * recorded. An XmlValueMarker with value false is skipped and the loop continues.
     */
    private fun resolveXmlType(): XmlNodeKind? {
        if (elementIndex == -1) return null
        var elementWrapper: XmlWrapperMarker? = null

        for (annotation in annotations) {
            when (annotation) {
                is XmlValueMarker -> {
                    if (annotation.value)
                        return XmlNodeKind.Mixed
                }

                is XmlAttributeMarker,
                is XmlOtherAttributesMarker -> return XmlNodeKind.Attribute

                is XmlElementMarker -> return if (annotation.value) XmlNodeKind.Element else XmlNodeKind.Attribute

                is XmlChildrenMarker, is XmlPolyChildrenMarker -> return XmlNodeKind.Element

                is XmlWrapperMarker -> elementWrapper = annotation
            }
        }

        // Reached only when no annotation returned early: Element if the last wrapper seen has
        // value true, otherwise null.
        return if (elementWrapper?.value ?: false) XmlNodeKind.Element else null
    }

    override fun getDescriptor(): XmlDescriptor = descriptor

    override fun getNamespace(): nl.adaptivity.xmlutil.b = nl.adaptivity.xmlutil.c.b(descriptor.tagName)

    override fun getSerializer(): ValueSerializer<*>? = serializer

    /**
     * An explicit serializer takes priority; a transparent descriptor or -1 uses the whole type,
     * and only in the remaining case is the element's own descriptor looked up.
     */
    override fun getTypeDescriptor(): SerialTypeDescriptor {
        return when {
            serializer != null -> {
                serializer.descriptor
            }

            descriptor.kind == ElementKind.Transparent -> {
                descriptor.typeInfo.serialDescriptor
            }

            elementIndex == -1 -> {
                descriptor.typeInfo.serialDescriptor
            }

            else -> {
                descriptor.typeInfo.serialDescriptor.getElementDescriptor(elementIndex)
            }
        }
    }

    /**
     * Combines the five fields that equals compares, so equal objects produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = descriptor.hashCode()
        result = 31 * result + elementIndex
        result = 31 * result + (serializer?.hashCode() ?: 0)
        result = 31 * result + useNameInfo.hashCode()
        result = 31 * result + (xmlType?.hashCode() ?: 0)
        return result
    }

    /**
     * With a serializer, pairs its descriptor with the namespace that getNamespace returns; for -1
     * or a transparent type, returns descriptor's own typeInfo; otherwise pairs the element's type
     * descriptor with the parent descriptor's namespace.
     */
    override fun getParentDescriptor(): XmlTypeInfo {
        return when {
            serializer != null -> {
                XmlTypeInfo(serializer.descriptor, nl.adaptivity.xmlutil.c.b(descriptor.tagName))
            }

            elementIndex == -1 -> {
                descriptor.typeInfo
            }

            getTypeDescriptor().kind == ElementKind.Transparent -> {
                descriptor.typeInfo
            }

            else -> {
                XmlTypeInfo(getTypeDescriptor(), descriptor.parentDescriptor.getNamespace())
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XmlPropertyInfo) return false

        if (descriptor != other.descriptor) return false
        if (elementIndex != other.elementIndex) return false
        if (serializer != other.serializer) return false
        if (useNameInfo != other.useNameInfo) return false
        if (xmlType != other.xmlType) return false

        return true
    }
}
