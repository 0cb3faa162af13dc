/*
 * Supplier that returns the result of StateHolders.create each time it is invoked.
 */
package talnolor;

public final class StateProvider implements Function0 {

    @Override
    public final Object invoke() {
        DayState result = StateHolders.create();
        return result;
    }
}
