/*
 * Replays showcase.showSpacedDivider with the given composer each time invoke runs.
 */
package talnolor;

public final class ComposableRenderer implements x94 {
    public final AvatarShowcase showcase;
    public final int changed;

    public ComposableRenderer(AvatarShowcase showcase, int changed) {
        this.showcase = showcase;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object value0, Object value1) {
        r61 composer = (r61) value0;
        ((Integer) value1).intValue();
        // ORs 1 into changed before lha.a, e.g. 2 becomes 3 and 3 stays 3.
        final int changed1 = lha.a(this.changed | 1);

        AvatarShowcase owner = showcase;

        owner.showSpacedDivider(changed1, composer);

        return l5d.a;
    }
}
