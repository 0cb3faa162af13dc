/*
 * Routes location clicks and swipe-to-refresh to one held fragment, casting it to
 * ExpandableMapFragment for clicks and to PoiFragment for refresh; a fragment not of the needed
 * type throws ClassCastException on that path.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.siemens.sdk.flow.poi.presentation.PoiFragment;

public final class PoiRefreshListener implements LocationListAdapter.Listener, SwipeRefreshLayout.f {

    public final androidx.fragment.app.f fragment;

    public PoiRefreshListener(androidx.fragment.app.f fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationClick(int index, Location location) {
        ((ExpandableMapFragment)fragment).handleLocationRequest(location);
    }

    @Override
    public void onRefresh() {
        PoiFragment.y((PoiFragment)fragment);
    }
}
