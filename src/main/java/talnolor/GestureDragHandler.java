/*
 * Runs a drag on an anchored drag state at user-input priority, through a continuation block that
 * holds this handler and the gesture scope. The delta callback built in the constructor works on
 * the same state.
 */
package talnolor;

public final class GestureDragHandler implements DragPerformer {
	public final AnchoredDragState<Object> draggableState;

	public final DragDeltaCallback deltaListener;

	public GestureDragHandler(AnchoredDragState<Object> draggableState) {
		this.draggableState = draggableState;
		this.deltaListener = new DragDeltaCallback(draggableState);
	}

	@Override
	public final Object performDrag(androidx.compose.foundation.gestures.g scope, androidx.compose.foundation.gestures.f continuation) {
		MutationPriority kind = MutationPriority.UserInput;
		AnchoredDragContinuation block = new AnchoredDragContinuation(this, scope, null);
		Object performDrag = draggableState.anchoredDrag(kind, block, continuation);
		// The suspension marker must be passed through unchanged so the coroutine resumes later;
		// any other result means the drag finished, and Unit is returned.
		if (performDrag == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return performDrag;
		} else return Unit.INSTANCE;
	}
}
