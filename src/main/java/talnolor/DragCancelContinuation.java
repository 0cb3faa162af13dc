/*
 * Continuation that keeps L$0 and label across a suspension. On resume it stores the result, sets
 * the top bit of label without touching the lower bits, and calls the static DragGestureNode.O1
 * with the node and itself.
 */
package talnolor;

import androidx.compose.foundation.gestures.DragGestureNode;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureNode", f = "Draggable.kt", l = {566}, m = "processDragCancel")
public final class DragCancelContinuation extends ContinuationImpl {
  public DragGestureNode L$0;
  public int label;
  public Object result;
  public final DragGestureNode gestureNode;

  public DragCancelContinuation(DragGestureNode gestureNode, ContinuationImpl completion) {
    super(completion);
    this.gestureNode = gestureNode;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return DragGestureNode.O1(gestureNode, this);
  }
}
