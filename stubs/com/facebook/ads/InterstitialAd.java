/* Stand-in for Facebook Audience Network's InterstitialAd (the ad service is not rebuilt here): never has an ad. */
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad whose every load ends in {@link AdError#NO_FILL}. */
public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Calls back before loadAd returns; the real load answers later.
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public void destroy() {
        listener = null;
    }
}
