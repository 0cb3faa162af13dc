package talnolor;

import androidx.fragment.app.Fragment;

import de.rendavia.mticket.overview.TICKeosOverviewListFragment;
import de.talnolor.home.view.HomeModuleFragmentSetup;

/**
 * The tickets module's page: the ticket shop's list of the user's tickets.
 */
public final class EosTicketsFactory implements HomeModuleFragmentSetup.FragmentFactory {
    @Override
    public Fragment createFragment() {
        return new TICKeosOverviewListFragment();
    }
}
