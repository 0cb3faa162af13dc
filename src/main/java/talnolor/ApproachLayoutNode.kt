/*
 * Wraps a layout modifier as a coordinator that measures, lays out and draws the coordinator it
 * wraps, with a separate path for lookahead. The inner LookaheadDelegate measures against the
 * wrapped coordinator's own lookahead delegate and stores its constraints in lookaheadConstraints.
 * The outer measure reads those constraints back when isLookingAhead is set. When the modifier
 * node carries the 0x200 bit, intrinsics and measuring go through an ApproachNode's measurer
 * instead of the modifier, and the result may be swapped for the lookahead size. Placement re-runs
 * layout through updateHighlight, and drawing draws the wrapped coordinator first.
 */
package talnolor

import androidx.compose.ui.platform.AndroidComposeView

class ApproachLayoutNode(
    layoutNode: FlagHolder2,
    var modifier: IntrinsicSizeMeasurePolicy
) : ChronologyHolder(layoutNode) {
    /**
     * Created eagerly only when the layout node has a parent; otherwise it stays null until
     * ensureLookaheadDelegateCreated runs.
     */
    var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.parent != null) LookaheadDelegate() else null
    // Kind bit 0x200: the modifier node also takes part in the approach pass.
    var approachNode: ApproachNode? =
        if ((modifier.node.h and 0x200) != 0) {
            val approachMeasurer = modifier as LayoutModifierMeasurer
            ApproachNode(this, approachMeasurer)
        } else {
            null
        }
    /**
     * Set by LookaheadDelegate.measure. measure requires it to be non-null whenever isLookingAhead
     * is true, so a lookahead measure must come before that pass.
     */
    var lookaheadConstraints: ConstraintBits? = null

    override fun modifierNode(): androidx.compose.ui.f.c = modifier.node

    override fun lookaheadDelegateOrNull(): LookaheadNode? = lookaheadDelegate

    /**
     * Idempotent: an existing delegate is kept, along with its cached alignment lines and measured
     * size.
     */
    override fun ensureLookaheadDelegateCreated() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadDelegate()
        }
    }

    /**
     * All four intrinsic queries share one rule: with an approach node they ask its measurer,
     * passing the node and the wrapped coordinator; otherwise the modifier answers with this
     * coordinator as scope. A null wrapped coordinator makes the !! throw.
     */
    override fun minIntrinsicWidth(height: Int): Int {
        val node = approachNode
        return if (node != null) {
            val approachMeasurer = node.measurer
            approachMeasurer.minApproachIntrinsicWidth(node, wrapped!!, height)
        } else {
            modifier.minIntrinsicWidth(this, wrapped!!, height)
        }
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        val node = approachNode
        return if (node != null) {
            val approachMeasurer = node.measurer
            approachMeasurer.maxApproachIntrinsicWidth(node, wrapped!!, height)
        } else {
            modifier.maxIntrinsicWidth(this, wrapped!!, height)
        }
    }

    override fun minIntrinsicHeight(width: Int): Int {
        val node = approachNode
        return if (node != null) {
            val approachMeasurer = node.measurer
            approachMeasurer.minApproachIntrinsicHeight(node, wrapped!!, width)
        } else {
            modifier.minIntrinsicHeight(this, wrapped!!, width)
        }
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        val node = approachNode
        return if (node != null) {
            val approachMeasurer = node.measurer
            approachMeasurer.maxApproachIntrinsicHeight(node, wrapped!!, width)
        } else {
            modifier.maxIntrinsicHeight(this, wrapped!!, width)
        }
    }

    override fun measure(constraints: Long): ScalableLayout {
        // While looking ahead, the constraints recorded by the lookahead delegate are used.
        val constraints = if (isLookingAhead) {
            requireNotNull(lookaheadConstraints) { "Lookahead constraints cannot be null in approach pass." }.value
        } else {
            constraints
        }
        setMeasureConstraints(constraints)
        var result: ResultData
        val node = approachNode
        if (node != null) {
            val approachMeasurer = node.measurer
            val lookaheadDelegate = node.layoutNode.lookaheadDelegate!!
            val intermediateMeasureResult = lookaheadDelegate.node()
            intermediateMeasureResult.width
            intermediateMeasureResult.height

            // The lookahead result counts as fixed only if no approach measurement is in progress
            // and the current constraints equal the ones recorded during lookahead. A null
            // lookaheadConstraints makes the comparison false and marks the node dirty.
            val hasFixedSize = !approachMeasurer.isMeasurementApproachInProgress() &&
                    lookaheadConstraints?.let { constraints == it.value } == true
            node.isDirty = !hasFixedSize
            if (hasFixedSize) {
                // Puts the wrapped coordinator in lookahead mode only for the measureResult call
                // below; the next step resets it, so later passes see false.
                wrapped!!.isLookingAhead = true
            }
            result = approachMeasurer.measureResult()
            wrapped!!.isLookingAhead = false
            val intermediateLayoutResultChanged = result.width != lookaheadDelegate.measuredWidth ||
                    result.height != lookaheadDelegate.measuredHeight
            // The lookahead size replaces the approach size only when the node is clean, the
            // wrapped coordinator's size equals its own lookahead size, and the two sizes differ.
            // Example: lookahead 100x50 against approach 120x50 reports 100x50. If the wrapped
            // coordinator has no lookahead delegate, the size test is false and the approach
            // result stands.
            if (!node.isDirty &&
                wrapped!!.size == wrapped!!.lookaheadDelegateOrNull()?.let { packedSizeOf(it.measuredWidth, it.measuredHeight) } &&
                intermediateLayoutResultChanged
            ) {
                // Report the lookahead size instead of the differing approach size.
                result = LookaheadMeasureResult(measureResult = result, layoutNode = this)
            }
        } else {
            result = modifier.measure(this, wrapped!!, constraints)
        }
        // Stores the chosen result's size before placeChildren runs.
        setMeasuredSize(result)
        placeChildren()
        return this
    }

    /**
     * Both placement overloads first run the base placement and then call updateHighlight.
     */
    override fun placeAt(
        position: Long,
        zIndex: Float,
        layerBlock: (GraphicsLayerScope.() -> Unit)?
    ) {
        super.placeAt(position, zIndex, layerBlock)
        updateHighlight()
    }

    override fun place(position: Long, zIndex: Float, layer: OutlineClipper?) {
        super.place(position, zIndex, layer)
        updateHighlight()
    }

    /**
     * With a lookahead delegate, only lines already cached by
     * LookaheadDelegate.calculateAlignmentLine are known; a line not yet computed yields
     * Int.MIN_VALUE.
     */
    override fun calculateAlignmentLine(line: AlignmentLine): Int {
        val lookaheadDelegate = lookaheadDelegate
        return if (lookaheadDelegate != null) {
            lookaheadDelegate.alignmentLines[line] ?: Int.MIN_VALUE
        } else {
            AlignmentLineHelper.calculate(this, line)
        }
    }

    /**
     * Re-runs node().layout() with the wrapped coordinator's isMeasuring flag set from the size
     * checks, and clears that flag afterwards. Returns at once when detached.
     */
    fun updateHighlight() {
        if (isDetached) return
        clearLayout()
        approachNode?.let {
            // An approach node is assumed to come with a lookahead delegate here; without one the
            // !! throws.
            val lookaheadDelegate = lookaheadDelegate!!
            val outline = lookaheadDelegate.outline
            var hasFixedSize: Boolean
            // The flag ends up true only when the approach node is clean and both this coordinator
            // and the wrapped one are at their lookahead sizes. A missing wrapped lookahead
            // delegate makes it false.
            if (it.isDirty ||
                this.size != packedSizeOf(lookaheadDelegate.measuredWidth, lookaheadDelegate.measuredHeight) ||
                wrapped!!.size != wrapped!!.lookaheadDelegateOrNull()?.let { delegate -> packedSizeOf(delegate.measuredWidth, delegate.measuredHeight) }
            ) {
                hasFixedSize = false
            } else {
                hasFixedSize = true
            }
            wrapped!!.isMeasuring = hasFixedSize
        }
        node().layout()
        wrapped!!.isMeasuring = false
    }

    /**
     * Measures the modifier against the wrapped coordinator's lookahead delegate, so every method
     * here throws if the wrapped coordinator has none.
     */
    inner class LookaheadDelegate : LookaheadNode(this@ApproachLayoutNode) {
        /**
         * Each computed line is cached in alignmentLines, the map the outer calculateAlignmentLine
         * reads.
         */
        override fun calculateAlignmentLine(line: AlignmentLine): Int =
            AlignmentLineHelper.calculate(this, line).also { alignmentLines[line] = it }

        override fun minIntrinsicWidth(height: Int): Int {
            wrapped!!.lookaheadDelegateOrNull()!!.let { wrapped ->
                return modifier.minIntrinsicWidth(this, wrapped, height)
            }
        }

        override fun maxIntrinsicWidth(height: Int): Int {
            wrapped!!.lookaheadDelegateOrNull()!!.let { wrapped ->
                return modifier.maxIntrinsicWidth(this, wrapped, height)
            }
        }

        override fun minIntrinsicHeight(width: Int): Int {
            wrapped!!.lookaheadDelegateOrNull()!!.let { wrapped ->
                return modifier.minIntrinsicHeight(this, wrapped, width)
            }
        }

        override fun maxIntrinsicHeight(width: Int): Int {
            wrapped!!.lookaheadDelegateOrNull()!!.let { wrapped ->
                return modifier.maxIntrinsicHeight(this, wrapped, width)
            }
        }

        override fun measure(constraints: Long): ScalableLayout {
            setMeasureConstraints(constraints)
            // Recorded so the outer measure can replay these constraints during the approach pass
            // and compare against them.
            lookaheadConstraints = ConstraintBits(constraints)
            placeResult(
                this,
                modifier.measure(
                    this,
                    wrapped!!.lookaheadDelegateOrNull()!!,
                    constraints
                )
            )
            return this
        }
    }

    /**
     * Reuses an existing ApproachNode by swapping in the new measurer, which keeps its isDirty
     * state. The node is dropped when the new modifier lacks the 0x200 bit. Equal modifiers leave
     * approachNode untouched, but the modifier field is assigned either way.
     */
    fun setNode(modifier: IntrinsicSizeMeasurePolicy) {
        if (modifier != this.modifier) {
            approachNode =
                if ((modifier.node.h and 0x200) != 0) {
                    val approachMeasureModifier = modifier as LayoutModifierMeasurer
                    if (approachNode != null) {
                        approachNode!!.also { it.measurer = approachMeasureModifier }
                    } else {
                        ApproachNode(this, approachMeasureModifier)
                    }
                } else {
                    null
                }
        }
        this.modifier = modifier
    }

    companion object {
        @JvmField
        val defaultPaint = PaintFactory.create().apply {
            color = Color.g
            strokeWidth = 1.0f
            style = 1
        }
    }

    /**
     * Delegates every member to the approach result except width and height. Those are copied from
     * the lookahead delegate at construction, which throws if that delegate is null.
     */
    class LookaheadMeasureResult(
        private val measureResult: ResultData,
        layoutNode: ApproachLayoutNode
    ) : ResultData by measureResult {
        override val width: Int
        override val height: Int

        init {
            width = layoutNode.lookaheadDelegate!!.measuredWidth
            height = layoutNode.lookaheadDelegate!!.measuredHeight
        }
    }

    /**
     * The wrapped coordinator draws first. The layer with defaultPaint is drawn over it only when
     * a boolean on the owning AndroidComposeView is true, and the cast fails for any other owner
     * type.
     */
    override fun performDraw(canvas: Canvas2, graphicsLayer: OutlineClipper?) {
        wrapped!!.draw(canvas, graphicsLayer)
        if ((layoutNode.requireOwner() as AndroidComposeView).O) {
            drawLayer(canvas, defaultPaint)
        }
    }
}
