/*
 * Callback that dispatches a new ForSelectedGroupsAction, with the flag true, to the fragment's
 * overview view model and returns Unit.
 */
package talnolor;

public final class ShowDialogAction implements Function0 {
    public final ConnectionOverviewFragment owner;

    public ShowDialogAction(ConnectionOverviewFragment connectionOverviewFragment) {
        this.owner = connectionOverviewFragment;
    }

    @Override
    public final Object invoke() {
        this.owner.getOverviewViewModel().dispatch(new ForSelectedGroupsAction(), true);
        return Unit.INSTANCE;
    }
}
