/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that this
 * app calls. It shows no ads and asks no network.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that loads at once and, when shown, is closed at once. */
public class InterstitialAd {

    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed even when nothing is loaded, whereas the SDK shows nothing then and closes
     * the ad only when the user does.
     */
    public void show() {
        loaded = false;
        adListener.onAdClosed();
    }
}
