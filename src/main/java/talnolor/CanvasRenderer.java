/*
 * Compose callback that renders the stored content inside SurfaceTheme when it is called with a
 * Composer.
 */
package talnolor;

public final class CanvasRenderer implements Function2 {
    public final ComposableContent2 painter;
    public final int changed;

    public CanvasRenderer(ComposableContent2 composableContent2, int changed) {
        this.painter = composableContent2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer    composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is only unboxed and not used; the stored changed value, with bit 0
        // set, goes through ChangedFlags.update instead.
        SurfaceTheme.wrapWithSurfaceTheme(
                painter, composer,
                ChangedFlags.update(changed | 1));
        return Unit.INSTANCE;
    }
}
