/*
 * Keeps an ordered list of pointer event handlers. dispatchEvent offers an event to each handler
 * in turn. removeFinished drops handlers with no tracked pointer ids, and updateAll cancels and
 * removes handlers whose node is no longer attached.
 */
package talnolor;

public class PointerHandlerList {
    public final ChunkArray<PointerEventHandler> handlers = new ChunkArray<>(new PointerEventHandler[16]);

    public boolean dispatchEvent(PointerChangeMap changes, LayoutPosition coordinates, RawPointerEvent event, boolean isInBounds) {
        ChunkArray<PointerEventHandler> chunkArray = this.handlers;
        int size = chunkArray.size;
        boolean dispatched = false;
        if (size > 0) {
            int i = 0;
            dispatched = false;
            do {
                PointerEventHandler handler = (PointerEventHandler) chunkArray.content[i];
                // Every handler is called even after an earlier one returned true, because the
                // call is evaluated before the || test. The result is true if any handler handled
                // the event.
                if (handler.handleEvent(changes, coordinates, event, isInBounds) || dispatched) {
                    dispatched = true;
                } else {
                    dispatched = false;
                }
                i++;
            } while (i < size);
        }
        return dispatched;
    }

    public void removeFinished(RawPointerEvent event) {
        ChunkArray<PointerEventHandler> chunkArray = this.handlers;
        // Walks backwards so that removing at i does not shift handlers that have not been checked
        // yet.
        for (int i = chunkArray.size - 1; -1 < i; i--) {
            if (((PointerEventHandler) chunkArray.content[i]).pointerIds.count == 0) {
                chunkArray.removeAt(i);
            }
        }
    }

    public final void updateAll() {
        int i = 0;
        while (true) {
            ChunkArray<PointerEventHandler> chunkArray = this.handlers;
            if (i < chunkArray.size) {
                PointerEventHandler pointerEventHandler = (PointerEventHandler) chunkArray.content[i];
                // The index advances only when the handler stays; after removeAt, the next handler
                // has moved into slot i.
                if (pointerEventHandler.node.isAttached) {
                    pointerEventHandler.removeDetachedChildren();
                    i++;
                } else {
                    pointerEventHandler.cancel();
                    chunkArray.removeAt(i);
                }
            } else {
                return;
            }
        }
    }
}
