/*
 * Runs the wrapped action, drops whatever it returns and always returns Unit.INSTANCE.
 */
package talnolor;

public final class DelegatingAction implements Invokable {
    public final Invokable action;

    public DelegatingAction(Invokable action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
