/*
 * Shows nearby places in a pager and turns a tap on one into a trip request. While the places
 * load, setLoadingState swaps the pager for a progress view. A PoiClickListener registers itself
 * on the adapter when it is built, so the adapter must be assigned first. Each tap then builds a
 * connection request whose target is the Location kept in the tapped view's tag, and shows a
 * configured screen through mapTarget.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.utils.ViewUtils;

import talnolor.ConfigurableScreen;
import talnolor.ConnectionRequest2;
import talnolor.Location;
import talnolor.NearbyPoiAdapter;
import talnolor.SearchRequestFactory;
import talnolor.TalnolorViewNavigation;

/**
 * The places near the device, in pages of three; a tapped place becomes the target of the trip
 * planner.
 */
public class HomeModuleNearbyPoiView extends HomeModulePagerView {
    public boolean isVisible;
    public NearbyPoiAdapter adapter;
    public FragmentActivity fragmentManager;
    public TalnolorViewNavigation mapTarget;
    public PoiClickListener clickListener;

    public HomeModuleNearbyPoiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the progress instead of the pages while the places load. */
    public final void setLoadingState(boolean loading) {
        ViewUtils.setVisible(findViewById(R.id.home_module_nearbypoi_progress), loading);
        setPagerVisible(!loading);
    }

    public final class PoiClickListener implements View.OnClickListener {
        public PoiClickListener() {
            // With no adapter yet, construction registers nothing.
            if (adapter != null) {
                adapter.clickListener = this;
            }
        }

        @Override
        public void onClick(View v) {
            trackModuleClick();
            ConnectionRequest2.Builder requestBuilder = new ConnectionRequest2.Builder(SearchRequestFactory.create());
            // The cast expects a Location in the view's tag; any other tag type throws
            // ClassCastException.
            requestBuilder.setTarget((Location) v.getTag());
            ConfigurableScreen.Builder screenBuilder = new ConfigurableScreen.Builder();
            screenBuilder.setRequest(requestBuilder.build());
            screenBuilder.show(mapTarget);
        }
    }
}
