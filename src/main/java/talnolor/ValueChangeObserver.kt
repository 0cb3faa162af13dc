package talnolor

/**
 * Calls onChange with the Padding mapped from ZeroPaddingLocal, but only when it differs from the
 * last value delivered.
 */
class ValueChangeObserver(
    private val onChange: (Padding) -> Unit
) : ResultObserver {

    /**
     * Starts null, so the first observe always reports, since newValue is a non-null Padding.
     */
    private var lastValue: Padding? = null

    override fun observe(mapper: ResultMapper) {
        val newValue = mapper.map(ZeroPaddingHolder.ZeroPaddingLocal)

        if (newValue != lastValue) {
            lastValue = newValue
            onChange(newValue)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueChangeObserver) return false
        // Equality is by identity of the callback, so two observers built from the same lambda
        // instance are equal.
        return other.onChange === onChange
    }

    override fun hashCode() = onChange.hashCode()

}
