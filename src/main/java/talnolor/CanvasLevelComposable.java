/*
 * Captures a LayoutScope, a ComposableContent2 and flags so that ScaffoldComposables.CanvasLevel1
 * can run again with the Composer given as the first invoke argument.
 */
package talnolor;

// Re-invokes the composable with its captured arguments and updated changed flags.
public final class CanvasLevelComposable implements Function2 {
    public final LayoutScope state;
    public final ComposableContent2 scope;
    public final int flags;

    public CanvasLevelComposable(LayoutScope state, ComposableContent2 scope, int flags) {
        this.state = state;
        this.scope = scope;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();

        LayoutScope state = this.state;
        int flags = this.flags;
        // Bit 0 is forced on before updateChangedFlags; the second invoke argument must be an
        // Integer, but its value is ignored.
        int updatedFlags = ChangedFlags.updateChangedFlags(flags | 1);

        ComposableContent2 scope = this.scope;

        ScaffoldComposables.CanvasLevel1(
                state,
                scope,
                composer,
                updatedFlags
        );

        return Unit.INSTANCE;
    }
}
