/*
 * Lets a MultiContentMeasurePolicy be used where a MeasurePolicy is required. Each of the five
 * measuring calls ignores the list it receives and instead hands the wrapped policy the children
 * returned by MeasureScopeUtils.getMeasuredChildren for the same scope, along with the unchanged
 * constraint or size argument. Equality and hashing delegate to the wrapped policy, so two
 * wrappers around equal policies compare equal.
 */
package talnolor

class MultiContentMeasurePolicyWrapper(@JvmField val measurePolicy: MultiContentMeasurePolicy) : MeasurePolicy {
    override fun maxIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable?>?,
        i: Int
    ): Int {
        // The list parameter is unused here; the children come from the scope itself, and the same
        // pattern repeats in the four calls below.
        return measurePolicy.maxIntrinsicHeight(
            intrinsicMeasureScope,
            MeasureScopeUtils.getMeasuredChildren(intrinsicMeasureScope),
            i
        )
    }

    override fun maxIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable?>?,
        i: Int
    ): Int {
        return measurePolicy.maxIntrinsicWidth(
            intrinsicMeasureScope,
            MeasureScopeUtils.getMeasuredChildren(intrinsicMeasureScope),
            i
        )
    }

    override fun minIntrinsicHeight(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable?>?,
        i: Int
    ): Int {
        return measurePolicy.minIntrinsicHeight(
            intrinsicMeasureScope,
            MeasureScopeUtils.getMeasuredChildren(intrinsicMeasureScope),
            i
        )
    }

    override fun minIntrinsicWidth(
        intrinsicMeasureScope: IntrinsicMeasureScope,
        list: List<IntrinsicMeasurable?>?,
        i: Int
    ): Int {
        return measurePolicy.minIntrinsicWidth(
            intrinsicMeasureScope,
            MeasureScopeUtils.getMeasuredChildren(intrinsicMeasureScope),
            i
        )
    }

    override fun measure(
        measureScope: MeasureScope,
        list: List<Measurable?>?,
        l: Long
    ): MeasureResult {
        return measurePolicy.measure(
            measureScope,
            MeasureScopeUtils.getMeasuredChildren(measureScope),
            l
        )
    }

    /**
     * Identity is checked first; otherwise only another wrapper holding an equal policy counts as
     * equal, which matches hashCode below.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is MultiContentMeasurePolicyWrapper) {
            return false
        }
        return measurePolicy == obj.measurePolicy
    }

    override fun hashCode(): Int {
        return measurePolicy.hashCode()
    }

    override fun toString(): String {
        return "MultiContentMeasurePolicyImpl(measurePolicy=$measurePolicy)"
    }
}
