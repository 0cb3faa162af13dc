/*
 * A provided local whose default is a missing marker and whose value comes from a holder computed
 * by the given initializer.
 */
package talnolor;

public final class LazyValueCell<T> extends ProvidableLocal<T> {
    public final ComputedLocalHolder<T> holder;

    public LazyValueCell(LeanbackCheck initializer) {
        super(LocalDefaults.MISSING);
        this.holder = new ComputedLocalHolder<>(initializer);
    }

    @Override
    public final LocalValueHolder getFlow() {
        return holder;
    }

    @Override
    public final ProvidedValue<T> newState(T value) {
        // The third argument is true exactly when the provided value is null.
        return new ProvidedValue<>(this, value, value == null, null, true);
    }
}
