/*
 * Function2 that takes a Composer and an Integer, asks its host to draw a spaced separator, and
 * returns Unit.
 */
package talnolor;

public final class ComposeLambda3 implements Function2 {
    public final int changedBits;
    public final AvatarShowcase host;

    public ComposeLambda3(AvatarShowcase host, int changedBits) {
        this.host = host;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p = (Composer) p1;
        int r = ((Integer) p2).intValue();
        // The low bit is forced on before markChanged, so changedBits 4 is passed as 5.
        host.showSpacedSeparator(ChangedFlags.markChanged(changedBits | 1), p);
        return Unit.INSTANCE;
    }
}
