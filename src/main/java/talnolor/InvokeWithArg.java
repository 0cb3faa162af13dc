/*
 * No-argument callback that runs a one-argument action with the Connection given at construction
 * and returns UnitResult.INSTANCE.
 */
package talnolor;

public final class InvokeWithArg implements Callback0 {
    public final Connection arg;
    public final Callback1 action;

    public InvokeWithArg(Callback1 action, Connection arg) {
        this.action = action;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        action.invoke(this.arg);
        return UnitResult.INSTANCE;
    }
}
