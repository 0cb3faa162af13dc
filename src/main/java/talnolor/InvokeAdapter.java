/*
 * Adapts a SettingsScreenEnabledAction to a one-argument function: the callback runs on every call
 * and Kotlin's Unit is returned.
 */
package talnolor;

public final class InvokeAdapter implements SingleArgFunction {
    public final SettingsScreenEnabledAction callback;

    public InvokeAdapter(SettingsScreenEnabledAction callback) {
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean or null, otherwise the cast throws; its value is not
        // used.
        Boolean enabled = (Boolean) obj;
        this.callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
