/*
 * Re-runs SpacerPreview with the captured flags when called with a composer, and returns Unit.
 */
package talnolor;

public final class ComposableInvoker5 implements Function2 {

    public final int flags;

    public ComposableInvoker5(int i) {
        flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        ((Integer)obj1).intValue();
        // Bit 1 is always set on the stored flags before they are updated and passed on.
        ChunkedListKt.SpacerPreview(ChangedFlags.update(flags | 1), composer);
        return Unit.INSTANCE;
    }
}
