/*
 * Zero-argument action that passes the opposite of ToggleState's current checked value to its
 * onCheckedChange callback.
 */
package talnolor;

public final class ToggleAction implements Function0 {
    public final ToggleState holder;

    public ToggleAction(ToggleState toggleState) {
        this.holder = toggleState;
    }

    @Override
    public final Object invoke() {
        ToggleState toggleState = this.holder;
        // checked is not written here, so the state flips only if the callback updates it.
        toggleState.onCheckedChange.invoke(Boolean.valueOf(!toggleState.checked));
        return Unit.INSTANCE;
    }
}
