/*
 * Turns drag gestures, mouse-wheel events, Page Up and Page Down keys and accessibility scroll
 * actions into scrolls of a ScrollableState. Every one of these input paths ends in the shared
 * ScrollDragController. Drags and key scrolls run through its runScrollJob at user-input priority.
 * Wheel, key and fling work is launched as coroutines. The init block delegates to content,
 * nested-scroll, focus-target and lookahead nodes, which share that controller and the
 * nested-scroll helper. onAttach has to run before wheel events arrive, since it sets the wheel
 * config that onPointerEvent asserts is non-null.
 */
package androidx.compose.foundation.gestures

import android.view.KeyEvent
import androidx.compose.ui.focus.FocusTargetNode
import talnolor.AccessibilityAction
import talnolor.BringIntoViewSpec
import talnolor.FlingDragBlock
import talnolor.FlingProvider
import talnolor.FocusProperties
import talnolor.FocusPropertiesModifierNode
import talnolor.InteractionSource
import talnolor.KeyCodeUtils
import talnolor.KeyEventTypes
import talnolor.KeyEventUtils
import talnolor.KeyInputModifierNode
import talnolor.KeyUtils
import talnolor.LookaheadBoundsNode
import talnolor.LookaheadModifierNode
import talnolor.ModifierState
import talnolor.MouseWheelScrollConfig
import talnolor.MouseWheelScrollContinuation
import talnolor.MutatePriority
import talnolor.NestedScrollCoroutineHelper
import talnolor.NestedScrollModifierNode
import talnolor.ObserverModifierNode
import talnolor.Offset
import talnolor.Orientation
import talnolor.OverscrollEffect
import talnolor.PointerEventPass
import talnolor.PointerInputEvent
import talnolor.PointerInputUtils
import talnolor.ProviderWrapper
import talnolor.ScrollDragController
import talnolor.ScrollDragLambda
import talnolor.ScrollFlingConnection
import talnolor.ScrollableContentNode
import talnolor.ScrollableInvalidationCallback
import talnolor.ScrollableState
import talnolor.SemanticsActionKeys
import talnolor.SemanticsConfiguration
import talnolor.SemanticsModifierNode
import talnolor.SetScrollSemanticsActionsCoroutine
import talnolor.SplineDecaySpec
import talnolor.VelocityUtils
import talnolor.newCoroutineDefault
import talnolor.registerInvalidationCallback
import talnolor.requireLayoutNode

