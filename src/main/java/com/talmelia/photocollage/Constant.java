package com.talmelia.photocollage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * App-wide ad settings and small helpers for network state and the collage save folder.
 */
public class Constant {
    public static boolean ADS_STATUS = true;
    // "admob" or "facebook"
    public static String ADS_TYPE = "admob";

    public static String ADS_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
    public static String ADS_ADMOB_FULLSCREEN_ID = "ca-app-pub-3940256099942544/1033173712";
    public static String ADS_FACEBOOK_BANNER_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    /**
     * Returns false when there is no active network or it is not connected yet.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns the absolute path of the internal "collages" folder, creating it if missing. The
     * FileProvider's files-path "collages/" covers it.
     */
    public static String getFilePath(Context context) {
        File dir = new File(context.getFilesDir(), "collages");
        // mkdirs() returns false when the folder already exists, so its result is not checked.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
