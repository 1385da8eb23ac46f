/* Stand-in for Facebook Audience Network's Ad (the ad service is not rebuilt here). */
package com.facebook.ads;

/** Marks an ad object passed to listeners. */
public interface Ad {
}
