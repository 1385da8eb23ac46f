/* Stand-in for Facebook Audience Network's AdError (the ad service is not rebuilt here). */
package com.facebook.ads;

/** Why an ad failed to load; this stand-in only ever reports no fill. */
public final class AdError {

    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
