package com.siemens.sdk.flow.trm;

import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.utils.Utils;

/**
 * Starts loyalty screens by filling a loyalty config from Trm and launching its feature instance;
 * Trm gives each call a new config.
 */
public class LoyaltyHelper {
    Utils utils = Utils.getInstance();
    private static final String TAG = "LoyaltyHelper";

    public void startLoyaltyCampaignActivity(Context ctx, String locationTag) {
        Trm.LoyaltyConfig loyaltyConfig = Trm.getInstance().getLoyaltyConfig();
        // Every setter below mutates the config object Trm returned for this call, so the values
        // must be set before startFeatureInstance reads them.
        loyaltyConfig.getFeatureInstance().setFeatureCode(20);
        loyaltyConfig.setActivityLabel(locationTag);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(ctx.getPackageName());

        Trm.getInstance().startFeatureInstance(loyaltyConfig.getFeatureInstance(), ctx);
    }

    public void startLoyaltyWelcomeTeaserActivity(Context ctx, String locationTag, String teaser) {
        Trm.LoyaltyConfig loyaltyConfig = Trm.getInstance().getLoyaltyConfig();
        loyaltyConfig.getFeatureInstance().setFeatureCode(24);
        loyaltyConfig.setActivityLabel(locationTag);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(ctx.getPackageName());
        // Only the teaser screen sets the extra; the other two starters leave it unset.
        loyaltyConfig.setLoyaltyExtra(teaser);

        Trm.getInstance().startFeatureInstance(loyaltyConfig.getFeatureInstance(), ctx);
    }

    public void startVoucherActivity(Context ctx, String locationTag) {
        Trm.LoyaltyConfig loyaltyConfig = Trm.getInstance().getLoyaltyConfig();
        loyaltyConfig.getFeatureInstance().setFeatureCode(22);
        loyaltyConfig.setActivityLabel(locationTag);
        loyaltyConfig.setActivityIsRoot(true);
        loyaltyConfig.setActivityPackageName(ctx.getPackageName());

        Trm.getInstance().startFeatureInstance(loyaltyConfig.getFeatureInstance(), ctx);
    }
}
