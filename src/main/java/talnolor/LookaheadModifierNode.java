/*
 * Provides a modifier node that computes a rectangle's position in its root coordinates and
 * answers suspending requests for it. sendSuspending wraps this node, the coordinates and a rect
 * supplier in an action and a scope block and runs them in a coroutine scope. onUpdate sets
 * attached, which lookaheadBounds requires before it maps a local rectangle by the destination's
 * offset. getValue returns the shared Companion instance.
 */
package talnolor;

public final class LookaheadModifierNode extends androidx.compose.ui.f.c implements BoundsRequestParent, ScheduleListener, ObjectSupplier {
    public static final Companion companion = new Companion();
    public boolean attached;

    public static final class Companion {
    }

    @Override
    public final boolean A1() {
        return false;
    }

    @Override
    public final Object getValue() {
        return companion;
    }

    public RequesterHandle requester;

    @Override
    public final Object sendSuspending(ChronologyHolder layoutCoordinates, Thunk function0, ContinuationHandle continuationImpl) {
        BringIntoViewBoundsAction bringIntoViewBoundsAction = new BringIntoViewBoundsAction(this, layoutCoordinates, function0);
        Object coroutineScope = ScopeUtilsKt.coroutineScope(new BringIntoViewScopeBlock(this, layoutCoordinates, function0, bringIntoViewBoundsAction, null), continuationImpl);
        CoroutineMarkers coroutineSingletons = CoroutineMarkers.COROUTINE_SUSPENDED;
        // A suspended scope returns the COROUTINE_SUSPENDED marker unchanged so the caller resumes
        // later; any finished result is replaced by VoidResult.INSTANCE.
        if (coroutineScope == coroutineSingletons) {
            return coroutineScope;
        }
        return VoidResult.INSTANCE;
    }

    @Override
    public final void onUpdate(ChronologyHolder coordinates) {
        // Set on the first update and never cleared in this class, so once coordinates arrive
        // lookaheadBounds can compute.
        this.attached = true;
    }

    public static final RectValue lookaheadBounds(LookaheadModifierNode lookaheadModifierNode, ChronologyHolder destinationRelativeTo, Thunk localRect) {
        RectValue rectValue;
        RectValue i;
        // Both the node's x flag and attached must be true; otherwise null comes back and
        // localRect is never invoked.
        if (lookaheadModifierNode.x && lookaheadModifierNode.attached) {
            ChronologyHolder rootCoordinates = LayoutCoordinatesUtils.requireCoordinates(lookaheadModifierNode);
            // A destination whose node has x false is treated as absent, which also leads to null.
            if (!destinationRelativeTo.getNode().x) {
                destinationRelativeTo = null;
            }
            if (destinationRelativeTo != null) {
                RectValue rectValue2 = (RectValue) localRect.invoke();
                if (rectValue2 != null) {
                    // The supplied rect is shifted by the top-left of the destination's bounds
                    // within the root; a rect at (5,5) with bounds starting at (100,40) becomes
                    // (105,45).
                    rectValue = rootCoordinates.boundsOf(destinationRelativeTo, false);
                    i = rectValue2.translate(Offsets.of(rectValue.left, rectValue.top));
                    return i;
                }
            }
        }
        // Reached as well when localRect yields null.
        i = null;
        return i;
    }
}
