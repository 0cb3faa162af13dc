/*
 * TrmService implementation in which every method does nothing. The void methods return right
 * away, getTrmFragment returns null and hasBanner returns false. Push messages, tokens, banners,
 * popups and the news, coupon, event, campaign and loyalty screens all produce no effect and no
 * error. Callers can use it anywhere a TrmService is required, but must allow for the null
 * fragment.
 */
package talnolor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import de.talnolor.ticketing.TicketEosConnector;
import de.talnolor.trm.TrmBannerPosition;
import de.talnolor.trm.TrmLocationType;
import de.talnolor.trm.TrmService;

import java.util.List;
import java.util.Map;

public final class NoOpTrmService implements TrmService {

    @Override
    public void onFirebaseMessageReceived(Context context, Map<String, String> map) {

    }

    @Override
    public void onNewFirebaseToken(Context context, String token) {

    }

    @Override
    public void onAppClosed(Context context) {

    }

    /**
     * None of the arguments are kept, so later calls have no stored state to use.
     */
    @Override
    public void init(Context context,
                     TicketEosConnector ticketEosConnector,
                     LiveData<Map<String, String>> liveData,
                     Map<String, String> pushTokens, Tracker tracker, String appId) {

    }

    /**
     * The parameter is dropped, so clearTempParams has nothing to clear.
     */
    @Override
    public void setTempParam(String key, String value) {

    }

    @Override
    public void clearTempParams() {

    }

    @Override
    public Fragment getTrmFragment(Context context, String appId) {
        // Always null; callers must handle having no fragment.
        return null;
    }

    @Override
    public void addBanner(Activity activity, ViewGroup viewGroup, TrmBannerPosition position,
                          TrmLocationType locationType, Location location) {

    }

    @Override
    public void addLoyaltyBanner(Context context, ViewGroup viewGroup) {

    }

    @Override
    public void callNewsActivity(Context context, String appId) {

    }

    @Override
    public void callCouponsActivity(Context context, String appId) {

    }

    @Override
    public void callEventsActivity(Context context, String appId) {

    }

    @Override
    public void callCampaignsActivity(Context context, Map<String, String> map, String appId) {

    }

    @Override
    public void callLoyaltyActivity(Context context) {

    }

    @Override
    public void addBanner(Activity activity, ViewGroup viewGroup, TrmBannerPosition position,
                          List<GeoPoint> list) {

    }

    @Override
    public void showPopup(Activity activity, TrmBannerPosition position,
                          TrmLocationType locationType, Location location) {

    }

    @Override
    public boolean hasBanner(TrmBannerPosition position) {
        // Always false, which matches addBanner adding nothing.
        return false;
    }

}
