/*
 * Function0 that flips a Boolean MutableState on each call and returns Unit.a. A null or
 * non-Boolean value makes the unboxing cast throw.
 */
package talnolor;

public final class ToggleValueAction implements Function0 {
    public final MutableState state;

    public ToggleValueAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue((boolean) state.getValue() == false);
        return Unit.a;
    }
}
