/*
 * Implements a recompose scope that records flags, a tracked location, content, observations and
 * derived-state values, and holds an owner through which invalidation requests are made. Without
 * an owner, invalidations are dropped, and release() cancels with the owner before clearing the
 * owner and the recorded data. The companion compares derived-state values against recorded ones
 * and moves scopes found at slot-table anchors to a new owner.
 */
package talnolor

internal class RecomposeScopeImpl(
    composition: CompositionHost?
) : RecomposeScope {

    var flags = 0

    var tracker: LocationHolder? = null

    var content: ((Composer, Int) -> Unit)? = null

    var currentToken: Int = 0

    var observations: ObservationSet<Any>? = null

    var derivedStateValues: DerivedStateValues<DerivedState<*>, Any?>? = null

    /**
     * Starts as the composition passed in. A null value makes invalidate, invalidateWith and
     * isPendingInvalidation treat the scope as ownerless.
     */
    var composer: Invalidatable? = composition

    /**
     * True while this scope has an owner and its tracked location is still valid.
     */
    val isPendingInvalidation: Boolean
        get() = composer != null && (tracker?.valid ?: false)

    /**
     * With no owner, this returns ImplicitScope.IGNORED instead of creating a request.
     */
    fun invalidateWith(value: Any?): ImplicitScope {
        return composer?.let {
            it.createRequest(this, value)
        } ?: ImplicitScope.IGNORED
    }

    fun release() {
        // onCancel must run before the owner is cleared, since afterwards this scope no longer
        // holds a reference to it.
        composer?.onCancel()
        composer = null
        observations = null
        derivedStateValues = null
    }

    fun setSkipped(skipped: Boolean) {
        // Bit 0x20 of the flags marks the scope as skipped.
        if (skipped) {
            flags = flags or 0x20
        } else {
            flags = flags and 0x20.inv()
        }
    }

    /**
     * Same request as invalidateWith(null), but the result is discarded.
     */
    override fun invalidate() {
        composer?.createRequest(this, null)
    }

    companion object ScopeOwnerUpdater {
        /**
         * Returns true if the derived state's current value is not equivalent to the recorded one.
         */
        @JvmStatic
        fun hasDerivedStateChanged(
            derivedState: DerivedState<*>,
            dependencies: DerivedStateValues<DerivedState<*>, Any?>
        ): Boolean {
            @Suppress("UNCHECKED_CAST")
            val state = derivedState as DerivedState<Any?>
            // Without its own policy, the state is compared structurally, so an equal but distinct
            // list value counts as unchanged.
            val policy = state.policy ?: structuralEqualityPolicy()
            return !policy.equivalent(state.currentRecord.currentValue, dependencies[state])
        }

        /**
         * For each anchor, the anchor's location is looked up and the data range from it to the
         * next location is taken. The first slot in that range gets newComposer, but only if it
         * holds a RecomposeScopeImpl.
         */
        fun updateOwner(table: SlotTable, anchors: List<LocationHolder>, newComposer: Invalidatable) {
            if (anchors.isNotEmpty()) {
                (0..anchors.lastIndex).forEach { index ->
                    val location = table.anchorOf(anchors[index])

                    val start = table.dataIndexOf(location)
                    val end = table.dataIndexOf(location + 1)

                    table.indexOf(table.data, start).let { dataIndex ->
                        val impl = if (dataIndex < table.endOf(table.data, end)) {
                            table.slots[table.slotIndex(dataIndex)] as? RecomposeScopeImpl
                        } else {
                            null
                        }

                        impl?.composer = newComposer
                    }
                }
            }
        }
    }
}
