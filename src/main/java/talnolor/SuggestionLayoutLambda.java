/*
 * Captures a fragment and two offsets so that fragment.layoutContent can run again with the
 * Composer given as the first invoke argument.
 */
package talnolor;

// Re-invokes the composable with its captured arguments and updated changed flags.
public final class SuggestionLayoutLambda implements Function2 {
    public final SuggestionScreenFragment fragment;

    public final float offsetX;
    public final float offsetY;
    public final int changedFlags;

    public SuggestionLayoutLambda(SuggestionScreenFragment fragment, float offsetX, float offsetY, int changedFlags) {
        this.fragment = fragment;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p = (Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is forced on in the captured changed flags before updateChangedFlags; the second
        // argument is only unboxed as an Integer and otherwise unused.
        int updatedFlags = ChangedFlags.updateChangedFlags(changedFlags | 1);
        fragment.layoutContent(
                offsetX,
                offsetY,
                p,
                updatedFlags
        );

        return Unit.INSTANCE;
    }
}
