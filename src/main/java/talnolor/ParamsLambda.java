/*
 * A two-argument composable lambda that renders ErrorMessage with the captured state and tag. The
 * first argument is the composer and the second is ignored. It passes the captured flags with bit
 * 1 set, after ChangedFlags.update.
 */
package talnolor;

public final class ParamsLambda implements TwoArgFunction {
    public ParamsLambda(ErrorMessageState arg, String text, int change) {
        this.state = arg;
        this.tag = text;
        this.flags = change;
    }

    public final ErrorMessageState state;

    public final String tag;

    public final int flags;

    @Override
    public final Object invoke(Object p1, Object p2) {
        UiComposer composer = (UiComposer) p1;
        int flags = ChangedFlags.update(this.flags | 1);
        ConnectionOverviewScreenKt.ErrorMessage(this.state, this.tag, composer, flags);
        return UnitValue.INSTANCE;
    }
}
