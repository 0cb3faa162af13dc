/*
 * Runs the scroll-offset wrapper composable again with the modifier, offset, fill block and flags
 * it captured, passing along the composer it is given.
 */
package talnolor;

public final class ScrollOffsetInvoker implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The captured flags get bit 1 set and go through ChangedFlags.update before the call, so
        // the re-run does not reuse the original flag value unchanged.
        LayoutWrappers.wrapScrollOffset(this.modifier, this.offsetValue, this.fillStyle, composer, ChangedFlags.update(this.flags | 1));
        return Unit.INSTANCE;
    }

    public ScrollOffsetInvoker(UiModifier modifier, long offsetValue, ComposableBlock fillStyle, int flags) {
        this.modifier = modifier;
        this.offsetValue = offsetValue;
        this.fillStyle = fillStyle;
        this.flags = flags;
    }

    public final UiModifier modifier;
    public final long offsetValue;
    public final ComposableBlock fillStyle;
    public final int flags;
}
