/*
 * Finds a segment in a linked list of numbered segments, appending new ones with compare-and-set
 * when the list ends too early.
 */
package talnolor;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SegmentKt {
    public static final Symbol closedMarker = new Symbol("CLOSED");

    public static final <S extends Segment<S>> Object findSegment(S segment, long id, Function2<? super Long, ? super S, ? extends S> createNewSegment) {
        // Walks forward until it reaches a segment that is not removed and whose id is at least
        // the target; from id 3 with target 5 it passes 4 and returns 5, or a later one if 5 is
        // removed.
        while (segment.id < id || segment.isRemoved()) {
            Object obj = ListNode.nextUpdater.get(segment);
            if (obj == closedMarker) {
                // A closed link ends the search, and the marker itself is returned instead of a
                // segment.
                return closedMarker;
            }

            S next = (S) obj;

            if (next == null) {
                next = createNewSegment.invoke(segment.id + 1L, segment);
                boolean installed = false;
                AtomicReferenceFieldUpdater updater;
                // The compare-and-set is retried while the link is still null; if the current
                // segment reports removed after the link is set, remove is called on it.
                do {
                    updater = ListNode.nextUpdater;
                    if (updater.compareAndSet(segment, null, next)) {
                        if (segment.isRemoved()) {
                            segment.remove();
                        }
                        installed = true;
                        break;
                    }
                } while (updater.get(segment) == null);

                // another thread linked a successor first; read it on the next pass
                if (!installed) {
                    continue;
                }
            }

            segment = next;
        }

        return segment;
    }
}
