/*
 * Turns one raw pointer frame into pointer changes and hit-tests the layout tree for hovering or
 * newly pressed pointers. It records the resulting hit paths in a tracker and dispatches the
 * changes through that tracker. isDrawing guards against re-entry: a nested processFrame returns
 * 0, and dispose does nothing while a frame is in progress. Each stage resets isDrawing before
 * rethrowing, so a failure does not leave the renderer locked. changedNodes is reused across
 * pointers and is cleared after each hit path is recorded.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ComposeFrameRenderer {
    public final LayoutTreeNode owner;
    public final PointerHitTracker dirtyTracker;
    public final PointerEventProducer pipeline;
    public final HitResultList changedNodes;
    public boolean isDrawing;

    public ComposeFrameRenderer(LayoutTreeNode owner) {
        this.owner = owner;
        dirtyTracker = new PointerHitTracker(owner.layoutState.coordinates);
        pipeline = new PointerEventProducer();
        changedNodes = new HitResultList();
    }

    /**
     * Returns a bit set: 1 when changes were dispatched, 2 when a consumed change moved.
     */
    public final int processFrame(RawPointerEvent frame, AndroidComposeView view, boolean includeDiagnostics) {
        HitResultList nodes = changedNodes;
        // This is a re-entrant call made while a frame is being processed, so it reports that
        // nothing was dispatched and nothing moved.
        if (isDrawing) {
            return 0;
        } else {
            PointerEventBatch res;
            try {
                isDrawing = true;
                res = pipeline.produce(frame, view);
            } catch (Throwable ex) {
                isDrawing = false;
                throw ex;
            }
            IdSparseArray<PointerChange> rf = res.changes;
            boolean isHover;
            int i;
            int j;
            try {
                i = rf.size();
                j = 0;
                isHover = false;

                // the event is a hover when no pointer is or was pressed
                while (true) {
                    // Reaching the end means no change was pressed now or before. An empty change
                    // set therefore also counts as hover.
                    if (j >= i) {
                        isHover = true;
                        break;
                    } else {
                        PointerChange change = rf.valueAt(j);
                        if (change.pressed || change.previousPressed) {
                            break;
                        }

                        ++j;
                    }
                }

                i = rf.size();
                j = 0;
            } catch (Throwable ex) {
                isDrawing = false;
                throw ex;
            }

            while (j < i) {
                try {
                    PointerChange nodeData = rf.valueAt(j);
                    // In a hover frame every pointer is hit-tested. Otherwise only pointers that
                    // just went down start a new hit path, and the rest keep the paths the tracker
                    // already holds.
                    if (isHover || ParcelWriter.isNewlyPressed(nodeData)) {
                        // isTouch records whether the pointer type matches type 1 and is passed on
                        // to hitTest.
                        boolean isTouch = PointerTypes.matches(nodeData.type, 1);
                        long position = nodeData.position;
                        owner.hitTest(position, nodes, isTouch, true);
                        if (!nodes.isEmpty()) {
                            dirtyTracker.addHitPath(nodeData.id, nodes, ParcelWriter.isNewlyPressed(nodeData));
                            nodes.clear();
                        }
                    }

                    ++j;
                } catch (Throwable ex) {
                    isDrawing = false;
                    throw ex;
                }
            }

            int result;
            try {
                // Stale hit nodes are cleaned up before dispatch, so changes reach only the
                // current paths.
                dirtyTracker.root.cleanUp();
                int dispatched = dirtyTracker.dispatchChanges(res, includeDiagnostics) ? 1 : 0;
                int movement = 0;
                if (!res.skipMovementCheck) {
                    int size = rf.size();

                    for (j = 0; j < size; ++j) {
                        PointerChange nodeData = rf.valueAt(j);
                        // A change counts as movement only if its position delta is nonzero and it
                        // is consumed. For example, a successful dispatch plus one such change
                        // gives 1 | 2 = 3.
                        if (!PackedOffsets.equal(ParcelWriter.positionDelta(nodeData, true), 0L) && nodeData.isConsumed()) {
                            movement = 2;
                            break;
                        }
                    }
                }

                result = movement | dispatched;
            } catch (Throwable ex) {
                isDrawing = false;
                throw ex;
            }

            isDrawing = false;
            return result;
        }
    }

    public final void dispose() {
        // Does nothing while a frame is running, so hit nodes are not cancelled in the middle of a
        // dispatch.
        if (isDrawing) {
        } else {
            pipeline.previous.clear();
            PointerHitTracker dt = dirtyTracker;
            NodeVector children = dt.root.children;
            int size = children.size;
            int index = 0;
            if (size > 0) {
                Object[] arr = children.content;

                // The loop runs only when size > 0, and each child hit node is cancelled before
                // the list is cleared.
                do {
                    ((HitNode) arr[index]).cancel();
                    ++index;
                } while (index < size);
            }

            dt.root.children.clear();
        }
    }
}
