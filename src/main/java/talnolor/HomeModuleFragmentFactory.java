/*
 * Creates the map fragment for a home map module. Each call makes a new MapScreenFragment carrying
 * the module view's arguments.
 */
package talnolor;

import androidx.fragment.app.Fragment;

import de.talnolor.home.view.HomeModuleFragmentSetup;
import de.talnolor.home.view.HomeModuleMapView;

public final class HomeModuleFragmentFactory implements HomeModuleFragmentSetup.FragmentFactory {
    public final /* synthetic */ HomeModuleMapView homeModuleMapView;

    public HomeModuleFragmentFactory(HomeModuleMapView homeModuleMapView) {
        this.homeModuleMapView = homeModuleMapView;
    }

    @Override // de.talnolor.home.view.HomeModuleFragmentSetup.FragmentFactory
    public final Fragment createFragment() {
        HomeModuleMapView homeModuleMapView = this.homeModuleMapView;
        int i = HomeModuleMapView.TYPE;
        // getClass throws NullPointerException when the view is null, so no fragment is built
        // without one.
        homeModuleMapView.getClass();
        MapScreenFragment mapScreenFragment = new MapScreenFragment();
        mapScreenFragment.setArguments(homeModuleMapView.arguments);
        return mapScreenFragment;
    }
}
