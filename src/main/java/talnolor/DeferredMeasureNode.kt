/*
 * Measure policy that first copies layout direction, density and font scale from the measure scope
 * into owner.scopeState, then runs measureBlock for either a main pass or a lookahead pass. The
 * pass counter is reset to 0 before the block runs and read after it. The returned wrapper
 * delegates everything to the block's result except placeChildren, which restores that counter
 * before placing.
 */
package talnolor

class DeferredMeasureNode(private val owner: LayoutOwner, private val measureBlock: (LayoutScope, ConstraintBits) -> ResultData, name: String) : ComposeMapLayerStyle.Base(name) {

    override fun measure(context: MeasureScope, measurables: List<rd8>, constraints: Long): ResultData {
        return owner.let {
            it.scopeState.layoutDirection = context.layoutDirection
            it.scopeState.density = context.density
            it.scopeState.fontScale = context.fontScale
            val measureBlock = this.measureBlock
            // The main branch is taken when the scope is looking ahead or the root has no
            // lookahead delegate; only otherwise does the block get lookaheadScope.
            if (context.isLookingAhead || it.root.lookaheadDelegate == null) {
                it.mainPass = 0
                val result = measureBlock(it.scopeState, ConstraintBits(constraints))
                MainPassResult(result, it, it.mainPass, result)
            } else {
                it.lookaheadPass = 0
                val result = measureBlock(it.lookaheadScope, ConstraintBits(constraints))
                LookaheadResult(result, it, it.lookaheadPass, result)
            }
        }
    }

    class LookaheadResult(
        private val result: ResultData,
        private val owner: LayoutOwner,
        private val pass: Int,
        private val mainResult: ResultData
    ) : ResultData by result {

        override fun placeChildren() {
            owner.lookaheadPass = pass
            mainResult.placeChildren()
            // After placing, slot map entries that match RemovePredicate for this owner are
            // dropped.
            owner.slotMap.entries.removeAll(RemovePredicate(owner))
        }
    }

    class MainPassResult(
        private val result: ResultData,
        private val owner: LayoutOwner,
        private val pass: Int,
        private val mainResult: ResultData
    ) : ResultData by result {

        override fun placeChildren() {
            owner.mainPass = pass
            mainResult.placeChildren()
            owner.place(owner.mainPass)
        }
    }
}
