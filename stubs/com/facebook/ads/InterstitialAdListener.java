/* Stand-in for Facebook Audience Network's InterstitialAdListener (the ad service is not rebuilt here). */
package com.facebook.ads;

/** Hears what happens to an {@link InterstitialAd}. */
public interface InterstitialAdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
