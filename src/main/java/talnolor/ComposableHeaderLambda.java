/*
 * Stores a screen and two offsets so that, when invoked with a composer, it calls the screen's
 * layoutContent with those offsets and returns Unit.
 */
package talnolor;

public final class ComposableHeaderLambda implements Function2 {
    public final ConnectionDetailsScreen owner;

    public final float offsetX;

    public final float offsetY;

    public final int flags;

    public ComposableHeaderLambda(ConnectionDetailsScreen owner, float offsetX, float offsetY, int flags) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // The stored flags get bit 1 set and pass through updateChangedFlags before reaching
        // layoutContent.
        int i = ComposeUpdateFlags.updateChangedFlags(this.flags | 1);
        owner.layoutContent(offsetX, offsetY, composer, i);
        return Unit.INSTANCE;
    }
}
