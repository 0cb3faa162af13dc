/*
 * Compose restart callback that calls the fragment's layoutContent again with the captured
 * offsets. It passes the current composer and the saved flags, with the lowest bit forced on,
 * through ChangedFlags.update, and returns Unit.
 */
package talnolor;

public final class OffsetInvoker implements Function2 {
    public final ConnectionOverviewFragment drawer;
    public final float offsetX;
    public final float offsetY;
    public final int flags;

    public OffsetInvoker(ConnectionOverviewFragment drawer2, float f, float f2, int $changed) {
        this.drawer = drawer2;
        this.offsetX = f;
        this.offsetY = f2;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        this.drawer.layoutContent(this.offsetX, this.offsetY, composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }
}
