/*
 * Wraps either a plain value or a Failed marker, where Closed is the failure that carries a cause.
 * Equality and hashing delegate to the wrapped value, and valueOrNull turns any failure into null.
 */
package talnolor

class ValueResult<T>(val internalValue: Any?) {
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ValueResult<*> -> internalValue == other.internalValue
        else -> false
    }

    override fun hashCode(): Int = if (internalValue == null) 0 else internalValue.hashCode()

    /**
     * A Closed value prints as itself, and anything else prints as Value(...).
     */
    override fun toString(): String =
            if (internalValue is Closed) internalValue.toString() else "Value($internalValue)"

    companion object {
        @JvmField
        val failed = Failed()

        @JvmStatic
        fun valueOrNull(value: Any?): Any? = if (value is Failed) null else value
    }

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && this.cause == other.cause
        /**
         * A null cause hashes to 0.
         */
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }
}
