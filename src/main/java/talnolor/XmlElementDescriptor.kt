/*
 * Describes how one serializable element maps to XML. It takes the serializer override, name info
 * and type info from a serializer parent and resolves its tag name lazily through the policy. It
 * prints itself as a tree, tracking already-described type names to avoid recursion. The nested
 * factory picks the concrete descriptor subclass from the serial kind of either the serializer
 * configured by the policy or the parent's element descriptor.
 */
package talnolor

import java.io.IOException
import javax.xml.namespace.QName

public abstract class XmlElementDescriptor(
    policy: SerializationPolicy,
    serializerParent: XmlDescriptorParent,
    public val parentDescriptor: XmlDescriptorParent,
) : XmlDescriptor {

    /**
     * When this is null, `serializerOrFallback` and `typedSerializerOrFallback` return the
     * caller's fallback instead.
     */
    public val serializer: KSerializer<*>? = serializerParent.overriddenSerializer()

    public val useNameInfo: SerializationPolicy.NameInfo = serializerParent.useNameInfo()

    public val typeInfo: ElementTypeInfo = serializerParent.elementTypeInfo()

    /**
     * Defaults to the element count of the type's serial descriptor; subclasses may override it.
     */
    public open val kindIndex: Int
        get() = typeInfo.descriptor.elementsCount

    public val serialKind: SerialKinds
        get() = typeInfo.descriptor.kind

    /**
     * This flag and `isSpecial` are false here and differ only in subclasses that override them.
     */
    public open val isCollectable: Boolean
        get() = false

    public open val isSpecial: Boolean
        get() = false

    /**
     * Leaf descriptors have no children, so any index throws; descriptors with children override
     * this.
     */
    public open fun child(index: Int): XmlElementDescriptor =
        throw IndexOutOfBoundsException("There are no children")

    /**
     * Follows child 0 down while the kind is `Element` and returns the first other kind. An
     * `Element` descriptor that does not override `child` throws `IndexOutOfBoundsException` here.
     */
    public fun resolveDescriptorKind(): XmlKind {
        return when (kind()) {
            XmlKind.Element -> child(0).resolveDescriptorKind()
            else -> kind()
        }
    }

    /**
     * The namespace declarations the policy gives for the serializer parent, computed eagerly
     * during construction.
     */
    public val childTags: List<nl.adaptivity.xmlutil.b> = policy.namespaceDeclarations(serializerParent)

    /**
     * Deferred until `tagName` is first read, so the policy call and `kind()` run after
     * construction rather than in the initializer.
     */
    public val _tagName: SafeLazy<QName> = LazyFactory.create {
        policy.tagName(
            serializerParent,
            parentDescriptor,
            kind(),
            useNameInfo
        )
    }

    public override val tagName: QName get() = _tagName.value

    /**
     * Requires the exact same runtime class and compares only serializer, name info and type info.
     * `parentDescriptor`, `childTags` and the tag name are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as XmlElementDescriptor

        if (serializer != other.serializer) return false
        if (useNameInfo != other.useNameInfo) return false
        if (typeInfo != other.typeInfo) return false

        return true
    }

    /**
     * Combines the same three fields that `equals` compares, so equal descriptors hash alike; a
     * null serializer contributes 0.
     */
    override fun hashCode(): Int {
        var result = useNameInfo.hashCode()
        result = 31 * result + typeInfo.hashCode()
        result = 31 * result + (serializer?.hashCode() ?: 0)
        return result
    }

    public abstract val isMixed: Boolean

    @Suppress("UNCHECKED_CAST")
    public fun <V> serializerOrFallback(fallback: Deserializer<out V>): Deserializer<V> = when (serializer) {
        null -> fallback as Deserializer<V>
        else -> serializer as Deserializer<V>
    }

    @Suppress("UNCHECKED_CAST")
    public fun <V> typedSerializerOrFallback(fallback: Serializer<in V>): Serializer<V> = when (serializer) {
        null -> fallback as Serializer<V>
        else -> serializer as Serializer<V>
    }

    @Throws(IOException::class)
    public abstract fun describeTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<Any?>)

    /**
     * Object and primitive descriptors are always described in full. Other kinds print only a
     * short reference once their serial name is in `seen`.
     */
    public fun appendTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<Any?>): Appendable {
        if (this is XmlObjectDescriptor || this is XmlPrimitiveDescriptor) {
            describeTo(builder, indent, seen)
        } else {
            // Types that were already described are only referenced, which stops recursion
            if (seen.contains(typeInfo.descriptor.serialName)) {
                builder.append(tagName.toString()).append("<...> = ").append(kind().name)
            } else {
                // The name is recorded before describing, so a type that contains itself prints as
                // a reference when it is reached again.
                seen.add(typeInfo.descriptor.serialName)
                describeTo(builder, indent, seen)
            }
        }
        return builder
    }

    /**
     * Each call starts at indent 0 with an empty `seen` set, so separate calls share no recursion
     * state.
     */
    final override fun toString(): String = buildString { appendTo(this, 0, LinkedHashSet()) }

    public object XmlDescriptorFactory {

        @JvmStatic
        fun createDescriptor(
            config: XmlConfig,
            serializersModule: SerializersModule,
            serializerParent: XmlDescriptorParent,
            tagParent: XmlDescriptorParent,
            isOmitted: Boolean
        ): XmlElementDescriptor {
            // With a configured serializer, both parents are copied keeping their name info and
            // kind but carrying that serializer, and its descriptor is used. Without one, the
            // parents are used unchanged and the descriptor comes from the serializer parent.
            val configuredSerializer =
                config.policy.findSerializer(serializerParent, tagParent)
            var childInfo: XmlDescriptorParent
            var tagName: XmlDescriptorParent
            val descriptor = when(configuredSerializer) {
                null -> {
                    tagName = tagParent
                    childInfo = serializerParent
                    serializerParent.elementDescriptor()
                }
                else -> {
                    childInfo = serializerParent.copyWith(
                        serializerParent.useNameInfo(),
                        serializerParent.kind(),
                        configuredSerializer
                    )
                    tagName = tagParent.copyWith(
                        tagParent.useNameInfo(),
                        tagParent.kind(),
                        configuredSerializer
                    )
                    configuredSerializer.descriptor
                }
            }

            // Nullability is asked of the original parents, not of the copies made above.
            val isNullable = config.policy.isNullable(serializerParent, tagParent)

            // Primitive kinds yield primitive descriptors and polymorphic kinds yield object
            // descriptors. Lists yield inline lists when the serializer parent's kind is
            // `Element`, otherwise `XmlListDescriptor`. Maps yield map descriptors. Only the
            // primitive and composite cases receive `isNullable`, and only the primitive and
            // inline cases receive `isOmitted`.
            return when (descriptor.kind) {
                SerialKinds.Primitive,
                is PrimitiveTypeKind -> XmlPrimitiveDescriptor(
                    config.policy,
                    childInfo,
                    tagName,
                    isOmitted,
                    isNullable
                )

                StructureKinds.Polymorphic -> XmlObjectDescriptor(
                    config,
                    serializersModule,
                    childInfo,
                    tagName,
                )

                // This checks the original serializer parent's kind, not `childInfo`'s.
                StructureKinds.List -> if (serializerParent.kind() == XmlKind.Element) {
                    XmlInlineListDescriptor(
                        config,
                        serializersModule,
                        childInfo,
                        tagName,)
                } else {
                    XmlListDescriptor(
                        config,
                        serializersModule,
                        childInfo,
                        tagName,
                    )
                }

                is SerialMapKind -> {
                    XmlMapDescriptor(
                        config,
                        serializersModule,
                        childInfo,
                        tagName,
                    )
                }

                else -> {
                    // E.g. with `preferInline` false, even an inline descriptor becomes an
                    // `XmlCompositeDescriptor`.
                    if (config.preferInline && descriptor.isInline) {
                        XmlInlineDescriptor(
                            config,
                            serializersModule,
                            childInfo,
                            tagName,
                            isOmitted
                        )
                    } else {
                        XmlCompositeDescriptor(
                            config,
                            serializersModule,
                            childInfo,
                            tagName,
                            isNullable
                        )
                    }
                }
            }
        }

    }
}
