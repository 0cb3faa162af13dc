/*
 * Composable callback that lays out map content at a stored x and y position, passing the composer
 * and a change mask derived from the stored flags.
 */
package talnolor;

public final class DragStateRenderAction implements Func2 {
    public final MapFragment2 state;
    public final float x;
    public final float y;
    public final int flags;

    public DragStateRenderAction(MapFragment2 state, float x, float y, int flags) {
        this.state = state;
        this.x = x;
        this.y = y;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changed) {
        final UiComposer composer = (UiComposer) composerArg;
        ((Integer) changed).intValue();
        // Bit 0x1 is forced on before ChangedFlags.update; for example, flags 0x4 become 0x5
        // before the update.
        final int updatedFlags = ChangedFlags.update(this.flags | 0x1);
        this.state.layoutContent(this.x, this.y, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
