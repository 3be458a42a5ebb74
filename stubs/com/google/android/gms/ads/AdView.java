/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that this
 * app calls. It shows no ads and asks no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner's place in a layout; it stays blank. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here, whereas the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
