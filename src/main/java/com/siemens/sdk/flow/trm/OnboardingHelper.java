/*
 * Opens the onboarding screen and exposes the fragment lookup for a location.
 * startOnboardingActivity passes teaser under "title" and locationTag under "location", the keys
 * OnboardingActivity reads in onCreate.
 */
package com.siemens.sdk.flow.trm;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.siemens.sdk.flow.utils.Utils;

import java.util.List;

public class OnboardingHelper {
    private static final String TAG = "OnboardingHelper";
    Utils utils = Utils.getInstance();

    public List<Fragment> getOnboardingFragments(String location) {
        // The Utils instance is fetched again if the field has been set to null.
        if (utils == null) utils = Utils.getInstance();
        return utils.getOnboardingFragments(location);
    }

    public void startOnboardingActivity(Context ctx, String locationTag, String teaser) {
        Intent onboardingIntent = new Intent(ctx, OnboardingActivity.class);
        onboardingIntent.putExtra("title", teaser);
        onboardingIntent.putExtra("location", locationTag);
        ctx.startActivity(onboardingIntent);
    }
}
