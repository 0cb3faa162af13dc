package talnolor

/**
 * A mutable reference to [Int] value.
 */
public class IntRef(
    /**
     * The [Int] value.
     */
    @kotlin.jvm.JvmField
    public var element: Int = 0
) {
    /**
     * The hex hash code identifies the instance, not its value, so two refs holding the same
     * element print differently.
     */
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
