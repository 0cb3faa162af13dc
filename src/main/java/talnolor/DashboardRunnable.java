/*
 * A fragment action that navigates the owning connection overview fragment to the dashboard
 * destination. It always reports true.
 */
package talnolor;

import de.talnolor.app.menu.navigationactions.Dashboard;

public final class DashboardRunnable implements TalnolorFragment.Action {
    public final ConnectionOverviewFragment owner;

    public DashboardRunnable(ConnectionOverviewFragment connectionOverviewFragment) {
        owner = connectionOverviewFragment;
    }

    @Override
    public final boolean run() {
        FragmentNavigator.from(owner).navigateTo(Dashboard.INSTANCE);
        return true;
    }
}
