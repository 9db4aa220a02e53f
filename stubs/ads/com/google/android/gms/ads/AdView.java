/*
 * Stand-in for Google's mobile ads SDK (see AdRequest): a banner that is never filled. It loads
 * as the interstitial stand-in does, so its listener hears ERROR_CODE_NO_FILL and it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private final InterstitialAd ad;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ad = new InterstitialAd(context);
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    // the view is done with: an answer still on its way reaches no listener
    public void destroy() {
        ad.setAdListener(null);
    }
}
