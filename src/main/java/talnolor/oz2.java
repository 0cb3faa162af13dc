package talnolor;

public final class oz2 {
    /**
     * Checks whether a pointer position lies within the bounds of the node's coordinator.
     *
     * @param receiver The node to check against.
     * @param pointerPosition The position of the pointer.
     * @return True if the node is attached and the position is inside its bounds.
     */
    public static final boolean a(iz2 receiver, long pointerPosition) {
        if (receiver.P0().x) {

            cm6 coordinatorSynced = wm2.f(receiver).J.b;

            if (coordinatorSynced.a0.x) {

                long size = coordinatorSynced.h;
                long position = coordinatorSynced.l0(0L);

                float left = t99.d(position);
                float top = t99.e(position);
                float right = left + (int) (size >> 32);
                float bottom = top + (int) (size & 0xffffffffL);

                float pointerX = t99.d(pointerPosition);
                float pointerY = t99.e(pointerPosition);

                return left <= pointerX &&
                        pointerX <= right &&
                        top <= pointerY &&
                        pointerY <= bottom;

            }
        }

        return false;
    }
}
