/*
 * Focus-aware modifier node that delegates to a focus interaction node, a location tracking node,
 * a parent-layout-aware node and a focus target, and fans each focus change out to them.
 * applyFocusState acts only when the new state differs from the last one stored. It then, in
 * order, brings the node into view, invalidates the host, emits focus interactions, reports bounds
 * to the parent layout node and starts or completes the tracking callback. The node also publishes
 * focus semantics and lets the interaction source be swapped, ending any running interaction
 * first.
 */
package talnolor

import androidx.compose.ui.focus.FocusTargetNode
import kotlinx.coroutines.launch

class FocusableBridgeNode(
    source: ExternalTransitProvider?,
) : DelegatingBaseNode(),
    PointerInputNode,
    PushListener,
    PositionAwareNode,
    ExtendedListener {
    override val canFocus: Boolean
        get() = false

    var focusState: FocusStatus? = null
    val focusRequesterNode: FocusInteractionNode = FocusInteractionNode()
    val focusPropertiesNode: LocationTrackingNode = LocationTrackingNode()
    val focusEventNode: ParentLayoutAwareNode = ParentLayoutAwareNode()

    init {
        focusRequesterNode.source = source
        delegate(focusRequesterNode)
        delegate(focusPropertiesNode)
        delegate(focusEventNode)
        delegate(FocusTargetNode())
    }

    override fun applyFocusState(state: FocusStatus) {
        if (focusState != state) {
            val focused = state.isFocused()
            if (focused) {
                // Scrolling into view runs in the node's coroutine scope, so applyFocusState
                // returns without waiting for it.
                nodeScope().launch {
                    bringFocusedIntoView()
                }
            }

            if (isAttached) {
                NodeLookup.requireHost(this).invalidate()
            }

            // Emits focus interactions on the attached source, ending a running one first.
            focusRequesterNode.run {
                val currentSource = source
                if (currentSource != null) {
                    if (focused) {
                        val running = interaction
                        if (running != null) {
                            emitInteraction(currentSource, FocusEndInteraction(running))
                            interaction = null
                        }
                        val started = FocusStartInteraction()
                        emitInteraction(currentSource, started)
                        interaction = started
                    } else {
                        val running = interaction
                        if (running != null) {
                            emitInteraction(currentSource, FocusEndInteraction(running))
                            interaction = null
                        }
                    }
                }
            }

            focusEventNode.run {
                // Does nothing when the attached flag already matches focus. Otherwise, gaining
                // focus reports the current coordinates only if their owner node is attached, and
                // losing focus reports null.
                if (focused == attached) return@run

                if (!focused) {
                    findParentLayoutNode()?.onBoundsChanged(null)
                } else {
                    val coordinates = layoutCoordinates
                    if (coordinates != null && coordinates.ownerNode().isAttached) {
                        findParentLayoutNode()?.onBoundsChanged(layoutCoordinates)
                    }
                }

                attached = focused
            }

            focusPropertiesNode.run {
                if (focused) {
                    var newController: ControllerProvider? = null
                    // newController is set only inside the registered block, so pendingCallback
                    // stays null unless that block has run before the next line reads it.
                    ReadObservation.registerInvalidationCallback(this) { newController = findControllerProvider() }
                    pendingCallback = newController?.getController()
                } else {
                    pendingCallback?.onComplete()
                    pendingCallback = null
                }

                isTracking = focused
            }

            focusState = state
        }
    }

    override fun forwardKeyEvent(coordinates: NodeCoordinates) {
        focusEventNode.forwardKeyEvent(coordinates)
    }

    override fun onPushEvent(semantics: SemanticsReceiver) {
        // A null focusState counts as unfocused, and the focus action requests focus and always
        // reports success.
        SemanticsSetters.setFocused(semantics, focusState?.isFocused() == true)
        semantics.set(
            SemanticsActionKeys.focusAction,
            SemanticsAction(null) {
                requestFocus()
                true
            }
        )
    }

    /**
     * Swapping to a different source ends any running interaction on the previous source through
     * tryEmit and then forgets it; passing the same source changes nothing.
     */
    fun setFocusCallback(source: ExternalTransitProvider?) {
        focusRequesterNode.run {
            if (this.source != source) {
                val previous = this.source
                if (previous != null) {
                    val running = interaction
                    if (running != null) {
                        previous.tryEmit(FocusEndInteraction(running))
                    }
                }
                interaction = null
                this.source = source
            }
        }
    }
}
