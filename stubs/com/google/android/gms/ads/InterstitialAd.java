/* Stand-in for Google Mobile Ads' InterstitialAd (the ad service is not rebuilt here): loads and shows nothing. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never arrives; it only remembers that loading was asked for. */
public class InterstitialAd {

    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    /** Returns true once {@link #loadAd} was called. */
    public boolean isLoading() {
        return loading;
    }
}
