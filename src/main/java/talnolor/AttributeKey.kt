/*
 * Names a typed key; two keys are equal only when they have the same exact runtime class and the
 * same name.
 */
package talnolor

public class AttributeKey<T : Any>(public val name: String) {
    init {
        check(name.isNotEmpty()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact classes are compared, so a subclass instance never equals a base-class key
        // with the same name.
        if (other?.javaClass != javaClass) return false

        other as AttributeKey<*>

        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
