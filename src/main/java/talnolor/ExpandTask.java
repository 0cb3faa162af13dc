/*
 * Back-press check for the connection details screen. It clears the screen's details view model by
 * updating it with two nulls, then returns false.
 */
package talnolor;

public final class ExpandTask implements TalnolorFragment.BackPressCheck {
    public final ConnectionDetailsScreen owner;

    public ExpandTask(ConnectionDetailsScreen connectionDetailsScreen) {
        owner = connectionDetailsScreen;
    }

    @Override
    public final boolean run() {
        TalnolorViewModel viewModel = owner.getDetailsViewModel();
        viewModel.update(null, null);
        return false;
    }
}
