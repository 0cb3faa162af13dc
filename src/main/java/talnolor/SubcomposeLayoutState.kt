package talnolor

class SubcomposeLayoutState(
    val measurePolicy: SlotReusePolicy
) {

    constructor() : this(NoSlotReusePolicy)

    /**
     * A handle for one subcomposed slot. Only dispose must be implemented; the others default to
     * doing nothing or to slot type 0.
     */
    interface SubcomposeSlotHandle {
        fun onMeasure(constraints: Long, index: Int) {}

        fun dispose()

        fun getSlotType(): Int = 0

        fun onLayoutChanged(info: SlotLayoutInfo) {}
    }

    /**
     * The state of the layout node this object is attached to, if any.
     */
    private var attachedState: SubcomposeState? = null

    /**
     * Attaches to the state kept on the layout node, creating it when missing,
     * and applies [measurePolicy] to it.
     */
    val measurePolicyUpdater: (LayoutNode, SubcomposeLayoutState) -> Unit = { node, _ ->
        var state = node.subcompositionsState
        if (state == null) {
            // The state is kept on the node, so it is created once and reused by later calls and
            // by other states attached to that node.
            state = SubcomposeState(node, this.measurePolicy)
            node.subcompositionsState = state
        }

        attachedState = state
        requireState().checkConsistency()

        val current = requireState()
        if (current.reusePolicy !== this.measurePolicy) {
            // A changed policy is applied to slots already active: they are marked reused and the
            // root is remeasured. If the policy is unchanged, nothing is done.
            current.reusePolicy = this.measurePolicy
            current.markActiveNodesAsReused(false)
            current.root.requestRemeasure()
        }
    }

    /**
     * Passes a new composition context to the attached state.
     */
    val compositionContextUpdater: (LayoutNode, CompositionContext) -> Unit = { _, context ->
        requireState().let { it.compositionContext = context }
    }

    /**
     * Sets the measure policy of the layout node from the given block.
     */
    val contentUpdater: (LayoutNode, Function2<*, *, *>) -> Unit = { node, content ->
        val state = requireState()
        node.setMeasurePolicy(DeferredMeasureNode(state, content, state.intrinsicsMessage))
    }

    /**
     * Returns the attached state; fails while this object is not attached to a layout.
     */
    fun requireState(): SubcomposeState =
        requireNotNull(attachedState) { "SubcomposeLayoutState is not attached to SubcomposeLayout" }
}
