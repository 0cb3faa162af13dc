/*
 * Computes a session's bounds, then maps their top-left and bottom-right corners through the
 * session's position transform into new bounds.
 */
package talnolor;

public final class BoundsKt {
    public static final Bounds computeBounds(Session session) {
        Bounds bounds = SessionBounds.boundsOf(session);
        long topLeft = session.transformPosition(OffsetPacking.pack(bounds.left, bounds.top));
        long bottomRight = session.transformPosition(OffsetPacking.pack(bounds.right, bounds.bottom));
        return new Bounds(Offset.getX(topLeft), Offset.getY(topLeft), Offset.getX(bottomRight), Offset.getY(bottomRight));
    }
}
