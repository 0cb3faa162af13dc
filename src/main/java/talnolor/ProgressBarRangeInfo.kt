package talnolor

/**
 * Current value, range and number of steps of a progress bar.
 *
 * @param current Current value, must not be NaN.
 * @param range Lower and upper bounds of the value.
 * @param steps Number of steps.
 */
class ProgressBarRangeInfo(
    val current: Float,
    val range: ClosedFloatingPointRange<Float>,
    val steps: Int = 0
) {
    /**
     * NaN would break equals, since NaN == NaN is false.
     */
    init {
        require(!current.isNaN()) {
            "current must not be NaN"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBarRangeInfo) {
            return false
        }
        // Equal only when current, range and steps all match; hashCode combines the same three
        // fields with factor 31.
        if (current == other.current) {
            if (range != other.range) {
                return false
            }
            return steps == other.steps
        }
        return false
    }

    override fun hashCode(): Int {
        var result = current.hashCode()
        result = 31 * result + range.hashCode()
        return 31 * result + steps
    }

    override fun toString(): String =
        "ProgressBarRangeInfo(current=$current, range=$range, steps=$steps)"

    companion object {
        /**
         * Range info with current value and range at zero.
         */
        val d = ProgressBarRangeInfo(current = 0f, range = 0f..0f)
    }
}
