package talnolor

/**
 *
 * @property value T
 * Valueholder of which the value is static and does not change
 */
public class StaticValueHolder<T>(private val value: T) : ValueHolder<T> {
    /**
     * The options are ignored, so every call returns the same value.
     */
    override fun resolve(options: OptionMap): T = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticValueHolder<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, consistent with equals treating null-holding holders as equal.
        return value?.hashCode() ?: 0

    }

    override fun toString(): String {
        return "StaticValueHolder(value=$value)"
    }


}
