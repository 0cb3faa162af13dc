/*
 * Shows a welcome teaser screen whose upper and lower halves open the POI and voucher screens
 * through Trm helpers, while a cancel button just closes it. onCreate reads the optional
 * "feature_extra" intent extra into calledBy before wiring views, so every click already knows
 * which feature launched the teaser. One shared listener class dispatches on view id, and each
 * handled click ends with finish(). For an English default locale the teaser image is swapped for
 * the English drawable.
 */
package com.siemens.sdk.flow.loyalty.presentation.vouchers;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.Trm;

import talnolor.BaseActivity;

import java.util.Locale;

public class WelcomeTeaserActivity extends BaseActivity {

    private final static String TAG = WelcomeTeaserActivity.class.getSimpleName();

    Button cancel;
    ImageView teaser;
    LinearLayout upper;
    LinearLayout lower;

    /**
     * Empty by default so the equals checks in onClick still work when the activity is started
     * without the extra.
     */
    String calledBy = "";

    // sets upper lower and cancel button
    private void initViews() {
        upper = findViewById(R.id.loy_wt_upper_part);
        lower = findViewById(R.id.loy_wt_lower_part);
        cancel = findViewById(R.id.loy_wt_cancel_button);
        // All three views share one listener class, which tells them apart by view id.
        upper.setOnClickListener(new ImageClickListener());
        lower.setOnClickListener(new ImageClickListener());
        cancel.setOnClickListener(new ImageClickListener());
    }

    /**
     * switches to correct layout and change picture if system language is english
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_teaser);

        if (getIntent().hasExtra("feature_extra")) {
            calledBy = getIntent().getStringExtra("feature_extra");
        }

        initViews();

        // Only "en" swaps the image; every other language keeps the image set in the layout.
        if (Locale.getDefault().getLanguage().equals("en")) {
            teaser = findViewById(R.id.loy_wt_image_iv);
            teaser.setImageResource(R.drawable.loyalty_welcome_teaser_en);
        }

    }

    /**
     * handles clicks on the top, bottom and cancel button
     */
    public class ImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.loy_wt_upper_part) {

                // When the teaser was opened from the POI feature, no new POI screen is started;
                // finish() still runs, which returns the user to the caller.
                if (!calledBy.equals("POI"))
                    Trm.getInstance().getInboxHelper().startPoiActivity(WelcomeTeaserActivity.this, getString(R.string.trm_poi_activity));
            } else if (view.getId() == R.id.loy_wt_lower_part) {

                if (!calledBy.equals("VOUCHERS"))
                    Trm.getInstance().getLoyaltyHelper().startVoucherActivity(WelcomeTeaserActivity.this, getString(R.string.trans_loy_your_voucher_activity));
            } else {
                // Clicks from any unrecognised view leave the activity open; only the three known
                // ids reach finish().
                if (view.getId() != R.id.loy_wt_cancel_button) return;
            }
            finish();
        }
    }

}
