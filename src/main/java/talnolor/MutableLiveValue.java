/*
 * Keeps a value in two snapshot states created with the same initial value; setValue updates only
 * state, so backup keeps the initial value.
 */
package talnolor;

public final class MutableLiveValue<S> extends StateHolder2<S> {
    public final MutableFlyoutState backup;
    public final MutableFlyoutState state;

    public MutableLiveValue(S initialValue) {
        this.state = SnapshotStates.createStructuralState(initialValue);
        this.backup = SnapshotStates.createStructuralState(initialValue);
    }

    public final void setValue(S value) {
        this.state.setValue(value);
    }
}
