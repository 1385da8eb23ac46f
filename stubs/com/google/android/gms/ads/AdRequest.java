/* Stand-in for Google Mobile Ads' AdRequest (the ad service is not rebuilt here): an empty request. */
package com.google.android.gms.ads;

/** An ad request that carries nothing. */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds empty requests. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
