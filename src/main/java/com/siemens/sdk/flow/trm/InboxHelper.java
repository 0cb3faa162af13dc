/*
 * Launches two TRM features by reconfiguring the shared inbox config held by Trm and starting its
 * feature instance, and passes onboarding fragment requests on to Utils. Both launch methods write
 * the same config object, so the settings from the last call remain for anything that reads it
 * later.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.utils.Utils;

import java.util.List;

public class InboxHelper {
    Utils u = Utils.getInstance();
    private static final String TAG = "InboxHelper";

    public List<Fragment> getOnboardingFragments(String locale) {
        // The field is fetched again here in case Utils had no instance yet when this helper was
        // constructed.
        if (u == null) {
            u = Utils.getInstance();
        }

        return u.getOnboardingFragments(locale);
    }

    /**
     * Sets feature code 1 and the given label, hides showcases, nearby and the map, shows
     * filter/sort, and marks the screen as root under the caller's package before starting it.
     */
    public void startInboxActivity(Context context, String title) {

        Trm.InboxConfig inboxConfig = Trm.getInstance().getInboxConfig();
        inboxConfig.getFeatureInstance().setFeatureCode(1);
        inboxConfig.setActivityLabel(title);
        inboxConfig.setShowShowcases(false);
        inboxConfig.setShowFilterSort(true);
        inboxConfig.setShowNearby(false);
        inboxConfig.setShowMap(false);
        inboxConfig.setActivityIsRoot(true);
        inboxConfig.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(inboxConfig.getFeatureInstance(),context);
    }

    /**
     * Same setup as startInboxActivity, except that the feature code is 23.
     */
    public void startPoiActivity(Context context, String title) {

        Trm.InboxConfig inboxConfig = Trm.getInstance().getInboxConfig();
        inboxConfig.getFeatureInstance().setFeatureCode(23);
        inboxConfig.setActivityLabel(title);
        inboxConfig.setShowShowcases(false);
        inboxConfig.setShowFilterSort(true);
        inboxConfig.setShowNearby(false);
        inboxConfig.setShowMap(false);
        inboxConfig.setActivityIsRoot(true);
        inboxConfig.setActivityPackageName(context.getPackageName());

        Trm.getInstance().startFeatureInstance(inboxConfig.getFeatureInstance(),context);
    }
}
