/* Stand-in for Facebook Audience Network's AdError (the ad service is not rebuilt here). */
package com.facebook.ads;

/** Why an ad failed to load. */
public final class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
