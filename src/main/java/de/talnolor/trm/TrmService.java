package de.talnolor.trm;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import de.talnolor.ticketing.TicketEosConnector;

import talnolor.GeoPoint;
import talnolor.Tracker;
import talnolor.Location;

import java.util.List;
import java.util.Map;

/**
 * Interface for the functions of the TRM module.
 */
public interface TrmService {

    /**
     * Init method for the TRM service.
     *
     * @param context       Context to receive any needed infos.
     * @param ticketService Core parameter for initializing the TRM Service with information of all valid tickets.
     */
    void init(@NonNull Context context, TicketEosConnector ticketService, LiveData<Map<String, String>> regionRules, @NonNull Map<String, String> pushTokens, Tracker engine, @Nullable String appId);

    /**
     * Notifies the service that the app was closed.
     *
     * @param context Context to use.
     */
    void onAppClosed(@NonNull Context context);

    /**
     * Hook method to receive new Firebase tokens.
     *
     * @param context Context to use.
     * @param token   String token from Firebase Cloud Messaging.
     */
    void onNewFirebaseToken(@NonNull Context context, @Nullable String token);

    /**
     * Hook method to receive new Firebase messages.
     *
     * @param context Context to use.
     * @param message FCM message data.
     */
    void onFirebaseMessageReceived(@NonNull Context context, Map<String, String> message);

    //region OfferActivities

    /**
     * Opens the campaigns activity.
     *
     * @param context Context to use.
     */
    void callCampaignsActivity(@NonNull Context context, @NonNull Map<String, String> regionRules, @NonNull String campaignId);

    /**
     * Opens the coupons activity.
     *
     * @param context Context to use.
     */
    void callCouponsActivity(@NonNull Context context, @NonNull String pushToken);

    /**
     * Opens the events activity.
     *
     * @param context Context to use.
     */
    void callEventsActivity(@NonNull Context context, @NonNull String pushToken);

    /**
     * Opens the news activity.
     *
     * @param context Context to use.
     */
    void callNewsActivity(@NonNull Context context, @NonNull String pushToken);

    /**
     * Opens the loyalty activity.
     *
     * @param context Context to use.
     */
    void callLoyaltyActivity(@NonNull Context context);

    /**
     * Returns the TRM fragment.
     *
     * @param context Context to use.
     * @return TRM fragment.
     */
    Fragment getTrmFragment(@NonNull Context context, @NonNull String dataExtra);

    //endregion

    //region Tracking

    /**
     * Set tracking parameter for the next tracking call.
     *
     * @param key   String key of the parameter.
     * @param value String representation of the value.
     */
    @UiThread
    @WorkerThread
    void setTempParam(@NonNull String key, @Nullable String value);

    /**
     * Removes all additional tracking parameters.
     */
    @UiThread
    @WorkerThread
    void clearTempParams();

    //endregion

    //region Banner and Popup

    /**
     * Returns, if banner for location exist.
     *
     * @param trmBannerPosition Position of the banner.
     * @return Boolean 'true' if a banner exits.
     */
    @UiThread
    boolean hasBanner(TrmBannerPosition trmBannerPosition);

    /**
     * Adds a banner for the given location.
     *
     * @param activity          Activity, where the banner will be added.
     * @param parent            Parent viewgroup of the banner view.
     * @param trmBannerPosition Position of the banner.
     * @param locationType      Type of the location.
     * @param location          Location to determine banners.
     */
    @UiThread
    void addBanner(@NonNull Activity activity, @NonNull ViewGroup parent, @NonNull TrmBannerPosition trmBannerPosition, @NonNull TrmLocationType locationType, @Nullable Location location);

    /**
     * Adds a banner for location or route.
     *
     * @param activity          Activity, where the banner will be added.
     * @param parent            Parent viewgroup of the banner view.
     * @param trmBannerPosition Position of the banner.
     * @param geoPoints         List of locations and bounding box to determine banners.
     */
    @UiThread
    void addBanner(@NonNull Activity activity, @NonNull ViewGroup parent, @NonNull TrmBannerPosition trmBannerPosition, @NonNull List<GeoPoint> geoPoints);

    /**
     * Adds a loyalty banner.
     *
     * @param context Context to use.
     * @param container ViewGroup containing all banners.
     */
    @UiThread
    void addLoyaltyBanner(@NonNull Context context, @NonNull ViewGroup container);

    /**
     * Shows a popup for the given location.
     *
     * @param context           Activity showing the popup.
     * @param trmBannerPosition Position of the popup.
     * @param locationType      Type of the location.
     * @param location          Location to determine banners.
     */
    void showPopup(@NonNull Activity context, @NonNull TrmBannerPosition trmBannerPosition, @NonNull TrmLocationType locationType, @Nullable Location location);

    //endregion
}
