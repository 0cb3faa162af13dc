/*
 * Shows a swipeable series of onboarding pages for a location, taking the screen title and
 * location from the launching intent's extras. onCreate applies the title, falling back to a
 * string resource, and the location, falling back to "appstart". It then fetches the Utils
 * instance and calls initViews. The order matters: the pager adapter's constructor reads the outer
 * utils field to fetch the fragment list once, and the pager serves its pages from that list.
 */
package com.siemens.sdk.flow.trm;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.trm.data.event.MessageEvent;
import com.siemens.sdk.flow.utils.Utils;

import org.greenrobot.eventbus.Subscribe;

import talnolor.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends BaseActivity {
    private static final String TAG = "OnboardingActivity";
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    Utils utils;
    String location;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.trm_onboarding_vp);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager(), location);
        viewPager.setAdapter((ScreenSlidePagerAdapter) pagerAdapter);
    }


    public static String getTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        String title = getIntent().getExtras().getString("title");
        String location = getIntent().getExtras().getString("location");

        if (title != null) setTitle(title);
        else setTitle(R.string.trm_onboarding_default_title);

        // The local variable shadows the field of the same name, so the assignment needs "this."
        // to reach the field the adapter is built from.
        if (location != null) this.location = location;
        else this.location = "appstart";
        // This must run before initViews, because the ScreenSlidePagerAdapter constructor calls
        // utils.getOnboardingFragments on this outer field.
        utils = Utils.getInstance();
        initViews();
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Pages through the onboarding fragments configured for a location.
     */
    public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        /**
         * This initial list is replaced in the constructor by the list from Utils.
         */
        List<Fragment> fragmentList = new ArrayList<>();
        String location;

        public ScreenSlidePagerAdapter(FragmentManager fm, String location) {
            super(fm);
            this.location = location;
            // The list is fetched once per adapter, so the page count stays fixed for the
            // adapter's lifetime.
            fragmentList = utils.getOnboardingFragments(location);
            Log.i(OnboardingActivity.getTag(), "ScreenSlidePagerAdapter #of fragments: " + fragmentList.size());
        }

        @Override
        public int getCount() {
            // An empty fragment list gives a pager with zero pages.
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }
}
