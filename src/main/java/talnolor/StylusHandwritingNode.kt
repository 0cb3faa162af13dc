/*
 * Detects stylus handwriting. The node forwards pointer events and reset to an inner suspending
 * pointer input node, and that node's block repeats a handler once per gesture. For each gesture,
 * the handler waits for a first down of pointer type 3 or 4. It then watches that pointer until it
 * moves past the touch slop within the long-press timeout. If enabledProvider then returns true,
 * the handler consumes that move and each later change of the pointer until it lifts. Focus and
 * whether the down landed inside the node's size decide which pass the slop wait listens on.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * StylusHandwritingNode — pointer input node that detects stylus handwriting gestures.
 *
 * Delegates pointer input to an inner suspending pointer input node that runs
 * StylusHandwritingSuspendLambda.
 *
 * Properties:
 * - enabledProvider: decides whether a detected handwriting gesture is taken over.
 * - handwritingEnabled: set from the focus state passed to updateFromEvent().
 */
open class StylusHandwritingNode : DelegatingNode, PointerInputModifier, LayoutAwareNode {

    /**
     * This is called only once the slop has been crossed in time, so its answer is taken at the
     * moment of decision.
     */
    private var enabledProvider: () -> Boolean
    /**
     * Written on each focus event and read only when a first down arrives. A focus change in
     * mid-gesture therefore does not switch the pass that was already chosen.
     */
    private var handwritingEnabled = false
    /**
     * Created once in the constructor and registered as a delegate, so pointer handling runs
     * inside this node's chain.
     */
    private val pointerInput: SuspendingPointerInputModifierNode

    constructor(enabledProvider: () -> Boolean) : super() {
        this.enabledProvider = enabledProvider
        pointerInput = SuspendingPointerInputModifierNodeImpl(
            null,
            null,
            null,
            StylusHandwritingSuspendLambda(this, null)
        )
        // delegate adds the inner node to this node, which is what lets its pointer block receive
        // events.
        delegate(pointerInput)
    }

    /**
     * Updates handwritingEnabled from the focus state.
     */
    final override fun updateFromEvent(focusState: FocusState) {
        handwritingEnabled = focusState.isFocused
    }

    /**
     * Delegates to the inner pointerInput node.
     */
    final override fun processPointerInput(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        pointerInput.processPointerInput(pointerEvent, pass, bounds)
    }

    /**
     * Delegates to the inner pointerInput node.
     */
    final override fun reset() {
        pointerInput.reset()
    }

    /**
     * StylusHandwritingSuspendLambda - pointer input block of the node.
     *
     * Runs StylusHandwritingInnerLoop once for each gesture.
     */
    class StylusHandwritingSuspendLambda(
        private val host: StylusHandwritingNode,
        completion: Continuation<Any?>?
    ) : SuspendLambda(2, completion), ComposeFunction2 {
        /**
         * label is the resume point. It is 0 before awaitEachGesture is called and 1 after that
         * call suspended.
         */
        private var label = 0
        private var scope: Any? = null

        /**
         * Each invocation builds a fresh instance that holds the PointerInputScope, so separate
         * runs never share label or scope.
         */
        override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
            val lambda = StylusHandwritingSuspendLambda(host, completion as Continuation<Any?>)
            lambda.scope = value
            return lambda as Continuation<Unit>
        }

        override fun invoke(p1: Any?, p2: Any?): Any? =
            (create(p1 as PointerInputScope, p2 as Continuation<*>) as StylusHandwritingSuspendLambda)
                .invokeSuspend(Unit)

