/*
 * Creates a new DefaultMapContent from the fragment's context on each invocation and registers a
 * ScreenRefresher for the fragment as its location search listener. It must run while the fragment
 * is attached, since requireContext throws otherwise.
 */
package talnolor;

import de.talnolor.maps.view.DefaultMapContent;

public final class MapContentFactory implements h94 {
    public final MapScreenFragment fragment;

    public MapContentFactory(MapScreenFragment mapScreenFragment) {
        this.fragment = mapScreenFragment;
    }

    @Override
    public final Object invoke() {
        MapScreenFragment mapScreenFragment = this.fragment;
        DefaultMapContent defaultMapContent = new DefaultMapContent(mapScreenFragment.requireContext());
        defaultMapContent.setOnLocationSearchListener(new ScreenRefresher(mapScreenFragment));
        return defaultMapContent;
    }
}
