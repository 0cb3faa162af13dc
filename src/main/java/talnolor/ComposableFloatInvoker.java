/*
 * Runs the spacer composable again with the size, padding, flags and count it captured, passing
 * along the composer it is given.
 */
package talnolor;

public final class ComposableFloatInvoker implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The captured flags get bit 1 set and go through ChangedFlags.update before the call, so
        // the re-run does not reuse the original flag value unchanged.
        SpacerComposables.spacer(this.size, this.leading, this.trailing, composer, ChangedFlags.update(this.flags | 1), this.count);
        return Unit.INSTANCE;
    }

    public ComposableFloatInvoker(Float size, float leading, float trailing, int flags, int count) {
        this.size = size;
        this.leading = leading;
        this.trailing = trailing;
        this.flags = flags;
        this.count = count;
    }

    public final Float size;
    public final float leading;
    public final float trailing;
    public final int flags;
    public final int count;
}
