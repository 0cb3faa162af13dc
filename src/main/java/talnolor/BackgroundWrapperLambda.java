/*
 * Holds the owner, key and callback of a background-wrapping call so that
 * LayoutWrappers.wrapWithBackground can run again with the Composer passed as the first invoke
 * argument.
 */
package talnolor;

// Re-invokes the composable with its captured arguments and updated changed flags.
public final class BackgroundWrapperLambda implements Function2 {
    public final RenderContext owner;
    public final long key;
    public final ThreeArgFunction callback;
    public final int changedFlags;

    public BackgroundWrapperLambda(
        RenderContext owner,
        long key,
        ThreeArgFunction callback,
        int changedFlags
    ) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is forced on in the captured flags before updateChangedFlags derives the flags for
        // this run; the second invoke argument is only cast to Integer and its value is not used.
        int updatedFlags = ChangedFlags.updateChangedFlags(changedFlags | 1);
        LayoutWrappers.wrapWithBackground(
                owner,
                key,
                callback,
                composer,
                updatedFlags
        );
        return Unit.INSTANCE;
    }
}
