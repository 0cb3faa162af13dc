package talnolor;

import androidx.fragment.app.Fragment;

import de.talnolor.home.view.HomeModuleFragmentSetup;

/**
 * The trip planner module's page: the trip planner screen, as the trip planner action builds it.
 */
public final class ConnectionRequestFactory implements HomeModuleFragmentSetup.FragmentFactory {
    @Override
    public Fragment createFragment() {
        return new ConfigurableScreen.Builder().build(null);
    }
}
