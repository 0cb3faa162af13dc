package com.siemens.sdk.flow;

import android.app.Activity;
import android.content.Context;

import com.siemens.sdk.flow.loyalty.domain.LoyaltyRedeemHelper;
import com.siemens.sdk.flow.trm.CampaignBannerHelper;
import com.siemens.sdk.flow.trm.InboxHelper;
import com.siemens.sdk.flow.trm.LoyaltyHelper;
import com.siemens.sdk.flow.trm.OnboardingHelper;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.trm.data.json.FeatureInstance;
import com.siemens.sdk.flow.trm.intf.TrmTicketingBridge;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import org.greenrobot.eventbus.Subscribe;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Interface for Trm featurelib
 */
public interface ITrm {

    /**
     * access to Trm instance
     */
    Trm getInstance();


    /**
     * initialize from application context
     */
    Trm init(Context context);

    /**
     * initialize from activity context
     */
    Trm init(Activity activity);

    /**
     * get current featurelib version
     */
    static String getVersionName() {
        // Keep this in step with getVersionCode; both describe the same featurelib release.
        return "1.12.12";
    }

    /**
     * get current featurelib version
     */
    static int getVersionCode() {
        // Derived from the version name by joining its parts, so "1.12.12" becomes 11212. It must
        // change together with getVersionName.
        return 11212;
    }

    /**
     * called from your messageService to pass on a received message
     */

     void onMessageReceived(Context context, RemoteMessage remoteMessage);

    /**
     * sends the current FCM registration token to the server
     */

    void sendFcmUpdateToServer(String tokenId);

    /**
     * call this method when the app is closed
     */

    void onAppClosed(Context context);


    /*
     * for ui:
     */

    void startFeature(Trm.FeatureConfig fc, Context context);

    /**
     * Activity overload of startFeature, for callers that have an Activity rather than only a
     * Context.
     */
    void startFeature(Trm.FeatureConfig fc, Activity context);

    /**
     * Starts a concrete FeatureInstance rather than a feature described by a FeatureConfig.
     */
    void startFeatureInstance(FeatureInstance fi, Context context);

    void startFeatureInstance(FeatureInstance fi, Activity context);

    /**
     * Takes both a Context and an Activity, for callers that hold both.
     */
    void startFeatureInstance(FeatureInstance fi, Context context, Activity activity);


    /**
     * Bridge through which the featurelib hands ticketing work to the host app.
     */
    void setTicketingBridge(TrmTicketingBridge trmTicketingBridge);

    /**
     * Bridge through which the featurelib hands tracking to the host app.
     */
    void setTrackingBridge(TrmTrackingBridge trmTrackingBridge);

    /*
    for data:
     */

    /**
     * requests a data sync
     *
     * @return if a sync request has been sent
     */
    @Deprecated
    boolean syncData(Trm.ITrmDataSyncListener dataSyncListener);

    /**
     * @param dataId identifies the requested data
     * @return a data object referring to the json requested by dataId
     */
    @Deprecated
    Object getData(String dataId);


    /*
     * for ExternalSegmentParameters:
     */

    /**
     * ExternalSegmentParameter is a custom key/value pair
     */
    void setExternalSegmentParameter(String paramName, String paramValue, Trm.PersistenceMode persistenceMode);

    /**
     * Deprecated form that takes no PersistenceMode; prefer the three-argument overload.
     */
    @Deprecated
    void setExternalSegmentParameter(String paramName, String paramValue);

    /**
     * a version of {@link #setExternalSegmentParameter(String, String, Trm.PersistenceMode)} taking the TrmExtParams object
     */
    void setTemporaryExternalSegmentParameter(TrmExtParams trmExtParams);

    /**
     * @return the current external parameters
     */
    TrmExtParams getExtParams();

    /**
     * @return the inbox configuration
     */
    Trm.InboxConfig getInboxConfig();

    /**
     * @return the loyalty configuration
     */
    Trm.LoyaltyConfig getLoyaltyConfig();

    /**
     * @return the ticketing configuration
     */
    Trm.TicketingConfig getTicketingConfig();

    /**
     * @return the campaign configuration
     */
    @Deprecated
    Trm.CampaignConfig getCampaignConfig();

    /**
     * get the class holding the helper methods for predefined workflows
     */
    InboxHelper getInboxHelper();

    /**
     * get the class holding the helper methods for predefined workflows
     */
    LoyaltyHelper getLoyaltyHelper();

    /**
     * Gives access to the helper for the onboarding workflow.
     */
    OnboardingHelper getOnboardingHelper();


    /**
     * get the class holding the helper methods for predefined workflows
     */
    LoyaltyRedeemHelper getLoyaltyRedeemHelper();

    /**
     * get the class holding the helper methods for predefined workflows
     */
    CampaignBannerHelper getCampaignBannerHelper();

    /**
     * @return the RSS configuration
     */
    Trm.RssConfig getRssConfig();

    /**
     * receives MessageEvents posted on the event bus
     */
    @Subscribe
    void onEvent(MessageEvent messageEvent);

    /**
     * sets an external id stored under the given key
     */
    void setExternalId(String key, String extId);

    /**
     * returns the external id stored under the given key
     */
    String getExternalId(String key);

    /**
     * enables or disables event tracking
     */
    void setTrackEventsEnabled(Boolean trackEventsEnabledSent, Context context);


    /**
     * updates the locations used by the take-me-there feature
     */
    void updateTakeMeThereLocations(Map<String,String> locationList);

}
