/*
 * Stores a one-argument action together with its location entry, so the action can run later with
 * no arguments and return Unit.
 */
package talnolor;

public final class DeferredAction implements Function0 {
    public final Function1 action;
    public final LocationEntry argument;

    @Override
    public final Object invoke() {
        this.action.invoke(this.argument);
        return Unit.INSTANCE;
    }

    public DeferredAction(Function1 action, LocationEntry argument) {
        this.action = action;
        this.argument = argument;
    }
}
