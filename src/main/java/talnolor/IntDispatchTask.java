/*
 * Deferred action that captures an int and an IntValueProperty. Every invoke applies that same
 * value through applyValue and returns Unit, so repeated calls apply it again.
 */
package talnolor;

public final class IntDispatchTask implements Function0 {
    public final int $dispatchedValue;
    public final IntValueProperty $this_dispatchOnIdle;

    public IntDispatchTask(int value, IntValueProperty intValueProperty) {
        this.$dispatchedValue = value;
        this.$this_dispatchOnIdle = intValueProperty;
    }

    @Override
    public final Object invoke() {
        this.$this_dispatchOnIdle.applyValue(this.$dispatchedValue);
        return Unit.INSTANCE;
    }
}
