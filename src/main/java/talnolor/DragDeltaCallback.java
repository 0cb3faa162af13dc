/*
 * Applies a drag delta to an anchored drag state: the new offset is clamped to the anchors' range
 * and reported to the state's listener.
 */
package talnolor;

public final class DragDeltaCallback implements DeltaDragScope {
	public final AnchoredDragState<Object> draggableState;

	public DragDeltaCallback(AnchoredDragState<Object> draggableState) {
		this.draggableState = draggableState;
	}

	@Override
	public final void dragBy(float delta) {
		AnchoredDragState<Object> state = draggableState;
		SliderRangeListener listener = state.dragScope;
		MutableFloatStateImpl floatState = state.offset;
		// An unset (NaN) offset counts as 0; for example, NaN plus delta 5 with anchors 0 to 3
		// reports 3.
		float current = Float.isNaN(floatState.getValue()) ? 0.0f : floatState.getValue();
		float target = ConstraintMath.coerceIn(current + delta,
				state.getAnchors().minPosition(), state.getAnchors().maxPosition());
		listener.onRangeChanged(target, 0.0f);
	}
}
