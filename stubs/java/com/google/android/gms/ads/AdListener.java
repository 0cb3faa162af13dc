package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (ads are not rebuilt): the callbacks of an ad view.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
