/*
 * Stores the arguments for ConnectionOverviewScreenKt.TextWithAction and replays them on each
 * invoke with the composer it is given.
 */
package talnolor;

public final class ComposableInvoker2 implements x94 {
    public final vz7 scope;
    public final String text;
    public final int $changed;
    public final h94 action;

    public ComposableInvoker2(vz7 scope, String text, h94 action, int changed) {
        this.scope = scope;
        this.text = text;
        this.$changed = changed;
        this.action = action;
    }

    @Override
    public Object invoke(Object value0, Object value1) {
        r61 composer = (r61) value0;
        ((Integer) value1).intValue();

        // Sets the low bit of $changed before lha.a, e.g. 4 becomes 5; the second argument is only
        // unboxed, so it must be a non-null Integer.
        final int changed1 = lha.a($changed | 1);
        String text = this.text;
        h94 action = this.action;

        ConnectionOverviewScreenKt.TextWithAction(scope, text, action, composer, changed1);

        return l5d.a;
    }
}
