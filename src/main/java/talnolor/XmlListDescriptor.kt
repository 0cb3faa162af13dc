/*
 * Describes a list for XML serialization. On construction it uses annotations on tagParent and the
 * config policy to choose one output kind: attribute, element, text or mixed. For the attribute
 * and mixed kinds it also asks the policy for names. The single child descriptor is built lazily
 * on first use. That child drives the description text, equality, hashing and element lookup for
 * every index.
 */
package talnolor

import java.util.LinkedHashSet

internal class XmlListDescriptor(
    config: XmlConfig,
    serializersModule: SerializersModule,
    serializerParent: ParentInfo,
    tagParent: ParentInfo
) : AbstractRouteLeg(config, serializerParent, tagParent) {
    val kind: ElementSerializer
    /**
     * Empty for every kind other than Attribute and Mixed.
     */
    val names: Array<String>

    init {
        val t = tagParent.annotations().find { it is FeatureFlag } as FeatureFlag?
        val policy = config.policy

        // An absent FeatureFlag counts as true, and a false one forces Attribute. Example: no
        // flag, no NoTargetAnnotation and a list that is not eluded gives Element.
        kind = if (t == null || t.value) {
            val ignoreAnno = tagParent.annotations().find { it is NoTargetAnnotation }

            if (ignoreAnno != null) ElementSerializer.Attribute
            else if (!isListEluded) ElementSerializer.Element else {
                val nextAnno = tagParent.annotations().find { it is ValueAnnotation } as ValueAnnotation?

                if (nextAnno != null && nextAnno.value) {
                    val descriptor = typeDescriptor.serialDescriptor.elementAt(0)

                    // The kind of the list's element type decides. Polymorphic elements become
                    // Element or Mixed according to the policy's mixed-content check. Enums,
                    // singletons and primitives become Text, and anything else becomes Mixed.
                    when (descriptor.getKind()) {
                        is PolymorphicDescriptorKind -> {
                            // Takes the tag from the captured class when one is found, otherwise
                            // from the descriptor's declared serial name.
                            val nextTag = DescriptorClasses.capturedClassOf(descriptor)?.let { ClassNames.nameOf(it) }
                                ?: SerialNames.declaredName(descriptor, SerialNames.DEFAULT).name
                            val nextName = transferMessageDescription(descriptor, NamingPolicy.DeclaredName(nextTag, null, false), false, null, null)

                            if (!policy.isMixedContent(nextName, tagParent)) ElementSerializer.Element else ElementSerializer.Mixed
                        }

                        DescriptorKind.Enumerated, StructuredKind.Singleton, is PrimitiveDescriptorKind -> ElementSerializer.Text
                        else -> ElementSerializer.Mixed
                    }
                } else ElementSerializer.Element
            }
        } else ElementSerializer.Attribute

        // Both branches pass this descriptor as parent, with index 0 and the chosen kind.
        this.names = when (kind) {
            ElementSerializer.Attribute -> {
                val ref = DescriptorParentInfo(this, 0, declaredName, kind)
                policy.attributeNames(ref, tagParent)
            }

            ElementSerializer.Mixed -> {
                val ref = DescriptorParentInfo(this, 0, declaredName, kind)
                policy.mixedNames(ref, tagParent)
            }

            else -> emptyArray()
        }
    }

    override fun outputKind(): ElementSerializer {
        return kind
    }

    /**
     * Writes the tag name, then EludedList or ExplicitList wrapping the child's description; seen
     * is passed on to the child.
     */
    override fun appendDescription(builder: StringBuilder, indent: Int, seen: LinkedHashSet<Any>) {
        builder.append(tagName().toString())

        if (this.isListEluded) {
            builder.append(": EludedList<")
            childDescriptor().appendTo(builder, indent, seen)
            builder.append('>')
        } else {
            builder.append(": ExplicitList<")
            childDescriptor().appendTo(builder, indent, seen)
            builder.append('>')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclasses never compare equal.
        if (other?.javaClass != XmlListDescriptor::class.java) return false

        if (!super.equals(other)) return false

        other as XmlListDescriptor

        if (isListEluded != other.isListEluded) return false
        if (kind != other.kind) return false
        // Building both children here forces each lazy child descriptor to be created.
        if (childDescriptor() != other.childDescriptor()) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, so equal descriptors hash alike.
        var sbr = super.hashCode()
        sbr = 31 * sbr + isListEluded.hashCode()
        sbr = 31 * sbr + kind.hashCode()
        sbr = 31 * sbr + childDescriptor().hashCode()
        return sbr
    }

    override fun getElementDescriptor(index: Int): XmlDescriptor {
        return childDescriptor()
    }

    /**
     * Computed once, on first access. The child's name comes from ElementNameAnnotation when
     * present, otherwise from the tag parent's use name for eluded lists, otherwise null.
     */
    val lazyDescriptor = LazyFactory.createLazy {
        val nsAnno = tagParent.annotations().find { it is ElementNameAnnotation } as ElementNameAnnotation?

        val t = if (nsAnno != null) NamingPolicy.DeclaredName(nsAnno.value, AnnotationNamespaces.namespaceOf(nsAnno), nsAnno.namespace == "ZXC\u0001VBNBVCXZ") else
            if (isListEluded) tagParent.elementUseName() else null

        val descriptor = DescriptorParentInfo(this, 0, t, kind)
        XmlDescriptor.create(config, serializersModule, descriptor, tagParent, false)
    }

    override fun isPrimitive(): Boolean {
        return false
    }

    fun childDescriptor(): XmlDescriptor {
        return lazyDescriptor.value
    }
}
