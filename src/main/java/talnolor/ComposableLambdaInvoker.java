/*
 * Holds a modifier, two content lambdas and flags, and when invoked renders
 * SurfaceComposables.SlotContainer with them and returns Unit.
 */
package talnolor;

public final class ComposableLambdaInvoker implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final ComposableContent2 onAction;
    public final ComposableContent2 onCancel;
    public final int flags;

    public ComposableLambdaInvoker(androidx.compose.ui.f modifier,
                            ComposableContent2 onAction,
                            ComposableContent2 onCancel,
                            int flags) {
        this.modifier = modifier;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer or the cast throws.
        Composer composer = (Composer) composerArg;
        // Bit 1 is set on the stored flags before ChangedFlags.normalize, and the result is passed
        // as the changed mask.
        int changedFlags = ChangedFlags.normalize(flags | 1);
        SurfaceComposables.SlotContainer(modifier, onAction, onCancel, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
