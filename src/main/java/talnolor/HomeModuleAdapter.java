/*
 * List adapter over prebuilt home-screen views held in its views list. The item count and each
 * item view come straight from that list, so every position returns the stored view instead of
 * inflating a new one. refresh and updatePosition walk every view and forward only to views that
 * implement the matching interface. The activity, navigation and fragment are kept and also used
 * to build the search controller.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.home.view.LocationListener2;
import de.talnolor.positioning.LocationPositioning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeModuleAdapter extends BaseListAdapter {
    public final FragmentActivity activity;
    public final HomeFragment fragment;
    public List<HomeModuleItem> items;
    public final TalnolorViewNavigation navigation;
    public final OneFieldSearchController searchController;
    /**
     * Starts empty; positions index straight into it, so createItemView throws
     * IndexOutOfBoundsException for a position outside the list.
     */
    public final ArrayList views = new ArrayList<>();

    public HomeModuleAdapter(FragmentActivity fragmentManager2, TalnolorViewNavigation talnolorViewNavigation, HomeFragment fragment2) {
        this.activity = fragmentManager2;
        this.navigation = talnolorViewNavigation;
        this.fragment = fragment2;
        this.searchController = new OneFieldSearchController(fragmentManager2, talnolorViewNavigation, fragment2);
    }

    @Override
    public final int getItemCount() {
        return this.views.size();
    }

    @Override
    public final View createItemView(ViewGroup viewGroup, int position) {
        return (View) this.views.get(position);
    }

    public final void refresh() {
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (view instanceof HomeModuleBindable) {
                ((HomeModuleBindable) view).refresh();
            }
        }
    }

    /**
     * Views that do not implement LocationListener2 are skipped, and the low-battery flag is
     * passed on unchanged.
     */
    public final void updatePosition(LocationPositioning locationPositioning, LocationListener2.LocationStatus locationStatus, boolean stoppedByLowBattery) {
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            if (view instanceof LocationListener2) {
                ((LocationListener2) view).onLocationUpdate(locationPositioning, locationStatus, stoppedByLowBattery);
            }
        }
    }
}