internal class ScrollableNode(
    bringIntoViewSpec: BringIntoViewSpec?,
    flingBehavior: FlingProvider?,
    interactionSource: InteractionSource?,
    orientation: Orientation,
    overscrollEffect: OverscrollEffect?,
    state: ScrollableState,
    enabled: Boolean,
    reverseDirection: Boolean
) : DragGestureNode(CanDragCalculation, enabled, interactionSource, orientation), ObserverModifierNode,
    FocusPropertiesModifierNode, KeyInputModifierNode, SemanticsModifierNode {

    /**
     * Created lazily by applySemantics. Once set, these stay set, so applySemantics keeps
     * publishing them even if enabled later becomes false.
     */
    var scrollByAction: ScrollDragLambda? = null
    var scrollByOffsetAction: SetScrollSemanticsActionsCoroutine? = null

    /**
     * Invalidation goes through the ScrollableInvalidationCallback registered in onAttach and
     * onObservedReadsChanged instead.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    /**
     * Shared with the controller and the nested-scroll delegate. onDragStopped launches its fling
     * in this helper's coroutineScope.
     */
    val scrollScope = NestedScrollCoroutineHelper()

    override fun applySemantics(semanticsConfiguration: SemanticsConfiguration) {
        if (enabled) {
            // Both actions are built together, so if either one is missing, both are rebuilt.
            if (scrollByAction == null || scrollByOffsetAction == null) {
                scrollByAction = ScrollDragLambda(this)
                scrollByOffsetAction = SetScrollSemanticsActionsCoroutine(this, null)
            }
        }
        scrollByAction?.let { action ->
            semanticsConfiguration.set(SemanticsActionKeys.scrollBy, AccessibilityAction(null, action))
        }
        scrollByOffsetAction?.let { scroll ->
            semanticsConfiguration.set(SemanticsActionKeys.scrollByOffset, scroll)
        }
    }

    private val modifierState = ModifierState(enabled)

    /**
     * Used only when the constructor gets no flingBehavior.
     */
    private val defaultFlingProvider: FlingProvider = FlingProvider(
        ProviderWrapper(
            SplineDecaySpec(UnityDensity)
        )
    )

    /**
     * The controller keeps the constructor values, so reassigning these fields does not change how
     * drags or flings run.
     */
    var overscrollEffect: OverscrollEffect? = overscrollEffect
    var flingBehavior: FlingProvider? = flingBehavior
    /**
     * Stays null until onAttach sets it.
     */
    var mouseWheelScrollConfig: MouseWheelScrollConfig? = null
        private set

    // Falls back to the default fling when no fling behavior is given
    private val scrollingLogic = ScrollDragController(
        state,
        overscrollEffect,
        flingBehavior ?: defaultFlingProvider,
        orientation,
        reverseDirection,
        scrollScope
    )

    /**
     * Takes enabled as it stands at construction.
     */
    internal val nestedScrollConnection = ScrollFlingConnection(
        scrollingLogic,
        enabled
    )

    /**
     * Runs on the same controller. onKeyEvent reads its viewportSize to size page scrolls.
     */
    internal val scrollableContentNode = ScrollableContentNode(
        orientation,
        scrollingLogic,
        reverseDirection,
        bringIntoViewSpec
    )

    override fun onAttach() {
        registerInvalidationCallback(
            this,
            ScrollableInvalidationCallback(this)
        )
        mouseWheelScrollConfig = MouseWheelScrollConfig
    }

    override fun onPointerEvent(
        pointerEvent: PointerInputEvent,
        pass: PointerEventPass,
        bounds: Long
    ) {
        // Forwards the event to drag handling at most once, and only if some change passes
        // canDrag; the break stops a second forward for the same event.
        for (change in pointerEvent.changes) {
            if (canDrag.invoke(change)) {
                super.onPointerEvent(pointerEvent, pass, bounds)
                break
            }
        }

        // Wheel scrolling acts only on the Main pass and on the one event type checked here.
        if (pass != PointerEventPass.Main || !PointerInputUtils.isTypeOf(
                pointerEvent.type,
                6
            )
        ) {
            return
        }

        val changes = pointerEvent.changes
        for (element in changes) {
            // If any change is already consumed, another node has handled the event, so no wheel
            // scroll happens.
            if (element.isConsumed) {
                return
            }
        }

        // Throws if onAttach has not yet run.
        mouseWheelScrollConfig!!
        val density = requireLayoutNode(this).density
        // Sum up the scroll deltas of all changes
        var scrollAmount = Offset(0L)
        for (change in changes) {
            scrollAmount += change.scrollDelta
        }
        // The summed delta is scaled by the pixel value of 64 dp and negated. If dpToPx(64) gives
        // 128 px, a summed delta of (0, 1) becomes (0, -128).
        val scroll = -density.dpToPx(64) * scrollAmount

        // The scroll runs asynchronously, while the changes are consumed at once, so parent nodes
        // do not scroll for the same event.
        newCoroutineDefault(
            coroutineScope,
            block = MouseWheelScrollContinuation(this, scroll, null)
        )
        changes.forEach {
            it.consume()
        }
    }

    /**
     * All the deltas of one gesture are applied inside a single scroll job at UserInput priority.
     */
    override suspend fun drag(forEachDelta: suspend (suspend (Offset) -> Unit) -> Unit) {
        scrollingLogic.runScrollJob(MutatePriority.UserInput) {
            forEachDelta { delta -> scrollBy(delta) }
        }
    }

    /**
     * Nothing needs setting up at drag start, because drag opens its own scroll job.
     */
    override fun onDragStarted(startedPosition: Long) {}

    override fun onDragStopped(velocity: Long) {
        newCoroutineDefault(scrollScope.coroutineScope, block = {
            val scroll = scrollingLogic
            val orientation = scroll.orientation
            val singleAxisVelocity = if (orientation == Orientation.Horizontal) {
                // Keeps only the velocity component on the scroll axis; each orientation passes
                // its own selector.
                VelocityUtils.copyVelocity(0.0f, 0.0f, 1, velocity)
            } else {
                VelocityUtils.copyVelocity(0.0f, 0.0f, 2, velocity)
            }
            val flingBlock = FlingDragBlock(scroll, null)
            val overscrollEffect = scroll.overscrollEffect
            if (overscrollEffect == null || (
                !scroll.scrollableState.canScrollForward() && !scroll.scrollableState.canScrollBackward()
                )
            ) {
                // With no overscroll effect, or when the content cannot scroll either way, the
                // fling runs directly without overscroll.
                flingBlock(singleAxisVelocity)
                return@newCoroutineDefault
            }
            overscrollEffect.performFling(singleAxisVelocity, flingBlock)
        })
    }

    /**
     * Returning true while a scroll or overscroll is still moving lets a new touch take over the
     * drag at once.
     */
    override fun startDragImmediately(): Boolean {
        val scroll = scrollingLogic
        return scroll.scrollableState.isScrollInProgress() || scroll.overscrollEffect?.isActive() == true
    }

    override fun onObservedReadsChanged() {
        registerInvalidationCallback(
            this,
            ScrollableInvalidationCallback(this)
        )
    }

    /**
     * Handles only key events of the checked type for Page Up or Page Down, and only while enabled
     * and Ctrl is not held. Every other key returns false, so it passes on to other handlers.
     */
    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        var handled = false
        if (enabled &&
            (KeyUtils.isSameKey(KeyEventUtils.keyOf(keyEvent), KeyUtils.pageUp) ||
                KeyUtils.isSameKey(KeyCodeUtils.keyOf(keyEvent.keyCode), KeyUtils.pageDown)) &&
            KeyEventTypes.isType(KeyEventUtils.typeOf(keyEvent), 2) &&
            !keyEvent.isCtrlPressed
        ) {
            val isVertical = scrollingLogic.orientation == Orientation.Vertical
            // The width is in the upper 32 bits and the height in the lower 32. For width 1080 and
            // height 1920, page down scrolls by (0, -1920) when vertical.
            val viewportSize = scrollableContentNode.viewportSize
            // Scroll by one viewport, forward on page down and backward on page up
            val scrollAmount = if (isVertical) {
                // The low 32 bits hold the height.
                val height = (viewportSize and 0xffffffffL).toInt()
                Offset(
                    0.0f,
                    if (KeyUtils.isSameKey(KeyCodeUtils.keyOf(keyEvent.keyCode), KeyUtils.pageDown)) -height.toFloat() else height.toFloat()
                )
            } else {
                // The high 32 bits hold the width. For width 1080, page up scrolls by (1080, 0)
                // when horizontal.
                val width = (viewportSize shr 32).toInt()
                Offset(
                    if (KeyUtils.isSameKey(KeyCodeUtils.keyOf(keyEvent.keyCode), KeyUtils.pageDown)) -width.toFloat() else width.toFloat(),
                    0.0f
                )
            }
            // The scroll is launched, not awaited, so the handler returns at once and reports the
            // key as handled.
            newCoroutineDefault(coroutineScope, block = {
                scrollingLogic.runScrollJob(MutatePriority.UserInput) {
                    scrollBy(scrollAmount)
                }
            })
            handled = true
        }
        return handled
    }

    /**
     * Pre-key events are never consumed here.
     */
    override fun onPreKeyEvent(keyEvent: KeyEvent): Boolean {
        return false
    }

    override fun applyFocusProperties(focusProperties: FocusProperties) {
        // The scroll container itself is never a focus stop, even though a FocusTargetNode is
        // delegated below.
        focusProperties.canFocus = false
    }

    init {
        // Adds the state, content, nested-scroll, focus and lookahead delegates so they act as
        // part of this node.
        delegate(modifierState)
        delegate(scrollableContentNode)
        delegate(NestedScrollModifierNode(nestedScrollConnection, scrollScope))
        delegate(FocusTargetNode())
        delegate(
            LookaheadModifierNode().apply {
                // Lookahead requests go to the content node, and changes in focus bounds are
                // forwarded to its onFocusBoundsChanged.
                requester = scrollableContentNode
            }
        )
        delegate(LookaheadBoundsNode { scrollableContentNode.onFocusBoundsChanged(it) })
    }
}
