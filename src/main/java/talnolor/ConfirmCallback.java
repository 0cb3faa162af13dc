/*
 * When a filter is confirmed, dispatches the enabled flag to the fragment's request store, commits
 * it, applies the chosen selection, and then reloads the fragment's controller.
 */
package talnolor;

public final class ConfirmCallback implements FilterConfirmListener {
    public final ConnectionRequestFragment fragment;

    public ConfirmCallback(ConnectionRequestFragment connectionRequestFragment) {
        this.fragment = connectionRequestFragment;
    }

    @Override
    public final void onFilterConfirmed(FilterSelection selection, boolean enabled) {
        ConnectionRequestFragment fragment = this.fragment;
        RequestStateHolder state = fragment.requestState;
        ToggleAction action = new ToggleAction(enabled);
        // The toggle is dispatched and committed before the selection is applied. The reload comes
        // last, so it runs after both updates.
        state.store.dispatch(action);
        state.commit();
        fragment.requestState.applySelection(selection);
        fragment.controller().reload();
    }
}
