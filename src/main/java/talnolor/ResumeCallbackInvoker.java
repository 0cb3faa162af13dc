/*
 * Function that applies a StateContainer.Entry to its own stored value and returns the unit value.
 */
package talnolor;

public final class ResumeCallbackInvoker implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        StateContainer.Entry entry = (StateContainer.Entry) obj;
        entry.apply(entry.value);
        return UnitValue.INSTANCE;
    }
}
