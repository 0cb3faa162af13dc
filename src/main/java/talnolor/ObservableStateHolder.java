/*
 * Gives every subclass a state holder built by StateHolders.create(null) when the object is
 * constructed.
 */
package talnolor;

public abstract class ObservableStateHolder implements ResultSource2<ConnectionHolder> {
    public final SelectedConnectionHolder state = StateHolders.create(null);
}
