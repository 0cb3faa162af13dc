package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.view.View;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.TrmExtParams;

import java.util.Locale;

/**
 * The SDK's screens' access to the hub: the Trm instance and the banners of a placement
 * ("screen:top", "screen:bottom" in a view, "screen:pop" as a popup).
 */
public class TrmUtils {

    private static TrmUtils instance;

    public final Trm trm;

    private TrmUtils(Activity activity) {
        trm = Trm.getInstance();
        Utils.getInstance().init(activity);
    }

    public static synchronized TrmUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new TrmUtils(activity);
        }
        return instance;
    }

    public void addBanner(View placeholder, String placement, Activity activity) {
        trm.getCampaignBannerHelper().getBanner(placement, Locale.getDefault().getLanguage(), placeholder, -1, new TrmExtParams(), true, activity);
    }

    public void addPopup(String placement, Activity activity) {
        trm.getCampaignBannerHelper().getBanner(placement, Locale.getDefault().getLanguage(), null, -1, new TrmExtParams(), true, activity);
    }
}
