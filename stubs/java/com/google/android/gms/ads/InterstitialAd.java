// Stand-in for AdMob's InterstitialAd: no ad service here, so every load answers
// onAdFailedToLoad(ERROR_CODE_NO_FILL), never onAdLoaded, and show() shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails synchronously inside loadAd, whereas AdMob reports load results asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void show() {
    }
}
