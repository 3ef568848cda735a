// Stand-in for Facebook Audience Network's NativeAdsManager: every load answers onAdError with
// NO_FILL.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Here onAdError fires synchronously within loadAds, while the real manager answers
     * asynchronously.
     */
    public void loadAds(NativeAd.MediaCacheFlag mediaCacheFlag) {
        if (listener != null) {
            listener.onAdError(AdError.NO_FILL);
        }
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
