/*
 * Describes a primitive serial type by a name and a kind, with no elements and no annotations. It
 * is never nullable or inline. Each element accessor throws IllegalStateException, so callers must
 * see the element count of 0 before asking for any element.
 */
package talnolor

public class PrimitiveSerialDescriptor(serialName: String, kind: ResultState) : SerialDescriptor {

    @JvmField
    public val serialName: String = serialName

    @JvmField
    public val kind: ResultState = kind

    override fun getSerialName(): String {
        return this.serialName
    }

    override fun isNullable(): Boolean {
        return false
    }

    override fun getElementIndex(name: String): Int {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getKind(): KotlinClassNameBase {
        return this.kind
    }

    /**
     * Equality uses only serialName and kind, the same two fields hashCode combines, so two
     * descriptors built from the same pair act as the same map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PrimitiveSerialDescriptor) {
            return false
        }
        if (this.serialName == other.serialName) {
            if (this.kind == other.kind) {
                return true
            }
        }
        return false
    }

    override fun getElementsCount(): Int {
        return 0
    }

    override fun getElementName(index: Int): String {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getAnnotations(): List<Annotation> {
        return EmptyList.INSTANCE
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * Combines the fields as the kind's hash times 31 plus the name's hash.
     */
    override fun hashCode(): Int {
        val hashCode = serialName.hashCode()
        return kind.hashCode() * 31 + hashCode
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun isElementOptional(index: Int): Boolean {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * Prints the serial name between PrimitiveDescriptor( and a closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilderUtils2.appendAndGet(StringBuilder("PrimitiveDescriptor("), this.serialName, ')')
    }
}
