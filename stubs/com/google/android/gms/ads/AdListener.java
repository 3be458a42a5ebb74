/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that this
 * app calls. It shows no ads and asks no network.
 */
package com.google.android.gms.ads;

public class AdListener {

    /** Called when a full-screen ad is closed; does nothing unless overridden. */
    public void onAdClosed() {
    }
}
