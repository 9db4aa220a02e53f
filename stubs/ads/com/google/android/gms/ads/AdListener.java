/*
 * Stand-in for Google's mobile ads SDK (see AdRequest): what an ad view or interstitial reports.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