        override fun invokeSuspend(result: Any?): Any? {
            val coroutineSuspended = COROUTINE_SUSPENDED
            when (label) {
                0 -> {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.scope as PointerInputScope
                    val inner = StylusHandwritingInnerLoop(host, null)
                    label = 1
                    // The inner loop is passed as the per-gesture block. If the call suspends,
                    // resuming enters label 1, which only checks the result.
                    if (GestureLoops.awaitEachGesture(scope, inner, this) === coroutineSuspended)
                        return coroutineSuspended
                }
                1 -> ResultChecks.throwOnFailure(result)
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Reached either when awaitEachGesture returned without suspending or after resuming
            // at label 1.
            return Unit
        }

        /**
         * StylusHandwritingInnerLoop - handles a single gesture.
         *
         * 1. Awaits the first down in the Initial pass; only pointer types 3 and 4 go on.
         * 2. Awaits events (Main pass when the node is neither focused nor hit inside its
         *    bounds, else Initial) until the pointer has moved beyond the touch slop
         *    within the long press timeout.
         * 3. If enabledProvider agrees, consumes that change and every later change of
         *    the same pointer while it stays pressed.
         */
        class StylusHandwritingInnerLoop(
            private val host: StylusHandwritingNode,
            completion: Continuation<Any?>?
        ) : RestrictedSuspendLambda(2, completion), ComposeFunction2 {
            /**
             * change holds the first down and pass holds the pass chosen for the slop wait. Both
             * survive suspension, because each resume is a new call of invokeSuspend.
             */
            private var change: PointerInputChange? = null
            private var pass: PointerEventPass? = null
            private var label = 0
            private var scope: Any? = null

            override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
                val lambda = StylusHandwritingInnerLoop(host, completion as Continuation<Any?>)
                lambda.scope = value
                return lambda as Continuation<Unit>
            }

            override fun invoke(p1: Any?, p2: Any?): Any? =
                (create(p1 as AwaitPointerEventScope, p2 as Continuation<*>) as StylusHandwritingInnerLoop)
                    .invokeSuspend(Unit)

            override fun invokeSuspend(result: Any?): Any? {
                val coroutineSuspended = COROUTINE_SUSPENDED
                val node = host
                val initialPass = PointerEventPass.Initial
                var scope: AwaitPointerEventScope
                var down: PointerInputChange? = null
                var pass: PointerEventPass? = null
                // awaited starts as the resumed value, so after a resume it already holds the down
                // or event that was awaited.
                var awaited: Any? = result
                // 1: first down received, 2: waiting for the stylus to move, 3: consuming the gesture
                var stage: Int

                // Label 1 resumes after awaitFirstDown, 2 during the slop wait, and 3 while
                // consuming. Each branch restores the saved locals and picks the matching stage.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        scope = this.scope as AwaitPointerEventScope
                        this.scope = scope
                        label = 1
                        // The first down is awaited on the Initial pass, so this handler sees it
                        // before later passes do.
                        awaited = DownGestures.awaitFirstDown(scope, true, initialPass, this)
                        if (awaited === coroutineSuspended) return coroutineSuspended
                        stage = 1
                    }
                    1 -> {
                        scope = this.scope as AwaitPointerEventScope
                        ResultChecks.throwOnFailure(result)
                        stage = 1
                    }
                    2 -> {
                        pass = this.pass
                        down = this.change
                        scope = this.scope as AwaitPointerEventScope
                        ResultChecks.throwOnFailure(result)
                        stage = 2
                    }
                    3 -> {
                        down = this.change
                        scope = this.scope as AwaitPointerEventScope
                        ResultChecks.throwOnFailure(result)
                        stage = 3
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                if (stage == 1) {
                    val firstDown = awaited as PointerInputChange
                    down = firstDown
                    // Only pointer types 3 and 4 start handwriting.
                    if (firstDown.type != 3 && firstDown.type != 4) {
                        // Any other pointer type ends this gesture at once and leaves its events
                        // untouched.
                        return Unit
                    }
                    val position = firstDown.position
                    // size packs the width into the upper 32 bits and the height into the lower
                    // 32. For example, width 200 and height 50 are stored as (200 shl 32) or 50,
                    // and the down counts as inside when 0 <= x < 200 and 0 <= y < 50.
                    val inBounds = Offsets.x(position) >= 0f &&
                        Offsets.x(position) < (scope.size shr 32).toInt() &&
                        Offsets.y(position) >= 0f &&
                        Offsets.y(position) < (scope.size and 0xffffffffL).toInt()
                    // An unfocused node whose down landed outside its size waits on the Main pass.
                    // Otherwise it waits on Initial, ahead of other handlers.
                    pass = if (!node.handwritingEnabled && !inBounds) PointerEventPass.Main else initialPass
                    // Locals are stored in fields before each suspension, because resuming
                    // re-enters invokeSuspend from the top.
                    this.scope = scope
                    this.change = firstDown
                    this.pass = pass
                    label = 2
                    awaited = scope.awaitPointerEvent(pass, this)
                    if (awaited === coroutineSuspended) return coroutineSuspended
                    stage = 2
                }

                if (stage == 2) {
                    val firstDown = down!!
                    while (true) {
                        // Each event is searched for the first unconsumed, still-pressed change
                        // with the down's id. If none is found, moved stays null and the gesture
                        // ends without being taken over.
                        val changes = (awaited as PointerEvent).changes
                        var moved: PointerInputChange? = null
                        for (i in 0 until changes.size) {
                            val candidate = changes[i]
                            if (!candidate.isConsumed && candidate.id == firstDown.id && candidate.pressed) {
                                moved = candidate
                                break
                            }
                        }
                        if (moved != null) {
                            // Only moves within the long-press timeout count. For example, with a
                            // 400 ms timeout, a move 500 ms after the down clears moved and ends
                            // the gesture.
                            if (moved.uptimeMillis - firstDown.uptimeMillis < scope.viewConfiguration.longPressTimeoutMillis) {
                                // Keep waiting while the pointer stays within the touch slop.
                                if (!(Offsets.distance(Offsets.minus(moved.position, firstDown.position)) >
                                            scope.viewConfiguration.touchSlop)
                                ) {
                                    this.scope = scope
                                    this.change = firstDown
                                    this.pass = pass
                                    label = 2
                                    // Every later slop wait reuses the pass chosen at the first
                                    // down.
                                    awaited = scope.awaitPointerEvent(pass!!, this)
                                    if (awaited === coroutineSuspended) return coroutineSuspended
                                    // continue re-examines an event that was returned without
                                    // suspending, skipping the stage dispatch.
                                    continue
                                }
                            } else {
                                moved = null
                            }
                        }
                        // Handwriting is taken over only when the move crossed the slop in time
                        // and enabledProvider agrees. Otherwise the gesture ends with nothing
                        // consumed.
                        if (moved != null && node.enabledProvider()) {
                            // Consuming the crossing move marks it as taken for handlers on later
                            // passes.
                            moved.consume()
                            this.scope = scope
                            this.change = firstDown
                            // pass is cleared because every wait in the consuming phase uses
                            // Initial.
                            this.pass = null
                            label = 3
                            awaited = scope.awaitPointerEvent(initialPass, this)
                            if (awaited === coroutineSuspended) return coroutineSuspended
                            // break hands the event just received to the consume loop below.
                            break
                        }
                        return Unit
                    }
                }

                // From here on, each change of the pointer until it lifts belongs to handwriting.
                val gestureDown = down!!
                do {
                    val changes = (awaited as PointerEvent).changes
                    var remaining: PointerInputChange? = null
                    for (i in 0 until changes.size) {
                        val candidate = changes[i]
                        if (!candidate.isConsumed && candidate.id == gestureDown.id && candidate.pressed) {
                            remaining = candidate
                            break
                        }
                    }
                    // The gesture ends when the pointer lifts or when another handler consumed its
                    // change first.
                    if (remaining == null) {
                        return Unit
                    }
                    remaining.consume()
                    this.scope = scope
                    this.change = gestureDown
                    this.pass = null
                    label = 3
                    awaited = scope.awaitPointerEvent(initialPass, this)
                } while (awaited !== coroutineSuspended)
                return coroutineSuspended
            }
        }
    }
}
