/*
 * Pointer icon spec keyed by an integer type; equality requires the same class and type, and
 * hashCode is the type.
 */
package talnolor

class PointerIconType(val type: Int) : PointerIconSpec {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PointerIconType
        return type == other.type
    }

    override fun hashCode(): Int = type

    override fun toString(): String = "AndroidPointerIcon(type=$type)"
}
