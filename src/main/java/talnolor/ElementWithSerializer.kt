/*
 * This describes a serialized element that is never primitive and takes its nullability from the
 * constructor flag. Its serializer is resolved once, at construction, by asking policy for one
 * that fits both parents and the option. It counts as collection-like when any annotation on
 * serializerParent is a NoTargetAnnotation. Equality and hashing extend the base descriptor's with
 * that serializer.
 */
package talnolor

class ElementWithSerializer(
    policy: SerializerConfig,
    serializerParent: DataConfig,
    tagParent: DataConfig,
    serializerOption: Boolean,
    @JvmField val nullable: Boolean,
) : AnnotatedDescriptor(policy, serializerParent, tagParent) {
    @JvmField
    val isCollectionLike: Boolean = serializerParent.annotations.any { it is NoTargetAnnotation }
    override val isNullable: Boolean get() = nullable
    override val isPrimitive: Boolean get() = false
    override val serializer: Serializer2 = policy.serializerFor(serializerParent, tagParent, serializerOption)

    override fun describeTo(builder: StringBuilder, indent: Int, seen: LinkedHashSet<Any>) {
        // The description has the form tag:kind = serializer.
        builder.append(tagName.toString()).append(':').append(ValueKind.kind().toString())
            .append(" = ").append(serializer.toString())
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj == null) {
            return false
        }
        if (javaClass == obj.javaClass) {
            // Serializers are compared by identity, so two elements with distinct but equal
            // serializer instances are not equal.
            return (super.equals(obj) as Boolean)
                    && serializer === (obj as ElementWithSerializer).serializer
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash is super's hash times 31 plus the serializer hash, which stays consistent with
        // equals because identical serializers hash alike.
        val i = super.hashCode() * 31
        return serializer.hashCode() + i
    }

    override fun getKindIndex(): Int = 0

    override fun isCollectionLike(): Boolean = this.isCollectionLike
}
