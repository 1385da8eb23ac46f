/*
 * Checks that the editor builds its banner and interstitial for the network named in
 * Constant.ADS_TYPE, and builds neither when there is no active network. The three editors are
 * opened in sequence within one test because the network switch-off is never undone and must come
 * last.
 */
package com.talmelia.photocollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** With ads on and a network, the editor creates the chosen network's ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void restoreAdNetwork() {
        // ADS_TYPE is a static shared by every test in the process, so it is put back to admob;
        // otherwise later tests would open editors with the facebook setup.
        Constant.ADS_TYPE = "admob";
    }

    @Test
    public void editorLoadsTheChosenNetworksAdsOnlyOnline() throws Exception {
        // Precondition: ads must be switched on, or none of the checks below mean anything.
        assertTrue(Constant.ADS_STATUS);
        CollegeActivity admob = AppDriver.openEditor(4, 0);
        assertTrue(admob.linearAdsBanner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(admob.mInterstitialAd.isLoading());

        Constant.ADS_TYPE = "facebook";
        CollegeActivity facebook = AppDriver.openEditor(4, 0);
        assertTrue(facebook.linearAdsBanner.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertNotNull(facebook.interstitialAd);

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The editor opened next should add
        // no banner child and leave interstitialAd null.
        shadowOf(network).setActiveNetworkInfo(null);
        CollegeActivity offline = AppDriver.openEditor(4, 0);
        assertEquals(0, offline.linearAdsBanner.getChildCount());
        assertNull(offline.interstitialAd);
    }
}
