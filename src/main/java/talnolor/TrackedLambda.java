/*
 * A two-argument function that takes a Composer and an Integer, discards the Integer's value, and
 * calls FareCardKt2.content with the stored model and updated changed flags.
 */
package talnolor;

public final class TrackedLambda implements Function2 {

    public final FareCardModel composition;
    public final int changedFlags;

    public TrackedLambda(FareCardModel composition, int changedFlags) {
        this.composition = composition;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer safeComposer = (Composer) composer;
        ((Integer) flags).intValue();
        // Sets bit 1 on the stored flags before ChangedFlags.update; for stored flags 4, update
        // receives 5.
        int updatedChangedFlags = ChangedFlags.update(this.changedFlags | 1);

        FareCardKt2.content(this.composition, safeComposer, updatedChangedFlags);
        return Unit.INSTANCE;
    }
}
