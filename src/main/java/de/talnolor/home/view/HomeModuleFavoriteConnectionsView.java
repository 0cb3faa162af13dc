/*
 * Shows nearby favourite connections in a pager, driven by location callbacks. Each location
 * update is stored and passed to the NearbyFavoritesAdapter, and its result decides whether the
 * pager or a text message is shown. Toggling live-location support through onValueChanged reloads
 * favourites for the last stored location. favoritesAdapter must be assigned before any callback
 * arrives, while messageView may stay null.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.positioning.LocationPositioning;
import de.talnolor.utils.AppUtils;

import talnolor.NearbyFavoritesAdapter;

public class HomeModuleFavoriteConnectionsView extends HomeModulePagerView implements LocationListener2 {
    public FrameLayout container;
    public TextView messageView;
    public NearbyFavoritesAdapter favoritesAdapter;
    public LocationPositioning currentLocation;

    public HomeModuleFavoriteConnectionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The button under the pager that opens the favourites; there once the layout is set up. */
    public final View getMoreButton() {
        return findViewById(R.id.home_module_favorite_connections_more);
    }

    @Override
    public void onValueChanged(boolean supportLiveLocation) {
        // The flag is handed to the adapter first so the reload below already sees it. The reload
        // happens only when support is switched off, and it uses whatever location was last
        // stored, which is null before the first update.
        favoritesAdapter.supportLiveLocation = supportLiveLocation;
        if (!supportLiveLocation) {
            favoritesAdapter.loadNearbyFavorites(currentLocation, true);
        }
    }

    @Override
    public void onLocationUpdate(LocationPositioning location, LocationListener2.LocationStatus locationStatus, boolean stoppedByLowBattery) {
        // Stored for every status, not just FOUND, so a later toggle reloads with the most recent
        // location even if that location was not found.
        currentLocation = location;
        if (locationStatus == LocationListener2.LocationStatus.FOUND) {
            // A true result hides the message and shows the pager; false shows the no-favourites
            // text instead.
            if (favoritesAdapter.loadNearbyFavorites(location, false)) {
                showMessage("", true);
            } else {
                String noEntriesMsg = getContext().getString(R.string.haf_favorite_connections_no);
                showMessage(noEntriesMsg, false);
            }
        } else if (locationStatus.ordinal() == 1) {
            showMessage(getContext().getResources().getString(R.string.haf_gps_off_hint), false);
        } else {
            String gpsNotFoundHint = getContext().getResources().getString(R.string.haf_gps_not_found);
            showMessage(gpsNotFoundHint, false);
        }
    }

    /**
     * hide true hides the message and shows the pager with its tabs; hide false shows msg and
     * hides the pager, so msg is ignored when hide is true.
     */
    public final void showMessage(String msg, boolean hide) {
        if (hide) {
            if (messageView != null) {
                messageView.setVisibility(GONE);
            }
            setPagerVisible(true);
        } else {
            if (messageView != null) {
                messageView.setVisibility(VISIBLE);
                messageView.setText(msg);
            }
            setPagerVisible(false);
        }
        resetPosition(false);
        // In right-to-left layouts the pager jumps to the last item, e.g. index 3 when the adapter
        // holds 4 items; pager is not null-checked here.
        if(AppUtils.isRtl(getContext())) {
            pager.setCurrentItem(favoritesAdapter.items.size() - 1);
        }
    }
}
