/*
 * ScrollDispatcher that holds the given scroll-state adapter, a ScrollHelper bound to this handler
 * and its own DragStateHolder. scroll runs a DraggableDragCoroutine inside a coroutine scope.
 */
package talnolor;

public final class ScrollHandler implements ScrollDispatcher {
    public final DragStateHolder dragState;
    public final WeakListenerAdapter scrollState;
    public final ScrollHelper scrollHelper;

    public ScrollHandler(WeakListenerAdapter weakListenerAdapter) {
        this.scrollState = weakListenerAdapter;
        // The helper receives this before dragState is assigned, so dragState is still null at
        // that moment.
        this.scrollHelper = new ScrollHelper(this);
        this.dragState = new DragStateHolder();
    }

    @Override
    public final Object scroll(androidx.compose.foundation.gestures.g gVar, androidx.compose.foundation.gestures.f fVar) {
        Object coroutineScope = ScopeUtilsKt.coroutineScope(new DraggableDragCoroutine(this, gVar, null), fVar);
        // Returns the suspended marker unchanged so the caller suspends; a completed run returns
        // Unit.
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }
}
