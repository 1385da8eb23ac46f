/* Stand-in for Facebook Audience Network's AdSize (the ad service is not rebuilt here). */
package com.facebook.ads;

/** A banner size token. */
public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
